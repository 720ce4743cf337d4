package com.cyvovel.wolf.service.user.api;

import com.cyvovel.wolf.service.status.StatusMessages;

/**
 * A reward or level-up notice taken from a profile push (push 6) or from the login stats. Type 1 is
 * the daily first win, 2 the daily login reward, 3 a level-up.
 */
public class Notice {

    private final int type;
    private final int level;
    private final int experience;
    private final int coins;

    /**
     * status is the type, id the new level, offset the experience and limit the coins gained.
     */
    public Notice(StatusMessages.StatusReport report) {
        type = report.status;
        level = report.id;
        experience = report.offset;
        coins = report.limit;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getExperience() {
        return experience;
    }

    public int getCoins() {
        return coins;
    }
}
