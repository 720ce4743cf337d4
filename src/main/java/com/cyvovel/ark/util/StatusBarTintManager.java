/*
 * Builds one view per activity that lies over the status bar strip at the top of the decor view,
 * so the strip can be shown and coloured later. The constructor reads the window flags to decide
 * whether tinting is possible and measures the bars through SystemBarConfig. It adds the hidden
 * view only when tinting is possible, and the setters act only when the view exists.
 * SystemBarConfig reads the bar sizes from the platform's own dimension resources at construction,
 * so its values reflect the orientation and configuration of that moment.
 */
package com.cyvovel.ark.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar (API 19 and up) with a view laid over the top
 * of the window, and reports the sizes of the system bars. The tint view is only added when the
 * window already has FLAG_TRANSLUCENT_STATUS at construction.
 */
public class StatusBarTintManager {
    /**
     * Measured once in the constructor and never refreshed afterwards, for example after a
     * rotation.
     */
    private final SystemBarConfig config;
    /**
     * True exactly when statusBarTintView was created, so the setters check this flag instead of
     * null.
     */
    private final boolean statusBarAvailable;
    private View statusBarTintView;

    public StatusBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        int flags = window.getAttributes().flags;
        // The flags are read only here, so setting FLAG_TRANSLUCENT_STATUS after construction
        // leaves tinting off.
        statusBarAvailable = Build.VERSION.SDK_INT >= 19
                && (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        boolean navigationTranslucent = Build.VERSION.SDK_INT >= 19
                && (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        config = new SystemBarConfig(activity, navigationTranslucent);

        if (statusBarAvailable) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            // Starts hidden so that nothing changes on screen until setStatusBarTintEnabled(true)
            // is called.
            statusBarTintView.setVisibility(View.GONE);
            ((ViewGroup) window.getDecorView()).addView(statusBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarAvailable) {
            // Does nothing when the window was not translucent at construction.
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int resId) {
        if (statusBarAvailable) {
            // The resource becomes the view's background, so it may be a colour or a drawable.
            statusBarTintView.setBackgroundResource(resId);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * Sizes of the system bars in pixels. The insets are those a translucent navigation bar takes
     * from the content: at the bottom in portrait and on tablets, on the right in phone landscape;
     * 0 when the navigation bar is opaque or absent.
     */
    public static class SystemBarConfig {
        private final int statusBarHeight;
        private int pixelInsetRight;
        private int pixelInsetBottom;

        /**
         * pixelInsetRight and pixelInsetBottom stay 0 unless the navigation bar is both
         * translucent and present.
         */
        SystemBarConfig(Activity activity, boolean navigationTranslucent) {
            Resources res = activity.getResources();
            statusBarHeight = getInternalDimension(res, "status_bar_height");
            // A device without a permanent menu key is taken to have an on-screen navigation bar.
            boolean hasNavigationBar = !ViewConfiguration.get(activity).hasPermanentMenuKey();
            if (navigationTranslucent && hasNavigationBar) {
                boolean portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                // A smallestScreenWidthDp of 600 or more counts as a tablet, whose navigation bar
                // stays at the bottom in landscape too.
                boolean tablet = res.getConfiguration().smallestScreenWidthDp >= 600;
                // For example, a phone in landscape with a smallest width of 411dp gets a right
                // inset from navigation_bar_width, and the same phone in portrait gets a bottom
                // inset from navigation_bar_height.
                if (portrait || tablet) {
                    pixelInsetBottom = getInternalDimension(res,
                            portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
                } else {
                    pixelInsetRight = getInternalDimension(res, "navigation_bar_width");
                }
            }
        }

        private static int getInternalDimension(Resources res, String name) {
            // Looks the name up among the platform's "android" dimensions; getIdentifier gives 0
            // when the name does not exist on this device.
            int id = res.getIdentifier(name, "dimen", "android");
            // A missing resource gives 0 instead of an error, so the caller sees no inset.
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getPixelInsetRight() {
            return pixelInsetRight;
        }

        public int getPixelInsetBottom() {
            return pixelInsetBottom;
        }
    }
}
