/*
 * Carries no data beyond the fixed code its constructor passes to GameMessage.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * The vote tied: the tied players speak again.
 */
public class SpeecherPkItem extends GameMessage {

    public SpeecherPkItem() {
        super(40);
    }
}
