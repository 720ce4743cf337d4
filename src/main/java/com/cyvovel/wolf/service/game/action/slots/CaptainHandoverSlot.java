/*
 * A timed game action that adds nothing but its code; its targets, duration and other data all
 * live in GameTimedAction.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Captain badge handover window (push 213, play status 7 on the targets).
 * Slot action built with code 11; no other slot class here passes 11.
 */
public class CaptainHandoverSlot extends GameTimedAction {

    public CaptainHandoverSlot() {
        super(11);
    }
}
