/*
 * Adds only getSeconds, which returns the inherited duration unchanged, so both names read the
 * same value.
 */
package com.cyvovel.wolf.service.game.action.message;

import com.cyvovel.wolf.service.game.model.items.OverTimeCard;

/**
 * An overtime card was used; getSeconds is the duration.
 */
public class OverTimeCardMessage extends OverTimeCard {

    public int getSeconds() {
        return getDuration();
    }
}
