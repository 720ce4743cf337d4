package com.cyvovel.wolf.service.game.action.items;

/**
 * An overtime card was used: the current speech gets the duration (seconds) added.
 */
public class OverTimeCardMessage extends com.cyvovel.wolf.service.game.action.message.OverTimeCardMessage {
}
