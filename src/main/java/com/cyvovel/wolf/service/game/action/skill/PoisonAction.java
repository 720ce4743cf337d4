/*
 * Adds nothing to GameTimedAction but its fixed code and getSeconds, a second name for the base
 * duration with the same value.
 */
package com.cyvovel.wolf.service.game.action.skill;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Witch poison window (push 205, play status 10 on the targets).
 * Slot action built with code 2; no other slot class here passes 2.
 */
public class PoisonAction extends GameTimedAction {

    public PoisonAction() {
        super(2);
    }

    public int getSeconds() {
        return getDuration();
    }
}
