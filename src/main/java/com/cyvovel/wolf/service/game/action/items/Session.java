/*
 * A GameMessage whose constructor passes 1 to its parent and holds a name plus start and end times
 * as longs, each with a getter and setter. Both times are 0 and the name is null until set, and
 * nothing here ties the end time to the start time.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Session extends GameMessage {
    private String name;
    private long startTime;
    private long endTime;

    public Session() {
        super(1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
