/*
 * Turns a WebView download into an ACTION_VIEW intent that carries the URL and MIME type. It
 * starts the intent from the owning activity, so another app opens the file.
 */
package com.GalmeTix.Ewe;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started from a Website360314 page to the system.
 */
public class Website360314DownloadListener implements DownloadListener {

    private final Website360314 activity;

    public Website360314DownloadListener(Website360314 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType sets both values at once, because setData and setType each clear the
        // other.
        intent.setDataAndType(Uri.parse(url), mimetype);
        activity.startActivity(intent);
    }
}
