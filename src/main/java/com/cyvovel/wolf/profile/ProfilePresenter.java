/*
 * Store behind ProfileActivity. onCreate fetches UserService and its ProfileManager, and
 * main-thread event handlers respond to ProfileAction objects and to ShareHelper.ShareSession
 * events. Loads go through ProfileManager.loadProfile and, when a profile comes back, call
 * emitStoreChange so that the activity redraws. The friend, chat and edit actions call out to the
 * IM provider or the router. The fakeId from the last GetProfileAction is the key used by refresh,
 * add friend, messaging and isFriend.
 */
package com.cyvovel.wolf.profile;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.ProfileManager;
import com.cyvovel.wolf.service.user.api.ShareHelper;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the shown profile and its fakeId. Handlers receive actions only while resumed, since event
 * registration spans onResume to onPause.
 */
public class ProfilePresenter extends Store {

	private ProfileManager profileManager;
	private UserService profileService;
	private UserProfile profile;
	private String fakeId;
	/**
	 * True only while the emitStoreChange call in getProfileRsp is running; the activity reads it
	 * to close the pull spinner.
	 */
	private boolean refreshing = false;

	public ProfilePresenter(WeakReference<StoreView> view) {
		super(view);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		profileService = ServiceLocator.getService(UserService.class);
		profileManager = profileService.getProfileManager();
	}

	@Override
	public void onResume() {
		super.onResume();
		ArkUtils.registerEvent(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ArkUtils.unregisterEvent(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getProfileRequest(ProfileAction.GetProfileAction request) {
		if (request == null || StringChecks.isEmpty(request.getFakeId())) {
			return;
		}

		// fakeId is stored before loading, so refresh and add friend can use it even when this
		// load returns null; chat waits for the profile.
		fakeId = request.getFakeId();
		// A null result still replaces the previous profile but emits no change, so the views keep
		// their old content until the next change.
		profile = profileManager.loadProfile(fakeId, true);
		if (profile == null) {
			return;
		}

		emitStoreChange();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshProfileRequest(ProfileAction.RefreshProfileAction request) {
		// As with the first load, a null result clears the profile without notifying the view.
		profile = profileManager.loadProfile(fakeId, true);
		if (profile == null) {
			return;
		}

		emitStoreChange();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void sendMessageRequest(ProfileAction.SendMessageAction request) {
		if (request == null || StringChecks.isEmpty(fakeId) || profile == null) {
			return;
		}

		Postcard postcard = ARouter.getInstance().build("/home/chat");
		postcard.withString("fake_id", fakeId);
		postcard.withString("chat_name", profile.getNickname());
		postcard.withString("head_img", profile.getAvatar());
		postcard.navigation();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void addFriendRequest(ProfileAction.AddFriendAction request) {
		if (request == null || StringChecks.isEmpty(fakeId)) {
			return;
		}

		// The three empty strings go to addFriend unchanged. The callback reports either result
		// with a toast only, and friendship is read again from the IM provider on the next
		// isFriend call.
		ServiceLocator.getService(IImProvider.class).getIFriendShip().addFriend(fakeId, "", "", "", new TIMValueCallBack() {
			@Override
			public void onSuccess(Object data) {
				// The success data is cast to a list of TIMFriendResult, but its contents are not
				// inspected.
				onFriendAdded((List<TIMFriendResult>)data);
			}

			@Override
			public void onError(int code, String desc) {
				Toast2.show(BaseApp.readString(ProfileResources.StringRes.request_add_friend_failed));
			}

			public void onFriendAdded(List<TIMFriendResult> data) {
				Toast2.show(BaseApp.readString(ProfileResources.StringRes.request_add_friend_success));
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEditProfileAction(ProfileAction.EditProfileAction action) {
		profileManager.onEditProfile();
		ServiceLocator.getService(ReportApi.class).reportEvent("personal_edit");
		Postcard card = ARouter.getInstance().build("/profile/modify");
		// The route opens with the view's context, so the weak reference must still hold the view
		// when this runs.
		card.navigation(view.get().getContext());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getProfileRsp(ShareHelper.ShareSession session) {
		// A session without a profile keeps the current profile but still triggers a redraw.
		if (session != null && session.getProfile() != null) {
			profile = session.getProfile();
		}

		// Because the flag is set only around the call, isRefreshing is false for any reader after
		// this handler returns.
		refreshing = true;
		emitStoreChange();
		refreshing = false;
	}

	public UserProfile getProfile() {
		return profile;
	}

	public boolean isFriend() {
		// Asks the IM provider on each call, keyed by the stored fakeId.
		return ServiceLocator.getService(IImProvider.class).getIFriendShip().isFriend(fakeId);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isFirstEdit() {
		// Delegates to the ProfileManager; onEditProfileAction calls onEditProfile on the same
		// manager.
		return profileManager.isFirstEdit();
	}
}
