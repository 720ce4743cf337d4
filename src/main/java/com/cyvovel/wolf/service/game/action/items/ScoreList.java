/*
 * A GameMessage whose constructor passes 5 to its parent and pairs an int array of scores with an
 * action int. setScores keeps the array reference it is given, so the caller and this item share
 * one array.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class ScoreList extends GameMessage {
    private int[] scores;

    public ScoreList() {
        super(5);
    }

    public int[] getScores() {
        return scores;
    }

    public void setScores(int[] scores) {
        this.scores = scores;
    }

    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
