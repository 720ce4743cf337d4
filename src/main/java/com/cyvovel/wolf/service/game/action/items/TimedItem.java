/*
 * A GameMessage whose constructor passes 12 to its parent and holds an active flag that starts
 * true, a duration2 count, a seat and a cmd flag.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class TimedItem extends GameMessage {
    private boolean active = true;
    private int duration2 = 0;

    public TimedItem() {
        super(12);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDuration2(int duration2) {
        this.duration2 = duration2;
    }

    public int getDuration2() {
        return duration2;
    }

    /**
     * Multiplies duration2 by 1000, so 5 gives 5000. The int product overflows once duration2
     * exceeds 2147483.
     */
    public int getDurationMillis2() {
        return duration2 * 1000;
    }

    private int seat;
    private boolean cmd;

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setCmd(boolean cmd) {
        this.cmd = cmd;
    }
}
