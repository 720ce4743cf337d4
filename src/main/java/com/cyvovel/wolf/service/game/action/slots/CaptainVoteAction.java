package com.cyvovel.wolf.service.game.action.slots;

/**
 * Captain vote window (push 209): the ids are the candidates.
 */
public class CaptainVoteAction extends SlotType14 {
}
