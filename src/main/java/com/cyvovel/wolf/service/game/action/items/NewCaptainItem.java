/*
 * Holds two ints set after construction but read under other names: setSeat feeds getPoliceNumber
 * and setCause feeds getSeatIndex. SeatVoteItem extends this class, so it shares the same
 * constructor code.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * A seat comes up as captain (pushes 228 and 210): the police number is the captain's seat (0 = no
 * badge); getSeatIndex gives the seconds the new-captain dialog shows.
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
        return cause;
    }

    public int getPoliceNumber() {
        return seat;
    }
}
