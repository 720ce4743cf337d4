/*
 * Action types that PhoneLoginActivity dispatches to PhoneLoginPresenter. PhoneLoginAction carries
 * the entered account and password; RegisterAction carries nothing and only sets the presenter's
 * registered flag.
 */
package com.cyvovel.wolf.login;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.service.user.api.ILoginModel;

public class LoginAction extends Action{

    public static class PhoneLoginAction extends LoginAction {
        private ILoginModel.LoginInfo loginInfo;

        public PhoneLoginAction(ILoginModel.LoginInfo info) {
            this.loginInfo = info;
        }

        public ILoginModel.LoginInfo getLoginInfo() {
            return loginInfo;
        }
    }

    public static class RegisterAction extends LoginAction {
    }

}
