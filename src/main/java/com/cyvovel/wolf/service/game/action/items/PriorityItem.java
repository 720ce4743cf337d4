package com.cyvovel.wolf.service.game.action.items;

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

    private int people;
    /**
     * True when the item restores the state of a running game (rejoin) rather than a live change.
     */
    private boolean cmd;

    public void setPeople(int people) {
        this.people = people;
    }

    public void setCmd(boolean cmd) {
        this.cmd = cmd;
    }

    public boolean isReJoin() {
        return cmd;
    }
}
