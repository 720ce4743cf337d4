/*
 * Reset password screen: it binds its views, fills the phone field from the presenter, and
 * dispatches GetVerifyCodeAction or ResetPasswordAction on button clicks. The presenter answers
 * through onStoreChanged, which either resets the verify code button or starts the countdown. The
 * same method shows or hides the three hint texts and finishes the activity after a successful
 * reset. The verify code button is updated from three places that share verifyCodeSending: the
 * phone text watcher, the countdown callbacks and store changes. That flag keeps the watcher from
 * re-enabling the button while a code is pending or counting down.
 */
package com.cyvovel.wolf.resetpassword;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.user.api.ILoginModel;
import com.cyvovel.wolf.widget.WeakCountDownTimer;

import java.lang.ref.WeakReference;

public class ResetPasswordActivity extends BaseReportActivity
        implements WeakCountDownTimer.TickListener {
    @BindView(ResourceIds.IdRes2.edit_phone_number)
    EditText mEditPhoneNumber;
    @BindView(ResourceIds.IdRes2.btn_get_verify)
    TextView mBtnGetVerify;

    @BindView(ResourceIds.IdRes2.edit_verify_code)
    EditText mEditVerifyCode;

    @BindView(ResourceIds.IdRes2.edit_passwd)
    EditText mEditPassword;
    @BindView(ResourceIds.IdRes2.again_edit_passwd)
    EditText mAgainEditPassword;

    @BindView(ResourceIds.IdRes2.verify_code_hint_tv)
    TextView mVerifyCodeHintTv;
    @BindView(ResourceIds.IdRes2.passwd_hint_tv)
    TextView mPasswdHintTv;
    @BindView(ResourceIds.IdRes2.again_passwd_hint_tv)
    TextView mAgainPasswdHintTv;

    /**
     * True from the get verify code click until the countdown finishes or the button is reset;
     * while true, the text watcher leaves the button disabled.
     */
    private boolean verifyCodeSending;
    private WeakCountDownTimer<ResetPasswordActivity> countDownTimer;
    /**
     * Lets onBtnResetPassword ignore repeated submits that come within the throttle window.
     */
    private Throttler formChecker = new Throttler();

    @Override
    public Store createStore(WeakReference reference) {
        // The store returned here is the ResetPasswordPresenter that every cast of presenter below
        // relies on.
        return createPresenter(reference);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes2.common_activity_resetpassword);
        // Views must be bound before initViews, which uses them at once.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        verifyCodeSending = false;
        // Built with 60000L, 500L and this activity as its listener, so onTickLabel and onFinished
        // below get its callbacks; it is started only from startOrResetCountdown.
        countDownTimer = new WeakCountDownTimer<>(60000L, 500L, this);
        mEditPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An invalid phone always greys out and disables the button; a valid one enables
                // it only when no code is in flight.
                if (!((ResetPasswordPresenter)presenter).isPhoneValid(mEditPhoneNumber.getText().toString().trim())) {
                    mBtnGetVerify.setEnabled(false);
                    mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
                } else if (!verifyCodeSending){
                    mBtnGetVerify.setEnabled(true);
                    mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the watcher is attached, so filling in the profile's phone also sets the
        // button's first enabled state.
        mEditPhoneNumber.setText(((ResetPasswordPresenter)presenter).getPhoneNumber());
    }

    @Override
    public void onTickLabel(int number, String label) {
        if (mBtnGetVerify != null) {
            mBtnGetVerify.setEnabled(false);
            mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
            // The text is the timer's label, then the seconds string resource, then a fixed
            // suffix.
            mBtnGetVerify.setText(String.format("%s%s后重发", label, getString(ResourceIds.StringRes.verify_code_second)));
        }
    }

    @Override
    public void onFinished(int number) {
        // When the countdown ends, the button goes back to its get verify code text and is enabled
        // only if the current phone is valid.
        if (!((ResetPasswordPresenter)presenter).isPhoneValid(mEditPhoneNumber.getText().toString().trim())) {
            mBtnGetVerify.setEnabled(false);
            mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
        } else {
            mBtnGetVerify.setEnabled(true);
            mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
        }
        mBtnGetVerify.setText(ResourceIds.StringRes.get_verify_code);
        verifyCodeSending = false;
    }

    public ResetPasswordPresenter createPresenter(WeakReference<StoreView> view) {
        return new ResetPasswordPresenter(view);
    }

    @Override
    public void onStoreChanged() {
        // A failed request takes precedence over the state. The presenter resets both right after
        // emitting, so only this call sees them.
        if (((ResetPasswordPresenter)presenter).isVerifyCodeFailed()) {
            resetVerifyCodeButton();
        } else if (((ResetPasswordPresenter)presenter).getVerifyCodeState() != 0) {
            startOrResetCountdown();
        }

        // A null or empty message hides the hint with GONE, so it takes no layout space.
        if (!StringChecks.isEmpty(((ResetPasswordPresenter)presenter).getVerifyCodeError())) {
            mVerifyCodeHintTv.setText(((ResetPasswordPresenter)presenter).getVerifyCodeError());
            mVerifyCodeHintTv.setVisibility(View.VISIBLE);
        } else {
            mVerifyCodeHintTv.setVisibility(View.GONE);
        }
        if (!StringChecks.isEmpty(((ResetPasswordPresenter)presenter).getPasswordError())) {
            mPasswdHintTv.setText(((ResetPasswordPresenter)presenter).getPasswordError());
            mPasswdHintTv.setVisibility(View.VISIBLE);
        } else {
            mPasswdHintTv.setVisibility(View.GONE);
        }
        if (!StringChecks.isEmpty(((ResetPasswordPresenter)presenter).getAgainPasswordError())) {
            mAgainPasswdHintTv.setText(((ResetPasswordPresenter)presenter).getAgainPasswordError());
            mAgainPasswdHintTv.setVisibility(View.VISIBLE);
        } else {
            mAgainPasswdHintTv.setVisibility(View.GONE);
        }

        // resetSuccess is never cleared, so any store change after success finishes the activity.
        if (((ResetPasswordPresenter)presenter).isResetSuccess()) {
            finish();
        }

    }

    public void startOrResetCountdown() {
        // State 1 means the presenter is showing a verify code dialog rather than counting the
        // code as sent, so the sending state is undone with no countdown. State 2 starts the
        // timer, and onTickLabel then disables the button and shows the label.
        if (((ResetPasswordPresenter)presenter).getVerifyCodeState() == 1) {
            if (!((ResetPasswordPresenter)presenter).isPhoneValid(mEditPhoneNumber.getText().toString().trim())) {
                mBtnGetVerify.setEnabled(false);
                mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
            } else {
                mBtnGetVerify.setEnabled(true);
                mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
            }
            mBtnGetVerify.setText(ResourceIds.StringRes.get_verify_code);
            verifyCodeSending = false;
        } else {
            countDownTimer.start();
        }
    }

    /**
     * Runs after a failed request and enables the button without checking the phone, unlike
     * onFinished.
     */
    public void resetVerifyCodeButton() {
        verifyCodeSending = false;
        mBtnGetVerify.setEnabled(true);
        mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
        mBtnGetVerify.setText(ResourceIds.StringRes.get_verify_code);
    }

    @OnClick
    public void onGetVerifyCode() {
        // The button is disabled and marked as sending before the dispatch, so a second tap cannot
        // ask for another code while this one is pending.
        mBtnGetVerify.setEnabled(false);
        mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
        mBtnGetVerify.setText(ResourceIds.StringRes.sending);
        verifyCodeSending = true;
        String phone = mEditPhoneNumber.getText().toString().trim();
        dispatchAction(new ResetPasswordActions.GetVerifyCodeAction(phone));
    }

    @OnClick
    public void onBtnResetPassword() {
        // Sends the raw field values; all validation is in the presenter, which answers with hint
        // texts through onStoreChanged.
        if (!formChecker.isThrottled(R.dimen.dp111_half)) {
            String phone = mEditPhoneNumber.getText().toString();
            String verifyCode = mEditVerifyCode.getText().toString();
            String passwd = mEditPassword.getText().toString();
            String confirmpasswd = mAgainEditPassword.getText().toString();
            dispatchAction(new ResetPasswordActions.ResetPasswordAction(new ILoginModel.UserResetPasswordInfo(phone, passwd, confirmpasswd, verifyCode)));
        }
    }
}
