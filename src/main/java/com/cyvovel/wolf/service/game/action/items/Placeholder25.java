/*
 * A field-less GameMessage whose constructor only passes 25 to its parent.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Placeholder25 extends GameMessage {

    public Placeholder25() {
        super(25);
    }
}
