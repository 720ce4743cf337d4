/*
 * A field-less GameMessage whose constructor only passes 16 to its parent.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Placeholder16 extends GameMessage {

    public Placeholder16() {
        super(16);
    }
}
