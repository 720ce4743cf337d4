package com.cyvovel.wolf.service.game.a.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class PriorityItem extends GameMessage {
    /**
     * Priority defaults to 0 and hidden to false. Priority has a setter but no getter here.
     */
    private int priority;
    private boolean hidden = false;

    public PriorityItem() {
        super(3);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
