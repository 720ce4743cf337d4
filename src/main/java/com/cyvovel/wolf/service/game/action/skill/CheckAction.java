/*
 * A timed game action whose only additions are the fixed code passed to the base and getSeconds,
 * which simply returns the base duration.
 */
package com.cyvovel.wolf.service.game.action.skill;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Seer check window (push 203, play status 12 on the targets).
 * Slot action built with code 7; no other slot class here passes 7.
 */
public class CheckAction extends GameTimedAction {

    public CheckAction() {
        super(7);
    }

    public int getSeconds() {
        return getDuration();
    }
}
