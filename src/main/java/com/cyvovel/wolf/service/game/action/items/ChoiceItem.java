/*
 * A GameMessage whose constructor passes 20 to its parent and carries an int array of choices, a
 * mode and an override flag, each only settable here.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class ChoiceItem extends GameMessage {
    private int[] choices;

    public ChoiceItem() {
        super(20);
    }

    public void setChoices(int[] choices) {
        this.choices = choices;
    }

    private int mode;
    private boolean overrideRequest;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOverrideRequest(boolean overrideRequest) {
        this.overrideRequest = overrideRequest;
    }
}
