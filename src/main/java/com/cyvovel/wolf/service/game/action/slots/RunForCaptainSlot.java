package com.cyvovel.wolf.service.game.action.slots;

/**
 * Run for captain (push 206).
 */
public class RunForCaptainSlot extends SlotType6 {

    /**
     * The value the push carries (set as the count).
     */
    public int getPosition() {
        return getCount();
    }
}
