/*
 * Holds the action the room gate screen dispatches to join a room; RoomGatePresenter.joinRoom
 * passes its id and label to JoinRoomAction.buildUri and navigates.
 */
package com.cyvovel.wolf.home.roomgate;

import com.cyvovel.ark.ui.Action;

public class RoomGateEvent extends Action {


    public static class JoinRoomEvent extends RoomGateEvent {

        private long roomId;
        private String label;

        public JoinRoomEvent(long roomId, String label) {
            this.roomId = roomId;
            this.label = label;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getLabel() {
            return label;
        }
    }
}
