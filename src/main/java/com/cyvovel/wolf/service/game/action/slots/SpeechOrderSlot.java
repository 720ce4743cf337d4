package com.cyvovel.wolf.service.game.action.slots;

/**
 * The captain picks the speech order (push 216).
 */
public class SpeechOrderSlot extends SlotType15 {

    /**
     * The value the push carries (set as the count).
     */
    public int getSpeechIndex() {
        return getCount();
    }
}
