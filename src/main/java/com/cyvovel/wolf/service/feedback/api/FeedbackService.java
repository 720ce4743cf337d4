/*
 * Sends user feedback text tied to a room and a game.
 */
package com.cyvovel.wolf.service.feedback.api;

public interface FeedbackService {
    void sendFeedback(long roomId, long gameId, String content);
}
