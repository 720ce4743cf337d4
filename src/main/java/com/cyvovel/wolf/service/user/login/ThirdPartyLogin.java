/*
 * Runs the Umeng OAuth step for QQ (type 2) or WeChat (type 3). On success it turns the returned
 * map into a LoginInfo and passes it to the LoginView, which sends the server login. Errors,
 * cancels and a null result map each post a third-party failure event one second later. clearAuth
 * removes the stored authorization for both platforms.
 */
package com.cyvovel.wolf.service.user.login;

import android.app.Activity;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.TaskRunner;
import com.cyvovel.wolf.service.res.ResourceIds;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.ILoginModel;
import com.cyvovel.wolf.service.user.api.LoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;

import java.util.Map;

public class ThirdPartyLogin {

    public static final String TAG = ThirdPartyLogin.class.getSimpleName();
    private LoginView loginCallback;
    /**
     * Has no-op callbacks; it exists only to satisfy deleteAuth in clearAuth.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {

        }
    };

    public ThirdPartyLogin(LoginView callback) {
        this.loginCallback = callback;
    }

    public void startOAuth(Activity act, final int type) {
        // A missing or finishing activity silently starts nothing, and no event is posted.
        if (act == null || act.isFinishing()) {
            return;
        }
        UMShareAPI umShareAPI = UMShareAPI.get(act);
        final SHARE_MEDIA shareMedia = toShareMedia(type);

        umShareAPI.doOauthVerify(act, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                ArkUtils.postEvent(new ApiResponse.FeedResult());
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
                // A null map is routed to onError, which logs it and reports a delayed failure.
                if (map == null) {
                    onError(media, i, new NullPointerException("map may not be null."));
                } else {
                    Logger.info(TAG, String.format("oauth complete, map keys = %s", map.keySet()));
                    String openId;
                    // WeChat returns the user id under "openid" and QQ under "uid". The token and
                    // "pf" platform value use the same keys for both.
                    if (type == 3) {
                        openId = map.get("openid");
                    } else {
                        openId = map.get("uid");
                    }
                    ILoginModel.LoginInfo loginInfo = new ILoginModel.LoginInfo();
                    loginInfo.setToken(map.get("access_token"));
                    loginInfo.setOpenId(openId);
                    loginInfo.setLoginType(toLoginType(shareMedia));
                    loginInfo.setQQPlatform(map.get("pf"));
                    dispatchLogin(loginInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
                Logger.infoException(TAG, throwable);
                reportFailureDelayed();
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int i) {
                reportFailureDelayed();
            }
        });

    }

    public void clearAuth() {
        UMShareAPI umShareAPI = UMShareAPI.get(BaseApp.getContext());
        if (umShareAPI != null) {
            UMSSOHandler handler = umShareAPI.getHandler(toShareMedia(2));
            if (handler != null) {
                handler.deleteAuth(authListener);
            }

            handler = umShareAPI.getHandler(toShareMedia(3));
            if (handler != null) {
                handler.deleteAuth(authListener);
            }
        }
    }

    ///////////////////////////private method////////////////////////

    private void dispatchLogin(ILoginModel.LoginInfo info) {
        loginCallback.login(info);
    }

    /**
     * Type 2 maps to QQ and type 3 to WeChat. Any other value logs and falls back to QQ.
     */
    private SHARE_MEDIA toShareMedia(final int type) {
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        if (type == 2) {
            platform = SHARE_MEDIA.QQ;
        } else if (type == 3) {
            platform = SHARE_MEDIA.WEIXIN;
        } else {
            ArkUtils.logDebug("unkown third login type");
        }
        return platform;
    }

    /**
     * The inverse of toShareMedia. Any other platform yields 0, which LoginManager.login ignores.
     */
    private int toLoginType(SHARE_MEDIA shareMedia) {
        int loginType = 0;
        switch (shareMedia) {
            case QQ:
                loginType = 2;
                break;
            case WEIXIN:
                loginType = 3;
                break;
            default:
                ArkUtils.logDebug("unkown login type");
                break;
        }
        return loginType;
    }

    /**
     * Posts the same event shape as LoginManager.handleLoginFailure for a server-side error in
     * flow 1. It does not change LoginManager's loginStatus or stored error fields.
     */
    private void notifyLoginFailed() {
        ArkUtils.postEvent(new ApiResponse.ExtraResult(3,
                BaseApp.getContext().getString(ResourceIds.StringIds.third_login_Failed), 1));
    }

    private void reportFailureDelayed() {
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyLoginFailed();
            }
        }, 1000L);
    }
}
