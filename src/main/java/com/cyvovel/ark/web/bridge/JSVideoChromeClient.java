/*
 * Shows full-screen custom views, such as a playing video, for one Activity and WebView, which are
 * held by weak references so this object does not keep them alive. showCustomView wraps the view
 * in a black, touch-consuming FullscreenHolder, lays it over the whole decor view and hides the
 * status bar; hideCustomView undoes those steps and reports back through the saved
 * CustomViewCallback. customView, fullscreenContainer and customViewCallback together record the
 * single view being shown, and a non-null customView means full screen is active.
 */
package com.cyvovel.ark.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class JSVideoChromeClient implements JSChromeClient.ChromeClientCallback {


    private WeakReference<Activity> activityRef;
    private WeakReference<WebView> webviewRef;

    private View customView;

    private FrameLayout fullscreenContainer;

    private WebChromeClient.CustomViewCallback customViewCallback;

    public JSVideoChromeClient(Activity activity, WebView webview) {
        activityRef = new WeakReference<>(activity);
        webviewRef = new WeakReference<>(webview);
    }

    @Override
    public void doOpenFileChooser(ValueCallback<Uri> uploadMsg) {
    }

    /**
     * Match-parent layout shared by both addView calls, so the holder fills the decor view and the
     * custom view fills the holder.
     */
    private FrameLayout.LayoutParams coverParentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Builds a new empty frame on each call, filling its parent and using the Activity as its
        // context.
        FrameLayout frameLayout = new FrameLayout(activityRef.get());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false lets JSChromeClient fall back to the base alert handling.
        return false;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = activityRef.get();
        // If the Activity has been collected, nothing is stored, so customView stays null and a
        // later hideCustomView returns at once.
        if (activity != null) {
            activity.getWindow().getDecorView();
            // The cast assumes the window's decor view is a FrameLayout.
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(activity);
            fullscreenContainer.addView(view, coverParentParams);
            decorView.addView(fullscreenContainer, coverParentParams);
            customView = view;
            setStatusBarVisibility(false);
            customViewCallback = callback;
        }
    }

    private void hideCustomView() {
        // Returns early when nothing is shown or when either weak reference has been cleared; in
        // that case the state fields keep their values.
        if (customView == null || activityRef.get() == null || webviewRef.get() == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) activityRef.get().getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The WebView is told the custom view is gone only after the container has been taken off
        // screen.
        customViewCallback.onCustomViewHidden();
        webviewRef.get().setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // With FLAG_FULLSCREEN as the mask, setFlags changes only that bit: false sets it, which
        // hides the status bar, and true writes 0, which clears it. Both callers have already
        // checked that the Activity is still alive.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activityRef.get().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 全屏
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch that reaches the holder, so touches do not pass to the views
            // beneath it in the decor view.
            return true;
        }
    }
}
