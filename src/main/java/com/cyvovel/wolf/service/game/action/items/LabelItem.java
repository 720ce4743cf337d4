/*
 * A GameMessage whose constructor passes 7 to its parent and carries a label string, a color int
 * and the cmd flag. Only the label can be read back here; color and cmd can only be set.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class LabelItem extends GameMessage {
    private String label;

    public LabelItem() {
        super(7);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private int color;
    /**
     * True when the alert was restored from a game status snapshot.
     */
    private boolean cmd;

    public void setColor(int color) {
        this.color = color;
    }

    public void setCmd(boolean cmd) {
        this.cmd = cmd;
    }
}
