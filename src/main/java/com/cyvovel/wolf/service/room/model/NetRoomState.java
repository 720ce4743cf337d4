package com.cyvovel.wolf.service.room.model;

/**
 * Whether the user is in a running game and in which room, as the in-game query answers it, with
 * public, mutable fields; the defaults of 0, false and false describe a state that was never
 * updated.
 */
public class NetRoomState {
    public long roomId = 0;
    public boolean inGame = false;
    public boolean reconnecting = false;

    public long getRoomId() {
        return roomId;
    }

    public boolean isInGame() {
        return inGame;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }
}
