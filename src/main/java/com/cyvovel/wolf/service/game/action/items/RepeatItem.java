/*
 * A GameMessage whose constructor passes 23 to its parent and holds a seat int and a repeating
 * flag that starts true. Both can only be set; neither is read here.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class RepeatItem extends GameMessage {
    private boolean repeating = true;

    public RepeatItem() {
        super(23);
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    private int seat;

    public void setSeat(int seat) {
        this.seat = seat;
    }
}
