/*
 * Base class for services run by ServiceStarter, keeping the registry key, a started flag, a
 * holder count and arguments. It subscribes itself to events in onStart and unsubscribes in
 * onStop, and posts events through a settable EventSender that defaults to ArkUtils.postEvent.
 */
package com.cyvovel.ark.service;

import android.os.Bundle;
import android.os.Handler;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseService implements Service {
    protected int INVALID_INT = -1;
    private EventSender mEventSender;
    private Class<?> mKey;
    private int mDependCount = 0;
    private Handler mHandler;
    /**
     * AtomicBoolean so the started flag reads consistently across threads.
     */
    private AtomicBoolean mStart = new AtomicBoolean(false);
    private Bundle mArguments = new Bundle();

    public void setIEventSender(EventSender sender) {
        this.mEventSender = sender;
    }

    protected void postEvent(Object event) {
        // Lazily installs a sender forwarding to ArkUtils.postEvent when setIEventSender was never
        // called.
        if (this.mEventSender == null) {
            this.mEventSender = new EventSender() {
                @Override
                public void send(Object event) {
                    ArkUtils.postEvent(event);
                }
            };
        }

        this.mEventSender.send(event);
    }

    @Override
    public Class<?> getKey() {
        return this.mKey;
    }

    @Override
    public void setKey(Class<?> key) {
        this.mKey = key;
    }

    @Override
    public boolean isStarted() {
        return this.mStart.get();
    }

    @Override
    public void setStarted(boolean start) {
        // Only writes when the flag actually flips; e.g. setStarted(true) on a started service
        // leaves it true and does nothing.
        this.mStart.compareAndSet(!start, start);
    }

    @Override
    public void onStart(Service... depends) {
        ArkUtils.registerEvent(this);
        // The handler comes from ServiceManager's background thread, so getHandler returns null
        // until onStart has run.
        mHandler = ServiceManager.getInstance().getHandler();
    }

    public void onStop() {
        ArkUtils.unregisterEvent(this);
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    @Override
    public void retain() {
        // Counts holders: ServiceStarter retains on each successful start or start request and
        // releases after getService's on-demand start.
        ++this.mDependCount;
        ArkLog.debugFormat(this, "retain %d", new Object[]{Integer.valueOf(this.mDependCount)});
    }

    @Override
    public void release() {
        --this.mDependCount;
        ArkLog.debugFormat(this, "release %d", new Object[]{Integer.valueOf(this.mDependCount)});
    }

    public int getDependCount() {
        return this.mDependCount;
    }

    public Bundle getArguments() {
        return this.mArguments;
    }

    @Override
    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    protected Handler getHandler() {
        return mHandler;
    }
}
