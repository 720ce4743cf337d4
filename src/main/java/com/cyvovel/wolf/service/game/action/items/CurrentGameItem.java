/*
 * Carries no fields; its constructor gives GameMessage a fixed code, which CurrentGameMessage
 * shares without adding anything.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * The local player is back in a running game.
 */
public class CurrentGameItem extends GameMessage {

    public CurrentGameItem() {
        super(36);
    }
}
