/*
 * Runs WebView calls from any thread by posting them to the UI thread of the Activity that owns
 * the WebView, catching and logging any exception thrown there. runJavascript evaluates a script
 * on API 19 and later and hands it to loadUrl on older versions.
 */
package com.cyvovel.ark.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.util.StringChecks;

/**
 * <p/>
 * Used for call a utility method of WebView. Ensure two things:
 * 1) always run in UI thread of current activity context where webview located at.
 * 2) try-catch exceptions to avoid crash.
 */
public class WebViewHelper {

    public static void runJavascript(final WebView webView, final String script) {
        // Up to API 18 the script string is loaded as a URL, without the empty check below.
        if (Build.VERSION.SDK_INT <= 18) {
            loadUrl(webView, script);
            return;
        }

        if (webView != null && !StringChecks.isEmpty(script)) {
            // The WebView's context must be an Activity; otherwise the cast throws on the calling
            // thread.
            Activity activity = (Activity)webView.getContext();
            activity.runOnUiThread(new Runnable() {
                @TargetApi(19)
                @Override
                public void run() {
                    try {
                        if (Build.VERSION.SDK_INT > 18) {
                            // No result callback is passed, so the script's return value is
                            // discarded.
                            webView.evaluateJavascript(script, null);
                        }
                    } catch (Exception ex) {
                        ArkLog.Logger.errorException(this, ex);
                    }
                }
            });
        }
    }

    public static void loadUrl(final WebView webView, final String url) {
        // A null WebView or URL does nothing; an empty URL is still posted.
        if (webView != null && url != null) {
            Activity activity = (Activity)webView.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl(url);
                    } catch (Exception ex) {
                        ArkLog.Logger.errorException(this, ex);
                    }
                }
            });
        }
    }

}
