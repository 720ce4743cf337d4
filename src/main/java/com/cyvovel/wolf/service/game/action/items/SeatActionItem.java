/*
 * Holds a seat and an action code set after construction; both stay 0 until set, and the
 * constructor passes GameMessage its fixed code.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * The action shown on a seat after a role update (push 232).
 */
public class SeatActionItem extends GameMessage {
    private int action;
    private int seat;

    public SeatActionItem() {
        super(29);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }
}
