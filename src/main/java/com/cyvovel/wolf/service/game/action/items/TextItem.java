/*
 * A GameMessage whose constructor passes 4 to its parent and stores one text string, which stays
 * null until setText is called.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class TextItem extends GameMessage {
    private String text;

    public TextItem() {
        super(4);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
