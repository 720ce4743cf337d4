/*
 * A game message built with code 39 that exposes the wolf's seat and round; both fields have
 * getters only and start at zero.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * A werewolf blew himself up.
 */
public class WolfSuicideItem extends GameMessage {

    public WolfSuicideItem() {
        super(39);
    }

    private int wolfSeat;
    private int suicideRound;

    public int getWolfSeat() {
        return wolfSeat;
    }

    public int getSuicideRound() {
        return suicideRound;
    }
}
