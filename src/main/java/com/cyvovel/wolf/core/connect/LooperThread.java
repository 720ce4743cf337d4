/*
 * HandlerThread that builds a Handler on its own looper during start and records whether it has
 * started and whether a quit was requested, so posted work can check isQuitting before running.
 */
package com.cyvovel.wolf.core.connect;

import android.os.Handler;
import android.os.HandlerThread;

public class LooperThread extends HandlerThread {

    private boolean started = false;
    private Handler handler;

    public LooperThread(String name) {
        super(name);
    }

    @Override
    public synchronized void start() {
        super.start();
        started = true;
        // getLooper blocks until the thread has prepared its looper, so the handler is ready when
        // start returns; before start, getHandler returns null.
        handler = new Handler(getLooper());
    }

    private volatile boolean quitting = false;

    @Override
    public boolean quit() {
        // Set before quitting so runnables already posted can see the flag.
        quitting = true;
        return super.quit();
    }

    @Override
    public boolean quitSafely() {
        quitting = true;
        return super.quitSafely();
    }

    public boolean isQuitting() {
        return quitting;
    }

    public boolean isStarted() {
        return started;
    }

    public Handler getHandler() {
        return handler;
    }
}
