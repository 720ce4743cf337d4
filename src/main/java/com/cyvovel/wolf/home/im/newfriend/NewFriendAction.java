/*
 * Defines the actions the new-friend screen dispatches: accepting or removing one NewFriendItem,
 * each carrying that item, and loading a page by number. NewFriendListPresenter subscribes to each
 * subclass separately.
 */
package com.cyvovel.wolf.home.im.newfriend;

import com.cyvovel.ark.ui.Action;

public class NewFriendAction extends Action {
    public static class AcceptFriendAction extends NewFriendAction {
        NewFriendItem friend;
        public AcceptFriendAction(NewFriendItem item) {
            friend = item;
        }
    }

    public static class RemoveFriendAction extends NewFriendAction {
        NewFriendItem friend;
        public RemoveFriendAction (NewFriendItem item) {
            friend = item;
        }
    }

    public static class LoadPageAction extends NewFriendAction {
        int page;
        public LoadPageAction(int page) {
            this.page = page;
        }
    }
}
