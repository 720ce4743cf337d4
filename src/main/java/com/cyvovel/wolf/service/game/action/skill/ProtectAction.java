package com.cyvovel.wolf.service.game.action.skill;

import com.cyvovel.wolf.service.game.action.slots.SlotType4;

/**
 * Guard window (push 201, play status 3 on the targets).
 */
public class ProtectAction extends SlotType4 {

    public int getSeconds() {
        return getDuration();
    }
}
