/*
 * A field-less GameMessage whose constructor only passes 24 to its parent.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Placeholder24 extends GameMessage {

    public Placeholder24() {
        super(24);
    }
}
