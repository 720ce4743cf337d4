/*
 * Holds the drawer's state as the user profile read from UserService, which is obtained in
 * onCreate. A RefreshUserEvent or an ApiResponse.CountResult event, each handled on the main
 * thread, only emits a store change. After that change the view reads the profile again through
 * getProfile.
 */
package com.cyvovel.wolf.home.leftdrawer;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeftDrawerPresenter extends Store {
    private UserService userService;

    public LeftDrawerPresenter(WeakReference<StoreView> viewRef) {
        super(viewRef);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // userService is set only here, so getProfile before onCreate throws
        // NullPointerException.
        userService = ServiceLocator.getService(UserService.class);
    }

    public UserProfile getProfile() {
        return userService.getMyProfile();
    }

    /**
     * Neither handler reads its event; each only tells the view to re-read the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserDataAction(DrawerEvent.RefreshUserEvent event) {
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(ApiResponse.CountResult countResult) {
        emitStoreChange();
    }

}
