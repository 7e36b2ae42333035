/*
 * Shows one web screen inside an action-bar activity. onCreate themes the bar, wires the WebView
 * to this screen's Website360312 chrome, page and download clients, then loads one of three
 * things: a bundled asset page named by the launching intent, else the saved back/forward state,
 * else a default content string. The refresh menu item reloads the page, and its cached MenuItem
 * lets showProgress and hideProgress swap in a spinner. Lifecycle callbacks forward to
 * ActivityHooks and pause or resume the WebView and cookie syncing. Every method that touches
 * myWebView relies on onCreate having assigned it first.
 */
package com.GalmeTix.Ewe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website360312 extends SherlockActivity {

    /**
     * Static, so one ThemeHelper is shared by every instance of this activity; here it only
     * supplies the action bar alpha.
     */
    private static ThemeHelper mThemeHelper = new ThemeHelper();
    /**
     * -1 means no theme has been looked up yet; onCreate fills it in and onStart reapplies it to
     * the bar.
     */
    int themeId = -1;

    WebView myWebView;
    /**
     * Null until onCreateOptionsMenu runs, which makes showProgress and hideProgress no-ops before
     * the menu exists.
     */
    private MenuItem mRefreshItem;
    private int mSelectedIndex = -1;
    boolean pendingLoad = false;
    boolean showProgressOnCreate = false;
    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website360312);
        
        // The field starts at -1, so a fresh instance always takes the app theme here.
        if (themeId == -1) { 
        	themeId = ActionBarHelper.getThemeIdForApp(this); 
        }
        
        ActionBar actionBar = getSupportActionBar();
        // Bar styling is skipped entirely when no support action bar is available.
        if (actionBar != null) {
            // Set the alpha on action bar without transparency
            ActionBarHelper.setActionBarAlpha(actionBar, false, mThemeHelper.getActionBarAlpha(this, "classic"));            
            // Add the theme elements to the action bar
            ActionBarHelper.fitActionBarToAppTheme(this, actionBar, themeId);
        }

        // The cookie sync manager must exist before onResume and onPause call getInstance on it.
        CookieSyncManager.createInstance(this);
        myWebView = (WebView) findViewById(R.id.webView1);
        
        myWebView.setWebChromeClient(new Website360312ChromeClient(this));
        
        // With the field's initial false, geolocation stays at the WebView default.
        if (geolocationEnabled)
            myWebView.getSettings().setGeolocationEnabled(true);

        myWebView.setWebViewClient(new Website360312WebViewClient(this));
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        myWebView.getSettings().setLightTouchEnabled(true);
        
        // enable webview database for mobile apps and point to data directory
        myWebView.getSettings().setDatabaseEnabled(true);
        // For a package name p this yields /data/data/p/databases/.
        myWebView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        // enable webview DOMStorage support for HTML5 local storage
        myWebView.getSettings().setDomStorageEnabled(true);

        // enable Flash/Plugin.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        	myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // configure zoom and viewport
        myWebView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Like the built-in zoom controls above, this and the next two settings follow
        // zoomEnabled, so pinch zoom and wide-viewport overview scaling switch on or off together.
        myWebView.getSettings().setSupportZoom(zoomEnabled);
        myWebView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        myWebView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // add download listener to handle downloads started from the page
        myWebView.setDownloadListener(new Website360312DownloadListener(this));
        
        // retrieve the page navigation param from intent
        String initialPage = "";
        // getStringExtra returns null when the extra is absent, which is why the check below tests
        // for null as well as empty.
        Intent intent = getIntent();
        if (intent != null) {
        	initialPage = intent.getStringExtra("com.GalmeTix.Ewe.NAVIGATION_PAGE");
        }        
        
        // load the requested asset page, else the saved state, else the default content
        if (initialPage != null && !initialPage.equals("")) {
            String pageUrl = "file:///android_asset/Website360312" + initialPage;
            // A recreated activity receives the same intent, so a non-empty extra wins again after
            // rotation and the saved history is not restored.
            myWebView.loadUrl(pageUrl);
        }
        else if (savedInstanceState != null)
            myWebView.restoreState(savedInstanceState);
        else
            myWebView.loadUrl(getString(R.string.Website360312_webview_content));

        ActivityHooks.onActivityCreate(this, (LinearLayout)findViewById(R.id.contentLayout), ContentPosition.NONE);
        
        StartupHelper.onActivityCreated(this);
    }

    @Override
    protected void onStart(){
        super.onStart();
        ActivityHooks.onActivityStart(this);
        // Reapplies the theme each time the activity becomes visible, using the themeId fixed in
        // onCreate.
        ActionBarHelper.updateActionBarAppTheme(getSupportActionBar(), themeId);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
        ActivityHooks.onActivityStop(this);
    }    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true, so the refresh case reports the item as consumed even when myWebView is
        // null.
        boolean result = true;

        switch (item.getItemId()) {

            case R.id.refresh:
                if (myWebView != null) {
                    myWebView.reload();
                }
                break;

            default:
                // ActionBarHelper gets the first chance at every other item; only when it returns
                // false does the default handling decide the result.
                if (!ActionBarHelper.onOptionsItemSelected(this, item)) {
                    result = super.onOptionsItemSelected(item);
                }
                break;
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.onCreateOptionsMenu(inflater, menu);
        // Cached so showProgress and hideProgress can replace this item's view later.
        mRefreshItem = menu.findItem(R.id.refresh);

        // When showProgressOnCreate is set, the spinner appears as soon as the refresh item
        // exists.
        if (showProgressOnCreate)
            showProgress();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {

            // Dialog id 0 is built by DialogHelper; every other id goes to the framework, which
            // returns null for ids it does not know.
            case 0:
                dialog = DialogHelper.createDialog(this);
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    protected final void showProgress() {
        // Setting the progress layout as action view replaces the refresh icon with a spinner;
        // hideProgress passes null to bring the icon back.
        if (mRefreshItem != null)
        	mRefreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }

    protected final void hideProgress() {
        if (mRefreshItem != null)
        	mRefreshItem.setActionView(null);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back button override to support history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
            // Back steps through WebView history first and is consumed; only with no history left
            // does default key handling run and finish the screen.
            myWebView.goBack();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // The hook runs before super, which finishes the activity.
        ActivityHooks.onActivityBackPressed(this);
        super.onBackPressed();
    }
    
    // signal webview on pause
    @Override
    protected void onPause() {
		// The hook runs before the framework pause; the WebView is paused and cookie syncing
		// stopped after it, and onResume reverses this order.
		ActivityHooks.onActivityPause(this);
    	super.onPause();
    	invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    // signal webview on resume
    @Override
    protected void onResume() {
        super.onResume();
        // The WebView resumes before cookie syncing restarts, and the hook runs last, once both
        // are live again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();        
		ActivityHooks.onActivityResume(this);
    }

    // save webview state on config change
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView back/forward list into the bundle that onCreate later hands to
		// restoreState.
		myWebView.saveState(outState);
	}

    @Override
    protected void onDestroy() {
		ActivityHooks.onActivityDestroy(this);
		super.onDestroy();
    }

    // call a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String methodName) {
		if (this.myWebView != null) {
	    	try {
	    		// getMethod only finds public methods, and WebView's onPause and onResume are
	    		// public only from API 11, so on older platforms the NoSuchMethodException is
	    		// swallowed and the call does nothing.
	    		Method method = WebView.class.getMethod(methodName);
	    		// A failure inside the invoked method arrives as InvocationTargetException and is
	    		// swallowed as well.
	    		method.invoke(myWebView);
	    	} catch (NoSuchMethodException e) {
	    		/* do nothing */
			} catch (IllegalAccessException e) {
				/* do nothing */
			} catch (InvocationTargetException e) {
				/* do nothing */
			}
	    }
	}
		
}
