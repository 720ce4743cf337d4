/*
 * Action types the reset password screen dispatches to its presenter. ResetPasswordAction carries
 * the whole form as a UserResetPasswordInfo, and GetVerifyCodeAction carries the phone number.
 */
package com.cyvovel.wolf.resetpassword;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.service.user.api.ILoginModel;

public class ResetPasswordActions extends Action {
    public static class ResetPasswordAction extends ResetPasswordActions {
        private ILoginModel.UserResetPasswordInfo info;
        public ResetPasswordAction(ILoginModel.UserResetPasswordInfo info) {
            this.info = info;
        }
        public ILoginModel.UserResetPasswordInfo getInfo() {
            return info;
        }
    }

    public static class GetVerifyCodeAction extends ResetPasswordActions {
        private String phoneNumber;
        /**
         * The activity passes the phone already trimmed.
         */
        public GetVerifyCodeAction(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
