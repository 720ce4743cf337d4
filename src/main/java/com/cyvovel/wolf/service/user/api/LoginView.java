package com.cyvovel.wolf.service.user.api;

import android.app.Activity;

import com.cyvovel.wolf.service.user.api.ILoginModel.LoginInfo;
import com.cyvovel.wolf.service.user.api.ILoginModel.UserRegisterInfo;
import com.cyvovel.wolf.service.user.api.ILoginModel.UserResetPasswordInfo;

/**
 * Login, registration and password-reset actions, taking the data types declared in ILoginModel.
 */
public interface LoginView {

    public void resetPassword(UserResetPasswordInfo info);

    public void register(UserRegisterInfo info);

    public void login(LoginInfo info);

    public boolean isLoggedIn();

    public void reset();

    public void clearInput();

    /**
     * Returned as a plain int; ILoginModel declares the login type constants.
     */
    public int getLoginType();

    /**
     * Third-party login: type 2 QQ, 3 WeChat.
     */
    public void login(Activity activity, int type);

    public void submitAccount(String nickName, String openId, String plateForm, int userType);

    public boolean isPhoneLogin();

    public String getAccount();

    public int getRequestCode();

    public void logout();

    public void clearLoginState();

    /**
     * 1 logging in or logged in, 2 failed, 3 logging out, 4 logged out.
     */
    public int getLoginState();

    public int getErrorCode();

    public String getErrorMessage();

    /**
     * Sends an SMS code to the account; purpose 0 register, 1 reset password. sessionId and
     * captcha are empty until the server has asked for an image captcha.
     */
    public void requestVerifyCode(String account, String sessionId, String captcha, int purpose);

    public void requestCaptcha(String account, String sessionId, String captcha, int purpose);

    public boolean isThirdPartyLogin();
}
