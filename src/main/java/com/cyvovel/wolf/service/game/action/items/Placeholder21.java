/*
 * A field-less GameMessage whose constructor only passes 21 to its parent.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Placeholder21 extends GameMessage {

    public Placeholder21() {
        super(21);
    }
}
