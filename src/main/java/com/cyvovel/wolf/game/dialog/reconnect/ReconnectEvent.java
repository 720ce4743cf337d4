/*
 * Action that asks the reconnect dialog to hide, carrying the activity it was sent from.
 */
package com.cyvovel.wolf.game.dialog.reconnect;

import android.app.Activity;

import com.cyvovel.ark.ui.Action;

public class ReconnectEvent extends Action {

    public static class HideEvent extends ReconnectEvent {
        /**
         * Held strongly for as long as the event lives; the presenter keeps only a weak reference
         * to it.
         */
        private Activity activity;
        public HideEvent(Activity activity) {
            this.activity = activity;
        }
        public Activity getActivity(){
            return activity;
        }
    }
}
