/*
 * Builds an integer resource's name at run time from a theme name and reads its value.
 */
package com.GalmeTix.Ewe;

import android.content.Context;

/**
 * Reads the look that an app theme sets from the app's resources, by the theme's name.
 */
public class ThemeHelper {

    /** The action bar alpha (0 to 255) of the named theme: the integer actionbar_alpha_<themeName>. */
    public int getActionBarAlpha(Context context, String themeName) {
        // For a missing name getIdentifier returns 0, and getInteger then throws
        // Resources.NotFoundException. For example, classic reads actionbar_alpha_classic.
        int id = context.getResources().getIdentifier("actionbar_alpha_" + themeName, "integer",
                context.getPackageName());
        return context.getResources().getInteger(id);
    }
}
