package com.cyvovel.wolf.service.game.action.slots;

/**
 * Elimination vote window (push 222): the ids are the seats that may be voted for.
 */
public class VoteSlot extends SlotType5 {
}
