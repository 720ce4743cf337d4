package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.a.slots.SlotType5;

/**
 * Elimination vote window (push 222): the ids are the seats that may be voted for.
 */
public class VoteSlot extends SlotType5 {
}
