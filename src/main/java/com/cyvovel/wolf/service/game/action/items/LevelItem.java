/*
 * A GameMessage whose constructor passes 11 to its parent and holds a level int, which is public
 * and also written by setLevel.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class LevelItem extends GameMessage {
    public int level;

    public LevelItem() {
        super(11);
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
