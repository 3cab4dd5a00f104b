/*
 * Runnable that captures an Activity, a URL and the in-app flag, so the open call can be posted to
 * a thread or handler and run later through WebPageOpener.
 */
package com.belnevex.mtsdk.support;

import android.app.Activity;

import com.belnevex.mtsdk.web.WebPageOpener;

/**
 * Opens a page from the UI thread.
 */
public class OpenWebTask implements Runnable {
    private final boolean inAppBrowser;
    private final Activity activity;
    private final String url;

    public OpenWebTask(boolean inAppBrowser, Activity activity, String url) {
        this.inAppBrowser = inAppBrowser;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        WebPageOpener.open(activity, url, inAppBrowser);
    }
}
