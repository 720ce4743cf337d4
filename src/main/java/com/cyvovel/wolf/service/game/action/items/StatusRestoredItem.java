package com.cyvovel.wolf.service.game.action.items;

/**
 * The state of a running game was restored from a snapshot (push 239); it comes last. Subscribers
 * of CurrentGameItem and CurrentGameMessage get it too.
 */
public class StatusRestoredItem extends CurrentGameMessage {
}
