/*
 * Sends user feedback in two steps: the app log is uploaded first under a name built from the user
 * id and the current time, and then a feedback request carries the room id, game id, text and the
 * upload's url. A failed upload still sends the feedback, with an empty url. onStart must run
 * before sendFeedback, since the file name needs the user service it looks up.
 */
package com.cyvovel.wolf.service.feedback;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.protocol.GameRoom;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.rpc.RequestFactory;
import com.cyvovel.wolf.service.rpc.UiRequest;
import com.cyvovel.wolf.service.feedback.api.FeedbackService;
import com.cyvovel.wolf.service.storage.upload.FileUploader;
import com.cyvovel.wolf.service.user.api.UserService;

public class FeedbackSvr extends BaseService implements FeedbackService {

    private static final String TAG = "FeedbackSvr";

    private UserService mUserService;

    @Override
    public void onStart(Service... services) {
        mUserService = ServiceLocator.getService(UserService.class);
    }

    @Override
    public void sendFeedback(final long roomId, final long gameId, final String content) {
        FileUploader fileUploader = ServiceLocator.getService(FileUploader.class);
        fileUploader.uploadLogFile(buildLogFileName(), new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                ArkLog.info(TAG, "upload log success");
                sendFeedbackRequest(roomId, gameId, content, url);
            }

            @Override
            public void onFailure() {
                ArkLog.info(TAG, "upload log fail");
                // The feedback still goes out, without a log url.
                sendFeedbackRequest(roomId, gameId, content, "");
            }
        });
    }

    private void sendFeedbackRequest(long roomId, long gameId, String content, String url) {
        GameRoom room = new GameRoom();
        // The request is authenticated with the current user's info from RequestFactory.
        room.setUserInfo(RequestFactory.buildAuthRequest());
        room.setRoomId(roomId);
        room.setGameId(gameId);
        room.setContent(content);
        room.setUrl(url);
        new UiRequest.FeedbackRequest(room) {
            // A reply is only logged; no result reaches the caller.
            @Override
            public void onResponse(JceStruct response, boolean b) {
                ArkLog.info(TAG, "feedback success");
            }
        }.execute();
    }

    private String buildLogFileName() {
        // For user 42 at time 1000 ms the name is 42_1000.
        return String.format("%d_%d", mUserService.getMyProfile().getUserId(), System.currentTimeMillis());
    }
}
