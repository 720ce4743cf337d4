/*
 * Marker actions with no data, dispatched by the hangup dialog when the player cancels detection
 * or the countdown runs out.
 */
package com.cyvovel.wolf.game.dialog.hangup;

import com.cyvovel.ark.ui.Action;

public class HangupEvent extends Action {
    /**
     * Cancel detection
     */
    public static class CancelEvent extends HangupEvent {
    }

    /**
     * Dialog timeout
     */
    public static class TimeoutEvent extends HangupEvent {
    }
}
