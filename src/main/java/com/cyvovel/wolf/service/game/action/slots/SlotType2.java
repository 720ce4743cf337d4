package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 2; no other slot class here passes 2.
 */
public class SlotType2 extends GameTimedAction {

    public SlotType2() {
        super(2);
    }
}
