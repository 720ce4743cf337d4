/*
 * A GameTimedAction whose constructor passes 8 to its parent and holds one flag that starts true,
 * so a new slot reads as active until setActive(false) is called.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

public class ToggleSlot extends GameTimedAction {
    private boolean active = true;

    public ToggleSlot() {
        super(8);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
