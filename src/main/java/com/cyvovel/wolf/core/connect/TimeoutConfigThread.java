/*
 * Looper thread that, once started, reads the FORCE_TIME_OUT flag from ConfigStore on its own
 * thread and publishes it in the static forceTimeout field.
 */
package com.cyvovel.wolf.core.connect;

import android.os.Handler;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.util.ConfigStore;

class TimeoutConfigThread extends LooperThread {

    /**
     * Volatile because it is written on this thread and read elsewhere; it stays false until the
     * posted read has run.
     */
    public volatile static boolean forceTimeout = false;

    @Override
    public synchronized void start() {
        super.start();

        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    forceTimeout = ConfigStore.getInstance(BaseApp.gContext).getBoolean("FORCE_TIME_OUT", false);
                }
            });
        }
    }

    @Override
    public boolean quit() {
        return super.quit();
    }

    @Override
    public boolean quitSafely() {
        return super.quitSafely();
    }

    protected TimeoutConfigThread() {
        super("TimeoutConfig");
    }
}
