package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 13; no other slot class here passes 13.
 */
public class SlotType13 extends GameTimedAction {

    public SlotType13() {
        super(13);
    }
}
