package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * A seat comes up as captain (pushes 228 and 210): the seat and the badge number (0 = no badge).
 */
public class NewCaptainItem extends GameMessage {

    public NewCaptainItem() {
        super(38);
    }

    private int seat;
    private int cause;

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setCause(int cause) {
        this.cause = cause;
    }

    public int getSeatIndex() {
        return seat;
    }

    public int getPoliceNumber() {
        return cause;
    }
}
