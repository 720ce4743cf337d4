/*
 * Holds the room id, game id and note text, each set by its setter after construction; the ids
 * default to 0 and info to null.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

/**
 * A note for the room during a game (push 211).
 */
public class RoomNoteItem extends GameMessage {
    private long roomId;
    private long gameId;
    private String info;

    public RoomNoteItem() {
        super(28);
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
