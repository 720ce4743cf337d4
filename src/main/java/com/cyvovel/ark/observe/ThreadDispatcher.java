/*
 * Builds, once when the class loads, the app's own EventBus with a default executor and three
 * executors keyed by id, and exposes only interceptor registration for it. By default events run
 * on a HandlerExecutor named "signalThread". Id 1 posts to the main looper, id 2 uses
 * "backgroundThread", and id 3 uses a CachedThreadExecutor.
 */
package com.cyvovel.ark.observe;

import android.os.Looper;

import com.cyvovel.ark.event.EventBus;
import com.cyvovel.ark.util.CachedThreadExecutor;
import com.cyvovel.ark.util.HandlerExecutor;

import java.util.concurrent.Executor;

public class ThreadDispatcher {

    /**
     * Set in the static block; this class exposes it only through addInterceptor.
     */
    private static EventBus dispatcher;

    static {
        initDispatcher();
    }

    public static void addInterceptor(EventBus.Interceptor interceptor) {
        dispatcher.addInterceptor(interceptor);
    }

    private static void initDispatcher() {
        dispatcher = new EventBus.Builder()
                .setExecutor(new HandlerExecutor("signalThread"))
                .setExecutorById(1, new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // A new main-looper Handler is made for each command, and each command is
                        // queued on the main thread.
                        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                        handler.post(command);
                    }
                })
                .setExecutorById(2, new HandlerExecutor("backgroundThread"))
                .setExecutorById(3, new CachedThreadExecutor())
                .build();
    }

}
