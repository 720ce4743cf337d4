/*
 * Sends formatted messages to android.util.Log only when AppState.isDebug() was true as the class
 * loaded; otherwise each call does nothing and returns 0.
 */
package com.cyvovel.wolf.service.live.sticker;

import android.util.Log;

import com.cyvovel.ark.AppState;

import java.util.regex.Pattern;

public class Logger {
    private static final Pattern GMT_OFFSET_PATTERN = Pattern.compile("GMT([-+]\\d{4})$");

    /**
     * Read once at class initialization, so later changes in debug state are not seen.
     */
    private static boolean enabled = AppState.isDebug();

    public static boolean isLoggable(String tag, int level) {
        return enabled;
    }

    /**
     * String.format runs only when enabled, so disabled calls skip formatting.
     */
    public static int debug(String tag, String format, Object... args) {
        return isLoggable(tag, Log.DEBUG) ? Log.d(tag, String.format(format, args)) : 0;
    }

    public static int error(String tag, String format, Object... args) {
        return isLoggable(tag, Log.ERROR) ? Log.e(tag, String.format(format, args)) : 0;
    }
}
