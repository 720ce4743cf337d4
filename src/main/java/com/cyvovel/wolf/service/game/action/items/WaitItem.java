/*
 * A game message built with code 34 that carries no fields of its own.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * Wait for the given duration; the timeout is the kind of wait (gm23).
 */
public class WaitItem extends GameMessage {

    public WaitItem() {
        super(34);
    }
}
