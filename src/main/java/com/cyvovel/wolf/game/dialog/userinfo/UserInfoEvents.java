/*
 * Actions from the user-info dialog: a request to add the player with a given fakeId as a friend,
 * and the request's success or failure outcome.
 */
package com.cyvovel.wolf.game.dialog.userinfo;

import com.cyvovel.ark.ui.Action;

public class UserInfoEvents extends Action {

    public static class AddFriendEvent extends UserInfoEvents {
        private String fakeId;

        public AddFriendEvent(String fakeId) {
            this.fakeId = fakeId;
        }

        public String getFakeId() {
            return fakeId;
        }
    }

    public static class AddFriendSuccessEvent extends UserInfoEvents {
    }

    public static class AddFriendFailedEvent extends UserInfoEvents {
    }

}
