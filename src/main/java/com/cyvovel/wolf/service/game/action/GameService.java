/*
 * Entry point for a game tied to a RoomService, handing out the media, operation, action-flag and
 * session objects; getOperationBar returns the ActionFlagsProvider type that PlayerActionFlags
 * implements.
 */
package com.cyvovel.wolf.service.game.action;

import android.os.Handler;

import com.cyvovel.wolf.service.room.model.RoomService;

public interface GameService {

    void enterGameRoom(RoomService roomService);

    void setHandler(Handler handler);

    void rejoinGame();

    void leaveGameRoom();

    GameMedia getGameMedia();

    GameOperation operate();

    ActionFlagsProvider getOperationBar();

    GameSession getGameSession();

    boolean startSpeak();

    void stopSpeak();

    void sendChat(String content);

    void doSwitchSpeechCutIn(int index, boolean enable);
}
