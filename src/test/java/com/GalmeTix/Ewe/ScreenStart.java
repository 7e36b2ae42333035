/*
 * A manual Robolectric run that picks a launcher activity by the screen system property, falling
 * back to the first entry. It starts that activity with the optional page property. It then prints
 * the title, the last loaded URL, the titles shown on the action bar's menu and any dialog that is
 * showing.
 */
package com.GalmeTix.Ewe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.ActionMenuView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part, as a launcher does it: starts a screen of the app's launcher entries and prints what
 * it shows. Not part of the test command; run it with
 * mvn -q test -Dtest=ScreenStart [-Dscreen=Website360313] [-Dpage=/index.html]
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenStart {

    @Test
    public void start() throws Exception {
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Without -Dscreen the property is null, so the suffix becomes ".null", nothing matches
        // and the first entry stays. If several entries match, the last one wins.
        ResolveInfo entry = entries.get(0);
        for (ResolveInfo info : entries) {
            if (info.activityInfo.name.endsWith("." + System.getProperty("screen"))) {
                entry = info;
            }
        }
        String name = entry.activityInfo.name;
        // Only the simple class name after the last dot is passed, because start rebuilds the full
        // name inside the package.
        Activity activity = WebsiteScreenTest.start(name.substring(name.lastIndexOf('.') + 1),
                System.getProperty("page"));

        System.out.println("Launcher entries: " + entries.size() + "; started " + entry.activityInfo.name);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Loaded: " + shadowOf(WebsiteScreenTest.webView(activity)).getLastLoadedUrl());
        // The menu comes from the ActionMenuView in the decor view, so it lists what the bar
        // actually shows.
        Menu menu = WebsiteScreenTest.find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu item: " + menu.getItem(i).getTitle());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog returns null when no dialog was built, and a dismissed dialog is
        // skipped by the isShowing check.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
    }
}
