/*
 * A timed game action fixed to code 15; getSpeechIndex is a second name for the base count, so
 * writing the count changes the index it returns.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * The captain picks the speech order (push 216).
 * Slot action built with code 15; no other slot class here passes 15.
 */
public class SpeechOrderSlot extends GameTimedAction {

    public SpeechOrderSlot() {
        super(15);
    }

    /**
     * The value the push carries (set as the count).
     */
    public int getSpeechIndex() {
        return getCount();
    }
}
