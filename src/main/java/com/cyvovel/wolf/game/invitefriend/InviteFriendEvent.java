/*
 * Actions this screen dispatches; RequestFriendListEvent asks the store to load the friend list.
 */
package com.cyvovel.wolf.game.invitefriend;

import com.cyvovel.ark.ui.Action;

public class InviteFriendEvent extends Action {
    public InviteFriendEvent() {
    }


    public static class RequestFriendListEvent extends InviteFriendEvent {
        public RequestFriendListEvent() {
        }
    }

}
