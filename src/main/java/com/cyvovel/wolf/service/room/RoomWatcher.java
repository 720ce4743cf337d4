/*
 * Reacts to login, long-link and phone-state events from the event bus. While the user is in a
 * room, it re-queries the server for the network room state and posts RoomModels events. The
 * constructor subscribes this object at once. Each subscriber runs on the posting thread but
 * defers its work to handler, so setHandler must be called before any event arrives. roomListener
 * must be set before any event handler or syncState reads room information. checkNetRoomState
 * replaces roomState with a fresh object and fills it from the InGameCall response, then posts it
 * wrapped in NetStateHolder.
 */
package com.cyvovel.wolf.service.room;

import android.os.Handler;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.app.config.AppConstants;
import com.cyvovel.wolf.service.common.RoomManagerService;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.connect.event.ConnectEvents;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.room.model.NetRoomState;
import com.cyvovel.wolf.service.room.model.RoomInfo;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.user.api.ApiResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomWatcher {
    private Handler handler;
    /**
     * The last link state seen. It lets onLongLinkChange act only on transitions, not on repeated
     * reports of the same state.
     */
    private boolean longLinkConnected = false;
    /**
     * Set when a ringing or active call made the client leave the live channel. The next idle
     * state uses it to trigger a recheck.
     */
    private boolean leftByPhone = false;
    /**
     * Replaced, not reset in place, by resetState and checkNetRoomState. A reference taken earlier
     * from getRoomState keeps the older object.
     */
    private NetRoomState roomState;
    private RoomService roomListener;

    public RoomWatcher() {
        ArkUtils.registerEvent(this);
        resetState();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRoomListener(RoomService roomListener) {
        this.roomListener = roomListener;
    }

    private void resetState() {
        longLinkConnected = false;
        roomState = new NetRoomState();
    }

    /**
     * Refreshes the phone manager, clears state, then reloads the link flag from ConnectService
     * and the game flag and room id from the listener's RoomInfo.
     */
    public void syncState() {
        ServiceLocator.getService(AppApi.class).getPhoneManager().refresh();
        resetState();

        longLinkConnected = ServiceLocator.getService(ConnectService.class).isLongLinkConnected();
        RoomInfo info = roomListener.getRoomInfo();
        roomState.inGame = info.isGameStarted();
        roomState.roomId = info.getRoomId();
    }

    public void release() {
    }

    /**
     * Any CountResult event triggers a recheck, whatever the current room or game state.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(final ApiResponse.CountResult evt) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                checkNetRoomState();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLongLinkChange(final ConnectEvents.LongLinkChanged event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Connected after disconnected triggers a refresh. Disconnected after connected
                // triggers loss handling. A repeat of the same state does neither.
                if (event.isConnected()) {
                    if (!longLinkConnected) refreshIfConnected();
                } else if (longLinkConnected) {
                    handleNetworkLoss();
                }
                // Updated only after the comparison above, so that comparison always sees the
                // previous state.
                longLinkConnected = event.isConnected();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPhoneStateChange(final AppConstants.CodeHolder holder) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Phone-state changes are ignored unless the user is in the room and its game
                // has started.
                if (isInRoom() && isGameStarted()) {
                    // 0 = idle, 1 / 2 = call ringing or active
                    switch (holder.getCode()) {
                        case 0:
                            Logger.infoFormat("RoomWatcher", "checkNetRoomState:CALL_STATE_IDLE");
                            // A recheck happens only when the preceding call took the client out
                            // of the channel. The flag is cleared either way.
                            if (leftByPhone) {
                                checkNetRoomState();
                            }
                            leftByPhone = false;
                            break;
                        case 1:
                        // Ringing and active calls both post KickEvent and leave the live channel,
                        // and mark the leave so that returning to idle rechecks the room state.
                        case 2:
                            Logger.infoFormat("RoomWatcher", "OnLeaveChannelByPhone");
                            leftByPhone = true;
                            ArkUtils.postEvent(new RoomModels.KickEvent());
                            ServiceLocator.getService(LiveEngine.class).leaveChannel();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void refreshIfConnected() {
        if (isInRoom() && isGameStarted()) {
            checkNetRoomState();
        }
    }

    private void handleNetworkLoss() {
        if (isInRoom()) {
            ArkUtils.postEvent(new RoomModels.ChatEvent());
            // ChatEvent is posted on every link loss while in the room. SeatIndex is posted only
            // when the game has not started.
            if (!isGameStarted()) {
                Logger.infoFormat("RoomSvr", "OnRoomKick by network");
                ArkUtils.postEvent(new RoomModels.SeatIndex(1));
            }
        }
    }

    public NetRoomState getRoomState() {
        return roomState;
    }

    /**
     * Posts VoiceEvent and swaps in a blank NetRoomState before sending, so getRoomState returns
     * an empty state until the response arrives.
     */
    public void checkNetRoomState() {
        Logger.infoFormat(this, "checkNetRoomState %b", isGameStarted());

        ArkUtils.postEvent(new RoomModels.VoiceEvent());
        roomState = new NetRoomState();

        Messages.Ready message = new Messages.Ready();
        new RoomManagerService.InGameCall(message) {
            @Override
            public void onResponse(Messages.Flags flags, boolean isCache) {
                // The response maps flags.offset to roomId, forced to inGame and silent to
                // reconnecting.
                Logger.infoFormat("RoomSvr", "isInGame:%b roomId:%d", flags.forced, flags.offset);

                roomState.roomId = flags.offset;
                roomState.inGame = flags.forced;
                roomState.reconnecting = flags.silent;
                ArkUtils.postEvent(new RoomModels.NetStateHolder(roomState));
            }

            @Override
            public void onError(RequestException error, boolean isCache) {
                // On failure, only MicEvent is posted. roomState stays the blank object created
                // before the request.
                ArkUtils.postEvent(new RoomModels.MicEvent());
                if (error.getErrorCode() > 0) {
                }
            }
        }.send();
    }

    /**
     * Being joined, as reported by the listener, is what this class treats as being in the room.
     */
    private boolean isInRoom() {
        return roomListener.isJoined();
    }

    /**
     * Backed by roomListener.isGameStarted(), whether the room's game has started. Every check of
     * that in this class goes through this method.
     */
    private boolean isGameStarted() {
        return roomListener.isGameStarted();
    }

}
