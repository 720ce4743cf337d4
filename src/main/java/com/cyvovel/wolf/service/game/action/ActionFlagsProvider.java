/*
 * Supplies the current action bit mask; PlayerActionFlags computes it and its canAct tests bit
 * 0x1.
 */
package com.cyvovel.wolf.service.game.action;

public interface ActionFlagsProvider {
    int getActionFlags();
}
