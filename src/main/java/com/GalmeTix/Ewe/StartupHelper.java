/*
 * Uses a flag in the default shared preferences so that the startup dialog appears only on the
 * app's first start.
 */
package com.GalmeTix.Ewe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's startup step: the first start shows the startup dialog (dialog 0).
 */
public class StartupHelper {

    private static final String STARTED = "com.GalmeTix.Ewe.STARTED";

    public static void onActivityCreated(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean(STARTED, false)) {
            // The flag is committed before the dialog is shown, so later starts skip the dialog
            // even if this screen closes early.
            preferences.edit().putBoolean(STARTED, true).commit();
            activity.showDialog(0);
        }
    }
}
