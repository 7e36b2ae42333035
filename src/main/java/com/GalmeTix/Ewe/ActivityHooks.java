/*
 * Static lifecycle hooks, one for each activity event plus back press, each taking the activity.
 * Only the create hook also receives the content layout and a position.
 */
package com.GalmeTix.Ewe;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad/add-on layer: where an add-on such as an ad banner would be placed in a
 * screen's content layout at create and be paused, resumed and ended with the screen. The app
 * has no such add-on, so every hook does nothing.
 */
public class ActivityHooks {

    /**
     * Since ContentPosition only offers NONE, no placement can be requested.
     */
    public static void onActivityCreate(Activity activity, LinearLayout contentLayout, ContentPosition position) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    public static void onActivityBackPressed(Activity activity) {
    }
}
