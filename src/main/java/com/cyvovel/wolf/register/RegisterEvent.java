/*
 * Actions that RegisterActivity dispatches. VerifyCodeRequest carries the trimmed phone number
 * that a code is requested for. RegisterRequest carries the filled UserRegisterInfo. Each is its
 * own type, so subscribers can tell them apart by class.
 */
package com.cyvovel.wolf.register;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.service.user.api.ILoginModel;

public class RegisterEvent extends Action {

    public static class VerifyCodeRequest extends RegisterEvent {
        private String phone;

        public VerifyCodeRequest(String phone) {
            // Stored as given; RegisterActivity passes the phone already trimmed.
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class RegisterRequest extends RegisterEvent {
        private ILoginModel.UserRegisterInfo info;

        public RegisterRequest(ILoginModel.UserRegisterInfo info) {
            // The info object is kept by reference, not copied, so the receiver sees the same
            // instance that RegisterActivity filled in.
            this.info = info;
        }

        public ILoginModel.UserRegisterInfo getInfo() {
            return info;
        }
    }

}
