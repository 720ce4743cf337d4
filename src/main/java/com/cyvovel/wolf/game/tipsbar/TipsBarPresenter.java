/*
 * Keeps the tips bar in step with room and game events, and answers the questions the view asks
 * while it redraws. Every event subscriber runs on the main thread, ignores its payload and only
 * calls emitChange. TipsBarView therefore rebuilds its whole state from the query methods below
 * rather than from event data. The queries read gameSession and roomService from GameStore and
 * keep no result of their own, so each redraw sees the current values.
 */
package com.cyvovel.wolf.game.tipsbar;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.items.ChoiceItem;
import com.cyvovel.wolf.service.game.action.items.LockItem;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.items.ValueList;
import com.cyvovel.wolf.service.room.model.RoomModels;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TipsBarPresenter extends GameStore {

    /**
     * The view reference stays weak and goes straight to GameStore, so the presenter does not keep
     * its view alive.
     */
    public TipsBarPresenter(WeakReference<StoreView> weakReference) {
        super(weakReference);
    }

    /**
     * Every handler below does the same thing whatever its event type, so adding a trigger only
     * needs another subscriber that calls emitChange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onStartGame(RoomModels.CancelEvent event) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onDayAndNightMessage(PriorityItem item) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void leaveSeatRsp(RoomModels.CancelResult event) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onPlayerSitDown(RoomModels.PlayerLeft event) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onLeaveSeat(RoomModels.PlayerSpeaking msg) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageSpeech(TimedItem item) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageMuteMic(LockItem lock) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onGameOver(RoomModels.LeaveEvent overMessage) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onShowCaptains(ValueList item) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onPlayersChanged(GameEvent.PlayersChanged event) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onGiveUpElection(ProtoMessages.Level level) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onGameSpeechers(ChoiceItem item) {
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onHideRoleInfo(RoomModels.WeakNetEvent event) {
        emitChange();
    }

    @Override public void onCreate() {
        super.onCreate();
    }

    /**
     * In classic mode with roles visible, the card back is never shown; otherwise it follows
     * isRoleInfoHidden on the room info.
     */
    public boolean isCardBack() {
        // The classic-mode check runs first, so getMyPlayer is queried only when the player count
        // is 1.
        if (isClassicMode() && gameSession.getMyPlayer().isRoleRevealed()) {
            return false;
        }
        // Every other case falls through to the room flag, including classic mode with the role
        // still hidden.
        return roomService.getRoomInfo().isRoleInfoHidden();
    }

    public boolean isClassicMode() {
        // True only when the room reports exactly one player; counts of 0 or 2 both give false.
        return roomService.getRoomInfo().getPlayerCount() == 1;
    }

    public boolean isTipsShown() {
        // The tip text and divider in TipsBarView are shown only while this is true; it adds no
        // condition of its own to the session's running flag.
        return gameSession.isGameRunning();
    }

}
