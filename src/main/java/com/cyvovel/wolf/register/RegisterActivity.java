/*
 * Registration form with fields for phone, verification code, password twice and nickname. The
 * get-code button is enabled only while the presenter's isPhoneValid accepts the trimmed phone and
 * no countdown is running. Tapping it dispatches a VerifyCodeRequest and marks a countdown in
 * progress. On each store change the activity reads the presenter's verify state and four field
 * errors to update the button and the hint texts. Once registration succeeds it routes home and
 * finishes on arrival. Register dispatches all five raw field values as one RegisterRequest.
 */
package com.cyvovel.wolf.register;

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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.resources.AgreementConfig;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.user.api.ILoginModel;
import com.cyvovel.wolf.widget.WeakCountDownTimer;

import java.lang.ref.WeakReference;

/**
 * Implements TickListener so countDown can report each tick and its end back to this activity.
 */
public class RegisterActivity extends BaseReportActivity implements WeakCountDownTimer.TickListener {

    /**
     * True from a get-code tap until the verify state, a failure or the timer's end resets it;
     * while true, phone edits can disable the button but never re-enable it.
     */
    private boolean isCountingDown;
    /**
     * Created in setupViews; its ticks go to onTickLabel and its end to onFinished.
     */
    private WeakCountDownTimer<RegisterActivity> countDown;

    /**
     * Used only by onBtnRegister to drop repeated register taps.
     */
    private Throttler clickThrottle = new Throttler();

    @BindView(ResourceIds.IdRes.edit_phone_number)
    EditText mEditPhoneNumber;
    @BindView(ResourceIds.IdRes.btn_get_verify)
    TextView mBtnGetVerify;
    @BindView(ResourceIds.IdRes.edit_verify_code)
    EditText mEditVerifyCode;
    @BindView(ResourceIds.IdRes.edit_passwd)
    EditText mEditPassword;
    @BindView(ResourceIds.IdRes.again_edit_passwd)
    EditText mAgainEditPassword;
    @BindView(ResourceIds.IdRes.edit_nickname)
    EditText mEditNickname;
    @BindView(ResourceIds.IdRes.verify_code_hint_tv)
    TextView mVerifyCodeHintTv;
    @BindView(ResourceIds.IdRes.passwd_hint_tv)
    TextView mPasswdHintTv;
    @BindView(ResourceIds.IdRes.again_passwd_hint_tv)
    TextView mAgainPasswdHintTv;
    @BindView(ResourceIds.IdRes.nickname_hint_tv)
    TextView mNicknameHintTv;

    @Override
    public Store createPresenter(WeakReference<StoreView> wrSelf) {
        return createRegisterPresenter(wrSelf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.common_activity_register);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        isCountingDown = false;
        // Total duration 1000 * 60 = 60000 ms, that is 60 seconds, with a tick callback every 500
        // ms.
        countDown = new WeakCountDownTimer<>(1000 * 60, 500, this);
        mEditPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An invalid phone always disables the button. A valid phone re-enables it only
                // when no countdown is running; during a countdown the button is left as the timer
                // set it.
                if (!((RegisterPresenter) presenter).isPhoneValid(mEditPhoneNumber.getText().toString()
                        .trim())) {
                    mBtnGetVerify.setEnabled(false);
                    mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
                } else if (!isCountingDown) {
                    mBtnGetVerify.setEnabled(true);
                    mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onTickLabel(final int outputTime, final String value) {
        // Skips ticks that arrive while the field is null, for example after unbind has cleared
        // it.
        if (mBtnGetVerify != null) {
            mBtnGetVerify.setEnabled(false);
            mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
            // The label is the remaining-time value, followed by the seconds string resource and a
            // fixed suffix.
            mBtnGetVerify.setText(String.format("%s%s后重发",
                    value,
                    getString(ResourceIds.StringRes.verify_code_second)));
        }
    }

    @Override
    public void onFinished(int time) {
        // Validity is checked again because the phone may have been edited during the countdown.
        if (!((RegisterPresenter) presenter).isPhoneValid(mEditPhoneNumber.getText().toString().trim())) {
            mBtnGetVerify.setEnabled(false);
            mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
        } else {
            mBtnGetVerify.setEnabled(true);
            mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
        }
        mBtnGetVerify.setText(ResourceIds.StringRes.get_verify_code);
        isCountingDown = false;
    }

    public RegisterPresenter createRegisterPresenter(WeakReference<StoreView> wrSelf) {
        return new RegisterPresenter(wrSelf);
    }

    @Override
    public void onStoreChanged() {
        // A failed verify request takes priority; a nonzero state is applied only when it did not
        // fail.
        if (((RegisterPresenter) presenter).isVerifyCodeFailed()) {
            resetVerifyButton();
        } else if (((RegisterPresenter) presenter).getVerifyCodeState() != 0) {
            // A state of 1 restores the button, and any other nonzero state starts the countdown;
            // a state of 0 leaves the button untouched.
            updateVerifyState();
        }

        // Each hint text is shown only for a non-empty error string; otherwise it is set to GONE,
        // so it takes no space in the layout.
        if (!StringChecks.isEmpty(((RegisterPresenter) presenter).getVerifyCodeError())) {
            mVerifyCodeHintTv.setText(((RegisterPresenter) presenter).getVerifyCodeError());
            mVerifyCodeHintTv.setVisibility(View.VISIBLE);
        } else {
            mVerifyCodeHintTv.setVisibility(View.GONE);
        }

        if (!StringChecks.isEmpty(((RegisterPresenter) presenter).getPasswordError())) {
            mPasswdHintTv.setText(((RegisterPresenter) presenter).getPasswordError());
            mPasswdHintTv.setVisibility(View.VISIBLE);
        } else {
            mPasswdHintTv.setVisibility(View.GONE);
        }

        if (!StringChecks.isEmpty(((RegisterPresenter) presenter).getAgainPasswordError())) {
            mAgainPasswdHintTv.setText(((RegisterPresenter) presenter).getAgainPasswordError());
            mAgainPasswdHintTv.setVisibility(View.VISIBLE);
        } else {
            mAgainPasswdHintTv.setVisibility(View.GONE);
        }

        if (!StringChecks.isEmpty(((RegisterPresenter) presenter).getNickNameError())) {
            mNicknameHintTv.setText(((RegisterPresenter) presenter).getNickNameError());
            mNicknameHintTv.setVisibility(View.VISIBLE);
        } else {
            mNicknameHintTv.setVisibility(View.GONE);
        }

        if (((RegisterPresenter) presenter).isRegisterSuccess()) {
            /**
             * 注册成功后跳转，到达后关闭当前页面
             */
            RouterBoard.startHome(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    // Finishing only on arrival keeps the form on screen if navigation never
                    // reaches the home page.
                    finish();
                }

            });
        }

    }

    public void updateVerifyState() {
        // State 1 returns the button to its normal label, enabled only if the current phone is
        // valid.
        if (((RegisterPresenter) presenter).getVerifyCodeState() == 1) {
            if (!((RegisterPresenter) presenter).isPhoneValid(mEditPhoneNumber.getText().toString().trim())) {
                mBtnGetVerify.setEnabled(false);
                mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
            } else {
                mBtnGetVerify.setEnabled(true);
                mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
            }
            mBtnGetVerify.setText(ResourceIds.StringRes.get_verify_code);

            isCountingDown = false;
        } else {
            // Every call here comes from onStoreChanged with a nonzero state other than 1, and
            // each one starts the 60 second countdown.
            countDown.start();
        }
    }

    public void resetVerifyButton() {
        // Unlike updateVerifyState, this enables the button without checking the phone, so a retry
        // is possible right after a failure.
        isCountingDown = false;
        mBtnGetVerify.setEnabled(true);
        mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.color_a050ee));
        mBtnGetVerify.setText(ResourceIds.StringRes.get_verify_code);
    }


    @OnClick
    public void onGetVerifyCode() {
        // Disabling before dispatch stops repeated taps from sending more requests while the first
        // one is pending.
        mBtnGetVerify.setEnabled(false);
        mBtnGetVerify.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes.grayaa));
        mBtnGetVerify.setText(ResourceIds.StringRes.sending);
        // Set before the request so that phone edits made while waiting cannot re-enable the
        // button.
        isCountingDown = true;
        // Trimmed here, while onBtnRegister sends the phone untrimmed.
        String phone = mEditPhoneNumber.getText().toString().trim();
        dispatchAction(new RegisterEvent.VerifyCodeRequest(phone));
    }

    @OnClick
    public void onBtnRegister() {
        // A tap that the throttler reports as throttled is dropped before any field is read.
        if (clickThrottle.isThrottled(R.dimen.dp110_half, 500)) {
            return;
        }

        // Fields are sent raw, with no trimming or checks here; problems come back through the
        // presenter's error getters, which onStoreChanged displays.
        String phone = mEditPhoneNumber.getText().toString();
        String verifyCode = mEditVerifyCode.getText().toString();
        String nickName = mEditNickname.getText().toString();
        String password = mEditPassword.getText().toString();
        String againPassword = mAgainEditPassword.getText().toString();
        ILoginModel.UserRegisterInfo registerInfo = new ILoginModel.UserRegisterInfo();
        registerInfo.setPhoneNumber(phone);
        registerInfo.setVerifyCode(verifyCode);
        registerInfo.setNickName(nickName);
        registerInfo.setPassword(password);
        registerInfo.setAgainPasswd(againPassword);

        dispatchAction(new RegisterEvent.RegisterRequest(registerInfo));
    }

    @OnClick
    public void onTvAgreement() {
        // Opens the agreement in the route /web/jssupport, passing a title extra and the URL held
        // by the AgreementConfig singleton.
        ARouter.getInstance().build("/web/jssupport")
                .withString("yywebtitle", "用户使用协议")
                .withString("yyweburl", AgreementConfig.getInstance().agreementUrl)
                .navigation(RegisterActivity.this);
    }

}
