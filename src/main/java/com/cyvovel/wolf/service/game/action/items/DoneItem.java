/*
 * Carries a done flag plus seat and width numbers on a game message; the setters store any value
 * unchecked, including negatives.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class DoneItem extends GameMessage {
    /**
     * Message with role 9; done starts false until set.
     */
    private boolean done;

    public DoneItem() {
        super(9);
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Seat and width stay 0 until set, so a reader cannot tell an unset value from a real 0.
     */
    private int seat;
    private int width;

    public int getSeat() {
        return seat;
    }

    public int getWidth() {
        return width;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
