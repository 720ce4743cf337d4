/*
 * isActive reads the isEnabled state inherited from the message class, under another name.
 */
package com.cyvovel.wolf.service.game.action.items;

/**
 * An overtime card was used; active while the extra time runs.
 */
public class OverTimeCardUsed extends OverTimeCardMessage {

    public boolean isActive() {
        return isEnabled();
    }
}
