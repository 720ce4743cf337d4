package com.cyvovel.wolf.core.connect.mars.proxy;

/**
 * The app's side of the Mars long link.
 */
public class MarsServiceProxy {
    private static final MarsServiceProxy instance = new MarsServiceProxy();

    private volatile boolean foreground;

    public static MarsServiceProxy getInstance() {
        return instance;
    }

    /**
     * Tells the long link whether the app is in front; Mars paces its heartbeats by it.
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
