/*
 * A timed game action that fixes its code and exposes the base duration again through getSeconds,
 * without converting it.
 */
package com.cyvovel.wolf.service.game.action.skill;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Guard window (push 201, play status 3 on the targets).
 * Slot action built with code 4; no other slot class here passes 4.
 */
public class ProtectAction extends GameTimedAction {

    public ProtectAction() {
        super(4);
    }

    public int getSeconds() {
        return getDuration();
    }
}
