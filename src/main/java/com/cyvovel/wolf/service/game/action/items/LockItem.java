/*
 * A GameMessage whose constructor passes 15 to its parent and holds one flag. unlocked starts
 * true, so a new item reads as unlocked until setUnlocked(false) is called.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class LockItem extends GameMessage {
    private boolean unlocked = true;

    public LockItem() {
        super(15);
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
