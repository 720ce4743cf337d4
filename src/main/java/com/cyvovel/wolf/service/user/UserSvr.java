/*
 * Acts as the user service: onStart builds one UserInfo loaded from preferences, hands that same
 * instance to both the login and profile managers, then creates the share implementation. The
 * getters only return these objects, so they return null before onStart, and getToken,
 * getMyProfile and the two notice methods throw NullPointerException until it has run. initUmeng
 * configures the QQ and WeChat share platforms from the activity's metadata, while umengOnResult
 * and umengOnRelease pass activity results and release calls on to UMShareAPI.
 */
package com.cyvovel.wolf.service.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.wolf.service.user.api.LoginView;
import com.cyvovel.wolf.service.user.api.ProfileManager;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.service.user.api.ShareManager;
import com.cyvovel.wolf.service.user.api.Notice;
import com.cyvovel.wolf.service.user.login.LoginManager;
import com.cyvovel.wolf.service.user.profile.UserInfo;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * @description 用户服务实现类
 */

public class UserSvr extends BaseService implements UserService {
    private static final String TAG = "UserSvr";

    /**
     * Guards initUmeng so platform setup runs at most once per service instance.
     */
    private boolean mInitUmeng = false;

    // 登录管理
    private LoginView mLoginManager;
    // 用户信息管理
    private ProfileManager mProfileManager;
    // 用户信息
    private UserInfo mUserProfile;
    // 分享服务
    private ShareManager mUserShare;

    @Override
    public void onStart(Service... services) {
        super.onStart(services);

        // Loaded before the two managers are built, since both receive this same object.
        mUserProfile = new UserInfo();
        // 加载用户信息
        mUserProfile.loadFromPrefs();

        mLoginManager = new LoginManager(mUserProfile);
        mProfileManager = new com.cyvovel.wolf.service.user.profile.ProfileManager(mUserProfile);
        //用户分享服务管理
        mUserShare = new UserShareImpl();


    }


    @Override
    public ShareManager getUserShare() {
        return mUserShare;
    }

    @Override
    public LoginView getLoginManager() {
        return mLoginManager;
    }

    @Override
    public ProfileManager getProfileManager() {
        return mProfileManager;
    }


    @Override
    public String getToken() {
        return mUserProfile.getToken();
    }

    @Override
    public UserProfile getMyProfile() {
        return mProfileManager.getCurrentUser();
    }

    @Override
    public Notice getRewardNotice() {
        return mProfileManager.pollPendingProfile();
    }

    @Override
    public Notice getFirstWinNotice() {
        return mProfileManager.takeFirstOnline();
    }

    // 初始化友盟SDK
    @Override
    public void initUmeng(Activity activity) {
        if (mInitUmeng) {
            return;
        }
        // The flag is set before any metadata is read, so a call that finds missing values still
        // blocks later attempts on this instance.
        mInitUmeng = true;
        String qq_id = AppMetaUtil.getMetaData(activity, "QQ_APP_ID");
        if (!TextUtils.isEmpty(qq_id)) {
            // Strips the literal text QQ_APP_ID from the value, so for example QQ_APP_ID123
            // becomes 123; the emptiness check below runs on the stripped result.
            qq_id = qq_id.replace("QQ_APP_ID", "");
        }
        String qq_key = AppMetaUtil.getMetaData(activity, "QQ_APP_KEY");
        // Each platform is registered only when both of its values are non-empty; otherwise only
        // an error is logged and setup goes on to the other platform.
        if (!TextUtils.isEmpty(qq_id) && !TextUtils.isEmpty(qq_key)) {
            PlatformConfig.setQQZone(qq_id, qq_key);
        } else {
            ArkLog.error(TAG, "no qq app id or no app key.");
        }
        String wx_id = AppMetaUtil.getMetaData(activity, "WX_APP_ID");
        String wx_secret = AppMetaUtil.getMetaData(activity, "WX_SECRET");

        if (!TextUtils.isEmpty(wx_id) && !TextUtils.isEmpty(wx_secret)) {
            PlatformConfig.setWeixin(wx_id, wx_secret);
        } else {
            ArkLog.error(TAG, "no wx app id or no wx secret.");
        }


    }

    @Override
    public void umengOnResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void umengOnRelease(Activity activity) {
        UMShareAPI.get(activity).release();
    }


}
