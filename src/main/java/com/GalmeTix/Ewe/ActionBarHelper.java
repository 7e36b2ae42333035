/*
 * Static helpers that fit an ActionBarSherlock bar to the app's theme. The theme id comes from the
 * manifest and is applied to the activity first, then to the bar's own themed context.
 * setActionBarAlpha then replaces whatever background the theme gave with a new ColorDrawable
 * built from the actionbar_background color. The menu helpers ask the bar to show every item, and
 * treat home as the only item they handle.
 */
package com.GalmeTix.Ewe;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Fits each screen's action bar to the app theme.
 */
public class ActionBarHelper {

    /** The theme that the manifest gives the application. */
    public static int getThemeIdForApp(Activity activity) {
        return activity.getApplicationInfo().theme;
    }

    /** The bar's background takes the given alpha; a transparent bar is fully clear. */
    public static void setActionBarAlpha(ActionBar actionBar, boolean transparent, int alpha) {
        ColorDrawable background = new ColorDrawable(
                actionBar.getThemedContext().getResources().getColor(R.color.actionbar_background));
        // Alpha runs from 0 to 255, and transparent overrides it: (true, 200) gives 0, while
        // (false, 200) gives 200.
        background.setAlpha(transparent ? 0 : alpha);
        actionBar.setBackgroundDrawable(background);
    }

    public static void fitActionBarToAppTheme(Activity activity, ActionBar actionBar, int themeId) {
        // The activity theme is set before the bar's themed context gets the same id, so both use
        // one theme.
        activity.setTheme(themeId);
        updateActionBarAppTheme(actionBar, themeId);
    }

    /** Themes what the bar inflates and shows the screen's title with home as up; the background stays. */
    public static void updateActionBarAppTheme(ActionBar actionBar, int themeId) {
        actionBar.getThemedContext().setTheme(themeId);
        // The one-argument setDisplayOptions replaces every option bit, so any option left out of
        // this mask is switched off.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
                | ActionBar.DISPLAY_HOME_AS_UP);
    }

    /** Shows the inflated menu's items on the action bar. */
    public static void onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // IF_ROOM lets the bar move items that don't fit into the overflow. An empty menu
            // skips the loop.
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    /** Home (up) closes the screen; any other item is left to the caller. */
    public static boolean onOptionsItemSelected(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        // False tells the caller to handle the item itself, for example by passing it to its base
        // class.
        return false;
    }
}
