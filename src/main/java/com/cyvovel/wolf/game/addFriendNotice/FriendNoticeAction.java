/*
 * An action carrying the user id to accept; the presenter reads it with getUserId when handling
 * acceptance.
 */
package com.cyvovel.wolf.game.addFriendNotice;

import com.cyvovel.ark.ui.Action;

public class FriendNoticeAction extends Action {
    public static class AcceptFriendAction extends FriendNoticeAction {
        private String userId;

        public AcceptFriendAction(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
