/*
 * Holds the action a room-list row tap dispatches; RoomListPresenter joins the carried room id
 * with an empty label.
 */
package com.cyvovel.wolf.home.roomlist;

import com.cyvovel.ark.ui.Action;

public class RoomListEvent extends Action {

    public static class RoomSelectEvent extends RoomListEvent {
        private long roomId;

        public RoomSelectEvent(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }
}
