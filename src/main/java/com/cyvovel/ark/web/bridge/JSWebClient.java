/*
 * Handles page navigation for a WebView that talks to native code through a
 * WebViewJavascriptBridge-style message queue. Every URL the page tries to open is taken over: a
 * wvjbscheme URL whose host is the queue marker makes the page flush its queue by running
 * _fetchQueue, mp4 URLs are only logged, and any other URL is loaded through WebViewHelper. A load
 * error swaps the page for a bundled failure page, and the last finished URL is remembered.
 */
package com.cyvovel.ark.web.bridge;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.web.WebViewHelper;

@SuppressLint("SetJavaScriptEnabled")
public class JSWebClient extends WebViewClient {
    public static final String kCustomProtocolScheme = "wvjbscheme";

    public static final String kQueueHasMessage = "__WVJB_QUEUE_MESSAGE__";

    public interface IJSWebClientCallback {
        void onPageStarted( WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onLoadResource(WebView view, String url);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }




    private static final String clientLoadUrl = "objc://clientLoadUrl/";

    private String mCurrentURLString = "";


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.verbose(this, "rroe load web url = " + url);
        Uri uri = Uri.parse(url);
        MimeTypeMap.getSingleton();
        if ("mp4".equalsIgnoreCase(MimeTypeMap.getFileExtensionFromUrl(url))) {
            Logger.verbose(this, "mp4 url " + url);
        } else {
            if (uri.getScheme().equalsIgnoreCase(kCustomProtocolScheme)) {
                if (uri.getHost().equalsIgnoreCase(kQueueHasMessage))
                    WebViewHelper.runJavascript(view, "javascript:WebViewJavascriptBridge._fetchQueue();");
            } else {
                WebViewHelper.loadUrl(view, url);
            }
        }
        // Always true, so the WebView never follows the URL itself; mp4 URLs and wvjbscheme URLs
        // with any other host load nothing at all.
        return true;
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Logger.verbose(this, "onLoadResource url = " + url);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.error(this, "onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
        // Clears the current content before showing the bundled failure page, for any error
        // reported through this callback.
        view.clearView();
        WebViewHelper.loadUrl(view, "file:///android_asset/load_page_fail.html");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Keeps the base class handling of the certificate error and only adds a log entry.
        super.onReceivedSslError(view, handler, error);
        Logger.error(this, "onReceivedSslError:" + error);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Logger.verbose(this, "web onPageFinished url = " + url);
        // Only the most recently finished URL is kept, and the comparison ignores case.
        if (!mCurrentURLString.equalsIgnoreCase(url)) {
            mCurrentURLString = url;
        }

    }

}
