/*
 * Runs a task on the main thread after a delay, by handing both the task and the delay to BaseApp.
 */
package com.cyvovel.ark.util;

import com.cyvovel.ark.app.BaseApp;

/**
 * Runs tasks later on the main thread.
 */
public class TaskRunner {

    public static void postDelayed(Runnable task, long delayMillis) {
        BaseApp.runOnMainThreadDelayed(task, delayMillis);
    }
}
