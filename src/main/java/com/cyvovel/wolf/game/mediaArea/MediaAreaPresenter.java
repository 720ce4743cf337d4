/*
 * Store behind the media area: it reacts to event-bus events on the main thread, forwards camera
 * and sticker actions to the game and live services, and exposes room and media state through
 * getters for its view. Preview and remote-video events only call emitStoreChange, so the view
 * re-reads those getters. Events from timed items, over-time cards and count slots set countdown
 * and maxCountdown, then notify through refreshUpdating.
 */
package com.cyvovel.wolf.game.mediaArea;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.service.game.model.items.OverTimeCard;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.slots.CountSlot;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaAreaPresenter extends GameStore {

    private boolean updating = false;
    private int countdown = 0;
    private int maxCountdown = 0;

    public MediaAreaPresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a game session nothing is restored, and both countdown values stay 0.
        if (gameSession == null) return;

        TimedItem timedItem = gameSession.getTimedItem();
        if (timedItem != null) {
            // Unlike onMessageSpeech, this path restores the countdown without checking isActive.
            countdown = timedItem.getDuration2();
            maxCountdown = timedItem.getDuration();
            refreshUpdating();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewStart(LiveModels.MarkerTwo keyTwo) {
        ArkLog.Logger.info("MediaArea", "onPreviewStart");

        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewStop(LiveModels.MarkerOne keyOne) {

        ArkLog.Logger.info("MediaArea", "onPreviewStop");

        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteVideoStart(LiveModels.SessionRef sessionRef) {
        ArkLog.Logger.info("MediaArea", "onRemoteVideoStart %d", sessionRef.getSessionId());

        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteVideoStop(LiveModels.UserRef userRef) {
        ArkLog.Logger.info("MediaArea", "onRemoteVideoStop %d", userRef.getUserId());

        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPreviewAction(MediaAreaAction.ReopenCameraAction action) {
        ArkLog.Logger.info("MediaArea", "onStartPreviewAction");

        gameService.getGameMedia().startPreview();

        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPreview(MediaAreaAction.CloseVideoAction action) {
        // No store change is emitted here, unlike onStartPreviewAction.
        gameService.getGameMedia().stopPreview();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteRemoteVideo(LiveModels.SessionOptions sessionOptions) {
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSpeech(TimedItem timedItem) {

        // Inactive items are ignored and leave the previous countdown in place.
        if (timedItem.isActive()) {
            countdown = timedItem.getDuration2();
            maxCountdown = timedItem.getDuration();
            refreshUpdating();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseOverTimeCard(OverTimeCard overTimeCard) {
        // Only countdown changes; maxCountdown keeps the value from the last timed item.
        countdown = overTimeCard.getDuration();
        refreshUpdating();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionKillPrepare(CountSlot countSlot) {
        countdown = countSlot.getDuration();

        // countdown is updated at once, but the flagged notification waits getCount2() seconds;
        // for a count of 3 it fires after 3000 ms. Any store change emitted before then carries
        // the new value with updating false.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshUpdating();
            }
        }, countSlot.getCount2() * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseSticker(MediaAreaAction.StickerSelectAction action) {
        // Adapter slot 0 is the empty no-sticker entry, so position 0 becomes -1 for the manager
        // and position 1 becomes its first sticker. StickerPresenter.getSelectedIndex applies the
        // reverse +1.
        liveService.getStickerManager().selectSticker(action.getPosition() - 1);
    }

    private void refreshUpdating() {
        // updating is true only while emitStoreChange runs, so isUpdating reports true only to
        // code that reads it during that call.
        updating = true;
        emitStoreChange();
        updating = false;
    }

    public boolean isVideoOn() {
        return roomService.getRoomInfo().isPreviewEnabled();
    }

    public boolean isGameStarted() {
        return roomService.getRoomInfo().isGameStarted();
    }

    public ArrayList<RenderChannel> getGameMediaChannels() {
        return gameService.getGameMedia().getRenderChannels();
    }

    public RenderChannel getGameMediaChannel() {
        return gameService.getGameMedia().getMyRenderChannel();
    }

    public boolean isGameMediaMuted() {
        return gameService.getGameMedia().canSpeak();
    }

    public boolean isUpdating() {
        return updating;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getMaxCountdown() {
        return maxCountdown;
    }

    public boolean isGameMediaSpeaking() {
        return gameService.getGameMedia().isSpeaking();
    }

    public boolean isSelfVideoOn() {
        return gameService.getGameMedia().canPreview();
    }
}
