/*
 * Keeps the state of the in-game top bar and tells its view when that state changes. It subscribes
 * to event-bus events on the main thread, updates fields, and calls emitStoreChange. Most handlers
 * raise a flag, emit, and clear the flag at once, so each flag reads true only to code that checks
 * it during that emit. A runnable reposts itself through the handler once a minute; onCreate
 * starts it and onDestroy removes it. The room-setting request handle is shared by
 * requestRoomSetting, onRequestSetting and onCancel, and together they drive isSettingBusy and
 * consumeSettingPending.
 */
package com.cyvovel.wolf.game.topbar;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.game.dialog.viewer.ViewerDialogBase;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.connect.event.ConnectEvents;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.message.badge.MessageBadgeApi;
import com.cyvovel.wolf.service.message.badge.MessageTypes;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopBarPresenter extends GameStore implements ProgressDialogFragment.CancelListener {

	public TopBarPresenter(WeakReference<StoreView> viewRef) {
		super(viewRef);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The first refresh emits at once; later ones follow every minute after that.
		startPeriodicRefresh();
	}

	private void startPeriodicRefresh() {
		runRefreshTask();
	}

	private void runRefreshTask() {
		refreshTask.run();
	}

	/**
	 * True only while refreshTask's own emitStoreChange runs, so the view can tell a timed refresh
	 * from other changes.
	 */
	private boolean periodicRefreshing = false;

	// refresh every minute
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			periodicRefreshing = true;
			emitStoreChange();
			periodicRefreshing = false;

			// Reposts itself every 60,000 ms (1000 * 60). The loop keeps running until onDestroy
			// removes the callback.
			handler.postDelayed(refreshTask, 1000 * 60);
		}
	};


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNetworkQuality(LiveModels.Counters counters) {
		Logger.verboseFormat(TopBarPresenter.class, "receive network quality up: %d down: %d", counters.second, counters.third);
		// counters.third is passed as down and counters.second as up, which matches the log line
		// above it.
		setNetworkQuality(counters.third, counters.second);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConnectEvent(ConnectEvents.ConnectStateEvent event) {
		// Without a connection both directions drop to 0. Any connected state resets them to 1
		// until the next Counters event reports real values.
		if (!event.isConnected()) {
			setNetworkQuality(0, 0);
		} else {
			setNetworkQuality(1, 1);
		}
	}

	private void setNetworkQuality(int down, int up) {
		networkRefreshing = true;

		upQuality = up;
		downQuality = down;

		emitStoreChange();

		networkRefreshing = false;
	}

	private boolean networkRefreshing = false;
	/**
	 * Both start at 1, so the bar shows a connected quality before any event arrives.
	 */
	private int upQuality = 1, downQuality = 1;

	public boolean isNetworkRefreshing() {
		return networkRefreshing;
	}

	public int getUpQuality() {
		return upQuality;
	}

	public int getDownQuality() {
		return downQuality;
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAudiencesUpdate(RoomModels.JoinEvent action) {
		emitStoreChange();
	}

	private boolean viewerDialogClosing = false;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onViewerDialogClose(ViewerDialogBase.DefaultViewerDialog action) {
		viewerDialogClosing = true;
		emitStoreChange();
		viewerDialogClosing = false;

	}

	// ################## setting #######################
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRequestRoomSettingAction(TopBarActions.SettingEvent event) {
		requestRoomSetting();
	}

	public void requestRoomSetting() {
		RoomService roomService = ServiceLocator.getService(RoomService.class);
		// The call handle is kept so isSettingBusy reports true and onCancel can cancel the
		// request until the result arrives.
		settingRequest = roomService.requestSetting();
	}


	private GameRoomService.GetSettingCall settingRequest;
	private Messages.Status roomSetting;
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRequestSetting(RoomModels.GameResult settingResult) {
		// A result clears the in-flight handle and raises settingPending, which stays true until
		// consumeSettingPending is called. This differs from the one-emit flags used elsewhere.
		roomSetting = settingResult.getGameInfo();
		settingRequest = null;
		settingPending = true;
		emitStoreChange();
	}

	@Override
	public void onCancel() {
		// Runs when the progress dialog is cancelled. It does nothing if no request is out.
		// Clearing the handle makes isSettingBusy false, but onRequestSetting still applies any
		// result that arrives later.
		if (settingRequest != null) {
			settingRequest.cancel();
			settingRequest = null;
		}
	}

	/**
	 * True while a setting request is out and its result has not arrived.
	 */
	public boolean isSettingBusy() {
		return settingRequest != null;
	}

	public Messages.Status getRoomSetting() {
		return roomSetting;
	}

	private boolean settingPending;
	/**
	 * Read-once: the first call after a result returns true and later calls return false until the
	 * next result.
	 */
	public boolean consumeSettingPending() {
		boolean ret = settingPending;
		if (settingPending)
			settingPending = false;

		return ret;
	}


	public boolean isRoomActive() {
		boolean ret = false;
		// The room counts as active only when the player view and its info both exist and the info
		// is the room owner's. Otherwise it is false.
		PlayerView gameMaster = gameSession.getMyPlayer();
		// Either a missing player view or missing player info leaves ret false.
		if (gameMaster != null) {
			PlayerInfo info = gameMaster.getPlayer();
			if (info != null && info.isMaster()) {
				ret = true;
			}
		}
		return ret ;
	}

	// msg red point
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewSystemMsg(MessageTypes.MessageTypeHolder event) {
		// System and IM messages both go through the same one-emit red-point signal as the menu
		// event.
		checkMessageRedPoint(null);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewIMMsg(ImEvents.MessagesEvent event) {
		checkMessageRedPoint(null);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGameStarted(RoomModels.CancelEvent action) {
		gameStarted = true;
		emitStoreChange();
		gameStarted = false;
	}

	private boolean gameStarted = false;


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGameOver(ItemBundle action) {
		gameOver = true;
		emitStoreChange();
		gameOver = false;
	}

	private boolean gameOver = false;

	private boolean messageRedPointShown = false;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void checkMessageRedPoint(TopBarActions.MenuEvent event) {
		// This flag only marks the emit. The view gets the actual badge state from isMessageRed.
		messageRedPointShown = true;
		emitStoreChange();
		messageRedPointShown = false;
	}

	boolean isGameStarted2() {
		return gameStarted;
	}

	public boolean isGameOver() {
		return gameOver;
	}

	boolean hasMessageRedPoint() {
		return messageRedPointShown;
	}

	boolean isMessageRed() {
		// Asks the badge service on each call, so the answer reflects its current state and not a
		// cached one.
		MessageBadgeApi messageBadgeApi = ServiceLocator.getService(MessageBadgeApi.class);
		return messageBadgeApi.isRed();
	}

	public boolean isViewerDialogClosing() {
		return viewerDialogClosing;
	}

	public boolean isPeriodicRefreshing() {
		return periodicRefreshing;
	}

	public int getAudienceNum() {
		return roomService.getAudienceNum();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the pending callback ends the minute loop; without it, refreshTask would keep
		// reposting itself after destroy.
		handler.removeCallbacks(refreshTask);
	}

}
