/*
 * A WeightedItem that passes 10 through the WeightedItem(int) constructor and adds an id array
 * beside its options and weights.
 */
package com.cyvovel.wolf.service.game.action.items;

public class IdListItem extends WeightedItem {
    private int[] ids;

    public IdListItem() {
        super(10);
    }

    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }
}
