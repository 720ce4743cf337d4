/*
 * Acts as the store behind the game's operation bar. EventBus handlers run on the main thread and
 * turn bar actions (start, ready, sit, speak, mute, chat, time card, election) into calls on
 * roomService, operation or gameService. They also turn server results and game messages into
 * toasts or notifyChanged refreshes. Actions that need the microphone first go through
 * ensurePermissions, which checks audio, then checks the camera with an optional hint dialog, and
 * caches success in cameraGranted so later checks go straight to the callback. Two flags,
 * timeCardChanged and inSpeechMessage, give extra detail to observers that read the store after a
 * notifyChanged.
 */
package com.cyvovel.wolf.game.operationbar;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.AudioToastPolicy;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.permission.ConsentChecker;
import com.cyvovel.wolf.service.bag.event.BagEvents;
import com.cyvovel.wolf.service.bag.event.BagService;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.game.action.items.LockItem;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.slots.CaptainVoteAction;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.widget.PermissionHintDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 操作栏展示的信息
 *
 */

public class OperationBar extends GameStore {
    /**
     * Set once the permission flow has passed: audio is granted and the camera is either granted,
     * or its hint was closed with button -1, or an earlier "不再提示" choice was saved. Nothing in
     * this class resets it, so every later ensurePermissions call returns true without checking
     * again.
     */
    private boolean cameraGranted = false;
    /**
     * Set by a time card count event and cleared by consumeTimeCardChange, so a reader sees each
     * change once.
     */
    private boolean timeCardChanged = false;
    /**
     * True only while onMessageSpeech runs notifyChanged for an inactive TimedItem, and false at
     * every other time.
     */
    private boolean inSpeechMessage = false;

    public OperationBar(WeakReference<StoreView> view) {
        super(view);
    }

    @Override
    public void onCreate() {
        // The base store is set up first. The permission check is skipped when no game is running,
        // so no dialog appears here outside a game.
        super.onCreate();

        //看下有没有录音权限
        if (gameSession.isGameRunning()) {
            // Called with no callback, so this only prompts and caches the outcome for later
            // actions.
            ensurePermissions(true, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startGameRequest(OperationBarAction.StartGameAction action) {
        //假如没有授予权限  提示用户
        ensurePermissions(true, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    roomService.startGame();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopSpeechAction(OperationBarAction.PassMicAction action) {
        // Ending the speech turn and closing the mic happen together, so the microphone is not
        // left open once the turn is handed on.
        operation.stopSpeech();
        gameService.getGameMedia().closeMic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWerewolfSuicide(OperationBarAction.PauseAction action) {
        operation.werewolfSuicide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteMic(OperationBarAction.MuteMicAction action) {
        operation.muteMic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnMuteMic(OperationBarAction.UnmuteMicAction action) {
        operation.unMuteMic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onElectionGiveUpAction(OperationBarAction.ElectionGiveUpAction action) {
        operation.giveUpElection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sitDownRequest(OperationBarAction.SitDownAction action) {
        // Null actions are ignored, and the seat from the action is passed unchanged to the room
        // service.
        if (action != null) {
            roomService.sitDown(action.seat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leaveSeatRequest(OperationBarAction.LeaveSeatAction action) {
        if (action != null) {
            roomService.toWitness();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prepareGameRequest(OperationBarAction.SetReadyAction action) {
        if (action != null) {
            // Only getting ready goes through the permission flow. Cancelling readiness (false)
            // goes straight to the room service, so un-readying never waits on a dialog.
            if (action.getReady()) {
                ensurePermissions(true, new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            roomService.prepareGame(action.getReady());
                        }
                    }
                });
            } else {
                roomService.prepareGame(action.getReady());
            }
        }
    }

    /**
     * Checks audio without requesting it and, if granted, returns roomService.startSpeak's result
     * as is. If audio is missing, the full flow runs with its hint and false is returned, so the
     * caller has to try again after the user grants access.
     */
    public boolean trySpeak() {
        if (hasAudioPermission(false)) {
            return roomService.startSpeak();
        } else {
            ensurePermissions(true, null);
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopSpeak(OperationBarAction.SpeakStopAction action) {
        roomService.stopSpeak();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendText(OperationBarAction.ChatTextAction action) {
        roomService.sendChat(action.getText());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseOverTimeCard(OperationBarAction.UseOverTimeCardAction action) {
        operation.useOverTimeCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanChatOutside(OperationBarAction.BanChatOutsideAction action) {
        roomService.banChatOutside(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBanChatOutside(OperationBarAction.UnbanChatOutsideAction action) {
        roomService.banChatOutside(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseOverTimeCardSuccess(GameEvent.OverTimeCardUsed event) {
        Toast2.show("延时卡使用成功!");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseOverTimeCardFail(GameEvent.OverTimeCardFailed event) {
        // The failure reason from the event is placed after the fixed prefix, e.g. a text of X
        // shows "延时卡使用失败：X".
        Toast2.show(String.format("延时卡使用失败：%s", event.getText()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechCutInFail(GameEvent.SpeechCutInFailed event) {
        Toast2.show(String.format("%s", event.getText()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onElectionGiveUpFail(GameEvent.ElectionGiveUpFailed event) {
        Toast2.show(String.format("%s", event.getText()));
    }

    /**
     * 开始游戏回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startGameRsp(RoomModels.StandResult rsp) {
        // Both the response and its nested result are null-checked before the server message is
        // shown.
        if (rsp != null && rsp.getResult() != null) {
            Toast2.show(rsp.getResult().getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartGame(RoomModels.CancelEvent event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sitDownRsp(RoomModels.KickResult rsp) {
        if (rsp != null) {
            // Any non-zero code shows the failure string. The refresh runs whenever the response
            // is non-null, whatever its code.
            if (rsp.getCode() != 0) {
                Toast2.show(GameResources.StringRes.game_sitdown_fail);
            }

            notifyChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSitDown(RoomModels.PlayerLeft event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leaveSeatRsp(RoomModels.CancelResult rsp) {
        if (rsp != null) {
            if (rsp.getCode() != 0) {
                Toast2.show("离座失败");
            }

            notifyChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveSeat(RoomModels.PlayerSpeaking event) {
        notifyChanged();
    }

    /**
     * 准备游戏回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prepareGameRsp(RoomModels.PrepareResult rsp) {
        // rsp is read without a null check, so it must be non-null. isPrepared picks the message:
        // a failing response with isPrepared true shows "准备失败", with false "取消准备失败".
        if (rsp.getCode() != 0) {
            if (rsp.isPrepared()) {
                Toast2.show("准备失败");
            } else {
                Toast2.show("取消准备失败");
            }
        }
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerPrepared(RoomModels.PlayerReady event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playerOwnerChanged(RoomModels.PlayerJoined event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayAndNightMessage(PriorityItem item) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSpeech(TimedItem item) {
        // For an inactive item the flag is raised around the refresh, so observers that read
        // isInSpeechMessage during notifyChanged see true. It is dropped straight after, so later
        // reads see false. Active items refresh without the flag.
        if (!item.isActive()) {
            this.inSpeechMessage = true;
            notifyChanged();
            this.inSpeechMessage = false;
        } else {
            notifyChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMuteMic(LockItem item) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayersChanged(GameEvent.PlayersChanged event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOver(RoomModels.LeaveEvent event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResult(ItemBundle item) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteMicSuccess(GameEvent.MuteMicSucceeded event) {
        Toast2.show(GameResources.StringRes.game_mutemic_success);
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnMuteMicSuccess(GameEvent.UnMuteMicSucceeded event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanChat(RoomModels.SpeakEvent event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCaptainVote(CaptainVoteAction event) {
        notifyChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioRecordFail(LiveModels.AudioRecordFail event) {
        // When the policy says to skip, the failure is ignored with no toast.
        if (AudioToastPolicy.shouldSkip()) {
            return;
        }
        Toast2.show(GameResources.StringRes.common_cannot_use_audio_toast);
    }



    /**
     * 麦克风权限
     */
    private boolean hasAudioPermission(boolean request) {
        // request is passed through to ConsentChecker: trySpeak passes false to only check, and
        // ensurePermissions passes true.
        return ConsentChecker.checkAudioPermission(request);
    }


    /**
     * Receives the outcome of ensurePermissions. It can run synchronously inside that call, or
     * later from the camera hint dialog's button.
     */
    public interface PermissionCallback {
        void onResult(boolean success);
    }

    /**
     * The return value is the state reached so far, and the callback is the signal to rely on.
     * When the camera hint dialog is shown, the method returns false and the callback fires later,
     * only if button -1 is pressed. showTip decides whether any hint dialog appears.
     */
    public boolean ensurePermissions(boolean showTip, final PermissionCallback callback) {
        // A cached success skips all checks and calls back with true.
        if (cameraGranted) {
            if (null != callback) {
                callback.onResult(cameraGranted);
            }
            return cameraGranted;
        }

        // 必须先获取到麦克风Audio权限
        if (!hasAudioPermission(true)) {
            // Audio is required. Without it the flow stops here and the callback gets false, since
            // cameraGranted cannot be true on this path.
            if (showTip) {
                new PermissionHintDialog.Builder(view.get().getContext())
                        .setAudioPermissionDefaults()
                        .buildAndShow();
            }
            if (null != callback) {
                callback.onResult(cameraGranted);
            }
            return cameraGranted;
        }

        // 获取Camera权限，没有相机权限也可以继续
        if (!ConsentChecker.checkCameraPermission(true)) {
            // Reads the remember choice that an earlier camera dialog saved under
            // "CameraPermitionHint"; false when nothing was saved.
            final boolean hintShown = ConfigStore.getInstance(BaseApp.getContext()).getBoolean("CameraPermitionHint", false);
            // Three outcomes. On first use with showTip, the dialog is shown and the callback is
            // deferred. With a saved choice, the flow continues without the camera at once. With
            // no saved choice and showTip false, nothing is called back and false is returned.
            if (!hintShown && showTip) {
                new PermissionHintDialog.Builder(view.get().getContext())
                        .setTitle("小狼无法访问相机")
                        .setMessage("若需要开启视频，请前往手机设置＞应用权限管理＞饭局狼人杀，将相机权限打开")
                        .setRemember("不再提示", false)
                        .setButtonText("朕知道了")
                        .setCancelable(false)
                        .setListener(new PermissionHintDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(int buttonId, boolean remember) {
                                // Only button -1 saves the remember choice and marks the flow
                                // passed. Other buttons leave cameraGranted false and never call
                                // back.
                                if (buttonId == -1) {
                                    ConfigStore.getInstance(BaseApp.getContext()).putBoolean2("CameraPermitionHint", remember);
                                    cameraGranted = true;
                                    if (null != callback) {
                                        callback.onResult(cameraGranted);
                                    }
                                }
                            }
                        })
                        .buildAndShow();
            } else if (hintShown) {
                // 已选择不再提示，不带相机继续
                cameraGranted = true;
                if (null != callback) {
                    callback.onResult(cameraGranted);
                }
            }
            return cameraGranted;
        }

        // Both permissions are granted, so success is cached and reported.
        cameraGranted = true;
        if (null != callback) {
            callback.onResult(cameraGranted);
        }
        return cameraGranted;
    }


    /**
     * 获取延时卡数量
     */
    public long getOverTimeCardCount() {
        // Read from the bag service on each call rather than kept in this store.
        return ServiceLocator.getService(BagService.class).getOverTimeCardCount();
    }

    /**
     * 延时卡变化回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTimeCardCount(BagEvents.OverTimeCardCountEvent event) {
        this.timeCardChanged = true;
        this.notifyChanged();
    }

    /**
     * Read-and-clear: the first call after a count event returns true, and later calls return
     * false until another event arrives.
     */
    public boolean consumeTimeCardChange() {
        final boolean hasChanged = this.timeCardChanged;
        if (this.timeCardChanged) {
            this.timeCardChanged = false;
        }

        return hasChanged;
    }

    public boolean isInSpeechMessage() {
        return this.inSpeechMessage;
    }

}
