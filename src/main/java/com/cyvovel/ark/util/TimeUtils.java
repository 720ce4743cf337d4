/*
 * Turns a timestamp into short display text. It first normalises seconds to milliseconds, then
 * drops the date when the moment falls on today's calendar day in the default time zone.
 */
package com.cyvovel.ark.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time-of-day text for clocks and message headers.
 */
public class TimeUtils {

    /**
     * Takes epoch milliseconds, or epoch seconds (IM message timestamps), told apart by size.
     * A time today gives "HH:mm", an earlier day "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        long millis = toMillis(time);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        // Same year and same day of year means today; 23:59 yesterday and 00:01 today differ in
        // DAY_OF_YEAR, so the first is printed with its date.
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        String pattern = today ? "HH:mm" : "yyyy-MM-dd HH:mm";
        // A new SimpleDateFormat is built on each call, since that class is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Values below 10^11 are read as seconds: in milliseconds they would fall in 1973.
     */
    static long toMillis(long time) {
        // Example: 1700000000 is below the bound and becomes 1700000000000 ms, while 1700000000000
        // is above it and is kept as it is.
        return time < 100000000000L ? time * 1000 : time;
    }
}
