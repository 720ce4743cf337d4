/*
 * Store behind PhoneLoginActivity. A valid PhoneLoginAction goes to the login manager as type 1.
 * The login events then show and hide a progress dialog and, for count 3, set loginSucceeded and
 * emit a store change that the activity reads. A RegisterAction sets the registered flag and emits
 * a change, and the activity clears the flag again with setRegistered(false).
 */
package com.cyvovel.wolf.login;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.ILoginModel;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginPresenter extends Store {
    private boolean registered = false;
    private boolean loginSucceeded = false;

    public PhoneLoginPresenter(WeakReference<StoreView> view) {
        super(view);
    }
    @Subscribe
    public void onPhoneLoginAction(LoginAction.PhoneLoginAction action) {
        ILoginModel.LoginInfo loginInfo = action.getLoginInfo();
        // Rejects accounts shorter than 11 characters: "1380013800" (10) gets the invalid-phone
        // toast, while an 11 digit number passes. Only length is checked, and the password is
        // checked only after the account passes.
        if (loginInfo.getAccount().length() < 11) {
            Toast2.show(BaseApp.getContext().getString(ResourceIds.StringRes.phone_invalid));
        } else if (TextUtils.isEmpty(loginInfo.getPassword())) {
            Toast2.show(BaseApp.getContext().getString(ResourceIds.StringRes.pass_null));
        }
        else {
            // The type is set here, so the LoginInfo built by the activity need not carry it.
            loginInfo.setLoginType(1);
            ServiceLocator.getService(UserService.class).getLoginManager().login(loginInfo);
        }
    }

    private void showLoggingDialog() {
        StoreView storeView = view.get();
        if (storeView != null) {
            // Cancelling the dialog calls logout on the login manager.
            ProgressDialogFragment.showProgress("Login", (Activity) storeView.getContext(),
                    BaseApp.getContext().getString(ResourceIds.StringRes.logining), true, false,
                    new ProgressDialogFragment.CancelListener() {
                        @Override
                        public void onCancel() {
                            ServiceLocator.getService(UserService.class).getLoginManager().logout();
                        }
                    });
        }
    }

    private void hideLoggingDialog() {
        StoreView storeView = view.get();
        if (storeView != null) {
            ProgressDialogFragment.dismissProgress("Login", (Activity) storeView.getContext());
        }
    }

    /**
     * Any start event shows the dialog, not only those of phone login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStartEvent(ApiResponse.FeedResult result) {
        showLoggingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(ApiResponse.CountResult result) {
        // Only count 3 is handled here; count 1 is handled by LoginPresenter.
        if (result.getCount() == 3) {
            hideLoggingDialog();
            loginSucceeded = true;
            emitStoreChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(ApiResponse.ExtraResult result) {
        // Only level 3 is handled here; level 1 is handled by LoginPresenter.
        if (result.getLevel() == 3) {
            hideLoggingDialog();
            Toast2.show(result.message);
        }
    }

    @Subscribe
    public void onUserRegisterAction(LoginAction.RegisterAction action) {
        registered = true;
        emitStoreChange();
    }

    public boolean isLoginSucceeded() {
        return loginSucceeded;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public String getSavedPhoneNumber() {
        return ServiceLocator.getService(UserService.class).getMyProfile().getPhoneNumber();
    }
}
