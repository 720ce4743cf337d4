/*
 * Carries a vote result as a game message built with code 35. The kind, the cells, the single seat
 * and the seat array are each filled by their own setter, and no getter is shown.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * Result of a vote (push 217): the voted-out seat, the seats that voted and who voted for whom.
 */
public class VoteResultItem extends GameMessage {
    private int kind;
    private ProtoMessages.Cell[] cells;
    private int seat;
    private int[] seats;

    public VoteResultItem() {
        super(35);
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setCells(ProtoMessages.Cell[] cells) {
        this.cells = cells;
    }

    /**
     * This overload stores the single seat, while the array overload below fills seats.
     */
    public void setSeats(int seat) {
        this.seat = seat;
    }

    public void setSeats(int[] seats) {
        this.seats = seats;
    }
}
