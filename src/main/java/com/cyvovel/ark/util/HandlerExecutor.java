/*
 * Runs tasks in posting order on a single Handler, either one supplied by the caller or one backed
 * by a named HandlerThread that the executor starts itself and replaces when that thread dies.
 */
package com.cyvovel.ark.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.cyvovel.ark.ArkUtils;

import java.util.concurrent.Executor;

/**
 * Executor that runs tasks on a Handler
 */
public class HandlerExecutor implements Executor {
    private Handler handler;

    public HandlerExecutor(String name) {
        startWorkerThread(name);
    }

    private void startWorkerThread(final String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        // getLooper waits until the new thread has prepared its looper, so the handler is bound
        // before the constructor returns.
        handler = new Handler(thread.getLooper());
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Starts a replacement thread and overwrites handler, so later execute calls post
                // to the new thread, while references obtained earlier from getHandler still point
                // at the old one.
                startWorkerThread(name);
                e.printStackTrace();

                ArkUtils.crashIfDebug(e, "[%s]worker throw exception!", new Object[]{name});
            }
        });
    }

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

}
