/*
 * Process-wide entry point for services. init builds the registry, a starter that shares it, and a
 * background handler thread. After that, listeners supply service mappings and callers fetch or
 * start services by key. addListener, getService and startService dereference fields that only
 * init sets.
 */
package com.cyvovel.ark.service;

import android.os.Handler;
import android.os.HandlerThread;

public final class ServiceManager {

    private ServiceRegistry registry;
    private ServiceStarter starter;
    private HandlerThread thread;
    private Handler handler;

    // Lazily initialized singleton holder
    private static class InstanceHolder {
        private static final ServiceManager INSTANCE = new ServiceManager();
    }

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(boolean debug) {
        this.registry = new ServiceRegistry(debug);
        this.starter = new ServiceStarter(this.registry);
        startThread();
    }

    public void addListener(ServiceListener listener) {
        this.registry.registerListener(listener);
    }

    public <T> T getService(Class<T> key) {
        return (T) starter.getService(key);
    }

    public boolean startService(Class<?> key) {
        // Starts with null arguments, which the service receives through setArguments.
        return starter.startService(key, null);

    }

    public void postTask(Runnable runnable) {
        // Tasks posted before init has created the handler are silently dropped.
        if (handler != null) {
            handler.post(runnable);
        }
    }

    private void startThread() {
        // Prevents a second thread if init runs again, although the registry and starter are still
        // replaced.
        if (thread == null) {
            thread = new HandlerThread("ServiceThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public Handler getHandler() {
        return handler;
    }
}
