/*
 * A GameMessage whose constructor passes 22 to its parent and holds an int array of values and a
 * checksum int. The checksum is only stored here and is never compared against the values.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class ValueList extends GameMessage {
    private int[] values;

    public ValueList() {
        super(22);
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    private int checksum;

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }
}
