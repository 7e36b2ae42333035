/*
 * Passes page-load events to the owning activity's refresh spinner. Since no URL callback is
 * overridden, setting this client keeps link navigation inside the WebView.
 */
package com.GalmeTix.Ewe;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps pages loading inside the Website360315 WebView and shows the refresh spinner while one loads.
 */
public class Website360315WebViewClient extends WebViewClient {

    private final Website360315 activity;

    public Website360315WebViewClient(Website360315 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Before the menu exists showProgress does nothing; onCreateOptionsMenu then reads the flag.
        activity.showProgressOnCreate = true;
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag is cleared before hideProgress, so a menu built after the load ends shows the
        // plain refresh item.
        activity.showProgressOnCreate = false;
        activity.hideProgress();
    }
}
