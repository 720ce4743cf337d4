/*
 * A GameMessage whose constructor passes 2 to its parent and stores one description string, which
 * stays null until setDescription is called.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class DescriptionItem extends GameMessage {
    private String description;

    public DescriptionItem() {
        super(2);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
