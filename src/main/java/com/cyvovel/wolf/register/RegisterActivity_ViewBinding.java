/*
 * Binds RegisterActivity's ten view fields to views found under the given root. It also attaches
 * click listeners that call onGetVerifyCode, onBtnRegister and onTvAgreement. The three clickable
 * views are kept in fields so that unbind can detach their listeners. Every lookup is required, so
 * a layout with a missing id or a wrong view type fails during construction. unbind clears all
 * fields and listeners and may run only once.
 */
package com.cyvovel.wolf.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can remove its click listener; registerView and agreementView serve the
   * same purpose.
   */
  private View getVerifyView;

  private View registerView;

  private View agreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mEditPhoneNumber = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.edit_phone_number, "field 'mEditPhoneNumber'", EditText.class);
    View view;
    // This one view is both the mBtnGetVerify field and the onGetVerifyCode click target; the
    // description names both so a lookup error says which binding failed.
    view = Utils.findRequiredView(source, ResourceIds.IdRes.btn_get_verify, "field 'mBtnGetVerify' and method 'onGetVerifyCode'");
    target.mBtnGetVerify = Utils.castView(view, ResourceIds.IdRes.btn_get_verify, "field 'mBtnGetVerify'", TextView.class);
    getVerifyView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before they reach the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVerifyCode();
      }
    });
    target.mEditVerifyCode = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.edit_verify_code, "field 'mEditVerifyCode'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.edit_passwd, "field 'mEditPassword'", EditText.class);
    target.mAgainEditPassword = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.again_edit_passwd, "field 'mAgainEditPassword'", EditText.class);
    target.mEditNickname = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.edit_nickname, "field 'mEditNickname'", EditText.class);
    target.mVerifyCodeHintTv = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.verify_code_hint_tv, "field 'mVerifyCodeHintTv'", TextView.class);
    target.mPasswdHintTv = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.passwd_hint_tv, "field 'mPasswdHintTv'", TextView.class);
    target.mAgainPasswdHintTv = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.again_passwd_hint_tv, "field 'mAgainPasswdHintTv'", TextView.class);
    target.mNicknameHintTv = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.nickname_hint_tv, "field 'mNicknameHintTv'", TextView.class);
    // The register button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, ResourceIds.IdRes.btn_register, "method 'onBtnRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRegister();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.IdRes.tv_agreement, "method 'onTvAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhoneNumber = null;
    target.mBtnGetVerify = null;
    target.mEditVerifyCode = null;
    target.mEditPassword = null;
    target.mAgainEditPassword = null;
    target.mEditNickname = null;
    target.mVerifyCodeHintTv = null;
    target.mPasswdHintTv = null;
    target.mAgainPasswdHintTv = null;
    target.mNicknameHintTv = null;

    // The anonymous listeners capture target, so they are removed to keep the views from holding
    // the activity after unbind.
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
