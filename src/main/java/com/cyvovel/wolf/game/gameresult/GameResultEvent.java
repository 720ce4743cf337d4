/*
 * Event types for the result screen's add-friend flow: a request carrying the id to add, and a
 * success or failure outcome posted back once the friendship call returns.
 */
package com.cyvovel.wolf.game.gameresult;

import com.cyvovel.ark.ui.Action;
import com.tencent.TIMFriendResult;

import java.util.List;

public class GameResultEvent extends Action {

    public static class AddFriendRequestEvent extends GameResultEvent {

        private String userId;

        /**
         * GameResultFragment passes the player's nickname here.
         */
        public AddFriendRequestEvent(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class AddFriendSuccessEvent extends GameResultEvent {
        public List<TIMFriendResult> friendResults;

        public AddFriendSuccessEvent(List<TIMFriendResult> friendResults) {
            this.friendResults = friendResults;
        }
    }

    public static class AddFriendFailedEvent extends GameResultEvent {

    }

}
