/*
 * Extends the WebView's chrome client so that page events (JavaScript alerts, titles, file-chooser
 * requests, video loading views and full-screen custom views) go to one optional
 * ChromeClientCallback set through setChromeClientCallback. Each hook first runs or falls back on
 * the base WebChromeClient behaviour, then forwards to the callback when one is set, so the client
 * still works with no callback. Console messages are only logged.
 */
package com.cyvovel.ark.web.bridge;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvovel.ark.log.Logger;

public class JSChromeClient extends WebChromeClient {

    /**
     * Receives the forwarded events; only onJsAlert returns a decision, and
     * getVideoLoadingProgressView supplies a view, while the rest are plain notifications.
     */
    public interface ChromeClientCallback {
        public void doOpenFileChooser(ValueCallback<Uri> uploadMsg);

        void onShowCustomView(View view, CustomViewCallback callback);

        void onHideCustomView();

        View getVideoLoadingProgressView();

        boolean onJsAlert(WebView view, String url, String message, JsResult result);

        void onReceivedTitle(WebView view, String title);
    }

    /**
     * Null until setChromeClientCallback is called; every forward checks it, and the setter can
     * replace it or set it back to null at any time.
     */
    private ChromeClientCallback mChromeClientCallback;

    public void setChromeClientCallback(ChromeClientCallback callback) {
        mChromeClientCallback = callback;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (mChromeClientCallback != null) {
            // The alert counts as handled only when the callback returns true; false, or no
            // callback, leaves it to the base class.
            if (mChromeClientCallback.onJsAlert(view, url, message, result)) {
                return true;
            }
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs the message text, source line and level, then keeps the base return value, so
        // nothing is marked as consumed here.
        Logger.verbose(this, "javascript console:" + consoleMessage.message()
                + ",lineNumber=" + consoleMessage.lineNumber()
                + ",messageLevel=" + consoleMessage.messageLevel());

        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.verbose(this, "jdoe, title = " + title + ", mChromeClientCallback = " + mChromeClientCallback);
        // The base class sees the title before the callback does.
        super.onReceivedTitle(view, title);
        if (mChromeClientCallback != null) {
            mChromeClientCallback.onReceivedTitle(view, title);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile,
                                String acceptType, String capture) {
        Logger.info(this, "call openFileChooser GTE JellyBean.");
        doOpenFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile,
                                String acceptType) {
        Logger.info(this, "call openFileChooser GTE HoneyComb.");
        doOpenFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        Logger.info(this, "call openFileChooser LT HoneyComb.");
        doOpenFileChooser(uploadFile);
    }

    private void doOpenFileChooser(ValueCallback<Uri> uploadFile) {
        Logger.verbose(this, "jdoe, uploadFile = " + uploadFile);
        // With no callback set the request goes no further; the callback decides when uploadFile
        // receives a value.
        if (mChromeClientCallback != null) {
            mChromeClientCallback.doOpenFileChooser(uploadFile);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Uses the callback's view whenever a callback is set, even if that view is null;
        // otherwise uses the base class default.
        return mChromeClientCallback != null ? mChromeClientCallback.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The base call runs before the callback sees the view.
        super.onShowCustomView(view, callback);
        Logger.verbose(this, "jdoe, onShowCustomView1 view = " + view);
        if (mChromeClientCallback != null) {
            mChromeClientCallback.onShowCustomView(view, callback);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // Below ICE_CREAM_SANDWICH this overload does nothing. From that level up, only the base
        // class gets the requested orientation, and the callback gets the same two-argument call
        // as in the other overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            super.onShowCustomView(view, requestedOrientation, callback);
            if (mChromeClientCallback != null) {
                mChromeClientCallback.onShowCustomView(view, callback);
                Logger.verbose(this, "jdoe, onShowCustomView2 view = " + view);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        Logger.verbose(this, "jdoe, onHideCustomView");
        if (mChromeClientCallback != null) {
            mChromeClientCallback.onHideCustomView();
        }
    }

}
