package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 11; no other slot class here passes 11.
 */
public class SlotType11 extends GameTimedAction {

    public SlotType11() {
        super(11);
    }
}
