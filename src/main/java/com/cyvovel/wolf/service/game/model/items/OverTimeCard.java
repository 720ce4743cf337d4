/*
 * A game message built with code 37 and no fields; OverTimeCardMessage extends it to read the
 * duration.
 */
package com.cyvovel.wolf.service.game.model.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * An overtime card was used: the speech gets the duration (seconds).
 */
public class OverTimeCard extends GameMessage {

    public OverTimeCard() {
        super(37);
    }
}
