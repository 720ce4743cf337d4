package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 15; no other slot class here passes 15.
 */
public class SlotType15 extends GameTimedAction {

    public SlotType15() {
        super(15);
    }
}
