/*
 * Empty subclass of Action that adds no members of its own.
 */
package com.cyvovel.wolf.game;

import com.cyvovel.ark.ui.Action;

public class GameFragmentBase extends Action {
}
