/*
 * Holds the speaker's seat and an action code, both 0 until their setters run; the constructor
 * passes GameMessage its fixed code.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * A player speaks (push 225); action is what was said or done.
 */
public class SpeakItem extends GameMessage {
    private int seat;
    private int action;

    public SpeakItem() {
        super(32);
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
