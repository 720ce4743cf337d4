package com.cyvovel.wolf.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BannerLayout;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.home.dialog.MatchRuleDialog;
import com.cyvovel.wolf.home.dialog.MatchWaitDialog;
import com.cyvovel.wolf.home.dialog.CreateRoomDialog;
import com.cyvovel.wolf.resources.AppRestarter;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.home.createroom.CreateRoomDialogFragment;
import com.cyvovel.wolf.home.dialog.NewUserDialogFragment;
import com.cyvovel.wolf.home.roomgate.RoomGateView;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.AsyncCircleImageView;
import com.cyvovel.wolf.widget.ProgressDialogFragment;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Home screen. onStoreChanged reacts to flags on HomeStore and on its drawer presenter.
 */
public class HomeActivity extends BaseReportActivity {
	/**
	 * Filled by HomeActivity$$ARouter$$Autowired.inject from the "name" intent extra.
	 */
	public String extraName;

	/**
	 * Shared throttle keyed by button id. It stops repeated fast taps on the six, nine and twelve
	 * buttons and is reset in onDestroy.
	 */
	private Throttler lifecycleHelper = new Throttler();

	@BindView(HomeResources.IdRes2.roomGate)
	RoomGateView mRoomGateView;

	@BindView(HomeResources.IdRes2.view_new_message)
	View mViewNewMessage;

	@BindView(HomeResources.IdRes2.banner)
	BannerLayout mBannerLayout;

	@BindView(HomeResources.IdRes2.img_twelve_lock)
	ImageView mImgTwelveLock;

	@BindView(HomeResources.IdRes2.img_nine_lock)
	ImageView mImgNineLock;

	@BindView(HomeResources.IdRes2.enterRoom)
	TextView mEnterRoom;

	@BindView(HomeResources.IdRes2.drawer_layout)
	DrawerLayout mDrawerLayout;

	@BindView(HomeResources.IdRes2.view_new_friend)
	View mNewFriendView;

	@BindView(HomeResources.IdRes2.img_head)
	AsyncCircleImageView mImgHead;

	/**
	 * Match-wait dialog, created on first need, reused by later matches, and dismissed and dropped
	 * in onDestroy.
	 */
	private MatchWaitDialog guideDialog;

	@Override
	public HomeStore createPresenter(WeakReference realDispatcherRef) {
		return new HomeStore(realDispatcherRef);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(HomeResources.Layouts.home_activity_home);
		ButterKnife.bind(this);

		setupViews();
		// The room gate view handles the launch intent here, and each later intent in onNewIntent.
		mRoomGateView.handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		mRoomGateView.handleIntent(intent);
	}

	private void setupViews() {
		List<String> imageUrls = ((HomeStore) presenter).getImageUrls();
		// A null or empty list leaves the banner's own content in place. A click dispatches the
		// clicked index to the store as a RecommendClickEvent.
		if (imageUrls != null && imageUrls.size() >= 1) {
			mBannerLayout.setViewUrlList(imageUrls);
		}
		mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
			@Override
			public void onBannerItemClick(int index) {
				HomeActivity.this.dispatchAction(new HomeEvent.RecommendClickEvent(index, HomeActivity.this));
			}
		});

		// The right drawer can never be swiped open. Only the left drawer is used, opened from the
		// avatar.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				View content = mDrawerLayout.getChildAt(0);
				// The content follows the drawer edge, and the drawer fades from 0.5 to 1.
				// Example: a 300px drawer at offset 0.5 moves the content 150px and sets alpha to
				// 0.75.
				content.setTranslationX(drawerView.getWidth() * slideOffset);
				float alpha = 0.5f * slideOffset + 0.5f;
				drawerView.setAlpha(alpha);
			}

			@Override
			public void onDrawerOpened(View drawerView) {

			}

			@Override
			public void onDrawerClosed(View drawerView) {

			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
	}

	private void updateLockIcons() {
		// Key 2 drives the nine-player lock and key 1 the twelve-player lock. A false value shows
		// the lock and true hides it. Other keys are skipped, and a missing key leaves that icon
		// unchanged.
		Map<Integer, Boolean> lockMap = ServiceLocator.getService(UserService.class).getMyProfile().getLockMap();
		if (lockMap != null) {
			Logger.info("HomeActivity", "LockMap = " + lockMap);
			Iterator<Map.Entry<Integer, Boolean>> iterator = lockMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Boolean> entry = iterator.next();
				if (entry.getKey() == 2) {
					if (!entry.getValue()) {
						mImgNineLock.setVisibility(View.VISIBLE);
					} else {
						mImgNineLock.setVisibility(View.GONE);
					}
				} else if (entry.getKey() == 1) {
					if (!entry.getValue()) {
						mImgTwelveLock.setVisibility(View.VISIBLE);
					} else {
						mImgTwelveLock.setVisibility(View.GONE);
					}
				}
			}

		}
	}

	/**
	 * The message shows the player count for the mode: 3 gives 6, 2 gives 9, and any other value
	 * gives 12. The negative button goes straight into matching. The positive button opens the
	 * video page for a result, and onActivityResult then enters the same mode through requestCode.
	 */
	private void showGuideTip(final int mode, final int requestCode) {
		String desc = "";
		switch (mode) {
			case 3:
				desc = getString(HomeResources.Strings.home_guide_tip_content, 6);
				break;
			case 2:
				desc = getString(HomeResources.Strings.home_guide_tip_content, 9);
				break;
			default:
				desc = getString(HomeResources.Strings.home_guide_tip_content, 12);
		}

		new WolfAlertDialog.Builder(getContext())
			.applyPreset(1)
			.setTitle(getString(HomeResources.Strings.home_common_tip_title))
			.setMessage(desc)
			.setPositiveButton(getString(HomeResources.Strings.home_accept_guide))
			.setNegativeButton(getString(HomeResources.Strings.home_reject_guide))
			.setOnClickListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						HomeActivity.this.enterRoomByMode(mode);
					} else if (which == DialogInterface.BUTTON_POSITIVE) {
						ARouter.getInstance().build("/home/video").withInt("intent_key_mode", mode).navigation(HomeActivity.this, requestCode);
					}
				}
			})
			.show();
	}

	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// An open left drawer takes priority, so back closes it instead of counting toward exit.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawers();
		} else {
			long now = SystemClock.elapsedRealtime();
			// Exits only if two presses fall within 2000 ms of elapsed time. Example: presses at
			// 10,000 and 11,500 exit. A second press at 12,500 shows the toast again and restarts
			// the window.
			if (now - lastBackPressTime >= 2000) {
				Toast2.show(HomeResources.Strings.press_again_to_exit);
				lastBackPressTime = now;
			} else {
				AppRestarter.exitApp();
			}
		}
	}

	@Override
	public void onStoreChanged() {
		// On match success, room id 2 closes the match-wait dialog and room id 1 dismisses the
		// HOME_PROGRESS progress fragment.
		if (((HomeStore) presenter).getDrawerPresenter().isMatchSuccessing()) {
			if (((HomeStore) presenter).getDrawerPresenter().getMatchRoomId() == 2) {
				hideGuideDialog();
			} else if (((HomeStore) presenter).getDrawerPresenter().getMatchRoomId() == 1) {
				ProgressDialogFragment.dismissProgress(HOME_PROGRESS, this);
			}
		}

		if (((HomeStore) presenter).getDrawerPresenter().isMatchCreating()) {
			if (((HomeStore) presenter).getDrawerPresenter().getPendingMatchCreate() != null) {
				// seatIndex is passed as the mode, timestamp as the rule id and isEnabled as the
				// accept flag of openRoom.
				openRoom(((HomeStore) presenter).getDrawerPresenter().getPendingMatchCreate().getSeatIndex(), ((HomeStore) presenter).getDrawerPresenter().getPendingMatchCreate().getTimestamp(), ((HomeStore) presenter).getDrawerPresenter().getPendingMatchCreate().isEnabled());
			}
		}

		//check if there is message.
		if (((HomeStore) presenter).isMessageRefreshing()) {
			updateNewMessageBadge();
		}

		//check if there is new friend.
		if (((HomeStore) presenter).isFriendRefreshing()) {
			mNewFriendView.setVisibility(View.VISIBLE);
		}

		if (((HomeStore) presenter).isLoginRefreshing()) {
			updateLockIcons();
		}

		if (((HomeStore) presenter).getDrawerPresenter().isMatchErroring()) {
			hideGuideDialog();
		}

		// The store supplies the mode and rule id for a banner click, and enterMatch starts the
		// match for them.
		if (((HomeStore) presenter).isRecommendClicking()) {
			enterMatch(((HomeStore) presenter).getRecommendIndex(), ((HomeStore) presenter).getRecommendId());
		}

		// The avatar is refreshed on every store change, whatever flag caused it.
		UserProfile userProfile = ServiceLocator.getService(UserService.class).getMyProfile();
		if (userProfile != null) {
			mImgHead.setImageURI(userProfile.getAvatarUri());
		}

		if (((HomeStore) presenter).isDrawerHiding()) {
			mDrawerLayout.closeDrawers();
		}
	}

	private void updateNewMessageBadge() {
		// The badge follows the store's hasRedDot answer, both on store changes and on each
		// resume.
		if (((HomeStore) presenter).hasRedDot()) {
			mViewNewMessage.setVisibility(View.VISIBLE);
		} else {
			mViewNewMessage.setVisibility(View.GONE);
		}
	}

	private void enterMatch(int mode, long ruleId) {
		AppApi appApi = ServiceLocator.getService(AppApi.class);
		// Type 2 shows the wait dialog and dispatches HomeStatusEvent; type 1 dispatches
		// FriendRefreshEvent without a dialog. Any other type only gets logged.
		int matchType = appApi.getMatchApiType(ruleId);

		if (matchType == 2) {
			showGuideDialog();
			dispatchAction(new HomeEvent.HomeStatusEvent(mode, ruleId));
		} else if (matchType == 1) {
			dispatchAction(new HomeEvent.FriendRefreshEvent(mode, ruleId));
		}

		Logger.infoFormat("HomeActivity", "matchType == %d, ruleId = %d", matchType, ruleId);
	}

	private void showGuideDialog() {
		if (guideDialog == null) {
			guideDialog = new MatchWaitDialog(getContext());
		}

		guideDialog.showDialog();
	}

	private void hideGuideDialog() {
		if (guideDialog != null) {
			guideDialog.dismiss();
		}
	}

	private void openRoom(int mode, long ruleId, boolean isAccept) {
		// Any open wait dialog is closed first, so it is never left under the create-room dialog.
		hideGuideDialog();
		CreateRoomDialog.show("home", this, mode, isAccept, ruleId);
	}

	private static final String HOME_PROGRESS = "homeprogress";

	@OnClick(HomeResources.IdRes2.friend_btn)
	void onClickFriendBtn() {
		ServiceLocator.getService(ReportApi.class).reportEvent("home_friend");
		mNewFriendView.setVisibility(View.GONE);
		ARouter.getInstance().build("/home/friendlist").navigation(this);
	}

	@OnClick(HomeResources.IdRes2.btn_create)
	void onClickCreate() {
		UserService userService = ServiceLocator.getService(UserService.class);
		UserProfile userProfile = userService.getMyProfile();
		// A profile that is not complete gets the new-user dialog instead of room creation.
		if (!userProfile.isProfileComplete()) {
			NewUserDialogFragment.show("home", this);
		} else {
			ServiceLocator.getService(ReportApi.class).reportEvent("home_create");
			CreateRoomDialogFragment.showDialog("home", this);
		}
	}

	@OnClick(HomeResources.IdRes2.btn_six)
	void onClickSix() {
		if (lifecycleHelper.isThrottled(HomeResources.IdRes2.btn_six)) {
			return;
		}

		UserService userService = ServiceLocator.getService(UserService.class);
		UserProfile userProfile = userService.getMyProfile();
		// Six-player mode uses profile completeness to choose the guide prompt. The nine and
		// twelve modes below use one-time config flags instead.
		if (!userProfile.isProfileComplete()) {
			showGuideTip(3, 1003);
		} else {
			ServiceLocator.getService(ReportApi.class).reportEvent("home_6");
			enterRoomByMode(3);
		}
	}

	@OnClick(HomeResources.IdRes2.btn_nine)
	void onClickNine() {
		if (lifecycleHelper.isThrottled(HomeResources.IdRes2.btn_nine)) {
			return;
		}
		ConfigStore configStore = ConfigStore.getDefault();
		// When the flag is true it is stored back as false before the prompt shows, so each time
		// the flag is set the prompt appears once.
		if (configStore.getBoolean("pref_has_guide_etm", false)) {
			configStore.putBoolean2("pref_has_guide_etm", false);
			showGuideTip(2, 1001);
		} else {
			ServiceLocator.getService(ReportApi.class).reportEvent("home_9");
			enterRoomByMode(2);
		}
	}

	@OnClick(HomeResources.IdRes2.btn_twelve)
	void onClickTwelve() {
		if (lifecycleHelper.isThrottled(HomeResources.IdRes2.btn_twelve)) {
			return;
		}
		ConfigStore configStore = ConfigStore.getDefault();
		if (configStore.getBoolean("pref_has_guide_normal", false)) {
			configStore.putBoolean2("pref_has_guide_normal", false);
			showGuideTip(1, 1002);
		} else {
			ServiceLocator.getService(ReportApi.class).reportEvent("home_12");
			enterRoomByMode(1);
		}
	}

	private void enterRoomByMode(int mode) {
		AppApi appApi = ServiceLocator.getService(AppApi.class);
		final ItemMessages.Item[] array = appApi.getRuleListByMode(mode);
		// A single rule goes straight to matching with its stamp. Several rules open the rule
		// picker. A null or empty list asks the store to refresh global config and shows a failure
		// toast.
		if (array != null && array.length > 0) {
			if (array.length == 1) {
				enterMatch(mode, array[0].stamp);
			} else {
				MatchRuleDialog.show("test", mode, this);
			}
		} else {
			((HomeStore) presenter).refreshGlobalConfig();
			Toast2.show("获取模版失败，请检查网络");
		}
	}

	@OnClick(HomeResources.IdRes2.img_twelve_lock)
	void onClickTwelveLock() {
		Toast2.show(getString(HomeResources.Strings.room_limit_toast));
	}

	@OnClick(HomeResources.IdRes2.img_nine_lock)
	void onClickNineLock() {
		Toast2.show(getString(HomeResources.Strings.room_limit_toast));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity. Nulling it makes any later
		// showGuideDialog build a new one.
		if (guideDialog != null) {
			guideDialog.dismiss();
			guideDialog = null;
		}

		if (lifecycleHelper != null) {
			lifecycleHelper.reset();
		}
	}


	@OnClick(HomeResources.IdRes2.message_btn)
	void onMsgClick() {
		// The badge is hidden at once on tap. The next store change or resume shows it again if
		// hasRedDot is still true.
		mViewNewMessage.setVisibility(View.GONE);
		ServiceLocator.getService(ReportApi.class).reportEvent("home_msg");
		ARouter.getInstance().build("/home/conversation").navigation(this);
	}

	@OnClick(HomeResources.IdRes2.img_head)
	void onImgHead() {
		ServiceLocator.getService(ReportApi.class).reportEvent("home_personal");
		mDrawerLayout.openDrawer(Gravity.LEFT);
	}

	@OnClick(HomeResources.IdRes2.btn_spectator)
	void onClickSpectator() {
		ServiceLocator.getService(ReportApi.class).reportEvent("home_watch");
		ARouter.getInstance().build("/home/roomlist").navigation(this);
	}

	@OnClick(HomeResources.IdRes2.btn_live)
	void onClickLive() {
		ServiceLocator.getService(ReportApi.class).reportEvent("home_live");
		ARouter.getInstance().build("/web/jssupport").withString("yywebtitle", "直播列表").withString("yyweburl", HomeUrlConfig.getInstance().liveUrl).navigation(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These codes match the showGuideTip calls (1001 for mode 2, 1002 for mode 1, 1003 for
		// mode 3). Matching starts whatever resultCode the video page returns.
		if (requestCode == 1001) {
			enterRoomByMode(2);
		} else if (requestCode == 1002) {
			enterRoomByMode(1);
		} else if (requestCode == 1003) {
			enterRoomByMode(3);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mRoomGateView != null) {
			mRoomGateView.onResume();
		}
		// Lock icons and the message badge are refreshed on every resume, not only when the store
		// reports a change.
		updateLockIcons();
		updateNewMessageBadge();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mRoomGateView != null) {
			mRoomGateView.onPause();
		}
	}
}
