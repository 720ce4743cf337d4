/*
 * A timed game action built with code 10 that adds no state or methods.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * A timer for the local player (gm31).
 */
public class TimerSlot extends GameTimedAction {

    public TimerSlot() {
        super(10);
    }
}
