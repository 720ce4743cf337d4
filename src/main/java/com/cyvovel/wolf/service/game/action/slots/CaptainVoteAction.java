/*
 * Only fixes the action code; the candidate ids and the timing are held in, and read through, the
 * GameTimedAction base.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

/**
 * Captain vote window (push 209): the ids are the candidates.
 * Slot action built with code 14; no other slot class here passes 14.
 */
public class CaptainVoteAction extends GameTimedAction {

    public CaptainVoteAction() {
        super(14);
    }
}
