/*
 * Hooks into a WebViewFragment's page events so a host can watch loads and claim URLs.
 */
package com.cyvovel.ark.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * WebView各种事件回调
 */
public interface WebViewCallback {

    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    boolean shouldOverrideUrl(WebView webView, String url);

    void onPageFinished(WebView webView, String url);
}
