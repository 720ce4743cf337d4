/*
 * Abstract base for game messages identified by an int type fixed at construction, with a mutable
 * duration in seconds, a timeout and an enabled flag that start at 0, 0 and false.
 */
package com.cyvovel.wolf.service.game.action;

public abstract class GameMessage {

    protected int duration = 0;
    protected int messageType;
    protected int timeout;
    protected boolean enabled = false;

    public GameMessage(int type) {
        messageType = type;
    }

    public int getType() {
        return messageType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Converts seconds to milliseconds, so a duration of 15 gives 15000.
     */
    public int getDurationMillis() {
        return getDuration() * 1000;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return String.format("message=%s,type=%d,duration=%d", getClass().getSimpleName(), messageType, duration);
    }
}
