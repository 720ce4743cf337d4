/*
 * Defines the actions the friend list screen sends to its presenter: load a page, load new
 * friends, delete a friend and enter a room. Each subclass carries only the fields its handler
 * reads.
 */
package com.cyvovel.wolf.home.im.friendlist;

import com.cyvovel.ark.ui.Action;

public class FriendListEvent extends Action {

    public static class RequestFriendListEvent extends FriendListEvent {
        /**
         * The page number to load, where 1 is treated as a full refresh.
         */
        int page = 0;

        public RequestFriendListEvent(int page) {
            this.page = page;
        }
    }

    public static class RequestNewFriendsEvent extends FriendListEvent {

    }

    public static class DelFriendEvent extends FriendListEvent {
        String fakeId;

        public DelFriendEvent(String fakeId) {
            this.fakeId = fakeId;
        }
    }

    public static class EnterRoomEvent extends FriendListEvent {

        long roomId;
        String password;

        public EnterRoomEvent(long roomId, String password){
                this.roomId = roomId;
                this.password = password;
        }

    }
}
