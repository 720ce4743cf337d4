/*
 * Each call reads the display metrics of the given context afresh, so results follow that
 * context's configuration.
 */
package com.cyvovel.ark.util;

import android.content.Context;

/**
 * Unit conversions with the context's display metrics.
 */
public class DimenUtil {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 is 15.0 +
        // 0.5, giving 15, and 1 dp at 2.75 is 3.25, giving 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
