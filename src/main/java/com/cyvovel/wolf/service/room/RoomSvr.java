/*
 * Room service that runs matching, room creation and joining, leaving, seating, readiness, game
 * start and chat. Most public operations post a do-method onto one worker HandlerThread created in
 * onStart. Each do-method builds a request message, executes a call and turns the call's callbacks
 * into posted result events. Joining combines two results per session, the server join and the
 * live channel join, which both pass through postRoomResult into handleRoomResult on the worker.
 * onStart must run before any other method, because the worker handler and the component fields
 * are created there, and mRoomManager holds the room state that the getters read.
 */
package com.cyvovel.wolf.service.room;

import android.os.Handler;
import android.os.HandlerThread;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.common.RoomManagerService;
import com.cyvovel.wolf.service.common.RoomMessages.CancelMatchRequest;
import com.cyvovel.wolf.service.common.RoomMessages.CancelMatchResponse;
import com.cyvovel.wolf.service.common.RoomMessages.MatchGameRequest;
import com.cyvovel.wolf.service.common.RoomMessages.MatchGameResponse;
import com.cyvovel.wolf.service.common.RoomMessages.MatchOptions;
import com.cyvovel.wolf.service.common.RoomMessages.QuickMatchRequest;
import com.cyvovel.wolf.service.common.RoomMessages.QuickMatchResponse;
import com.cyvovel.wolf.service.common.RoomMessages.RoomListRequest;
import com.cyvovel.wolf.service.common.RoomMessages.RoomListResponse;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.game.GmCommandHandler;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.live.api.JoinChannelInfo;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.NetRoomState;
import com.cyvovel.wolf.service.room.model.RoomConfig;
import com.cyvovel.wolf.service.room.model.RoomInfo;
import com.cyvovel.wolf.service.room.model.RoomInvite;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomMusic;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.room.model.RoomSession;
import com.cyvovel.wolf.service.room.model.SeatInfo;
import com.cyvovel.wolf.service.room.model.SeatStatus;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomSvr extends BaseService implements RoomService
{
    /**
     * Error text reported when the long link is not logged in. doCreateRoom and doJoinRoom send it
     * with code -1, and joinRoom reuses it when leaving the previous room fails.
     */
    private static final String ERROR_NO_LONGLINK = "连接中，请稍候";

    /**
     * Typed by its full name because the simple name RoomService is already taken by the imported
     * interface this class implements. It is the same-package class behind the room, seat, player
     * and message getters below.
     */
    private com.cyvovel.wolf.service.room.RoomService mRoomManager;
    private GameService mGameService;
    private RoomNavigator mRoomOperate;
    /**
     * Holds a RoomManager that getRoomInvite returns as the RoomInvite. It is registered against
     * the worker handler, registered again when the worker is replaced, and unregistered in
     * onStop.
     */
    private RoomManager mRoomInvite;

    private LiveEngine mLiveService;
    private RoomWatcher mRoomWatcher;

    private HandlerThread mHandlerThread;
    /**
     * Handler on the worker looper. Each do-method posted through it runs in order on that one
     * thread, so posted room operations run one at a time.
     */
    private Handler mHandler;

    /**
     * Switched to idle mode by onEnterRoom and back to normal mode by onLeaveRoom; testWeakNet
     * also forwards to it.
     */
    private RoomHeartbeat mHeartBeater;
    private RoomMusicPlayer mRoomMusic;

    //匹配服务返回的jobId
    private String mMatchJobId;

    /**
     * Starts the worker first because mHandler is handed to the room manager, game service, live
     * engine, watcher and invite manager below. The room manager is created and initialized before
     * it becomes the music player's and watcher's listener, and it receives the game service and
     * navigator as controllers only at the end, once both exist.
     */
    @Override
    public void onStart(Service... requiredDependencies)
    {
        super.onStart(requiredDependencies);

        startWorkerThread("RoomServiceThread");

        mRoomManager = new com.cyvovel.wolf.service.room.RoomService();
        mRoomManager.init();
        mRoomManager.setHandler(mHandler);

        mRoomMusic = new RoomMusicPlayer();
        mRoomMusic.startCopy();
        mRoomMusic.setListener(mRoomManager);

        mGameService = ServiceLocator.getService(GameService.class);
        mGameService.setHandler(mHandler);

        mLiveService = ServiceLocator.getService(LiveEngine.class);
        mLiveService.setHandler(mHandler);

        mRoomOperate = new RoomNavigator();

        mRoomWatcher = new RoomWatcher();
        mRoomWatcher.setRoomListener(mRoomManager);
        mRoomWatcher.setHandler(mHandler);

        mRoomInvite = new RoomManager();
        mRoomInvite.register(mHandler);

        mHeartBeater = new RoomHeartbeat();

        mRoomManager.setGameController(mGameService);
        mRoomManager.setSpeechController(mRoomOperate);
    }

    /**
     * Creates the looper thread and a handler bound to it. The thread's own uncaught-exception
     * handler calls this again to replace a dead worker under the same name.
     */
    private void startWorkerThread(final String threadName)
    {
        mHandlerThread = new HandlerThread(threadName);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        // A worker that dies from an uncaught exception is replaced by a new thread of the same
        // name, and mHandler is reassigned. Later posts from this class go to the new looper, and
        // the replacement handler is passed to the other components again.
        mHandlerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread thread, Throwable e)
            {
                startWorkerThread(threadName);
                mRoomManager.setHandler(mHandler);
                mGameService.setHandler(mHandler);
                mLiveService.setHandler(mHandler);
                mRoomWatcher.setHandler(mHandler);
                // The invite manager drops its registration before registering with the
                // replacement handler.
                mRoomInvite.unregister();
                mRoomInvite.register(mHandler);
                e.printStackTrace();
                ArkUtils.crashIfDebug(e, "[%s]worker throw exception!", threadName);
            }
        });
    }


    /**
     * Releases the invite manager's registration after the base service stops; leaving a room is a
     * separate call.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        mRoomInvite.unregister();
    }

    @Override
    public RoomInvite getRoomInvite()
    {
        return mRoomInvite;
    }




    /**
     * Posts to the worker so the long-link check and the request run off the caller's thread.
     */
    @Override
    public void quickMatchRoom(final int mode, final long timeoutMillis) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                doQuickMatchRoom(mode, timeoutMillis);
            }
        });
    }

    /**
     * Without a long-link login it posts an ErrorInfo with code -1 and an empty message and sends
     * nothing. A quick match response enters the matched room at once with match type 1, without
     * the job id check that pushed matches go through in onEnterRoomByMatch.
     */
    public void doQuickMatchRoom(int mode, long timeoutMillis)
    {
        if (!ServiceLocator.getService(ConnectService.class).isLongLinkLogin()) {
            this.postEvent(new RoomModels.ErrorInfo(-1, ""));
        } else {
            QuickMatchRequest req = new QuickMatchRequest();
            req.mode = mode;
            req.timeoutMillis = timeoutMillis;

            RoomManagerService.QuickMatchCall call = new RoomManagerService.QuickMatchCall(req) {
                @Override
                public void onResponse(QuickMatchResponse matchResult, boolean isCached) {
                    // A null response is dropped without any event.
                    if (matchResult != null) {
                        enterRoomByMatch(matchResult.options, 1);
                    }
                }

                @Override
                public void onError(RequestException error, boolean isCached) {
                    super.onError(error, isCached);
                    // The call's own error code and message are forwarded here, unlike the -1 code
                    // of the login pre-check.
                    postEvent(new RoomModels.ErrorInfo(error.getErrorCode(), error.getMessage()));
                    Logger.info(this, "[RoomManagerExt] matchRoom onError========" + error.getMessage());
                }

            };

            call.execute();
        }
    }


    @Override
    public void matchRoom(final int mode, final long roomId)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doMatchRoom(mode, roomId);
            }
        });
    }

    /**
     * Starts a match job for the given mode and room id. The response does not enter a room. It
     * records the job id carried in the response message and posts MatchJobResult with the
     * response code, and the room arrives later as a ConfigHolder event that is checked against
     * that job id.
     */
    public void doMatchRoom(final int mode, final long roomId)
    {
        if (!ServiceLocator.getService(ConnectService.class).isLongLinkLogin())
        {
            this.postEvent(new RoomModels.ErrorInfo(-1, ""));
        } else {
            MatchGameRequest request = new MatchGameRequest();
            request.mode = mode;
            request.roomId = roomId;

            RoomManagerService.MatchGameCall matchCall = new RoomManagerService.MatchGameCall(request)
            {
                @Override
                public void onResponse(MatchGameResponse matchGameResponse, boolean isCached)
                {
                    if (matchGameResponse != null)
                    {
                        Logger.info(this, "[RoomManagerExt] matchRoom onResponse======== jobId = " + matchGameResponse.message + " sec = " + matchGameResponse.code);
                        // Overwrites any earlier job id, so only a pushed match for the latest
                        // request can be entered.
                        mMatchJobId = matchGameResponse.message;
                        postEvent(new RoomModels.MatchJobResult(matchGameResponse.code));

                    }
                }

                @Override
                public void onError(RequestException requestException, boolean isCached)
                {
                    super.onError(requestException, isCached);
                    postEvent(new RoomModels.ErrorInfo(requestException.getErrorCode(), requestException.getMessage()));
                    Logger.info(this, "[RoomManagerExt] matchRoom onError========" + requestException.getMessage());
                }
            };
            matchCall.execute();
        }
    }

    @Override
    public void cancelMatch()
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doCancelMatch();
            }
        });
    }

    /**
     * The job id is cleared before the cancel request is sent, so pushed matches are ignored from
     * now on whether or not the cancel call succeeds. Both cancel outcomes are only logged.
     */
    public void doCancelMatch()
    {
        mMatchJobId = "";

        final CancelMatchRequest request = new CancelMatchRequest();
        RoomManagerService.CancelMatchCall cancelMatchCall = new RoomManagerService.CancelMatchCall(request)
        {
            @Override
            public void onResponse(CancelMatchResponse cancelMatchResponse, boolean isCached)
            {
                if (cancelMatchResponse != null)
                {
                    Logger.info(this, "[RoomManagerExt] CancelMatchResponse onResponse======== jobId = " + cancelMatchResponse);
                }
            }

            @Override
            public void onError(RequestException requestException, boolean isCached)
            {
                super.onError(requestException, isCached);
                Logger.info(this, "[RoomManagerExt] CancelMatchResponse onError========" + requestException.getMessage());
            }
        };
        cancelMatchCall.execute();
    }

    /**
     * Runs on the caller's thread rather than the worker, and the result comes straight from the
     * room manager's requestSpeak.
     */
    @Override
    public boolean startSpeak()
    {
        return mRoomManager.requestSpeak();
    }

    @Override
    public void stopSpeak()
    {
        mRoomManager.stopSpeak();
    }

    @Override
    public void createRoom(final RoomConfig config)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doCreateRoom(config);
            }
        });
    }

    /**
     * A create session is marked to hide role info, which makes handleRoomResult report its
     * outcome as RoomResult instead of HangupResult. On success the new room id comes from the
     * payload's created field, and the live channel is joined only after the server has created
     * the room.
     */
    public void doCreateRoom(RoomConfig config)
    {
        Logger.info("RoomSvr", "createRoom");

        if (!ServiceLocator.getService(ConnectService.class).isLongLinkLogin())
        {
            this.postEvent(new RoomModels.RoomResult(new RequestException(-1, ERROR_NO_LONGLINK)));
        }
        else
        {
            final RoomSession session = new RoomSession();
            session.setHideRoleInfo(true);

            final Messages.Options options = new Messages.Options();
            // Room config fields map onto generic option fields: game mode to mode, camera setting
            // to verbose, password to tag, rule id to limit.
            options.mode = config.getGameMode();
            options.verbose = config.isVideoOn();
            options.tag = config.getPassword();
            options.limit = config.getRuleId();

            Logger.debug(this, "req = " + options);

            RoomManagerService.CreateCall call = new RoomManagerService.CreateCall(options)
            {
                @Override
                public void onResponse(Messages.Wrapper result, boolean isCached)
                {
                    if (result != null)
                    {
                        session.setRoleState(true);
                        session.setRoomId(result.payload.created);
                        session.setOwnerInfo(result.payload);

                        joinLiveChannel(session); //加入live频道

                        // Posted now with no error. joinLiveChannel posts a second result for the
                        // same session when the channel join finishes.
                        postRoomResult(session, null);
                    }
                }

                @Override
                public void onError(RequestException error, boolean isCached)
                {
                    // On failure both the role and seat flags are cleared before the error goes to
                    // handleRoomResult.
                    session.setRoleState(false);
                    session.setSeatState(false);
                    postRoomResult(session, error);
                }
            };

            call.execute();
        }
    }

    /**
     * When the user is already in a different room, the old room is left first and the join runs
     * only from the leave success callback. A failed leave posts HangupResult with the long-link
     * error and does not join. Joining the room already entered skips the leave, which is how
     * OnNetRoomStateChange rejoins.
     */
    @Override
    public void joinRoom(final RoomSession session)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                //获取自己当前所处的房间号
                long oldRoomId = getRoomInfo().getRoomId();

                if (isEnterRoom() && oldRoomId != session.getRoomId())
                {
                    Logger.infoFormat("RoomSvr", "leave old room:%d", oldRoomId);
                    doLeaveRoom(new LeaveCallback(){

                        @Override
                        public void onSuccess()
                        {
                            doJoinRoom(session);
                        }

                        @Override
                        public void onFailure()
                        {
                            postEvent(new RoomModels.HangupResult(new RequestException(-1, ERROR_NO_LONGLINK)));
                        }
                    });
                }
                else
                {
                    doJoinRoom(session);
                }
            }
        });
    }

    /**
     * Unlike create, the live channel join starts before the server join request, so the two
     * callbacks can arrive in either order. Each posts a room result for the same session, and
     * handleRoomResult keeps the first error.
     */
    public void doJoinRoom(final RoomSession session)
    {
        //room id is token in Join call
        Logger.infoFormat("RoomSvr", "joinRoom %d", session.getRoomId());

        if (!ServiceLocator.getService(ConnectService.class).isLongLinkLogin())
        {
            postEvent(new RoomModels.HangupResult(new RequestException(-1, ERROR_NO_LONGLINK)));
        }
        else
        {
            joinLiveChannel(session);

            Messages.Tag req = new Messages.Tag();
            // The room id travels as the token field and the session title as value.
            req.token = session.getRoomId();
            req.value = session.getTitle();

            RoomManagerService.JoinCall call = new RoomManagerService.JoinCall(req) {
                @Override
                public void onResponse(Messages.Holder result, boolean isCached) {
                    super.onResponse(result, isCached);

                    if (result != null) {
                        session.setRoleState(true);
                        session.setOwnerInfo(result.payload);

                        postRoomResult(session, null);
                    }
                }

                @Override
                public void onError(RequestException error, boolean isCached)
                {
                    session.setRoleState(false);

                    postRoomResult(session, error);
                }
            };

            call.execute();
        }
    }

    /**
     * Joins the live channel named by the decimal room id (room 1024 joins channel "1024") as the
     * current user's uid. Success sets the seat state, and failure clears it and reports a fixed
     * error with code -1. Both outcomes post a room result.
     */
    private void joinLiveChannel(final RoomSession session)
    {
        mLiveService.joinChannel(new JoinChannelInfo()
        {
            @Override
            public String getChannelId()
            {
                return String.valueOf(session.getRoomId());
            }

            @Override
            public long getUserId()
            {
                return ServiceLocator.getService(UserService.class).getMyProfile().getUid();
            }
        }, new LiveEngine.JoinCallback()
        {
            @Override
            public void onJoinSuccess()
            {
                Logger.info("RoomSvr", "join channel success");
                session.setSeatState(true);
                postRoomResult(session, null);
            }

            @Override
            public void onJoinFailure()
            {
                Logger.info("RoomSvr", "join channel fail");
                session.setSeatState(false);
                RequestException error = new RequestException(-1, "进入频道失败，请重试");
                postRoomResult(session, error);
            }
        });
    }

    /**
     * Re-posts to the worker, so results from request callbacks and live-engine callbacks are
     * handled on the same thread as the other room operations.
     */
    private void postRoomResult(final RoomSession session, final RequestException error)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                handleRoomResult(session, error);
            }
        });
    }

    /**
     * Runs once for each finished step of a session, so it can run more than once for one session.
     * The first non-null error is kept: if the live join fails with error A and the server join
     * later succeeds with no error, the session still carries A.
     */
    private void handleRoomResult(RoomSession session, RequestException error)
    {
        if (session.getError() == null)
            session.setError(error);

        // The room is entered locally when isHost and isRoleState both hold. For a matched room
        // the SeatResult carries the room status, which is 1 for a quick match and 2 for a pushed
        // match.
        if (session.isHost() && session.isRoleState())
        {
            onEnterRoom(session.getOwnerInfo());

            if(session.isNeedCachedMsg())
            {
                postEvent(new RoomModels.SeatResult(session.getRoomStatus(), null));
            }
        }

        // Outcome events are posted only when isSeated holds.
        if(session.isSeated())
        {
            // On error the steps that did succeed are undone. The live channel is left when isHost
            // holds, and the server room is left with force set, because onEnterRoom may not have
            // run and the room manager may not report a joined room.
            if (session.getError() != null)
            {
                Logger.info("RoomSvr", "reset state");
                if(session.isNeedCachedMsg())
                    postEvent(new RoomModels.ErrorInfo(session.getError().getErrorCode(), session.getError().getMessage()));

                if(session.isHost())
                    mLiveService.leaveChannel();
                if (session.isRoleState())
                    doLeaveRoom(true,null);
            }

            // Create sessions set hideRoleInfo, so creating reports RoomResult, while joins and
            // matches report HangupResult. The error is null on success.
            if (session.isHideRoleInfo())
                postEvent(new RoomModels.RoomResult(session.getError()));
            else
                postEvent(new RoomModels.HangupResult(session.getError()));
        }
    }


    @Override
    public void toWitness()
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doToWitness();
            }
        });
    }

    /**
     * Sends an observe request with an empty Resume message. Both outcomes post a CancelResult,
     * with a null error on success.
     */
    public void doToWitness()
    {
        Messages.Resume resume = new Messages.Resume();
        GameRoomService.ObserveCall observeCall = new GameRoomService.ObserveCall(resume)
        {
            @Override
            public void onResponse(Messages.Pause data, boolean isCached)
            {
                super.onResponse(data, isCached);
                postEvent(new RoomModels.CancelResult(null));
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
                super.onError(error, isCached);
                postEvent(new RoomModels.CancelResult(error));
            }
        };
        observeCall.execute();
    }

    @Override
    public void sitDown(final int seat)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doSitDown(seat);
            }
        });
    }

    /**
     * The seat number is sent as the Index message. The KickResult carries the requested seat
     * back, so listeners can tell which request finished.
     */
    public void doSitDown(final int seat)
    {
        Messages.Index index  = new Messages.Index();
        index.index = seat;

        GameRoomService.SitDownCall call = new GameRoomService.SitDownCall(index)
        {
            @Override
            public void onResponse(Messages.Flush result, boolean isCached)
            {
                super.onResponse(result, isCached);
                postEvent(new RoomModels.KickResult(seat, null));
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
                super.onError(error, isCached);
                postEvent(new RoomModels.KickResult(seat, error));
            }
        };

        call.execute();
    }

    /**
     * Runs on the caller's thread and returns the executed call. The status data or the error is
     * posted as GameResult, with the other part null.
     */
    @Override
    public GameRoomService.GetSettingCall requestSetting()
    {
        Messages.Ack req = new Messages.Ack();
        GameRoomService.GetSettingCall call = new GameRoomService.GetSettingCall(req)
        {
            @Override
            public void onResponse(Messages.Status data, boolean isCached)
            {
                postEvent(new RoomModels.GameResult(data, null));
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
                postEvent(new RoomModels.GameResult(null, error));
            }
        };
        call.execute();
        return call;
    }

    @Override
    public void setting(final SeatInfo setting)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doSetting(setting);
            }
        });
    }

    /**
     * Seat index, occupied flag and nickname are sent as the status, dirty and label of a Result
     * message. The outcome is posted as QuickMatchResult, with a null error on success.
     */
    public void doSetting(final SeatInfo setting)
    {
        Messages.Result result = new Messages.Result();
        result.status = setting.getSeatIndex();
        result.dirty = setting.isOccupied();
        result.label = setting.getNickname();

        GameRoomService.SettingCall call = new GameRoomService.SettingCall(result)
        {
            @Override
            public void onResponse(Messages.Retry data, boolean isCached)
            {
                // The room info is read again when the response arrives, and the null check skips
                // the update when none is available.
                RoomInfo info = getRoomInfo();
                if (info != null) {
                    // The occupied flag sent as dirty is what the room's camera setting is
                    // updated to on success.
                    info.setVideoOn(result.dirty);
                }
                postEvent(new RoomModels.QuickMatchResult(null));
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
                postEvent(new RoomModels.QuickMatchResult(error));
            }
        };
        call.execute();
    }


    @Override
    public boolean isHideRoleInfo()
    {
        return mRoomManager.getRoomInfo().isRoleInfoHidden();
    }


    /**
     * Updates the flag on the room info on the caller's thread. It then posts a WeakNetEvent
     * carrying the same flag through ArkUtils rather than through this service's postEvent.
     */
    @Override
    public void setRoleInfoHide(boolean hide)
    {
        mRoomManager.getRoomInfo().setRoleInfoHidden(hide);
        ArkUtils.postEvent(new RoomModels.WeakNetEvent(hide));
    }

    /**
     * Leaves without a callback. Nothing is sent if no room is joined.
     */
    @Override
    public void leaveRoom()
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doLeaveRoom(null);
            }
        });
    }

    public void doLeaveRoom(final LeaveCallback callback)
    {
        doLeaveRoom(false, callback);
    }

    /**
     * Sends the leave call only when the room manager reports a joined room or force is set.
     * Otherwise neither callback runs and no event is posted. The local teardown in onLeaveRoom
     * happens before the request, so the client is out of the room even if the server call fails.
     */
    public void doLeaveRoom(boolean force, final LeaveCallback callback)
    {
        if(mRoomManager.isJoined() || force)
        {
            Logger.info("RoomSvr", "doLeaveRoom");

            onLeaveRoom();

            Messages.Stop req = new Messages.Stop();
            GameRoomService.LeaveCall call = new GameRoomService.LeaveCall(req)
            {
                @Override
                public void onResponse(Messages.Start data, boolean isCached)
                {
                    // The callback runs before MatchResult is posted, so a join waiting in
                    // joinRoom issues its requests before listeners hear about the leave.
                    if (callback != null)
                        callback.onSuccess();
                    postEvent(new RoomModels.MatchResult(null));
                }

                @Override
                public void onError(RequestException error, boolean isCached)
                {
                    // Local state is already torn down at this point, because onLeaveRoom ran
                    // before the request.
                    if (callback != null)
                        callback.onFailure();
                    postEvent(new RoomModels.MatchResult(error));
                }
            };
            call.execute();
        }
    }

    /**
     * Runs on the caller's thread, sends the current room id as the Tick value and returns the
     * executed call. The outcome is posted as JoinResult.
     */
    @Override
    public GameRoomService.ConfirmHangupCall confirmHangup()
    {
        Messages.Tick req =new Messages.Tick();
        req.value = getRoomInfo().getRoomId();
        GameRoomService.ConfirmHangupCall call = new GameRoomService.ConfirmHangupCall(req)
        {
            @Override
            public void onResponse(Messages.Ping data, boolean isCached) {
                postEvent(new RoomModels.JoinResult(null));
            }

            @Override
            public void onError(RequestException error, boolean isCached) {
                postEvent(new RoomModels.JoinResult(error));
            }
        };
        call.execute();
        return call;
    }


    /**
     * Bus delivery is on the posting thread, so the check is posted to the worker, where the other
     * room operations run.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnNetRoomStateChange(final RoomModels.NetStateHolder holder)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Rejoins only while inside a room whose game has started, and only when the
                // server reports the user in a game.
                if(isEnterRoom() && isGameStarted() && holder.getNetState().isInGame())
                {
                    RoomSession session = new RoomSession();
                    // The net state's room id is the room to rejoin.
                    // joinRoom posts again, so the rejoin runs in a later worker turn, and the old
                    // room is not left when the ids match.
                    session.setRoomId(holder.getNetState().getRoomId());
                    joinRoom(session);
                }
            }
        });
    }


    /**
     * Accepts a pushed match only when its name equals the job id stored by doMatchRoom. Empty
     * names are rejected first, and doCancelMatch sets the job id to an empty string, so after a
     * cancel nothing matches until a new job id is stored. Before any match the id is null, and
     * equals fails.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEnterRoomByMatch(final RoomModels.ConfigHolder holder)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                MatchOptions options = holder.getConfig();
                Logger.debug("RoomSvr", "onEnterRoomByMatch enter room = " + options);

                if (!StringChecks.isEmpty(options.name) && options.name.equals(mMatchJobId))
                {
                    enterRoomByMatch(options, 2);
                }
            }
        });
    }


    /**
     * A SuccessResult event from the bus makes the service leave the current room through the
     * worker.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDuplicationLogin(ApiResponse.SuccessResult data)
    {
        leaveRoom();
    }

    /**
     * For a public match, the match result already describes the room. The session starts with
     * role state set and owner info taken from the settings, and only the live channel is joined;
     * no server join call is sent, and the channel result then drives handleRoomResult. Otherwise
     * a ToggleResult with the password flag, creation time and player limit is posted instead of
     * entering a room.
     */
    private void enterRoomByMatch(MatchOptions matchResult, int matchType)
    {
        if (matchResult.isPublic)
        {
            Logger.debug("RoomSvr", "onEnterRoomByMatch isMatched room = " + matchResult);

            RoomSession session = new RoomSession();
            session.setRoomId(matchResult.settings.created);
            session.setRoleState(true);
            session.setOwnerInfo(matchResult.settings);
            // Cached-message mode makes handleRoomResult post a SeatResult with this match type
            // and report errors as ErrorInfo.
            session.setNeedCachedMsg(true);
            session.setRoomStatus(matchType);

            joinLiveChannel(session); //加入live频道
        } else {
            Logger.debug("RoomSvr", "onEnterRoomByMatch createRoom room = " + matchResult);
            postEvent(new RoomModels.ToggleResult(matchResult.hasPassword, matchResult.createdAt, matchResult.maxPlayers));
        }
    }

    /**
     * Records the room in the room manager first. It then syncs the watcher, enters the game room
     * with this service as the room source and switches the heartbeat to idle mode, and finally
     * requests the audience list and rejoins the game.
     */
    private void onEnterRoom(Messages.Record record)
    {
        Logger.info("RoomSvr", "onEnterRoom");
        mRoomManager.onRoomJoined(record);
        mRoomWatcher.syncState();
        mGameService.enterGameRoom(this);
        mHeartBeater.useIdleHeartbeat();

        //进入房间之后，需要申请一下用户列表
        mRoomManager.updateAudienceList();
        mRoomManager.rejoinGame();
    }

    /**
     * Counterpart to onEnterRoom. It leaves the live channel first, then stops room music, clears
     * the room manager's room, releases the watcher, leaves the game room and restores the normal
     * heartbeat.
     */
    private void onLeaveRoom()
    {
        Logger.info("RoomSvr", "onLeaveRoom");

        mLiveService.leaveChannel();

        mRoomMusic.stopMusic2();
        mRoomManager.leaveRoom();
        mRoomWatcher.release();
        mGameService.leaveGameRoom();
        mHeartBeater.useNormalHeartbeat();
    }

    /**
     * Keyed by uid, while getPlayerList returns the room manager's map keyed by an int id. Both
     * read the room manager on the caller's thread.
     */
    public Map<Long, PlayerInfo> getAudienceList()
    {
        return mRoomManager.getUsersByUid();
    }

    @Override
    public List<PlayerInfo> getAudienceInfoList() {
        return mRoomManager.getUserList();
    }

    @Override
    public void updateAudienceList() {
        mRoomManager.updateAudienceList();
    }

    @Override
    public void prepareGame(final boolean ready)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doPrepareGame(ready);
            }
        });
    }

    /**
     * Both outcomes post PrepareResult with the requested flag, so listeners see which state was
     * asked for even on error.
     */
    public void doPrepareGame(final boolean ready)
    {
        Messages.Kind kind = new Messages.Kind();
        // Ready is sent as 1, not ready as 0. The local ready flag follows it only after the
        // server accepts.
        kind.kind = ready ? 1 : 0;

        GameRoomService.PrepareCall call = new GameRoomService.PrepareCall(kind)
        {
            @Override
            public void onResponse(Messages.Refresh data, boolean isCached)
            {
                super.onResponse(data, isCached);
                mRoomManager.setSelfReady(ready);
                postEvent(new RoomModels.PrepareResult(ready, null));
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
                super.onError(error, isCached);
                postEvent(new RoomModels.PrepareResult(ready, error));
            }
        };
        call.execute();
    }


    @Override
    public void startGame()
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                doStartGame();
            }
        });
    }

    /**
     * Sends an empty Sync message. Both outcomes post StandResult, with a null error on success.
     */
    public void doStartGame()
    {
        Logger.info("[DemoGame]", "doStartGame");
        Messages.Sync sync = new Messages.Sync();
        GameRoomService.StartGameCall call = new GameRoomService.StartGameCall(sync)
        {
            @Override
            public void onResponse(Messages.Pong result, boolean isCached)
            {
                super.onResponse(result, isCached);
                postEvent(new RoomModels.StandResult(null));
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
                super.onError(error, isCached);
                postEvent(new RoomModels.StandResult(error));
            }
        };
        call.execute();
    }

    /**
     * Runs on the caller's thread. The uid is sent as the code of a Count message, and the outcome
     * is posted as SitResult.
     */
    @Override
    public void kickPlayer(final int uid)
    {
        Messages.Count count = new Messages.Count();
        count.code = uid;

        GameRoomService.KickCall call = new GameRoomService.KickCall(count)
        {
            @Override
            public void onResponse(Messages.Done result, boolean isCached)
            {
                super.onResponse(result, isCached);
                postEvent(new RoomModels.SitResult(null));
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
                super.onError(error, isCached);
                postEvent(new RoomModels.SitResult(error));
            }
        };

        call.execute();
    }

    /**
     * When GM mode is enabled, the message is handled as a GM command first and is then still sent
     * as chat.
     */
    @Override
    public void sendChat(String message)
    {
        if (AppState.isGmEnabled())
            GmCommandHandler.getInstance().handleCommand(message);

        // While the room's game has started and the game session is running, chat goes through the
        // game service. Otherwise it is sent as outside chat, and that call's results are ignored.
        if (mRoomManager.isGameStarted() && mGameService.getGameSession().isGameRunning())
            mGameService.sendChat(message);
        else
            sendChatRequest(message);
    }

    /**
     * Wraps the text as the heading of a Title message.
     */
    private void sendChatRequest(String message)
    {
        Messages.Title req = new Messages.Title();
        req.heading = message;

        GameRoomService.SendChatOutsideCall call = new GameRoomService.SendChatOutsideCall(req)
        {
            @Override
            public void onResponse(Messages.Heartbeat data, boolean isCached)
            {
            }

            @Override
            public void onError(RequestException error, boolean isCached)
            {
            }
        };
        call.execute();
    }

    /**
     * Runs on the caller's thread. The response's room list or the error is posted as
     * RoomsFetchedEvent, with the other part null.
     */
    @Override
    public void fetchRoomList()
    {
        final RoomListRequest req = new RoomListRequest();
        RoomManagerService.RoomListCall call = new RoomManagerService.RoomListCall(req)
        {
            @Override
            public void onResponse(RoomListResponse rooms, boolean cached)
            {
                postEvent(new RoomModels.RoomsFetchedEvent(rooms.rooms, null));
            }

            @Override
            public void onError(RequestException err, boolean cached)
            {
                postEvent(new RoomModels.RoomsFetchedEvent(null, err));
            }
        };
        call.execute();
    }

    @Override
    public Map<Integer, PlayerInfo> getPlayerList()
    {
        return mRoomManager.getUsersById();
    }

    @Override
    public PlayerInfo getMasterInfo()
    {
        return mRoomManager.getSelfUser();
    }

    @Override
    public com.cyvovel.wolf.service.room.model.RoomInfo getRoomInfo()
    {
        return mRoomManager.getRoomInfo();
    }

    @Override
    public boolean isGameStarted()
    {
        return mRoomManager.isGameStarted();
    }

    @Override
    public int getAudienceNum()
    {
        return mRoomManager.getViewerCount();
    }

    @Override
    public Map<Integer, SeatStatus> getSeatStatusList()
    {
        return mRoomManager.getSeatStatusMap();
    }

    /**
     * Sets the room manager's message collection flag. cleanRoomMsgCached and getRoomMsgCached
     * work on the same collected messages.
     */
    @Override
    public void setNeedCachedRoomMsg(boolean needCached) {
        mRoomManager.setCollectMessages(needCached);
    }

    @Override
    public void cleanRoomMsgCached() {
        mRoomManager.clearMessages();
    }

    @Override
    public ArrayList<String> getRoomMsgCached() {
        return mRoomManager.getMessages();
    }


    @Override
    public NetRoomState getNetRoomState()
    {
        return mRoomWatcher.getRoomState();
    }

    /**
     * The null check covers calls made before onStart creates the watcher.
     */
    @Override
    public void checkNetRoomState()
    {
        if (mRoomWatcher != null)
        {
            mRoomWatcher.checkNetRoomState();
        }
    }

    /**
     * Passes the ban flag on as the room manager's locked flag.
     */
    @Override
    public void banChatOutside(boolean ban) {
        mRoomManager.setRoomLocked(ban);
    }


    /**
     * For a leave that is sent, exactly one method runs, from the leave call's response or its
     * error. A skipped leave runs neither.
     */
    private interface LeaveCallback
    {
        void onSuccess();

        void onFailure();
    }

    @Override
    public RoomMusic getRoomMusic() {
        return mRoomMusic;
    }

    /**
     * Forwards the flag to the heartbeat.
     */
    @Override
    public void testWeakNet(boolean weakNet)
    {
        mHeartBeater.setWeakNet(weakNet);
    }

    /**
     * The room manager's joined flag. joinRoom, OnNetRoomStateChange and doLeaveRoom use it to
     * decide whether the user is in a room.
     */
    @Override
    public boolean isEnterRoom() {
        return mRoomManager.isJoined();
    }
}
