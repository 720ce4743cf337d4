/*
 * A new SimpleDateFormat per call avoids sharing an instance, since that class is not thread-safe.
 * Output uses the default locale and time zone.
 */
package com.cyvovel.ark.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of values shown in lists.
 */
public class FormatUtils {

    /**
     * A timestamp (seconds or milliseconds, see TimeUtils) as "yyyy-MM-dd HH:mm".
     */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(TimeUtils.toMillis(time)));
    }
}
