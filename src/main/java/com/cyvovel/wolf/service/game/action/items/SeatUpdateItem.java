/*
 * Holds a seat and a user number, each 0 until its setter runs; the constructor passes GameMessage
 * its fixed code.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * A seat was bound to a user (push 202).
 */
public class SeatUpdateItem extends GameMessage {
    private int seat;
    private int user;

    public SeatUpdateItem() {
        super(30);
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
