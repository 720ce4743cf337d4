/*
 * Base store for the game screen. It resolves the game, room and live services from ServiceLocator
 * once at construction and offers queries on them, exit dialogs and room leaving. refreshUi makes
 * isRefreshing true only for the length of one emitStoreChange, which GameActivity takes as a
 * signal to finish.
 */
package com.cyvovel.wolf.game;

import android.content.DialogInterface;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.game.action.ActionFlagsProvider;
import com.cyvovel.wolf.service.game.action.GameOperation;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GameStore extends Store {

    protected String logTag = "GameStore";

    protected GameService gameService = null;
    protected GameSession gameSession;
    protected GameOperation operation;
    protected RoomService roomService;
    protected LiveEngine liveService;
    protected ActionFlagsProvider operationBar;

    public GameStore(WeakReference<StoreView> weak) {
        super(weak);
        // The game service is fetched first, because the session, operation and operation bar all
        // come from it.
        gameService = ServiceLocator.getService(GameService.class);
        gameSession = gameService.getGameSession();
        operation = gameService.operate();
        roomService = ServiceLocator.getService(RoomService.class);
        liveService = ServiceLocator.getService(LiveEngine.class);

        operationBar = gameService.getOperationBar();
    }

    public GameSession getGameSession() {
        // Asks the service on each call, while the gameSession field holds the session taken at
        // construction.
        return gameService.getGameSession();
    }

    public boolean isSessionActive() {
        return getGameSession().isActive();
    }

    public int getRoundNumber() {
        return getGameSession().getRound();
    }

    public Map<Integer, PlayerStatus> getAllPlayers() {
        return ServiceLocator.getService(GameService.class).getGameSession().getPlayers();
    }

    public PlayerView getSelfPlayer() {
        return gameSession.getMyPlayer();
    }

    public boolean isGameStarted() {
        return roomService.isGameStarted();
    }

    public GameService getGameService() {
        return gameService;
    }

    public RoomService getRoomService() {
        return roomService;
    }

    public LiveEngine getLiveService() {
        return liveService;
    }

    public boolean isGameRunning() {
        return roomService.isGameStarted() && !isSpecialMode();
    }

    /**
     * Any nonzero action flag means special mode; otherwise the test-game setting decides.
     * isGameRunning is false in either case.
     */
    public boolean isSpecialMode() {
        if (operationBar.getActionFlags() != 0) {
            return true;
        } else {
            return isTestGameMode();
        }
    }

    public ActionFlagsProvider getOperationBar() {
        return operationBar;
    }

    public boolean isTestGameMode() {
        return ServiceLocator.getService(AppSettingApi.class).isTestGame();
    }

    private boolean refreshing = false;
    protected void refreshUi() {
        // Example: GameActivity.onStoreChanged sees isRefreshing true during this emit and
        // finishes. After the emit the flag is false again, so later emits take the normal
        // branches.
        refreshing = true;
        emitStoreChange();
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    protected void showNormalDialog(String title, String message) {
        showConfirmDialog(title, message, 1);
    }

    protected void showWarningDialog(String title, String message) {
        showConfirmDialog(title, message, 2);
    }

    protected void showConfirmDialog(final String title, final String message, int preset) {
        // Needs the view to still be present, since view.get() is dereferenced without a check.
        new WolfAlertDialog.Builder(view.get().getContext())
            .applyPreset(preset)
            .setTitle(title)
            .setMessage(message)
            .setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The negative button only closes the dialog; any other button leaves the room
                    // and refreshes, ending the screen.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        return;
                    }
                    ArkLog.infoFormat(logTag, "leaveRoomWithConfirm %s:%s", title, message);
                    leaveRoom();
                    refreshUi();
                }
            })
            .show();
    }

    protected void leaveRoom() {
        // Every leave reports room_back first, including the leaves from onDestroy and the hangup
        // timeout.
        ServiceLocator.getService(ReportApi.class).reportEvent("room_back");
        roomService.leaveRoom();
    }

    public boolean isVideoOn() {
        return roomService.getRoomInfo().isVideoOn();
    }
}
