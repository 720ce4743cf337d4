/*
 * Turns room-matching events into navigation, dialogs and short-lived store state for a home
 * screen view. Handlers marked @Subscribe run on the main thread when events are delivered.
 * Match-room and quick-match events route to a match room URI. Match results set a flag around one
 * emitStoreChange call so the view can read it through the getters, and net-state events may raise
 * a rejoin dialog. onCreate must run before any handler, since it fetches the RoomService they
 * use, and onDestroy dismisses the rejoin dialog.
 */
package com.cyvovel.wolf.home;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.dialog.MatchErrPublishDialogFragment;
import com.cyvovel.wolf.home.roomgate.RoomGateEvent;
import com.cyvovel.wolf.home.router.MatchRoomAction;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.room.model.NetRoomState;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchRoomPresenter extends Store {
    private EventRegistrant eventRegistrant;
    private RoomService roomService;
    private int matchRoomId;
    /**
     * Each of these flags is true only while its handler is inside the emitStoreChange call and is
     * cleared right after it, so a reader outside that call sees false.
     */
    private boolean inMatchSuccess = false;
    private boolean inMatchCreate = false;
    private boolean inMatchError = false;
    /**
     * Unlike the flags, the last ToggleResult stays here after the store change and is replaced
     * only by the next one, so getPendingMatchCreate can return an older result; it is null until
     * the first one arrives.
     */
    private RoomModels.ToggleResult pendingMatchCreate;
    private WolfAlertDialog matchDialog;

    public MatchRoomPresenter(WeakReference<StoreView> view) {
        super(view);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        roomService = ServiceLocator.getService(RoomService.class);
        // The registrant is registered in onResume and unregistered in onPause, so registration
        // only covers the foreground period.
        eventRegistrant = new EventRegistrant();
        // Needs roomService assigned two lines above; OnNetRoomStateChange also reads it through
        // isGameStarted.
        roomService.checkNetRoomState();
    }

    @Override
    public void onResume() {
        super.onResume();
        ArkUtils.registerEvent(eventRegistrant);
    }

    @Override
    public void onPause() {
        super.onPause();
        ArkUtils.unregisterEvent(eventRegistrant);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchRoom(HomeEvent.HomeStatusEvent e) {
        // Same route as onQuickMatchRoom except for the last buildUri argument (1 here, 0 there)
        // and no progress dialog. view.get() is used without a check, so the view must still be
        // referenced when the event arrives.
        RouterBoard.navigate(view.get().getContext(), MatchRoomAction.buildUri(e.getIndex(), e.getId(), 1), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickMatchRoom(HomeEvent.FriendRefreshEvent e) {
        // The "homeprogress" tag is the key onMatchError uses to dismiss this progress dialog, so
        // the two strings must stay identical.
        ProgressDialogFragment.showProgress("homeprogress", (Activity)view.get().getContext(), "匹配中...", false, false, null);
        RouterBoard.navigate(view.get().getContext(), MatchRoomAction.buildUri(e.getIndex(), e.getId(), 0), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchSuccess(RoomModels.SeatResult event) {
        // The seat index from the result is what getMatchRoomId returns afterwards.
        matchRoomId = event.getSeatIndex();
        inMatchSuccess = true;
        emitStoreChange();
        inMatchSuccess = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchError(RoomModels.ErrorInfo event) {
        // Only errors with the default code get the message dialog, while every error dismisses
        // the progress dialog and raises the error flag.
        if (event.getErrorCode() == RoomModels.ErrorInfo.DEFAULT_ERROR_CODE) {
            MatchErrPublishDialogFragment.show("test", (Activity) view.get().getContext(), event.getErrorMessage());
        }
        ProgressDialogFragment.dismissProgress("homeprogress", (Activity) view.get().getContext());
        inMatchError = true;
        emitStoreChange();
        inMatchError = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchCreate(RoomModels.ToggleResult event) {
        inMatchCreate = true;
        this.pendingMatchCreate = event;
        emitStoreChange();
        inMatchCreate = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetRoomStateChange(RoomModels.NetStateHolder holder) {
        // Offers rejoining only when the server reports the user in a game, not reconnecting, and
        // no game has started here.
        if (holder.getNetState().isInGame() && !holder.getNetState().isReconnecting() && !roomService.isGameStarted()) {
            showReconnectDialog();
        }
    }

    // Offers to rejoin an unfinished game; declining counts as leaving it.
    private void showReconnectDialog() {
        // The dialog is built once and reused, and it is shown only when not already visible, so
        // repeated net-state events never stack dialogs.
        if (matchDialog == null) {
            matchDialog = new WolfAlertDialog.Builder(view.get().getContext()).applyPreset(1)
                    .setMessage("您当前的游戏还在继续，是否重新进入房间？\n如果选择取消当逃跑算哦！")
                    .setCancelable(false)
                    .setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any button other than the negative one rejoins, using the room id
                            // the service reports at click time rather than when the dialog was
                            // built.
                            if (which != DialogInterface.BUTTON_NEGATIVE) {
                                NetRoomState state = roomService.getNetRoomState();
                                ArkUtils.postEvent(new RoomGateEvent.JoinRoomEvent(state.getRoomId(), ""));
                            }
                        }
                    }).create();
        }
        if (!matchDialog.isShowing()) {
            matchDialog.show();
        }
    }

    private void dismissDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (matchDialog != null && matchDialog.isShowing()) {
            matchDialog.dismiss();
        }
    }

    public boolean isMatchSuccessing() {
        return inMatchSuccess;
    }

    public boolean isMatchCreating() {
        return inMatchCreate;
    }

    public RoomModels.ToggleResult getPendingMatchCreate() {
        return pendingMatchCreate;
    }

    public int getMatchRoomId() {
        return matchRoomId;
    }

    public boolean isMatchErroring() {
        return inMatchError;
    }

    private class EventRegistrant {
    }
}
