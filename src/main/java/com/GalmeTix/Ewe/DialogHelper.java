/*
 * Builds the AlertDialog from string resources, with the app name as title and an OK button. The
 * button's null listener simply dismisses the dialog.
 */
package com.GalmeTix.Ewe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0, the startup message.
 */
public class DialogHelper {

    public static Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.startup_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
