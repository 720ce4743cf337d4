package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 14; no other slot class here passes 14.
 */
public class SlotType14 extends GameTimedAction {

    public SlotType14() {
        super(14);
    }
}
