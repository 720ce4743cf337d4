package com.cyvovel.wolf.service.game.action.items;

/**
 * A seat is up for a vote; cause tells why (pushes 228 and 210). Subscribers of NewCaptainItem get
 * it too.
 */
public class SeatVoteItem extends NewCaptainItem {
}
