/*
 * A timed game action fixed to code 6 whose getPosition reads the base count, so setting the count
 * through the base also sets the position returned.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Run for captain (push 206).
 * Slot action built with code 6; no other slot class here passes 6.
 */
public class RunForCaptainSlot extends GameTimedAction {

    public RunForCaptainSlot() {
        super(6);
    }

    /**
     * The value the push carries (set as the count).
     */
    public int getPosition() {
        return getCount();
    }
}
