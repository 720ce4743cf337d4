/*
 * A GameTimedAction whose constructor passes 12 to its parent and carries a map from Integer keys
 * to Integer values. The map is kept by reference and stays null until setValueMap is called.
 */
package com.cyvovel.wolf.service.game.action.slots;

import com.cyvovel.wolf.service.game.action.GameTimedAction;

import java.io.Serializable;
import java.util.Map;

public class MapSlot extends GameTimedAction implements Serializable {
    private Map<Integer, Integer> valueMap;

    public MapSlot() {
        super(12);
    }

    public Map<Integer, Integer> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<Integer, Integer> valueMap) {
        this.valueMap = valueMap;
    }
}
