/*
 * Profile screen. onCreate binds the views, dispatches a GetProfileAction with the fakeId from the
 * intent and sets up the listeners. The ProfilePresenter answers through onStoreChanged, which
 * redraws the screen from its current profile. Clicks become ProfileAction dispatches or direct
 * routes: add friend or send a message, edit, settings, and three record rows that each open a
 * detail page for one key of the profile's game record map. Pull-to-refresh dispatches
 * RefreshProfileAction, and the spinner closes only when the presenter reports refreshing during a
 * store change.
 */
package com.cyvovel.wolf.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.SeatInfo;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.widget.FadingActionBarView;
import com.cyvovel.wolf.widget.ImageHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ProfileActivity extends BaseReportActivity {

	//@formatter:off
	@BindView(ProfileResources.ProfileIdRes.avatar)					ImageView 						mAvatar;
	@BindView(ProfileResources.ProfileIdRes.nickname)				TextView  						mNickname;
	@BindView(ProfileResources.ProfileIdRes.level_tv)				TextView  						mLevelTv;
	@BindView(ProfileResources.ProfileIdRes.age_tv)					TextView  						mAgeTv;
	@BindView(ProfileResources.ProfileIdRes.constellation_tv)		TextView  						mConstellationTv;
	@BindView(ProfileResources.ProfileIdRes.location_tv)			TextView  						mLocationTv;
	@BindView(ProfileResources.ProfileIdRes.gold_tv)				TextView  						mGoldTv;
	@BindView(ProfileResources.ProfileIdRes.sign_tv)				TextView  						mSignTv;
	@BindView(ProfileResources.ProfileIdRes.add_friend_btn) 		Button      					mAddFriendBtn;
	@BindView(ProfileResources.ProfileIdRes.edit_profile_btn) 		Button      					mEditProfileBtn;
	@BindView(ProfileResources.ProfileIdRes.game_count_getting_started) TextView 					mGameCountGettingStarted;
	@BindView(ProfileResources.ProfileIdRes.game_count_recreation) 	TextView					    mGameCountRecreation;
	@BindView(ProfileResources.ProfileIdRes.game_count_standard) 	TextView 						mGameCountStandard;
	@BindView(ProfileResources.ProfileIdRes.pull_to_refresh_view)   PullToRefreshScrollView 		mPullToRefreshView;
	@BindView(ProfileResources.ProfileIdRes.fading_action_bar)		FadingActionBarView				mFadingActionBar;
	@BindView(ProfileResources.ProfileIdRes.first_edit_hint)        TextView						mFirstEditHintTv;
	//@formatter:on

	@Override
	public Store createPresenter(WeakReference view) {
		// Delegates to newPresenter so that a subclass can supply another ProfilePresenter; the
		// casts in this class fail for any other Store type.
		return newPresenter(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ProfileResources.ProfileLayoutRes.profile_activity_main);
		ButterKnife.bind(this);

		// A missing extra gives null, which the presenter's GetProfileAction handler ignores, so
		// nothing is bound.
		String fakeId = getIntent().getStringExtra("fakeId");
		dispatchAction(new ProfileAction.GetProfileAction(fakeId));
		initListeners();
	}

	public ProfilePresenter newPresenter(WeakReference view) {
		return new ProfilePresenter(view);
	}

	@Override
	public void onStoreChanged() {
		// Only ProfilePresenter.getProfileRsp sets refreshing, and only around its emitStoreChange
		// call, so other store changes leave the pull spinner as it is.
		if (((ProfilePresenter) presenter).isRefreshing()) {
			mPullToRefreshView.onRefreshComplete();
		}
		UserProfile profile = ((ProfilePresenter) presenter).getProfile();
		// bindProfile returns at once on null, so a change that arrives before any profile has
		// loaded draws nothing.
		bindProfile(profile);
	}

	@OnClick(ProfileResources.ProfileIdRes.add_friend_btn)
	public void onAddFriendBtn() {
		// isFriend is checked at click time, so the action follows the current friendship even if
		// the button text is out of date.
		if (!((ProfilePresenter) presenter).isFriend()) {
			dispatchAction(new ProfileAction.AddFriendAction());
		}
		else {
			dispatchAction(new ProfileAction.SendMessageAction());
		}
	}

	@OnClick(ProfileResources.ProfileIdRes.edit_profile_btn)
	public void onEditProfileBtn() {
		dispatchAction(new ProfileAction.EditProfileAction());
	}

	/**
	 * A field listener that initListeners hands to the action bar. Settings reports an event and
	 * then opens the app settings route; back closes this screen.
	 */
	FadingActionBarView.ActionBarListener actionBarListener = new FadingActionBarView.ActionBarListener() {
		@Override
		public void onSetClicked() {
			ServiceLocator.getService(ReportApi.class).reportEvent("personal_set");
			Postcard card = ARouter.getInstance().build("/home/appsetting");
			card.navigation(ProfileActivity.this);
		}

		@Override
		public void onBackClicked() {
			finish();
		}
	};

	/**
	 * Sends selfEvent when the shown profile is the user's own and otherEvent otherwise; if no
	 * profile is loaded, nothing is sent.
	 */
	private void reportProfileEvent(String selfEvent, String otherEvent) {
		UserProfile profile = ((ProfilePresenter) presenter).getProfile();
		if (profile == null) {
			return;
		}

		if (profile.isSelf()) {
			ServiceLocator.getService(ReportApi.class).reportEvent(selfEvent);
		}
		else {
			ServiceLocator.getService(ReportApi.class).reportEvent(otherEvent);
		}
	}

	@OnClick(ProfileResources.ProfileIdRes.type_getting_started)
	public void onClickGettingStartedBtn() {
		reportProfileEvent("personal_6record", "visit_6record");
		// Key 3 is the map entry whose label bindProfile writes into mGameCountGettingStarted.
		openRecordDetail(3);
	}

	@OnClick(ProfileResources.ProfileIdRes.type_recreation)
	public void onClickRecreation() {
		reportProfileEvent("personal_9record", "visit_9record");
		// Key 2 is the entry shown in mGameCountRecreation.
		openRecordDetail(2);
	}

	@OnClick(ProfileResources.ProfileIdRes.type_standard)
	public void onClickStandard() {
		reportProfileEvent("personal_12record", "visit_12record");
		// Key 1 is the entry shown in mGameCountStandard.
		openRecordDetail(1);
	}

	private void bindProfile(UserProfile profile) {
		if (profile == null) {
			return;
		}

		String avatar = profile.getAvatar();
		// A null or empty avatar leaves whatever image the view already shows.
		if (!StringChecks.isEmpty(avatar)) {
			ImageHelper.loadImageWithSize(mAvatar, avatar, "750_S");
		}

		String nickname = profile.getNickname();
		// A null field gets fixed placeholder text here, and likewise for constellation and
		// location below; a null sign clears its view.
		mNickname.setText(nickname == null ? "--" : nickname);

		// For example, level 7 shows as "LV.7".
		mLevelTv.setText(String.format("LV.%d", profile.getLevel()));

		// A gender value of 2 selects the boy background and the male icon. Any other value,
		// unknown ones included, gets the girl background and the female icon. The age text is the
		// same in both branches.
		if (profile.getGender() == 2) {
			mAgeTv.setText(String.format("%d", profile.getAge()));
			mAgeTv.setBackgroundResource(ProfileResources.DrawableRes.bg_rectangle_boy_age);

			Drawable drawable = ContextCompat.getDrawable(getContext(), ProfileResources.DrawableRes.icon_wolf_male2);
			// setCompoundDrawables draws nothing for a drawable without bounds, so its minimum
			// size is set as the bounds first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
			mAgeTv.setCompoundDrawables(drawable, null, null, null); // 画在左边
		} else {
			mAgeTv.setText(String.format("%d", profile.getAge()));
			mAgeTv.setBackgroundResource(ProfileResources.DrawableRes.bg_rectangle_girl_age);

			Drawable drawable = ContextCompat.getDrawable(getContext(), ProfileResources.DrawableRes.icon_wolf_female2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
			mAgeTv.setCompoundDrawables(drawable, null, null, null); // 画在左边
		}

		String constellation = profile.getConstellation();
		mConstellationTv.setText(constellation == null ? "无星座" : constellation);

		String location = profile.getLocation();
		mLocationTv.setText(location == null ? "火星" : location);


		String sign = profile.getSign();
		mSignTv.setText(sign == null ? "" : sign);

		// Each of keys 3, 2 and 1 updates its count view only when the key is present with a
		// non-null entry; a missing key leaves the earlier label in place.
		Map<Integer, SeatInfo> seatsMap = profile.getGameRecords();
		if (seatsMap != null) {
			//3，入门，6战
			if (seatsMap.containsKey(3)) {
				SeatInfo seatInfo = seatsMap.get(3);
				if (seatInfo != null) {
					mGameCountGettingStarted.setText(seatInfo.getLabel());
				}
			}

			//2， 娱乐模式，9战
			if (seatsMap.containsKey(2)) {
				SeatInfo seatInfo = seatsMap.get(2);
				if (seatInfo != null) {
					mGameCountRecreation.setText(seatInfo.getLabel());
				}
			}

			//1，标准模式，12战
			if (seatsMap.containsKey(1)) {
				SeatInfo seatInfo = seatsMap.get(1);
				if (seatInfo != null) {
					mGameCountStandard.setText(seatInfo.getLabel());
				}
			}

			// The buttons, gold and hint setup sit inside the record map null check, so a profile
			// without a record map leaves these views as they were.
			if (profile.isSelf()) {
				mAddFriendBtn.setVisibility(View.GONE);
				mEditProfileBtn.setVisibility(View.VISIBLE);
				mFadingActionBar.setActionbarSetVisibility(View.GONE);
				mGoldTv.setText(String.format("金币: %d", profile.getGold()));
				mGoldTv.setVisibility(View.GONE);
				// The first-edit hint follows the ProfileManager's flag on each redraw.
				if (((ProfilePresenter) presenter).isFirstEdit())
					mFirstEditHintTv.setVisibility(View.VISIBLE);
				else
					mFirstEditHintTv.setVisibility(View.GONE);
			}
			else {
				mAddFriendBtn.setVisibility(View.VISIBLE);
				mEditProfileBtn.setVisibility(View.GONE);
				mFadingActionBar.setActionbarSetVisibility(View.GONE);
				// The button text reflects friendship at bind time; onAddFriendBtn decides the
				// action again on click.
				if (((ProfilePresenter) presenter).isFriend()) {
					mAddFriendBtn.setText("发消息");
				}
				else {
					mAddFriendBtn.setText("加好友");
				}
				// INVISIBLE keeps the gold view's space in the layout, unlike GONE on the
				// own-profile path.
				mGoldTv.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void initListeners() {
		mFadingActionBar.setFadingActionBarListener(actionBarListener);
		// The gradient height is passed in pixels, converted from 240 dp for the current screen
		// density.
		mFadingActionBar.setGradientHeight(DimenUtil.dpToPx(getContext(), 240.0F));
		mPullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				dispatchAction(new ProfileAction.RefreshProfileAction());
			}
		});

		// Scroll changes are observed on the inner ScrollView, and each one passes its current
		// scrollY in pixels to the action bar.
		mPullToRefreshView.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				mFadingActionBar.updateByScroll(mPullToRefreshView.getRefreshableView().getScrollY());
			}
		});
		mPullToRefreshView.getRefreshableView().setVerticalScrollBarEnabled(false);
	}

	/**
	 * Opens the record detail page for one game mode key. It returns without doing anything when
	 * there is no profile, no map entry for the key, no fakeId or no desc on the entry.
	 */
	private void openRecordDetail(int gameMode) {
		UserProfile profile = ((ProfilePresenter) presenter).getProfile();
		if (profile == null) {
			return;
		}

		String fakeId = profile.getFakeId();
		Map<Integer, SeatInfo> seatsMap = profile.getGameRecords();
		if (seatsMap == null || !seatsMap.containsKey(gameMode)) {
			return;
		}

		SeatInfo seatInfo = seatsMap.get(gameMode);
		if (seatInfo == null || StringChecks.isEmpty(fakeId) || StringChecks.isEmpty(seatInfo.getDesc())) {
			return;
		}

		Postcard card = ARouter.getInstance().build("/common/RecordDetail");
		// The page receives the profile's fakeId, the entry's desc as the web URL and a fixed
		// title.
		card.withString("fakeId", fakeId);
		card.withString("yyweburl", seatInfo.getDesc());
		card.withString("yywebtitle", "战绩详情");
		// gameMode comes from the entry's own id, not from the key passed in; for an entry with id
		// 1 it sends "1".
		card.withString("gameMode", String.format("%d", seatInfo.getId()));
		card.navigation(this);
	}
}
