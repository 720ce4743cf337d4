/*
 * Holds the inputs for phone login, registration and password reset as plain data objects,
 * together with the integer login-type constants. LoginInfo is filled through setters, while
 * UserResetPasswordInfo is filled once through its constructor. LoginView's methods take these
 * objects as parameters. The interface and its nested classes all implement NoProguard, and the
 * interface itself declares only constants.
 */
package com.cyvovel.wolf.service.user.api;

import com.cyvovel.ark.NoProguard;

public interface ILoginModel extends NoProguard {

    /**
     * No field has an initial value, so every String getter returns null and getLoginType returns
     * 0 (equal to NO_LOGIN) until the matching setter runs.
     */
    public static class LoginInfo implements NoProguard {
        private String mAccount;
        private String mPassword;
        private String mToken;
        private String mOpenId;
        /**
         * The setter accepts any int; nothing here restricts it to the four constants at the
         * bottom of the interface.
         */
        private int mLoginType;
        private String mQQPlatform;

        public String getAccount() {
            return mAccount;
        }

        public void setAccount(String account) {
            mAccount = account;
        }

        public String getPassword() {
            return mPassword;
        }

        public void setPassword(String password) {
            mPassword = password;
        }

        public String getToken() {
            return mToken;
        }

        public void setToken(String token) {
            mToken = token;
        }

        public String getOpenId() {
            return mOpenId;
        }

        public void setOpenId(String openId) {
            mOpenId = openId;
        }

        public int getLoginType() {
            return mLoginType;
        }

        public void setLoginType(int loginType) {
            mLoginType = loginType;
        }

        public String getQQPlatform() {
            return mQQPlatform;
        }

        public void setQQPlatform(String QQPlatform) {
            mQQPlatform = QQPlatform;
        }
    }

    /**
     * Keeps both the password and its repeat, but this class never compares them, so any match
     * check has to happen where the object is used.
     */
    public static class UserRegisterInfo implements NoProguard {
        private String mPhoneNumber;
        private String mPassword;
        private String mAgainPasswd;
        private String mNickName;
        private String mVerifyCode;

        public String getPhoneNumber() {
            return mPhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        public String getPassword() {
            return mPassword;
        }

        public void setPassword(String password) {
            mPassword = password;
        }

        public String getNickName() {
            return mNickName;
        }

        public void setNickName(String nickName) {
            mNickName = nickName;
        }

        public String getVerifyCode() {
            return mVerifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            mVerifyCode = verifyCode;
        }

        public String getAgainPasswd() {
            return mAgainPasswd;
        }

        public void setAgainPasswd(String againPasswd) {
            mAgainPasswd = againPasswd;
        }
    }

    /**
     * Has no setters, so changing any input means building a new instance.
     */
    public static class UserResetPasswordInfo implements NoProguard {
        private String mPhoneNumber;
        private String mPassword;
        private String mAgainPassword;
        private String mVerifyCode;

        public UserResetPasswordInfo(String phoneNumber, String password, String againPassword, String verifyCode) {
            mPhoneNumber = phoneNumber;
            mPassword = password;
            mAgainPassword = againPassword;
            mVerifyCode = verifyCode;
        }

        public String getPhoneNumber() {
            return mPhoneNumber;
        }

        public String getPassword() {
            return mPassword;
        }

        public String getVerifyCode() {
            return mVerifyCode;
        }

        public String getAgainPassword() {
            return mAgainPassword;
        }

    }

    /**
     * Interface fields are implicitly public static final. Values 2 and 3 are the third-party
     * types that LoginView.login(Activity, int) takes, and 0 is also the starting login type of a
     * fresh LoginInfo.
     */
    int NO_LOGIN = 0,
            TYPE_PHONE = 1,
            TYPE_QQ = 2,
            TYPE_WX = 3;

}
