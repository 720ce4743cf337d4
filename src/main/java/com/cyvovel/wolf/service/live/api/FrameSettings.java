/*
 * Mutable frame description handed to sticker listeners when the sticker changes; mirror defaults
 * to false and the other fields start at zero.
 */
package com.cyvovel.wolf.service.live.api;

public class FrameSettings {

    private int width;
    private int height;
    private int fps;
    private boolean mirror = false;

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }
}
