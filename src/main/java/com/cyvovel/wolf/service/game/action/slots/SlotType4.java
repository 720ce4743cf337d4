package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 4; no other slot class here passes 4.
 */
public class SlotType4 extends GameTimedAction {

    public SlotType4() {
        super(4);
    }
}
