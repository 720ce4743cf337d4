/*
 * The constructor passes GameMessage a fixed code, and the seat stays 0 until setSeat is called.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * A player died (push 241); the duration is the time left for the last words.
 */
public class DeathItem extends GameMessage {
    private int seat;

    public DeathItem() {
        super(26);
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public int getSeat() {
        return seat;
    }
}
