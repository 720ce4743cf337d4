/*
 * Keeps an ordered list of weak references to activities, oldest first and newest last, so the app
 * can finish some or all of them and reach the most recent one. BaseApp's lifecycle callbacks call
 * push when an activity is created and remove when it is destroyed. The weak references let an
 * activity that has been collected fall out of use without the stack holding it in memory.
 */
package com.cyvovel.ark.app;

import android.app.Activity;
import android.content.Context;

import com.cyvovel.ark.NoProguard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    /**
     * Insertion order is stack order, so the last entry is the top. An entry can read null once
     * its activity is collected, and only remove prunes such entries.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Cleared or already-finishing entries are skipped, so the matcher only sees live activities.
     * Nothing is removed from the list here; the destroy callback removes each entry later.
     */
    public void finishMatching(Matcher matcher) {
        for (WeakReference<Activity> item : activities) {
            Activity activity = item.get();
            if (activity == null || activity.isFinishing())
                continue;
            if (matcher.isMatch(item.get())) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity and then empties the list at once, so later destroy callbacks
     * find nothing left to remove.
     */
    public void finishAll() {
        for (WeakReference<Activity> item : activities) {
            Activity activity = item.get();
            if (activity == null || activity.isFinishing())
                continue;
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Returns null on an empty list. It looks only at the newest entry, so it can also return null
     * when that activity was collected, even if older entries are still alive.
     */
    public Context topContext() {
        return activities.size() > 0 ? activities.get(activities.size() - 1).get() : null;
    }

    /**
     * An activity already in the list is moved to the top instead of being added twice: with [A,
     * B], push(A) gives [B, A]. The break after remove is required, because continuing the
     * for-each loop after removing from the list would throw ConcurrentModificationException.
     */
    public void push(Activity activity) {
        if (activity == null)
            return;
        for (WeakReference<Activity> item : activities) {
            Activity top = item.get();
            if (top != null && top == activity) {
                activities.remove(item);
                break;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public void remove(Activity activity) {
        if (activity == null) // 先判断入参
            return;

        Iterator<WeakReference<Activity>> iter = activities.iterator();
        while (iter.hasNext()) {
            WeakReference<Activity> item = iter.next();
            Activity sta = item.get();
            // A single pass drops every entry for this activity as well as any collected entry. It
            // goes through the iterator's remove so that deleting in mid-loop is allowed.
            if (sta == null || sta == activity) {
                iter.remove();
            }
        }
    }

    public static abstract class Matcher implements NoProguard {
        /**
         * Predicate for finishMatching: return true to have the given live activity finished.
         */
        public abstract boolean isMatch(Activity target);
    }
}
