/*
 * Sends the room's speech start and stop requests as GameRoomService calls, each built from a new
 * message object and sent at once. Neither method returns anything or waits for the call to
 * finish.
 */
package com.cyvovel.wolf.service.room;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.messages.Messages;

public class RoomNavigator {

    public void requestSpeechStart() {
        Messages.Cancel message = new Messages.Cancel();
        // The anonymous subclass supplies the onResponse and onError callbacks that the call
        // reports to. send() starts the request.
        new GameRoomService.SpeechStartCall(message) {
            @Override
            public void onResponse(Messages.Reset reset, boolean isCache) {

            }

            @Override
            public void onError(RequestException error, boolean isCache) {

            }
        }.send();
    }

    public void requestSpeechStop() {
        Messages.Goodbye message = new Messages.Goodbye();
        new GameRoomService.SpeechStopCall(message) {
            @Override
            public void onResponse(Messages.Hello hello, boolean isCache) {

            }

            @Override
            public void onError(RequestException error, boolean isCache) {

            }
        }.send();
    }


}
