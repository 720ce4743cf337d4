/*
 * Keeps one shared presenter for the player list and forwards what players do in the game to the
 * game and room services. The first call to create builds the presenter together with a dispatcher
 * that passes each store change on to every registered view; later calls only register another
 * view. EventBus handlers run on the main thread. They send seat choices to operation or
 * roomService, play the click sound after most moves, and call emitStoreChange so views read the
 * state again. refreshing2, speakingFlag and speechMessage are set just before emitStoreChange and
 * reset right after, so views must read them inside onStoreChanged.
 */
package com.cyvovel.wolf.game.playerlist;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.game.action.items.LevelItem;
import com.cyvovel.wolf.service.game.action.items.DeathItem;
import com.cyvovel.wolf.service.game.action.items.OverTimeCardUsed;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.slots.CountSlot;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.sound.SoundManager;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerListPresenter extends GameStore {

    /**
     * Non-null only while a speech-related refresh is being sent (onCreate, onMessageSpeech,
     * onUseOverTimeCard); views read it through getSpeechMessage during onStoreChanged and see
     * null at any other time.
     */
    private TimedItem speechMessage;
    /**
     * Each flag is true only for the length of one emitStoreChange call, so a view that reads it
     * outside onStoreChanged always sees false.
     */
    private boolean refreshing2 = false, speakingFlag = false;

    /**
     * Static so that every view handed to create shares one dispatcher; a new one is built only
     * when instance is null.
     */
    private static ListenerDispatcher listenerHolder;

    /**
     * Set by the first create and cleared by onDestroy, so at most one presenter exists between
     * those two calls.
     */
    private static PlayerListPresenter instance;

    public PlayerListPresenter(WeakReference<StoreView> view) {
        super(view);
    }


    /**
     * The first call builds the dispatcher, registers the view, makes the dispatcher the
     * presenter's own view and posts a task that loads the click sound under id 1101. Any later
     * call only adds the view to the existing dispatcher and returns the same presenter.
     */
    public static PlayerListPresenter create(WeakReference<StoreView> view) {

        if (instance == null) {
            listenerHolder = new ListenerDispatcher();
            listenerHolder.addListener(view);
            // Because the presenter's view is the dispatcher, one emitStoreChange reaches every
            // registered view and not only the first one.
            instance = new PlayerListPresenter(new WeakReference<StoreView>(listenerHolder));
            ServiceLocator.postTask(new Runnable() {
                @Override
                public void run() {
                    SoundManager.getInstance().loadSound(1101, R.raw.game_click_option);
                }
            });
        } else {
            listenerHolder.addListener(view);
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Picks up a timed item that is already pending in the session, so a view opened during a
        // speech still shows it; it is cleared after the refresh so later emits don't show it
        // again.
        this.speechMessage = gameSession.getTimedItem();
        if (speechMessage != null) {
            refreshAsUpdate();
            speechMessage = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners and instance lets the next create start over with a new
        // dispatcher and presenter and load the sound again.
        listenerHolder.clearListeners();
        instance = null;
        SoundManager.getInstance().unloadSound(1101);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayersChanged(GameEvent.PlayersChanged event) {
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayAndNightMessage(PriorityItem item) {
        emitStoreChange();
    }


    //守卫保护玩家
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProtectAction(final PlayerAction.Guard action) {
        // Each seat action below passes the chosen seat to operation and then plays the click
        // sound; election entry, speech order and hunt skip the sound.
        operation.guardPlayer(action.getSeat());
        cancelOption();
    }

    //预言家验每一玩家是好人或是狼
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeerCheckPlayerAction(final PlayerAction.Verify action) {
        operation.verifyPlayer(action.getSeat());
        cancelOption();

    }


    //预言家验人失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeerCheckFail(GameEvent.SeerCheckFailed action) {
        Toast2.show("验人失败:%s", action.getText());
    }


    //狼人杀人

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWolfKillPlayerAction(final PlayerAction.Check action) {
        operation.wolfKill(action.getSeat());
        cancelOption();
    }

    //女巫救人

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWitchSavePlayerAction(final PlayerAction.Pass action) {
        operation.witchSave();
        cancelOption();
    }


    //女巫毒人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWitchPosionPlayerAction(final PlayerAction.WitchKill action) {
        operation.witchPoison(action.getSeat());
        cancelOption();
    }


    //参与竞选警长
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParticipateElectionAction(PlayerAction.Nothing action) {
        // Only a call to operation: no seat, no sound.
        operation.participateElection();
    }

    /**
     * 警长投票
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptainVoteAction(PlayerAction.Warn action) {
        operation.captainVote(action.getSeat());
        cancelOption();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptainDecideSpeechOrderAction(PlayerAction.SeatTarget action) {
        // No click sound follows this call, unlike the vote and badge handlers.
        operation.decideSpeechOrder(action.getSeat());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptainHandedOverBadgeAction(PlayerAction.SheriffHandover action) {
        operation.handOverBadge(action.getSeat());
        cancelOption();
    }

    /**
     * 投票
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eliminateVote(PlayerAction.Vote action) {
        operation.eliminateVote(action.getSeat());
        cancelOption();
    }

    /**
     * Plays the click sound; id 1101 must match the ids in create and onDestroy.
     */
    private void cancelOption() {
        // Nothing else is reset here; the call only plays the sound that create loaded.
        SoundManager.getInstance().playSound(1101);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickPlayerRequest(PlayerAction.ReportPlayer action) {
        // The result comes back through kickPlayerRsp, which refreshes the list.
        roomService.kickPlayer(action.getSeat());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickPlayerRsp(RoomModels.SitResult sitResult) {
        // A non-zero code shows the failure toast; the list is refreshed in both cases.
        if (sitResult.getCode() != 0) {
            Toast2.show("踢人失败");
        }
        emitStoreChange();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sitDownRequest(PlayerAction.TakeSeat action) {
        // A null event is ignored so no sit-down request is sent.
        if (action != null) {
            roomService.sitDown(action.getSeat());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sitDownRsp(RoomModels.KickResult kickResult) {
        // Only a non-null result with a non-zero code shows a toast; this handler never refreshes
        // the list.
        if (kickResult != null && kickResult.getCode() != 0) {
            Toast2.show("坐下失败");
        }
    }


    //猎人杀人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHuntAction(final PlayerAction.Kill action) {
        operation.hunt(action.getSeat());
    }

    /**
     * True only for the local player's own seat during a running game: with own index 3, tapping
     * seat 3 mid-game gives true, but before the game starts it gives false.
     */
    private boolean isCurrentPlayer(PlayerStatus currentPlayer, int seatIndex) {
        if (seatIndex != currentPlayer.getIndex()) {
            return false;
        }
        return gameSession.isGameRunning();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAvatarAction(PlayerAction.Operate action) {
        PlayerStatus selfStatus = gameSession.getMyPlayer();

        //狼人自爆
        if (isCurrentPlayer(selfStatus, action.getSeat())) {
            // The dialog takes its context from the dispatcher, which uses the first registered
            // view that is still alive.
            new WolfAlertDialog.Builder(view.get().getContext())
                    .applyPreset(1)
                    .setMessage(R.string.game_wolfsuicide)
                    .setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any button other than the negative one, for example the positive
                            // one, confirms the self-destruct.
                            if (which != DialogInterface.BUTTON_NEGATIVE) {
                                operation.werewolfSuicide();
                            }
                        }
                    })
                    .show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void preparedRsp(RoomModels.PlayerReady playerReady) {
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerToWitness(RoomModels.PlayerSpeaking event) {
        // Events with a seat index of 0 or less cause no refresh.
        if (event.getSeatIndex() > 0) {
            emitStoreChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLeave(RoomModels.PlayerKicked event) {
        if (event.getSeatIndex() > 0)
            emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSitDown(RoomModels.PlayerLeft event) {
        if (event.getSeatIndex() > 0)
            emitStoreChange();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ownerChangedRsp(RoomModels.PlayerJoined enterEvent) {
        emitStoreChange();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideRoleInfo(RoomModels.WeakNetEvent weakNetEvent) {
        emitStoreChange();
    }

    /**
     * The parameter hides the field, so the field is set on purpose, used for one refresh and then
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSpeech(TimedItem speechMessage) {//监听发言
        this.speechMessage = speechMessage;
        refreshAsUpdate();

        this.speechMessage = null;
    }

    /**
     * A death (push 241) opens the dead seat's last words: its mic runs for the item's duration,
     * shown on the seat like a speaking turn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerDeath(DeathItem death) {
        // Builds a timed item from the death's seat and duration and sends it through the speech
        // path, so views treat it like any other speech item.
        TimedItem lastWords = new TimedItem();
        lastWords.setSeat(death.getSeat());
        lastWords.setActive(true);
        lastWords.setDuration(death.getDuration());
        onMessageSpeech(lastWords);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseOverTimeCard(OverTimeCardUsed action) {
        // The second setActive(true) wins, so the item is always active whatever action.isActive
        // returns; the duration goes to setDuration2 and no seat is set.
        speechMessage = new TimedItem();
        speechMessage.setActive(action.isActive());
        speechMessage.setDuration2(action.getDuration());
        speechMessage.setActive(true);
        refreshAsUpdate();
        speechMessage = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKillConfirm(LevelItem killComfirm) {

        emitStoreChange();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKillPrepare(CountSlot killPrepare) {
        emitStoreChange();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSpeakersInfo(LiveModels.StreamHolder speakers) {

        // Lets views tell during this one refresh that the change came from stream holder info.
        speakingFlag = true;
        emitStoreChange();
        speakingFlag = false;
    }


    public boolean isSpeaking() {
        return speakingFlag;
    }

    private void refreshAsUpdate() {

        // Marks the emit as a speech refresh for views that check isRefreshing2.
        refreshing2 = true;
        emitStoreChange();
        refreshing2 = false;

    }

    public boolean isRefreshing2() {
        return refreshing2;
    }




    public TimedItem getSpeechMessage() {
        return speechMessage;
    }

    /**
     * Free talk: no game round is running, so anyone with an open mic may talk.
     */
    public boolean isFreeTalk() {
        return !getGameSession().isGameRunning();
    }

    /**
     * A speech turn: the game has named a current speaker (seats count from 1).
     */
    public boolean isSpeechTurn() {
        return getGameSession().getCurrentSpeaker() > 0;
    }


    /**
     * The order of these checks matters. An alive target blocks the room owner. An alive target
     * that is not a special role and has a non-zero seat index blocks anyone. A ready player in a
     * room with the camera on may act. Otherwise anyone may act until the game starts.
     */
    public boolean canAct(PlayerStatus playerStatus) {
        // Example: a player who is not the room owner, with a dead target, passes both blocks; if
        // the local player is ready and the camera is on the result is true, otherwise it is true
        // only while roomService says the game has not started.
        if (this.isRoomOwner() && !playerStatus.isDied()) {
            return false;
        }
        if (!playerStatus.isSpecialTurn() && !playerStatus.isDied() && playerStatus.getSeatIndex() != 0) {
            return false;
        }
        if (gameSession.getMyPlayer().getPlayer().isReady() && isVideoOn()) {
            return true;
        }
        return !this.roomService.isGameStarted();
    }


    public boolean isRoomOwner() {
        // The local player is the room owner when its seat info says master.
        return gameSession.getMyPlayer().getPlayer().isMaster();
    }


    /**
     * The single StoreView the presenter talks to. It passes onStoreChanged on to every live view
     * and lends a live view's context.
     */
    private static class ListenerDispatcher implements StoreView {
        private List<WeakReference<StoreView>> listeners = new ArrayList<>();

        public void addListener(WeakReference<StoreView> view) {
            // WeakReference does not override equals, so contains compares by identity; a new
            // reference to the same view is still added.
            if (!listeners.contains(view)) {
                listeners.add(view);
            }
        }

        public void clearListeners() {
            listeners.clear();
        }

        @Override
        public void onStoreChanged() {
            // References whose views are gone stay in the list and are skipped; the list only
            // shrinks when clearListeners runs.
            for (WeakReference<StoreView> listener : listeners) {
                if (listener.get() != null) {
                    listener.get().onStoreChanged();
                }
            }
        }

        @Override
        public Context getContext() {
            // Uses the context of the first registered view still alive; returns null when none is.
            for (WeakReference<StoreView> listener : listeners) {
                StoreView live = listener.get();
                if (live != null) {
                    return live.getContext();
                }
            }
            return null;
        }
    }
}
