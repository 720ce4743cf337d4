/*
 * A field-less GameMessage whose constructor only passes 14 to its parent.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Placeholder14 extends GameMessage {

    public Placeholder14() {
        super(14);
    }
}
