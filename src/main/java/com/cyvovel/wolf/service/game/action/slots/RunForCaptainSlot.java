package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.a.slots.SlotType6;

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
