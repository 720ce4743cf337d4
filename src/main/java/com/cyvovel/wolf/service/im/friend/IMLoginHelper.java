/*
 * Logs the current user into the TIM SDK and out again, and sets the friend-add policy. A TIMUser
 * is built from the caller's identifier and the account type and app id in SdkConfig, then passed
 * to TIMManager with the user signature. requireFriendConfirm sets the policy so other users need
 * this user's confirmation to add them, and only logs the result.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.service.im.SdkConfig;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

public class IMLoginHelper {
    /**
     * If identifier or userSig is null, nothing is sent and timCallBack is never invoked, so a
     * caller waiting on it gets no answer.
     */
    private void loginTim(String identifier, String accountType, String userSig, TIMCallBack timCallBack) {
        if (identifier != null && userSig != null) {
            TIMUser timUser = new TIMUser();
            timUser.setAccountType(accountType);
            // The same numeric app id is passed twice: as a string for the third-party app id
            // field and as the login argument.
            timUser.setAppIdAt3rd(String.valueOf(SdkConfig.appId()));
            timUser.setIdentifier(identifier);
            TIMManager.getInstance().login(SdkConfig.appId(), timUser, userSig, timCallBack);
        }
    }

    public void loginWithUser(String fakeId, String userSign, TIMCallBack timCallBack) {
        if (fakeId != null && userSign != null) {
            // The account type from SdkConfig is converted to a string because TIMUser stores it
            // that way.
            loginTim(fakeId, String.valueOf(SdkConfig.accountType()), userSign, timCallBack);
        }
    }

    public void logout(final TIMCallBack timCallBack) {
        TIMManager.getInstance().logout(timCallBack);
    }

    public void requireFriendConfirm() {
        TIMFriendshipManager.getInstance().setAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM, new TIMCallBack() {
            @Override
            public void onSuccess() {
                ArkLog.debug(this, "setAllowType onSuccess ");
            }

            @Override
            public void onError(int i, String str) {
                ArkLog.errorFormat(this, "setAllowType i = %d, s ==== %s", Integer.valueOf(i), str);
            }
        });
    }
}
