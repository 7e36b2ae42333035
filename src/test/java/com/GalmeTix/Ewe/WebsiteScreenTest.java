/*
 * Parameterized Robolectric tests that run once for each screen class name. The static helpers
 * build a screen's launcher intent, create it through an ActivityController and find its WebView
 * and bar views; ScreenStart, ActionBarTest and StartupDialogTest reuse them. Each test checks one
 * behavior through Robolectric's WebView shadow: default and named pages, refresh, back
 * navigation, saved state, the loading spinner, downloads and geolocation.
 */
package com.GalmeTix.Ewe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ActionMenuView;
import android.widget.ProgressBar;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Each screen, started from its launcher entry as the app's host starts it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WebsiteScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each name is a class in the package, and every test below runs once for each name,
        // labelled by that name.
        return Arrays.asList(new Object[][] {{"Website360312"}, {"Website360313"}, {"Website360314"},
                {"Website360315"}});
    }

    private final String screen;

    public WebsiteScreenTest(String screen) {
        this.screen = screen;
    }

    static Intent launcherIntent(String screen) {
        // makeMainActivity gives ACTION_MAIN with CATEGORY_LAUNCHER aimed at the given class, the
        // same intent a launcher sends.
        return Intent.makeMainActivity(new ComponentName("com.GalmeTix.Ewe", "com.GalmeTix.Ewe." + screen));
    }

    static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        // The class is loaded by the intent's component name, so a screen name with no such class
        // throws ClassNotFoundException.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Activity start(String screen, String page) throws Exception {
        Intent intent = launcherIntent(screen);
        // Only null skips the extra. An empty string is still added, and the fallback test relies
        // on that.
        if (page != null) {
            intent.putExtra("com.GalmeTix.Ewe.NAVIGATION_PAGE", page);
        }
        // setup runs create, start, postCreate, resume and visible, so the bar and its menu exist
        // when this returns.
        return controller(intent).setup().get();
    }

    static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    /** The refresh item of the menu that the action bar shows. */
    static MenuItem refreshItem(Activity activity) {
        // The item is read from the bar's ActionMenuView, where the spinner shows up as the item's
        // action view.
        return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu().findItem(R.id.refresh);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in child order that returns the first match, counting the view
        // itself. A view that isn't a ViewGroup and doesn't match ends the loop at once and gives
        // null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String defaultPage() {
        // Each screen has its own asset folder named after it, so the default page differs for
        // each parameter.
        return "file:///android_asset/" + screen + "/index.html";
    }

    @Test
    public void launcherEntryStartsScreenWithItsDefaultPage() throws Exception {
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            launchers.add(info.activityInfo.name);
        }
        // The launcher query must list the screen, which proves the manifest gives it a launcher
        // entry.
        assertTrue(launchers.contains("com.GalmeTix.Ewe." + screen));

        Activity activity = start(screen, null);
        // substring(7) drops the seven letters of Website, so Website360312 must be titled Website
        // 360312.
        assertEquals("Website " + screen.substring(7), activity.getTitle().toString());
        assertEquals(defaultPage(), shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void namedPageLoadsFromScreenFolderAndEmptyOneFallsBack() throws Exception {
        // A page with a path and a fragment resolves inside the screen's asset folder and keeps
        // the fragment. An empty page falls back to the default page.
        assertEquals(defaultPage() + "#more",
                shadowOf(webView(start(screen, "/index.html#more"))).getLastLoadedUrl());
        assertEquals(defaultPage(), shadowOf(webView(start(screen, ""))).getLastLoadedUrl());
    }

    @Test
    public void refreshItemOnTheBarReloads() throws Exception {
        Activity activity = start(screen, null);
        ActionMenuView bar = find(activity.getWindow().getDecorView(), ActionMenuView.class);
        // The first TextView in the bar must be the refresh item's label, so Refresh has to be the
        // first item shown.
        assertEquals("Refresh", find(bar, TextView.class).getText().toString());
        // performIdentifierAction runs the item's action the way a tap would, and exactly one
        // reload must follow.
        bar.getMenu().performIdentifierAction(R.id.refresh, 0);
        assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
    }

    @Test
    public void backStepsThroughHistoryThenClosesScreen() throws Exception {
        Activity activity = start(screen, null);
        // Two history entries allow one step back. The first press goes back, and the second finds
        // no history left and closes the screen.
        shadowOf(webView(activity)).pushEntryToHistory(defaultPage());
        shadowOf(webView(activity)).pushEntryToHistory(defaultPage() + "#second");
        pressBack(activity);
        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent because Activity acts on back at the key-up of a tracked
        // key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void savedStateIsRestoredWhenNoPageIsNamed() throws Exception {
        ActivityController<? extends Activity> first = controller(launcherIntent(screen)).setup();
        shadowOf(webView(first.get())).pushEntryToHistory(defaultPage());
        shadowOf(webView(first.get())).pushEntryToHistory(defaultPage() + "#second");
        Bundle state = new Bundle();
        // The saved bundle must hold the view hierarchy state, which is what brings back the
        // WebView's URL and history.
        first.saveInstanceState(state);
        assertTrue(state.containsKey("android:viewHierarchyState"));

        // A fresh controller gets the same intent with no page extra, and setup(state) passes the
        // bundle to create and to the restore step.
        Activity again = controller(launcherIntent(screen)).setup(state).get();
        assertEquals(defaultPage() + "#second", webView(again).getUrl());
        assertTrue(webView(again).canGoBack());
    }

    @Test
    public void spinnerReplacesRefreshWhileLoading() throws Exception {
        Activity activity = start(screen, null);
        WebView webView = webView(activity);
        // The client is taken from the shadow and called directly, so no real page load is needed.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, defaultPage(), null);
        assertTrue(refreshItem(activity).getActionView() instanceof ProgressBar);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, defaultPage());
        // After the finish, the item has no action view, meaning the plain refresh button is back.
        assertNull(refreshItem(activity).getActionView());
    }

    @Test
    public void loadStartedBeforeMenuShowsSpinnerOnceMenuIsMade() throws Exception {
        // Only create runs here, so the WebView and its client exist but the bar's menu hasn't
        // been built yet.
        ActivityController<? extends Activity> controller = controller(launcherIntent(screen)).create();
        WebView webView = webView(controller.get());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, defaultPage(), null);
        // The remaining setup steps build the menu, which must read the flag the load left set and
        // show the spinner right away.
        controller.start().postCreate(null).resume().visible();
        assertTrue(refreshItem(controller.get()).getActionView() instanceof ProgressBar);
    }

    @Test
    public void downloadIsHandedToTheSystem() throws Exception {
        Activity activity = start(screen, null);
        ShadowWebView web = shadowOf(webView(activity));
        // Only the URL and MIME type are checked on the started intent.
        web.getDownloadListener().onDownloadStart("https://example.test/a.pdf", "agent", "attachment",
                "application/pdf", 10);
        // getNextStartedActivity returns the intent given to startActivity without starting
        // anything.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.test/a.pdf"), started.getData());
        assertEquals("application/pdf", started.getType());
    }

    @Test
    public void geolocationIsAnsweredByTheScreenSetting() throws Exception {
        Activity activity = start(screen, null);
        // answer holds allow and retain as the lambda, acting as the
        // GeolocationPermissions.Callback, reports them.
        boolean[] answer = new boolean[2];
        shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.test",
                (origin, allow, retain) -> {
                    answer[0] = allow;
                    answer[1] = retain;
                });
        // At start the screen denies the request and never asks the WebView to retain the answer.
        assertFalse(answer[0]);
        assertFalse(answer[1]);

        // The field is set by reflection on the concrete screen class, so it must be declared
        // there under this name. The client reads it again at the next prompt.
        activity.getClass().getDeclaredField("geolocationEnabled").setBoolean(activity, true);
        shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.test",
                (origin, allow, retain) -> answer[0] = allow);
        assertTrue(answer[0]);
    }
}
