/*
 * Rate-limits actions by key. Each key gets its own entry that holds the last allowed time, and a
 * call counts as throttled until more than that entry's interval has passed since then.
 */
package com.cyvovel.ark.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * throttle of ark
 */
public class Throttler {
    private Map<String,ThrottleEntry> entries = new HashMap<String,ThrottleEntry>();


    private class ThrottleEntry{
        private long lastTime = 0;
        private int intervalMillis = 1000;

        public ThrottleEntry(int intervalMillis){
            super();
            this.intervalMillis = intervalMillis;
        }

        public boolean isThrottled(){
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // The comparison is strict: with 1000 ms, calls at t, t+500, t+1000 and t+1001 are
            // allowed, throttled, throttled and allowed. lastTime starts at 0, so the first call
            // always passes.
            if( (currentTime - lastTime) > this.intervalMillis){
                lastTime = currentTime;
                return false;
            }
            return true;
        }
    }


    public boolean isThrottled(Object id) {
        if (id == null) {
            // Frame 2 here is the real caller, so name it before delegating.
            id = Thread.currentThread().getStackTrace()[2].getMethodName();
        }
        return isThrottled(id, 1000);
    }


    public boolean isThrottled(Object id, int intervalMillis) {
        String tag;

        if (id == null) {
            tag = Thread.currentThread().getStackTrace()[2].getMethodName();
        }else {
            tag = id.toString();
        }

        // The interval is fixed when a key is first seen; later calls with a different
        // intervalMillis keep the original value.
        if (entries.get(tag) == null) {
            entries.put(tag, new ThrottleEntry(intervalMillis));
        }

        return entries.get(tag).isThrottled();
    }

    public void reset() {
        entries.clear();
    }



}
