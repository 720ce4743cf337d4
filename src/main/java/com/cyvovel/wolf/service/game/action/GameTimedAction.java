/*
 * Timed game action with an id fixed at construction, a duration in seconds, a count and an array
 * of ids; getDurationMillis multiplies by 1000, so 20 gives 20000.
 */
package com.cyvovel.wolf.service.game.action;

public class GameTimedAction {

    private int id = 0;
    protected int count;
    protected int[] ids;
    protected int duration = 0;

    public GameTimedAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationMillis() {
        return duration * 1000;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Stores the caller's array reference, not a copy, so later changes to that array show here.
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return String.format("action=%s,type=%d,duration=%d", getClass().getSimpleName(), id, duration);
    }
}
