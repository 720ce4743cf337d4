/*
 * A GameMessage holding an array of ProtoBuf Cell options, an int array of weights and a type int.
 * The no-argument constructor passes 8 to the parent, while subclasses such as IdListItem pass
 * their own value through the int constructor.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.game.action.GameMessage;

public class WeightedItem extends GameMessage {
    public ProtoMessages.Cell[] options;
    public int[] weights;
    public int type;

    public WeightedItem() {
        super(8);
    }

    public WeightedItem(int role) {
        super(role);
    }

    public ProtoMessages.Cell[] getOptions() {
        return options;
    }

    public void setOptions(ProtoMessages.Cell[] options) {
        this.options = options;
    }

    public int[] getWeights() {
        return weights;
    }

    public void setWeights(int[] weights) {
        this.weights = weights;
    }

    /**
     * getTimeout and setTimeout are overridden to read and write the type field, so any caller
     * that uses the inherited timeout accessors on this item gets type instead.
     */
    @Override
    public int getTimeout() {
        return type;
    }

    @Override
    public void setTimeout(int type) {
        this.type = type;
    }
}
