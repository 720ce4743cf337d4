package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 5; no other slot class here passes 5.
 */
public class SlotType5 extends GameTimedAction {

    public SlotType5() {
        super(5);
    }
}
