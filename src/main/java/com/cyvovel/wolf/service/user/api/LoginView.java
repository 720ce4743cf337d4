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

    public void loginWithPlatform(Activity activity, int requestCode);

    public void submitAccount(String nickName, String openId, String plateForm, int userType);

    public boolean isPhoneLogin();

    public String getAccount();

    public int getRequestCode();
}
