/*
 * Checks that the first screen start shows the startup dialog with the app's title and message. A
 * second start in the same test builds no new dialog, because the first start stored the flag.
 */
package com.GalmeTix.Ewe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupDialogTest {

    @Test
    public void firstStartShowsTheStartupDialogAndLaterStartsDoNot() throws Exception {
        WebsiteScreenTest.start("Website360313", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ewe", shadowOf(dialog).getTitle().toString());
        assertEquals("Welcome to Ewe. Pick a page and browse; Refresh reloads it.",
                shadowOf(dialog).getMessage().toString());

        WebsiteScreenTest.start("Website360314", null);
        // assertSame proves that no AlertDialog was built after the first one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
