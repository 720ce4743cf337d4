/*
 * Store for the reset password screen. It validates the form from a ResetPasswordAction and asks
 * the login manager for a verify code or a password reset. It then maps the bus events that come
 * back into fields the activity reads in onStoreChanged. Field errors hold a message or null,
 * resetSuccess stays set once true, and verifyCodeState and verifyCodeFailed are set, emitted and
 * reset around one emit. The progress dialog is shown and dismissed under the tag "resetpassword".
 * While a verify code dialog is open, the presenter is off the event bus and re-registers from the
 * dialog callback.
 */
package com.cyvovel.wolf.resetpassword;

import android.app.Activity;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.ILoginModel;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.verifycodedialog.VerifyCodeDialogFragment;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordPresenter extends Store {
    private boolean resetSuccess = false;
    private boolean verifyCodeFailed = false;
    /**
     * verifyCodeState and verifyCodeFailed are pulses. They are set, emitted and then set back to
     * idle, so only the reaction to that one change sees them.
     */
    private int verifyCodeState = 0; //0: idle, 1: verify code dialog shown, 2: verify code sent

    private String verifyCodeError;
    private String passwordError;
    private String againPasswordError;

    public ResetPasswordPresenter(WeakReference<StoreView> view) {
        super(view);
    }

    public boolean isPhoneValid(String phone) {
        // Needs a leading "1" and at least 11 characters: "13800000000" passes, "1380000" fails,
        // and an empty string fails the startsWith test.
        if (!phone.startsWith("1") || (phone.length() < 11)) {
            return false;
        }
        return true;
    }

    /**
     * With no thread mode given, this runs on the posting thread.
     */
    @Subscribe
    public void onGetVerifyCodeAction(ResetPasswordActions.GetVerifyCodeAction action) {
        // Sends 1 as the last argument where the register screen sends 0.
        ServiceLocator.getService(UserService.class)
                .getLoginManager()
                .requestVerifyCode(action.getPhoneNumber(), "", "", 1);
    }

    @Subscribe
    public void onUserResetPasswordAction(ResetPasswordActions.ResetPasswordAction action) {
        // Every check runs even after a failure, so all hints update together; a bad phone only
        // shows a toast.
        boolean error = false;
        ILoginModel.UserResetPasswordInfo info = action.getInfo();
        if (!isPhoneValid(info.getPhoneNumber())) {
            error = true;
            String msg = BaseApp.getContext().getString(ResourceIds.StringRes.phone_invalid);
            Toast2.show(msg);
        }

        if (StringChecks.isEmpty(info.getVerifyCode())) {
            error = true;
            verifyCodeError = getStringRes(ResourceIds.StringRes.verify_code_null);
        } else {
            verifyCodeError = null;
        }

        String password = info.getPassword();
        if (StringChecks.isEmpty(password)) {
            error = true;
            passwordError = getStringRes(ResourceIds.StringRes.pass_null);
        } else if (password.length() < 6) {
            error = true;
            passwordError = getStringRes(ResourceIds.StringRes.password_hint_err);
        } else {
            passwordError = null;
        }

        String againPass = info.getAgainPassword();
        if (StringChecks.isEmpty(againPass)) {
            error = true;
            againPasswordError = getStringRes(ResourceIds.StringRes.pass_null);
        } else if (!againPass.equals(password)) {
            error = true;
            againPasswordError = getStringRes(ResourceIds.StringRes.again_password_hint_err);
        } else {
            againPasswordError = null;
        }

        // No store change on success; the progress and result events below drive the screen from
        // here.
        if (!error) {
            ServiceLocator.getService(UserService.class)
                    .getLoginManager()
                    .resetPassword(info);
        } else {
            emitStoreChange();
        }
    }

    private void showResettingDialog() {
        // The view is weakly held; when it is gone no dialog is shown.
        StoreView view = this.view.get();
        if (view != null) {
            ProgressDialogFragment.showProgress("resetpassword",
                    (Activity)view.getContext(),
                    BaseApp.getContext().getString(ResourceIds.StringRes.in_ResetPasswording),
                    true,
                    false,
                    null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetStartEvent(ApiResponse.OrderResult event) {
        showResettingDialog();
    }

    private void dismissResettingDialog() {
        StoreView view = this.view.get();
        if (view != null) {
            // Same tag as showResettingDialog, so this closes that dialog.
            ProgressDialogFragment.dismissProgress("resetpassword", (Activity)view.getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetErrorEvent(ApiResponse.NoticeResult event) {
        dismissResettingDialog();
        Toast2.show(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetSuccessEvent(ApiResponse.PrizeResult event) {
        dismissResettingDialog();
        // resetSuccess is not reset after the emit, so the activity finishes on this and on any
        // later change.
        resetSuccess = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVerifyCodeSuccessEvent(ApiResponse.FileResult event) {
        // Token present: state 1, the dialog is shown and the activity undoes its sending state.
        // No token: state 2, and the activity starts its countdown. It returns to 0 after the
        // emit.
        if (!StringChecks.isEmpty(event.getToken())) {
            verifyCodeState = 1;
        } else {
            verifyCodeState = 2;
        }
        emitStoreChange();
        verifyCodeState = 0;

        // True only when showVerifyCode reports the dialog was shown; the presenter then leaves
        // the bus until the callback runs.
        boolean registed = false;
        StoreView storeView = view.get();
        if (!StringChecks.isEmpty(event.getToken()) && storeView != null) {
            registed = VerifyCodeDialogFragment.showVerifyCode((Activity) storeView.getContext(),
                    event.getName(),
                    event.getToken(),
                    event.getData(),
                    1,
                    new VerifyCodeDialogFragment.ResultCallback() {
                        @Override
                        public void onResult(boolean success) {
                            // Re-registers first, so events flow again whatever the result; only
                            // success pulses state 2 to start the countdown.
                            ArkUtils.registerEvent(ResetPasswordPresenter.this);
                            if (success) {
                                verifyCodeState = 2;
                                emitStoreChange();
                                verifyCodeState = 0;
                            }
                        }
                    });
        }
        if (registed) {
            ArkUtils.unregisterEvent(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVerifyCodeErrorEvent(ApiResponse.CodeResult event) {
        // Pulsed so only this emit's onStoreChanged resets the button; the toast follows.
        verifyCodeFailed = true;
        emitStoreChange();
        verifyCodeFailed  = false;
        Toast2.show(event.message);
    }

    public boolean isVerifyCodeFailed() {
        return verifyCodeFailed;
    }

    public int getVerifyCodeState() {
        return verifyCodeState;
    }

    public boolean isResetSuccess() {
        return resetSuccess;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public String getVerifyCodeError() {
        return verifyCodeError;
    }

    private String getStringRes(int id) {
        return BaseApp.getContext().getString(id);
    }

    public String getAgainPasswordError() {
        return againPasswordError;
    }

    /**
     * Reads the phone from the user service's profile; the activity puts it in the phone field at
     * start.
     */
    public String getPhoneNumber() {
        return ServiceLocator.getService(UserService.class).getMyProfile().getPhoneNumber();
    }
}
