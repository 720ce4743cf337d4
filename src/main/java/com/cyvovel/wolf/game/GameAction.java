package com.cyvovel.wolf.game;

import com.cyvovel.ark.ui.Action;

/**
 * Base type for actions inside the game room that are not tied to one sub-view's action family.
 */
public class GameAction extends Action {
}
