package com.cyvovel.wolf.service.user.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Provide basic functions for user to sign in, share and edit profile.
 */
public interface UserService {

    LoginView getLoginManager();

    /**
     * Its parameters match those of Activity.onActivityResult.
     */
    void umengOnResult(Activity act, int requestCode, int resultCode, Intent data);

    void umengOnRelease(Activity act);

    void initUmeng(Activity act);

    String getToken();

    ProfileManager getProfileManager();

    ShareManager getUserShare();

    Notice getFirstWinNotice();

    Notice getRewardNotice();

    UserProfile getMyProfile();

}
