package com.cyvovel.wolf.service.game.action.items;

/**
 * The local player is back in a running game; media switches to broadcasting if needed.
 */
public class CurrentGameMessage extends CurrentGameItem {
}
