/*
 * Drives the registration screen as a store. It validates the form carried by a RegisterRequest
 * and asks the login manager for a verify code or a registration. It then turns the bus events
 * that come back into fields the view reads after emitStoreChange. Field errors hold a message or
 * null, while verifyCodeState and verifyCodeFailed are set, emitted and reset around a single
 * emit. The progress dialog is shown and dismissed under the tag "Register". While a verify code
 * dialog is open, the presenter takes itself off the event bus and re-registers from the dialog's
 * callback.
 */
package com.cyvovel.wolf.register;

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

public class RegisterPresenter extends Store {
    /**
     * Set once registration succeeds and never cleared here, so every later store change still
     * reads true.
     */
    private boolean registerSuccess = false;
    private boolean verifyCodeFailed = false;
    /**
     * verifyCodeState and verifyCodeFailed are one-shot signals. They are set, emitted and put
     * back to idle straight away, so any later store change reads 0 or false.
     */
    private int verifyCodeState = 0; //0: idle, 1: verify code dialog shown, 2: verify code sent

    /**
     * Each error field holds a localized message for its input, or null when the last validation
     * passed that input.
     */
    private String verifyCodeError;
    private String passwordError;
    private String nickNameError;
    private String againPasswordError;

    public RegisterPresenter(WeakReference<StoreView> view) {
        super(view);
    }

    /**
     * Accepts a phone that is non-empty, starts with "1" and has at least 11 characters. For
     * example "13800000000" passes, while "23800000000" and "1380000" fail; longer strings are not
     * rejected.
     */
    public boolean isPhoneValid(String phone) {
        if (StringChecks.isEmpty(phone)
                || !phone.startsWith("1")
                || phone.length() < 11) {
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVerifyCodeAction(RegisterEvent.VerifyCodeRequest action) {
        // Sends the phone with two empty strings and 0 as the last argument; the reset password
        // presenter sends 1 in that place.
        ServiceLocator.getService(UserService.class)
                .getLoginManager()
                .requestVerifyCode(action.getPhone(), "", "", 0);
    }

    /**
     * With no thread mode given, EventBus runs this on the thread that posted the request.
     */
    @Subscribe
    public void onUserRegisterAction(RegisterEvent.RegisterRequest action) {
        // Every field is checked even after one fails, so all error hints are refreshed in one
        // pass.
        boolean error = false;
        ILoginModel.UserRegisterInfo info = action.getInfo();

        // A bad phone only raises a toast; there is no phone error field for the view to show.
        if (!isPhoneValid(info.getPhoneNumber())) {
            error = true;
            String msg = BaseApp.getContext().getString(ResourceIds.StringRes.phone_invalid);
            Toast2.show(msg);
        }

        if (StringChecks.isEmpty(info.getVerifyCode())) {
            verifyCodeError = getStringRes(ResourceIds.StringRes.verify_code_null);
            error = true;
        } else {
            verifyCodeError = null;
        }

        if (StringChecks.isEmpty(info.getNickName())) {
            error = true;
            nickNameError = getStringRes(ResourceIds.StringRes.nickname_null);
        } else {
            nickNameError = null;
        }

        String password = info.getPassword();
        // Example: "" gives pass_null, "12345" gives password_hint_err, and "123456" clears the
        // error.
        if (StringChecks.isEmpty(password)) {
            error = true;
            passwordError = getStringRes(ResourceIds.StringRes.pass_null);
        } else if (password.length() < 6) {
            error = true;
            passwordError = getStringRes(ResourceIds.StringRes.password_hint_err);
        } else {
            passwordError = null;
        }

        String againPass = info.getAgainPasswd();
        if (StringChecks.isEmpty(againPass)) {
            error = true;
            againPasswordError = getStringRes(ResourceIds.StringRes.pass_null);
        } else if (!againPass.equals(password)) {
            error = true;
            againPasswordError = getStringRes(ResourceIds.StringRes.again_password_hint_err);
        } else {
            againPasswordError = null;
        }

        // On success no store change is emitted here; the login manager's later events drive the
        // screen.
        if (!error) {
            ServiceLocator.getService(UserService.class)
                    .getLoginManager()
                    .register(info);
        } else {
            emitStoreChange();
        }
    }

    private void showRegisteringDialog() {
        // The view is held weakly: if it is gone no dialog is shown, and otherwise its context is
        // cast to Activity.
        StoreView view = this.view.get();
        if (view != null) {
            ProgressDialogFragment.showProgress("Register",
                    (Activity)view.getContext(),
                    BaseApp.getContext().getString(ResourceIds.StringRes.in_registering),
                    true,
                    false,
                    null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterStart(ApiResponse.LevelResult event) {
        showRegisteringDialog();
    }

    private void dismissRegisteringDialog() {
        StoreView view = this.view.get();
        if (view != null) {
            // Uses the same "Register" tag as showRegisteringDialog, so it closes that dialog.
            ProgressDialogFragment.dismissProgress("Register", (Activity)view.getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterErrorEvent(ApiResponse.KeyResult event) {
        dismissRegisteringDialog();
        Toast2.show(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccessEvent(ApiResponse.MessageResult event) {
        dismissRegisteringDialog();
        registerSuccess = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVerifyCodeSuccessEvent(ApiResponse.FileResult event) {
        // A non-empty token means a verify code dialog will be shown, state 1; otherwise the code
        // counts as sent, state 2. The state goes back to 0 right after the emit.
        if (!StringChecks.isEmpty(event.getToken())) {
            verifyCodeState = 1;
        } else {
            verifyCodeState = 2;
        }
        emitStoreChange();
        verifyCodeState = 0;

        // registed is true only when showVerifyCode reports the dialog was shown; the presenter
        // then leaves the bus until the callback re-registers it.
        boolean registed = false;
        StoreView storeView = view.get();
        if (!StringChecks.isEmpty(event.getToken()) && storeView != null) {
            registed = VerifyCodeDialogFragment.showVerifyCode((Activity) storeView.getContext(),
                        event.getName(),
                        event.getToken(),
                        event.getData(),
                        0,
                        new VerifyCodeDialogFragment.ResultCallback() {
                            @Override
                            public void onResult(boolean success) {
                                // Re-registering comes first, so event delivery resumes whether
                                // the check passed or not; only a success pulses state 2 to start
                                // the view's countdown.
                                ArkUtils.registerEvent(RegisterPresenter.this);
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
        // Pulsed like verifyCodeState; the toast with the server message follows the view's
        // reaction.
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

    public boolean isRegisterSuccess() {
        return registerSuccess;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public String getAgainPasswordError() {
        return againPasswordError;
    }

    public String getNickNameError() {
        return nickNameError;
    }

    public String getVerifyCodeError() {
        return verifyCodeError;
    }

    private String getStringRes(int id) {
        return BaseApp.getContext().getString(id);
    }
}
