/*
 * A GameMessage whose constructor passes 6 to its parent and holds one count. setType overwrites
 * the inherited messageType, so the value given at construction only stands until setType is
 * called.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class CountItem extends GameMessage {
    private int count;

    public CountItem() {
        super(6);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Type 5 announces the local player's role.
     */
    public void setType(int type) {
        messageType = type;
    }
}
