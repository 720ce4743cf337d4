package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Slot with code 1; count2 stays 0 until setCount2 is called.
 */
public class CountSlot extends GameTimedAction{
    private int count2;

    public CountSlot() {
        super(1);
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    /**
     * Number of wolves taking part in the kill: the seats listed in the push.
     */
    public int getKillCount() {
        return ids == null ? 0 : ids.length;
    }
}
