/*
 * Robolectric tests that start Website360312 through WebsiteScreenTest.start and check its fitted
 * bar. They compare the bar background's alpha with the classic alpha resource and the screen's
 * themeId with the manifest theme, then test the home and non-home menu paths.
 */
package com.GalmeTix.Ewe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The action bar of a started screen, fitted to the app theme. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

    @Test
    public void barBackgroundCarriesTheThemeAlphaAndThemeIsTheManifests() throws Exception {
        Website360312 activity = (Website360312) WebsiteScreenTest.start("Website360312", null);
        // The framework's bar container is found by its platform id, and its private mBackground
        // field is read by reflection.
        int container = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
        ColorDrawable background = ReflectionHelpers.getField(
                activity.getWindow().getDecorView().findViewById(container), "mBackground");
        assertEquals(activity.getResources().getInteger(R.integer.actionbar_alpha_classic), background.getAlpha());
        // themeId is a field of Website360312, compared here with the theme the manifest gives.
        assertEquals(R.style.Theme_Ewe, activity.themeId);
    }

    @Test
    public void homeClosesTheScreenAndOtherItemsGoToTheBaseClass() throws Exception {
        Activity activity = WebsiteScreenTest.start("Website360312", null);
        // An id other than home makes the helper return false. This check runs first because
        // clicking home finishes the activity.
        assertFalse(shadowOf(activity).clickMenuItem(R.id.webView1));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
