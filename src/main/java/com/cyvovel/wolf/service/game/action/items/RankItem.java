/*
 * A GameMessage whose constructor passes 19 to its parent and holds a rank int, which is public
 * and also reachable through getRank and setRank.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class RankItem extends GameMessage {
    public int rank;

    public RankItem() {
        super(19);
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
