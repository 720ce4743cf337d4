/*
 * A timed game action built with code 9 that adds no state or methods.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * A countdown for the local player (gm32).
 */
public class CountdownSlot extends GameTimedAction {

    public CountdownSlot() {
        super(9);
    }
}
