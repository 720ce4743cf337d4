/*
 * Plays game sounds, shows game dialogs, vibrates and posts status text in response to game and
 * room events that EventBus delivers on the main thread. Most handlers do one of two things: ask
 * the room service from gameManager to switch its background music by a track name, or open a
 * GameDialogs dialog in the Activity that hosts the store view. The enabled flag links the
 * connection handlers. A lost-room or kick event sets it, and the next CurrentGameItem clears it
 * and posts a single "rejoined" message. NewCaptainItem has two subscribers here, so each such
 * event runs both of them.
 */
package com.cyvovel.wolf.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.ui.ToastUtil;
import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.game.dialog.reconnect.ReconnectDialogFragment;
import com.cyvovel.wolf.game.dialog.reconnect.ReconnectEvent;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.game.action.slots.CountSlot;
import com.cyvovel.wolf.service.game.action.slots.FlagSlot;
import com.cyvovel.wolf.service.game.action.slots.MapSlot;
import com.cyvovel.wolf.service.game.action.slots.SpeechOrderSlot;
import com.cyvovel.wolf.service.game.action.slots.VoteSlot;
import com.cyvovel.wolf.service.game.action.slots.RunForCaptainSlot;
import com.cyvovel.wolf.service.game.action.slots.ToggleSlot;
import com.cyvovel.wolf.service.game.action.items.CountItem;
import com.cyvovel.wolf.service.game.action.items.DoneItem;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.game.action.items.LockItem;
import com.cyvovel.wolf.service.game.action.items.NewCaptainItem;
import com.cyvovel.wolf.service.game.action.items.WolfSuicideItem;
import com.cyvovel.wolf.service.game.action.items.SpeecherPkItem;
import com.cyvovel.wolf.service.game.action.items.CurrentGameItem;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.game.action.items.ScoreList;
import com.cyvovel.wolf.service.game.action.items.TextItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.items.ValueList;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.room.model.RoomModels;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏事件监听
 */
public class GameEventHandler extends Store {
    /**
     * Supplies the room service whose music player the handlers drive, and is refreshed when a
     * join response reports an error.
     */
    private GameStore gameManager;
    /**
     * Fetched once from the application context; onActionSpeech checks it for null before
     * vibrating.
     */
    private Vibrator vibrator;

    public GameEventHandler(WeakReference<StoreView> storeView, GameStore gameManager) {
        super(storeView);
        this.gameManager = gameManager;
        vibrator = (Vibrator) BaseApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Every dialog handler goes through this. The store view must still be reachable and its
     * context must be an Activity, or the get or the cast fails.
     */
    public Activity currentActivity() {
        return (Activity) view.get().getContext();
    }

    /////////////// 游戏重要事件 //////////////////

    /**
     * 天亮
     * 天黑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayAndNightMessage(PriorityItem priorityItem) {
        // A rejoin push skips the music, so reconnecting into a running game does not replay the
        // day or night sound.
        if (priorityItem.isReJoin()) {
            Logger.warn(this, "isReJoin");
            return;
        }

        // A hidden item stands for night and gets a track that depends on the game mode and player
        // count; any other item plays the sunrise track.
        if (priorityItem.isHidden()) {
            // 天黑音频
            gameManager.getRoomService().getRoomMusic().setMusic(buildMusicName());
        } else {
            // 天亮音频
            gameManager.getRoomService().getRoomMusic().setMusic("sunrise");
        }
    }

    /**
     * 天黑请闭眼音乐
     */
    private String buildMusicName() {
        // Example: 12 players with game mode 4 gives "seer_12". Game mode 1 with 12 players gives
        // "guaid_12". Game mode 1 with 9 players keeps "wolf_and_villager_witch_9". Any game mode
        // with 6 players otherwise gives "wolf_and_villager_6".
        int gameMode = gameManager.getRoomService().getRoomInfo().getGameMode();
        int playerCount = gameManager.getRoomService().getRoomInfo().getPlayerCount();
        // Every branch below overwrites this starting value with a formatted name.
        String musicName = "";
        // Neither the room record nor the game pushes carry a wolf-only flag.
        boolean isWolfOnly = false;
        // Wolf-only rooms ignore the game mode and use "wolf_<count>", for example "wolf_9".
        if (isWolfOnly) {
            musicName = String.format("wolf_%d", playerCount);
        } else {
            String musicNameWolfAndVillagerwitch = String.format("wolf_and_villager_witch_%d", playerCount);
            // Six-player rooms use a fixed name without the "witch" part.
            if (playerCount == 6) {
                musicNameWolfAndVillagerwitch = String.format("wolf_and_villager_6");
            }
            String musicNameFixed = musicNameWolfAndVillagerwitch;
            if (gameMode == 4) {
                musicNameFixed = String.format("seer_%d", playerCount);
            } else if (gameMode == 1 && playerCount != 9) {
                musicNameFixed = String.format("guaid_%d", playerCount);
            }
            musicName = musicNameFixed;
            if (TextUtils.isEmpty(musicName)) {
                musicName = musicNameWolfAndVillagerwitch;
            }
        }

        return musicName;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleMessage(CountItem roleMessage) {
        // Shows the assigned role using the pushed count and type.
        GameDialogs.showRoleType(currentActivity(), roleMessage.getCount(), roleMessage.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWitchAntidote(FlagSlot flagSlot) {
        GameDialogs.showWitchAntidote(currentActivity(), flagSlot);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunForCaptain(RunForCaptainSlot slot) {
        gameManager.getRoomService().getRoomMusic().setMusic("start_on_police");
        GameDialogs.showRunForCaptain(currentActivity(), slot.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeadResult(ScoreList result) {
        // An empty score list means nobody died, so the safe-night track plays; the death report
        // dialog opens either way, even with an empty list.
        if (result.getScores().length == 0) {
            gameManager.getRoomService().getRoomMusic().setMusic("safenight");
        } else {
            gameManager.getRoomService().getRoomMusic().setMusic("pa_show_result");
        }
        int[] numArr = result.getScores();
        // Copies the primitive scores into a boxed list, because the dialog takes an
        // ArrayList<Integer>.
        ArrayList<Integer> numList = new ArrayList<>(numArr.length);
        for (int n : numArr) {
            numList.add(n);
        }
        GameDialogs.showDeathReport(currentActivity(), numList, result.getAction());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechOrder(SpeechOrderSlot slot) {
        GameDialogs.showSpeechOrder(currentActivity(), slot.getSpeechIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKillPrepare(CountSlot slot) {
        GameDialogs.showCameraTip(currentActivity(), slot.getKillCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckResult(DoneItem result) {
        GameDialogs.showSeerReport(currentActivity(), result.getSeat(), result.isDone(), result.getWidth());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWolfSuicide(WolfSuicideItem wolfSuicide) {
        gameManager.getRoomService().getRoomMusic().setMusic("pa_show_result");
        GameDialogs.showWolfSuicide(currentActivity(), wolfSuicide.getWolfSeat(), wolfSuicide.getSuicideRound());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrabRole(MapSlot slot) {
        GameDialogs.showGrabRole(currentActivity(), slot);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewCaptain(NewCaptainItem newCaptain) {
        // The dialog always opens, but the announcement track plays only when the police number is
        // positive.
        GameDialogs.showNewCaptain(currentActivity(), newCaptain.getPoliceNumber(), newCaptain.getSeatIndex());
        // 有警徽
        if (newCaptain.getPoliceNumber() > 0) {
            gameManager.getRoomService().getRoomMusic().setMusic(buildPoliceMusic(newCaptain.getPoliceNumber()));
        }
    }

    /**
     * Example: police number 3 gives "police_number_3".
     */
    private String buildPoliceMusic(int seatNumber) {
        return String.format("%s_%d", "police_number", seatNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionVote(VoteSlot slot) {
        gameManager.getRoomService().getRoomMusic().setMusic("start_vote");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStart(RoomModels.CancelEvent event) {
        gameManager.getRoomService().getRoomMusic().setMusic("start_game");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNewCaptain(NewCaptainItem newCaptain) {
        gameManager.getRoomService().getRoomMusic().setMusic("pa_show_result");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePoliceReadySpeake(ValueList table) {
        // The speak track plays only when the table holds at least two values; a table with one
        // value or none stays silent.
        if (table.getValues().length > 1) {
            gameManager.getRoomService().getRoomMusic().setMusic("onpolice_ready_speak");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSpeak(TimedItem timer) {
        // Only an active timer with a positive duration starts the speaking track.
        if (timer.isActive() && timer.getDuration() > 0) {
            gameManager.getRoomService().getRoomMusic().setMusic("start_speak");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSpeech(ToggleSlot slot) {
        // Vibrates for 800 ms when the speaking slot turns active, and only if the device offered
        // a vibrator service.
        if (slot.isActive() && vibrator != null) {
            vibrator.vibrate(800);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOver(ItemBundle gameOver) {
        // The flag picks between the wolf-win and good-win ending tracks.
        if (gameOver.isWolfWin()) {
            gameManager.getRoomService().getRoomMusic().setMusic("game_end_wolfwin");
        } else {
            gameManager.getRoomService().getRoomMusic().setMusic("game_end_goodwin");
        }
    }

    /**
     * Refusals the services post (GameSvr, RoomService), such as the speaker limit on hold-to-speak.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToast(GameEvent.ToastEvent event) {
        Toast2.show(event.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMuteMic(LockItem lockItem) {
        // An unlocked item shows game_be_mutemic, and a locked one shows game_be_unmutemic.
        ToastUtil.show(lockItem.isUnlocked() ? R.string.game_be_mutemic : R.string.game_be_unmutemic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeecherPK(SpeecherPkItem speecherPk) {
        gameManager.getRoomService().getRoomMusic().setMusic("vote_pk");
    }

    /////////////// 状态提示 /////////////////

    private boolean enabled = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLostRoom(RoomModels.ChatEvent chatEvent) {
        // Setting the flag arms the one-time "rejoined" message in onMessageCurrentGame; the
        // reconnect dialog opens under a fixed tag with an empty bundle.
        enabled = true;
        showMessage(AppMetaUtil.getStringResource(R.string.game_lost_room));
        DialogFragmentUtils.showDialog("ReconnectDialogFragment", currentActivity(), ReconnectDialogFragment.class, new Bundle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveChannelByPhone(RoomModels.KickEvent roomEvent) {
        // A kick sets the same flag as a lost room, but it opens no reconnect dialog.
        enabled = true;
        showMessage(AppMetaUtil.getStringResource(R.string.game_leave_channel_by_phone));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReJoinRoom(RoomModels.ReadyFlag readyFlag) {
        showMessage(AppMetaUtil.getStringResource(R.string.game_rejoining_room));
        // Asks the reconnect dialog to close through a posted HideEvent and leaves the flag as it
        // is, so the success message still waits for CurrentGameItem.
        ArkUtils.postEvent(new ReconnectEvent.HideEvent(currentActivity()));
    }

    // 重新加入成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCurrentGame(CurrentGameItem roomEvent) {
        if (enabled) {
            // Clearing the flag first keeps later CurrentGameItem pushes silent until the next
            // lost-room or kick event.
            enabled = false;
            showMessage(AppMetaUtil.getStringResource(R.string.game_rejoin_room_ok));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinRoomRsp(RoomModels.HangupResult hangupResult) {
        // Only a non-null response with a nonzero code refreshes the UI; a code of 0 is ignored.
        if (hangupResult != null && hangupResult.getCode() != 0) {
            gameManager.refreshUi();
        }
    }

    private boolean roomLost = false;

    /**
     * Status text is posted on the bus as a TextItem rather than being drawn here.
     */
    private void showMessage(String text) {
        TextItem message = new TextItem();
        message.setText(text);
        ArkUtils.postEvent(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
