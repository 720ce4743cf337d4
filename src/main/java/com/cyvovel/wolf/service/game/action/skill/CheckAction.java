package com.cyvovel.wolf.service.game.action.skill;

import com.cyvovel.wolf.service.game.action.slots.SlotType7;

/**
 * Seer check window (push 203, play status 12 on the targets).
 */
public class CheckAction extends SlotType7 {

    public int getSeconds() {
        return getDuration();
    }
}
