/*
 * Turns game and room bus events into flags and calls emitStoreChange so GameActivity can read
 * them. The day/night, player-changed and game-over flags are cleared when read through their
 * consume methods, while gameStarting is true only during one emit. It also runs an idle check: a
 * delayed runnable on the handler shows the hangup dialog for a seated living player. Touches
 * restart that check and pausing cancels it; while in the background, a pause timestamp is
 * compared against the timeout on resume.
 */
package com.cyvovel.wolf.game;

import android.app.Activity;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.game.dialog.hangup.HangupEvent;
import com.cyvovel.wolf.game.operationbar.OperationBarAction;
import com.cyvovel.wolf.game.topbar.TopBarActions;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomInfo;
import com.cyvovel.wolf.service.room.model.RoomModels;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * {@link GameActivity} 存储类<br/>
 * 主要负责和游戏{@link com.cyvovel.wolf.service.game.action.GameService}和房间{@link com.cyvovel.wolf.service.room.model.RoomService}的交互<br/>
 * Service层推送事件，本类响应并产生更新presenter，再由view根据presenter数据决策更新Activity
 */
public class GameRoomStore extends GameStore {

    /**
     * 游戏事件处理器
     */
    private GameEventHandler lifecycleHelper;

    public GameRoomStore(WeakReference<StoreView> weak) {
        super(weak);
        // The handler shares the view reference and this store, and its onCreate and onDestroy are
        // driven from here.
        lifecycleHelper = new GameEventHandler(weak, this);
    }


    /**
     * Restored from saved state but no longer in a room: the refresh makes the activity finish.
     * Otherwise the event handler starts and the first friend page is loaded.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (savedState != null && !roomService.isEnterRoom()) {
            ArkLog.warn(logTag, "!isEnterRoom");
            refreshUi();
        } else {
            lifecycleHelper.onCreate();
            ServiceLocator.getService(IImProvider.class).getIFriendShip().loadFriendPage(1, false);
        }

    }

    @Override
    public void onDestroy() {
        ArkLog.infoFormat(logTag, "onDestroy");
        // Leaves the room, which also reports room_back, before the base teardown; the event
        // handler is torn down last.
        leaveRoom();
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoom(HangupEvent.TimeoutEvent event) {
        ArkLog.infoFormat(logTag, "exit by hangup");
        leaveRoom();
        // The room is already left here; the dialog's confirm button leaves again and refreshes,
        // which finishes GameActivity.
        showWarningDialog("您已经因为挂机被踢出房间", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExit(TopBarActions.ExitEvent event) {
        // Example: in a started, running game a seated wolf-or-seer gets the suicide text and
        // another seated player gets the with-dead text. An unseated player gets the escape text.
        // Otherwise msgResId stays 0 and the dialog has no body.
        int msgResId = 0;
        if (roomService.isGameStarted() && gameSession.isGameRunning()) {
            if (gameSession.getMyPlayer().isSeated()) {
                if (gameSession.getMyPlayer().isWolfOrSeer()) {
                    msgResId = GameResources.Strings.game_exit_wolf_suicide_confirm;
                } else {
                    msgResId = GameResources.Strings.game_exit_with_dead;
                }
            } else {
                msgResId = GameResources.Strings.game_exit_escape_confirm;
            }
        }
        showNormalDialog(AppMetaUtil.getStringResource(GameResources.Strings.game_exit_confirm),
            msgResId != 0 ? AppMetaUtil.getStringResource(msgResId) : "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomKick(RoomModels.SeatIndex seatIndex) {
        String msg = "";
        // Index 0 shows the kicked-by-owner text and index 1 the disconnected text.
        switch (seatIndex.getIndex()) {
            case 0: {
                msg = "你被房主踢出房间";
                break;
            }
            case 1: {
                msg = "你已掉线";
                break;
            }
        }
        showWarningDialog(msg, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayersChanged(GameEvent.PlayersChanged evt) {
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayAndNightMessage(PriorityItem data) {
        // Any PriorityItem counts as a day/night change.
        dayNightChanged = true;
        emitStoreChange();
    }

    private boolean dayNightChanged = false;

    /**
     * Returns true once for each time the flag is set, then clears it.
     */
    public boolean consumeDayNightChanged() {
        boolean result = dayNightChanged;
        if (dayNightChanged) dayNightChanged = false;
        return result;
    }

    public boolean isSelfSeated() {
        PlayerInfo selfPlayerInfo = gameSession.getMyPlayer().getPlayer();
        return selfPlayerInfo != null && selfPlayerInfo.isSeated();
    }

    public int getRoomMode() {
        return roomService.getRoomInfo().getGameMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerToWitness(RoomModels.PlayerSpeaking data) {
        playerChanged = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSitDown(RoomModels.PlayerLeft data) {
        playerChanged = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRejoinGame(RoomModels.ReadyFlag data) {
        playerChanged = true;
        // A ReadyFlag also counts as the mic prompt, so the audio tip stays hidden afterwards.
        micPrompted = true;
        emitStoreChange();
    }

    /**
     * Returns true when room info is absent or the game has started, and then also sets
     * micPrompted, so GameActivity's audio tip check stops at its first branch from then on.
     */
    public boolean checkRoomReady() {
        RoomInfo ri = roomService.getRoomInfo();
        if (ri == null || ri.isStarted()) {
            micPrompted = true;
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstTryMic(OperationBarAction.SpeakStartAction evt) {
        // Only the first speak action emits; later ones change nothing.
        if (!micPrompted) {
            micPrompted = true;
            emitStoreChange();
        }
    }

    public Activity getActivity() {
        StoreView v = view.get();
        // Returns null once the view is gone; the cast expects the view's context to be an
        // Activity.
        return v != null ? (Activity) v.getContext() : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmHangup(RoomModels.TimeSlot info) {
        // Shows the dialog on the top activity of the app's stack, passing the seat index from the
        // event.
        GameDialogs.showHangupDetectionWithTime((Activity) BaseApp.gStack.topContext(), info.getSeatIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStarted(RoomModels.CancelEvent data) {
        gameStarting = true;
        emitStoreChange();

        gameStarting = false;
        playerChanged = true;
        micPrompted = true;
        emitStoreChange();

        resetHangupTimer();
    }

    private boolean gameStarting = false;

    public boolean isGameStarting() {
        return gameStarting;
    }

    public boolean consumePlayerChanged() {
        boolean old = playerChanged;
        if (playerChanged) playerChanged = false;
        return old;
    }

    private boolean playerChanged = false;
    private boolean micPrompted = false;

    public boolean isMicPrompted() {
        return micPrompted;
    }

    /**
     * Stores false under the one-time key; shouldShowCameraTip reads it with default true, so the
     * tip shows until this first runs.
     */
    public void markCameraTipClosed() {
        ConfigStore.getInstance(BaseApp.getContext()).putBoolean("once_camera_close_tip", false);
    }

    public boolean shouldShowCameraTip() {
        // True only with an own player, preview enabled and the key still unset.
        boolean show = false;
        PlayerView self = gameSession.getMyPlayer();
        if (self != null) {
            boolean hasCamera = roomService.getRoomInfo().isPreviewEnabled();
            boolean tipPending = ConfigStore.getInstance(BaseApp.getContext()).getBoolean("once_camera_close_tip", true);
            show = hasCamera && tipPending;
        }
        return show;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOver(ItemBundle data) {
        // The result stays until the next game over; only the pending flag is cleared when read.
        gameOverResult = data;
        gameOverPending = true;
        emitStoreChange();
    }


    private ItemBundle gameOverResult;

    public ItemBundle getGameOverResult() {
        return gameOverResult;
    }

    public boolean consumeGameOver() {
        boolean result = gameOverPending;
        if (gameOverPending) gameOverPending = false;
        return result;
    }

    private boolean gameOverPending = false;

    public boolean isRoomRunning() {
        return roomService.getRoomInfo().isGameStarted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGameOver(RoomModels.LeaveEvent msg) {
        // 游戏结束就不用倒计时了
        cancelHangupTimer();
        // Reuses the day/night flag so GameActivity redraws the banner and background.
        dayNightChanged = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseHuangupDialog(HangupEvent.CancelEvent event) {
        resetHangupTimer();
    }

    /**
     * Posts only while the room is running and the own player is seated (isSeated) and alive
     * (isDied, the local dead flag).
     */
    public void scheduleHangupCheck() {
        if (isRoomRunning()) {
            PlayerView self = gameSession.getMyPlayer();
            if (self != null && self.isSeated() && !self.isDied()) {
                // Example: in a mode 3 room the check fires after 180000 ms without a reset,
                // otherwise after 360000 ms.
                handler.postDelayed(hangupRunnable, getHangupTimeoutMs());
            }
        }
    }

    public void resetHangupTimer() {
        // Canceling first keeps at most one pending check on the handler.
        cancelHangupTimer();
        scheduleHangupCheck();
    }

    private Runnable hangupRunnable = new Runnable() {
        @Override
        public void run() {
            // When it fires, it checks only that the player is still alive.
            PlayerView self = getSelfPlayer();
            if (self != null && !self.isDied()) {
                GameDialogs.showHangupDetection(getActivity());
            }
        }
    };

    private long getHangupTimeoutMs() {
        return getRoomMode() == 3 ? 180000 : 360000;
    }

    public boolean isHangupTimeout() {
        // 切换到后台, 如果超过180s或者360s的话就提示挂机弹框
        long now = System.currentTimeMillis();
        // hangupTimestamp is 0 while nothing is tracked. Example: paused at t and resumed at
        // t+200000 ms. In a mode 3 room 200000 ≥ 180000, so a seated living player gets true;
        // otherwise 200000 < 360000 gives false.
        if (hangupTimestamp != 0 && now - hangupTimestamp >= getHangupTimeoutMs()
            && isRoomRunning()) {
            PlayerView self = gameSession.getMyPlayer();
            // 活着才需要检测
            if (self != null && self.isSeated() && !self.isDied()) {
                return true;
            }
        }
        return false;
    }

    private long hangupTimestamp = 0;

    public void cancelHangupTimer() {
        hangupTimestamp = 0;
        handler.removeCallbacks(hangupRunnable);
    }

    @Override
    public void onPause() {
        // Stops the in-app timer in the background; the timestamp is taken only while the room is
        // running, so resuming outside a game never shows the dialog.
        cancelHangupTimer();
        if (isRoomRunning()) {
            hangupTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog shows when the background time exceeded the timeout. The timestamp is cleared
        // afterwards, and the in-app timer is not restarted here.
        if (isHangupTimeout()) {
            GameDialogs.showHangupDetection(getActivity());
        }
        ArkUtils.postEvent(new TopBarActions.MenuEvent());

        hangupTimestamp = 0;
    }

}
