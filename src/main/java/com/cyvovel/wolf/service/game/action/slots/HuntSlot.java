/*
 * Defines nothing beyond its code, so all hunter-window data is read through the GameTimedAction
 * base.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Hunter shot window (push 212, play status 4 on the targets).
 * Slot action built with code 13; no other slot class here passes 13.
 */
public class HuntSlot extends GameTimedAction {

    public HuntSlot() {
        super(13);
    }
}
