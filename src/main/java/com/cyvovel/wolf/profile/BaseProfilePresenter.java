/*
 * Base store for profile screens. onCreate clears the loading flag and takes the UserService and
 * its ProfileManager from the ServiceLocator, and later calls read through them. The two dialog
 * helpers share one progress dialog keyed by an activity tag: one shows it while a change runs and
 * the other dismisses it.
 */
package com.cyvovel.wolf.profile;

import android.app.Activity;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.user.api.ProfileManager;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Shared profile store state. The services are fetched in onCreate, so getMyProfile must not run
 * before it.
 */
public class BaseProfilePresenter extends Store {

	protected UserService profileService;
	protected ProfileManager profileManager;
	/**
	 * Reset to false in every onCreate; in this class it is only read, through isLoading.
	 */
	protected boolean loading = false;

	public BaseProfilePresenter(WeakReference<StoreView> view) {
		super(view);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		loading = false;
		profileService = ServiceLocator.getService(UserService.class);
		profileManager = profileService.getProfileManager();
	}

	public UserProfile getMyProfile() {
		return profileService.getMyProfile();
	}

	public boolean isLoading() {
		return loading;
	}


	public void showModifyingToast(String activityTag) {
		StoreView view = this.view.get();
		if (view != null) {
			// The view's context is cast to Activity, so the store must be bound to a view backed
			// by an activity. If the weak reference is cleared, nothing is shown.
			ProgressDialogFragment.showProgress(activityTag, (Activity)view.getContext(),
					BaseApp.getContext().getString(ResourceIds.StringRes.in_modifying), true, false, null);
		}
	}

	public void showToast(String activityTag) {
		StoreView view = this.view.get();
		if (view != null) {
			// Pass the tag given to showModifyingToast so that the same dialog is dismissed.
			ProgressDialogFragment.dismissProgress(activityTag, (Activity)view.getContext());
		}
	}
}
