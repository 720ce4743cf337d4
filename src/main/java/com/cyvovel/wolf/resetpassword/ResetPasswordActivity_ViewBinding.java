/*
 * Connects ResetPasswordActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and routes the two buttons' clicks to onGetVerifyCode and
 * onBtnResetPassword. unbind undoes this by nulling the fields and click listeners. The two
 * clickable views are kept in their own fields so unbind can still reach them after the activity's
 * fields are cleared.
 */
package com.cyvovel.wolf.resetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View getVerifyCodeView;
    private View resetPasswordView;
    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        target.mEditPhoneNumber = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.edit_phone_number, "field 'mEditPhoneNumber'", EditText.class);
        // findRequiredView throws, with a message naming the field and method, when the id is not
        // in the layout.
        View view = Utils.findRequiredView(source, ResourceIds.IdRes2.btn_get_verify, "field 'mBtnGetVerify' and method 'onGetVerifyCode'");
        target.mBtnGetVerify = Utils.castView(view, ResourceIds.IdRes2.btn_get_verify, "field 'mBtnGetVerify'", TextView.class);
        getVerifyCodeView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetVerifyCode();
            }
        });

        target.mEditVerifyCode = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.edit_verify_code, "field 'mEditVerifyCode'", EditText.class);
        target.mEditPassword = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.edit_passwd, "field 'mEditPassword'", EditText.class);
        target.mAgainEditPassword = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.again_edit_passwd, "field 'mAgainEditPassword'", EditText.class);

        target.mVerifyCodeHintTv = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.verify_code_hint_tv, "field 'mVerifyCodeHintTv'", TextView.class);
        target.mPasswdHintTv = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.passwd_hint_tv, "field 'mPasswdHintTv'", TextView.class);
        target.mAgainPasswdHintTv = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.again_passwd_hint_tv, "field 'mAgainPasswdHintTv'", TextView.class);

        // The reset button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, ResourceIds.IdRes2.btn_reset_password, "method 'onBtnResetPassword'");
        resetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnResetPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditPhoneNumber = null;
        target.mBtnGetVerify = null;
        target.mEditVerifyCode = null;
        target.mEditPassword = null;
        target.mAgainEditPassword = null;

        target.mVerifyCodeHintTv = null;
        target.mPasswdHintTv = null;
        target.mAgainPasswdHintTv = null;

        // Clearing the listeners drops the anonymous classes that hold the activity.
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;
    }
}
