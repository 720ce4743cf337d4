/*
 * Only fixes code 5; the candidate seats and the timing live in the GameTimedAction base and are
 * read through it.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Elimination vote window (push 222): the ids are the seats that may be voted for.
 * Slot action built with code 5; no other slot class here passes 5.
 */
public class VoteSlot extends GameTimedAction {

    public VoteSlot() {
        super(5);
    }
}
