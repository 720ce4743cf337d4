package com.cyvovel.wolf.service.game.action.skill;

import com.cyvovel.wolf.service.game.action.slots.SlotType2;

/**
 * Witch poison window (push 205, play status 10 on the targets).
 */
public class PoisonAction extends SlotType2 {

    public int getSeconds() {
        return getDuration();
    }
}
