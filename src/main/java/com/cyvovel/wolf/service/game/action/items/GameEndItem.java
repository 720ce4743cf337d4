/*
 * Carries no data beyond the fixed code its constructor passes to GameMessage.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * The game is over (push 248).
 */
public class GameEndItem extends GameMessage {

    public GameEndItem() {
        super(27);
    }
}
