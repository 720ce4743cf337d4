package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

import java.io.Serializable;

/**
 * Slot with code 3 holding two independent flags, both false until set.
 */
public class FlagSlot extends GameTimedAction implements Serializable {
    /**
     * These fields are public, so code can change them without going through the setters.
     */
    public boolean enabled;
    public boolean visible;

    public FlagSlot() {
        super(3);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Which of the local player's choices the flags apply to (gm24, gm25, gm30, gm36, gm37).
     */
    private int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * The witch-antidote dialog reads the value as the seat killed tonight; 0 means nobody.
     */
    public int getSeat() {
        return timeout;
    }
}
