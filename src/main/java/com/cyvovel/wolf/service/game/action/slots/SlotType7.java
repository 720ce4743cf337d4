package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot action built with code 7; no other slot class here passes 7.
 */
public class SlotType7 extends GameTimedAction {

    public SlotType7() {
        super(7);
    }
}
