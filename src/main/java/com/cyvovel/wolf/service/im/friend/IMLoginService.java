/*
 * Runs the two-stage instant-messaging login as a start/stop lifecycle. onStart resets the state
 * and calls loginSelf, which asks the backend for an IM token using the current user's uid and
 * fakeId. On success, loginTim signs into TIM with that token through IMLoginHelper. Each stage
 * retries on error, with its own counter capped at 20 calls. Success sets the counter to 20 so
 * later calls do nothing. onStop logs out and sets loggedOut, which stops any stage still pending.
 * All state-changing methods are synchronized on the instance, so callback-driven retries and
 * lifecycle calls never interleave.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.protocol.UserSession;
import com.cyvovel.wolf.service.protocol.WolfSdkInfo;
import com.cyvovel.wolf.service.protocol.WolfToken;
import com.cyvovel.wolf.service.rpc.MobileUiRequest;
import com.cyvovel.wolf.service.rpc.RequestFactory;
import com.cyvovel.wolf.service.im.SdkConfig;
import com.cyvovel.wolf.service.im.contract.ILifecycle;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMCallBack;

public class IMLoginService implements ILifecycle {
    /**
     * Counts backend token requests made since the last start or stop; 20 means give up or already
     * done.
     */
    private int loginAttempts = 0;
    /**
     * Counts TIM login calls, reset and capped just as loginAttempts is.
     */
    private int realLoginAttempts = 0;
    /**
     * Set by onStop and cleared by onStart, so a late callback cannot restart login after logout.
     */
    private boolean loggedOut = false;

    private IMLoginHelper imLoginHelper = new IMLoginHelper();

    @Override
    public synchronized void onStart() {
        ArkLog.info("IMService", "loginIM begin-----");
        loggedOut = false;
        this.realLoginAttempts = 0;
        this.loginAttempts = 0;
        loginSelf();
    }

    // 获取im sig
    private synchronized void loginSelf() {
        ArkLog.infoFormat("IMService", "loginIMSelf begin----- try=%d", this.loginAttempts);
        // With 20 failed requests, the 21st call only logs and returns, so retrying stops without
        // any further signal.
        if (this.loginAttempts < 20 && !this.loggedOut) {
            this.loginAttempts++;
            ArkLog.info("IMService", "loginIMSelf second-----");
            UserSession authRequest = RequestFactory.buildAuthRequest();
            authRequest.setUid(ServiceLocator.getService(UserService.class).getMyProfile().getUid());
            WolfSdkInfo sdkInfo = new WolfSdkInfo();
            sdkInfo.setWolfSdkAppId(SdkConfig.appId());
            sdkInfo.setUserInfo(authRequest);
            sdkInfo.setFakeId(ServiceLocator.getService(UserService.class).getMyProfile().getFakeId());
            ArkLog.info(this, "wolfUID = " + authRequest.getUid());
            new MobileUiRequest.QcloudImTokenRequest(sdkInfo) {
                @Override
                public void onResponse(WolfToken response, boolean z) {
                    ArkLog.infoFormat("IMService", "loginIMSelf onResponse-----%s", response);
                    // Setting the counter to the cap stops any later loginSelf call from
                    // requesting another token in this session.
                    IMLoginService.this.loginAttempts = 20;
                    IMLoginService.this.loginTim(response.getToken());
                }

                @Override
                public void onError(RequestException requestException, boolean z) {
                    ArkLog.verboseFormat("IMService", "loginIMSelf onError-----%s", requestException);
                    // Retries at once, with no delay, until the attempt cap or a logout stops it.
                    IMLoginService.this.loginSelf();
                }
            }.send();
        }
    }

    @Override
    public synchronized void onStop() {
        ArkLog.info("IMService", "logout begin-----");
        this.imLoginHelper.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String msg) {
                ArkLog.infoFormat("IMService", "logout onError ----- i = %d, msg = %s", i, msg);
            }

            @Override
            public void onSuccess() {
                ArkLog.info("IMService", "logout onSuccess ----- ");
            }
        });

        // Counters are reset after the logout request is only queued; its result arrives later and
        // is only logged.
        this.loginAttempts = 0;
        this.realLoginAttempts = 0;
        this.loggedOut = true;
    }

    private synchronized void loginTim(final String token) {
        ArkLog.infoFormat("IMService", "realLoginIm begin----- try=%d", this.realLoginAttempts);
        // Uses the same cap as loginSelf: 20 failed TIM logins end the sequence.
        if (this.realLoginAttempts < 20 && !this.loggedOut) {
            this.realLoginAttempts++;
            ArkLog.info("IMService", "realLoginIm second-----");
            IMLoginHelper imLoginHelper = this.imLoginHelper;
            String fakeId = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
            Object obj = new TIMCallBack() {
                @Override
                public void onError(int i, String msg) {
                    ArkLog.infoFormat("IMService", "realLoginIm onError-----%s", msg);
                    // Retries with the same token; a failed TIM login never fetches a fresh one.
                    IMLoginService.this.loginTim(token);
                }

                @Override
                public void onSuccess() {
                    ArkLog.info("IMService", "realLoginIm onSuccess-----");
                    // Marks TIM login as finished before posting the event, so a later call to
                    // loginTim does nothing.
                    IMLoginService.this.realLoginAttempts = 20;
                    ArkUtils.postEvent(new ImEvents.FriendsRefreshedEvent());
                    IMLoginService.this.imLoginHelper.requireFriendConfirm();
                }
            };
            // If the profile's fakeId is null, loginWithUser sends nothing and this callback never
            // fires, so no retry or event follows.
            imLoginHelper.loginWithUser(fakeId, token, (TIMCallBack) obj);
        }
    }

}
