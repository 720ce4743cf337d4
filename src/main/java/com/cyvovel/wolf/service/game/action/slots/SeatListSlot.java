/*
 * Keeps a mode that has a setter but no getter here, and passes setSeats through to the base ids,
 * so the seats are read back as the action's ids.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Lists the seats the local player may pick from (gm20); the seats are the action's ids.
 */
public class SeatListSlot extends GameTimedAction {
    private int mode;

    public SeatListSlot() {
        super(16);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSeats(int[] seats) {
        setIds(seats);
    }
}
