/*
 * Answers every geolocation prompt with the activity's geolocationEnabled field. The field is read
 * at prompt time, so later changes to it take effect.
 */
package com.GalmeTix.Ewe;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the Website360314 pages' geolocation requests with the screen's setting.
 */
public class Website360314ChromeClient extends WebChromeClient {

    private final Website360314 activity;

    public Website360314ChromeClient(Website360314 activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Passing false for retain means the WebView doesn't keep the answer.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
