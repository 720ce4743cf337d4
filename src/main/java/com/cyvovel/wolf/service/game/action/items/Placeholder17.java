/*
 * A field-less GameMessage whose constructor only passes 17 to its parent.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Placeholder17 extends GameMessage {

    public Placeholder17() {
        super(17);
    }
}
