/*
 * Game facade that owns the game session manager, two action handlers, the push handler, the voice
 * media controller and the action flags, and routes calls to them. onStart creates these and
 * registers the media, action and push handlers, which onStop unregisters. setHandler must run
 * before enterGameRoom, since entering starts the player-change notifier on that handler.
 * enterGameRoom binds the room and resets and refills the session; leaveGameRoom releases media,
 * resets the session and stops the notifier, while a room LeaveEvent resets and resyncs without
 * leaving.
 */
package com.cyvovel.wolf.service.game;

import android.os.Handler;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.bag.event.BagService;
import com.cyvovel.wolf.service.common.GameExtService;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.game.action.ActionFlagsProvider;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.GameMedia;
import com.cyvovel.wolf.service.game.action.GameOperation;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.GamePushHandler;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameSvr extends BaseService implements GameService {

    private RoomService mRoomService;
    private GameManager mGameSession;
    private GameActionHandler mGameOperate;
    private GamePushHandler mMessageHandler;
    private GameRtcController mGameMedia;
    private PlayerActionFlags mOperation;
    /**
     * A different class from the same-named one in mGameOperate; this one is registered,
     * initialised with the session and passed to GmCommandHandler as a sender.
     */
    private com.cyvovel.wolf.service.game.action.GameActionHandler mActionHandler;
    /**
     * Set by setHandler and used by rejoinGame to run the rejoin later on the handler's thread.
     */
    private Handler mHandler;

    @Override
    public void onStart(Service... services) {
        super.onStart(services);
        mGameSession = new GameManager();
        mGameOperate = new GameActionHandler();
        mMessageHandler = new GamePushHandler();
        mActionHandler = new com.cyvovel.wolf.service.game.action.GameActionHandler();
        mGameMedia = new GameRtcController();
        mOperation = new PlayerActionFlags();
        // The flags read the session to decide canAct, which gates startSpeak.
        mOperation.setGameSession(mGameSession);
        mGameMedia.register();
        mActionHandler.register();
        mMessageHandler.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGameMedia.unregister();
        mActionHandler.unregister();
        mMessageHandler.unregister();
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
        // Every component gets the same handler, so their posted work runs on one thread.
        mGameSession.setHandler(mHandler);
        mGameMedia.setHandler(mHandler);
        mActionHandler.setHandler(mHandler);
        mMessageHandler.setHandler(mHandler);
        PlayerChangeNotifier.getInstance().setHandler(mHandler);
    }

    @Override
    public void enterGameRoom(RoomService room) {
        ArkLog.info("[MeWeGame]", "enterGameRoom");
        mRoomService = room;
        mGameSession.setRoomManager(room);
        mGameMedia.setRoom(mRoomService);
        // The session is reset before the room's player list is copied in, so no state from a
        // previous game survives.
        mGameSession.initState();
        mGameSession.syncPlayers(mRoomService.getPlayerList());
        mGameOperate.setGame(mGameSession);
        mMessageHandler.init(mGameSession);
        mActionHandler.init(mGameSession);
        mGameMedia.setGameSession(mGameSession);
        mGameMedia.onResume();
        mOperation.setRoom(mRoomService);

        ServiceLocator.getService(BagService.class);
        GmCommandHandler.getInstance().setGameManager(mGameSession);
        GmCommandHandler.getInstance().setSenders(mActionHandler, mMessageHandler);

        // Starting the loop and then marking a change makes the first tick, about 500 ms later,
        // post a PlayersChanged event for the newly entered room.
        PlayerChangeNotifier.getInstance().start();
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    @Override
    public void leaveGameRoom() {
        ArkLog.info("[MeWeGame]", "leaveGameRoom");
        // The handlers stay registered after leaving; only onStop unregisters them.
        mGameMedia.release();
        mGameSession.initState();
        PlayerChangeNotifier.getInstance().stop();
    }

    @Override
    public void sendChat(String text) {
        mGameOperate.sendChat(text);
    }

    @Override
    public GameOperation operate() {
        return mGameOperate;
    }

    @Override
    public GameSession getGameSession() {
        return mGameSession;
    }

    @Override
    public GameMedia getGameMedia() {
        return mGameMedia;
    }

    @Override
    public boolean startSpeak() {
        boolean started = false;
        // Each check stops at the first failure: canAct, then speaker room, then the local
        // player's mute; only when all pass are the speak operation and the mic opened and true
        // returned.
        if (canSpeak()) {
            if (!hasSpeakerRoom()) {
                ArkUtils.postEvent(new GameEvent.ToastEvent("说话人数过多，稍后操作"));
            } else if (mGameSession.getMaster().isMuted()) {
                ArkUtils.postEvent(new GameEvent.ToastEvent("当前麦被禁"));
            } else {
                mGameOperate.startSpeak();
                mGameMedia.openMic();
                started = true;
            }
        }
        return started;
    }

    @Override
    public void stopSpeak() {
        // Not gated on canAct like startSpeak: a turn that ended while the player held speak must
        // still close the mic.
        mGameOperate.stopSpeak();
        mGameMedia.closeMic();
    }

    // at most three players may speak at the same time
    private boolean hasSpeakerRoom() {
        // A local player already speaking always passes; otherwise speaking is allowed with
        // getVoteCount at 2 and refused at 3.
        return mGameSession.getMaster().isSpeaking() || mGameSession.getVoteCount() < 3;
    }

    private boolean canSpeak() {
        return mOperation.canAct();
    }

    @Override
    public ActionFlagsProvider getOperationBar() {
        return mOperation;
    }

    @Override
    public void doSwitchSpeechCutIn(int reqId, boolean isCutIn) {
        mMessageHandler.doSwitchSpeechCutIn(reqId, isCutIn);
    }

    /**
     * Runs on the posting thread for each room LeaveEvent and needs mRoomService, set by
     * enterGameRoom, to refill the player list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGameOver(RoomModels.LeaveEvent event) {
        ArkLog.info("[MeWeGame]", "onGameOver %d", mGameSession.getPhase());
        mGameSession.initState();
        mGameSession.syncPlayers(mRoomService.getPlayerList());
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    @Override
    public void rejoinGame() {
        ArkLog.info("[MeWeGame]", "rejoinGame");
        // Only a seated local player rejoins. The request is posted to the handler and runs later
        // on its thread.
        if (mRoomService.getMasterInfo().isSeated()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doRejoinGame();
                }
            });
        }
    }

    /**
     * Sends a rejoin operation; success posts RejoinGameSuccessEvent, while an error is only
     * logged.
     */
    protected void doRejoinGame() {
        ArkLog.info("[MeWeGame]", "doReJoinGame");
        ProtoMessages.Shutdown request = new ProtoMessages.Shutdown();
        GameExtService.PlayerRejoinOperation op = new GameExtService.PlayerRejoinOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Abort abort, boolean background) {
                ArkLog.info("[MeWeGame]", "doReJoinGame success");
                postEvent(new GameEvent.RejoinGameSuccessEvent());
            }

            @Override
            public void onError(RequestException ex, boolean background) {
                ArkLog.info("[MeWeGame]", "doReJoinGame fail");
                if (ex.getErrorCode() > 0) {

                }
            }
        };
        op.execute();
    }
}
