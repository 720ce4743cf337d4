/*
 * All callers share one static Throttler and one fixed key, so they share a single 5000 ms window
 * across the process.
 */
package com.cyvovel.ark.util;

/**
 * The audio engine can report a recording failure many times in a row; one toast in each
 * interval is enough.
 */
public class AudioToastPolicy {
    private static final int INTERVAL_MILLIS = 5000;
    private static final Throttler throttler = new Throttler();

    /**
     * False at most once per interval; true for every other call in it.
     */
    public static synchronized boolean shouldSkip() {
        return throttler.isThrottled("audio_toast", INTERVAL_MILLIS);
    }
}
