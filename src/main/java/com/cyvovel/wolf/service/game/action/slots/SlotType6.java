package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 6; no other slot class here passes 6.
 */
public class SlotType6 extends GameTimedAction {

    public SlotType6() {
        super(6);
    }
}
