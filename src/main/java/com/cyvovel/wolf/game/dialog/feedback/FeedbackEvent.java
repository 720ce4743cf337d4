/*
 * Defines the action that carries feedback text out of the dialog: Submit is built once with room,
 * game and text, and its fields are only read afterwards.
 */
package com.cyvovel.wolf.game.dialog.feedback;

import com.cyvovel.ark.ui.Action;

/**
 * Actions dispatched from the in-game feedback dialog.
 */
public class FeedbackEvent extends Action {

    /**
     * Feedback text for one room and game; FeedbackEventHandler hands it to FeedbackService.
     */
    public static class Submit extends FeedbackEvent {
        /**
         * Ids and text are kept exactly as given; nothing here checks for zero ids or null or
         * empty content.
         */
        private final long roomId;
        private final long gameId;
        private final String content;

        public Submit(long roomId, long gameId, String content) {
            this.roomId = roomId;
            this.gameId = gameId;
            this.content = content;
        }

        public long roomId() {
            return roomId;
        }

        public long gameId() {
            return gameId;
        }

        public String content() {
            return content;
        }
    }
}
