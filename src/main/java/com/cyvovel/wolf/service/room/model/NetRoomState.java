package com.cyvovel.wolf.service.room.model;

/**
 * Connection snapshot with public, mutable fields; the defaults of 0, false and false describe a
 * state that was never updated.
 */
public class NetRoomState {
    public long lastUpdateTime = 0;
    public boolean connected = false;
    public boolean reconnecting = false;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }
}
