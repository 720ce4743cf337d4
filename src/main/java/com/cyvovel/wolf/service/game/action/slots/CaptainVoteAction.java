package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.a.slots.SlotType14;

/**
 * Captain vote window (push 209): the ids are the candidates.
 */
public class CaptainVoteAction extends SlotType14 {
}
