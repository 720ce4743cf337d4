/*
 * ButterKnife binding for PhoneLoginActivity. It sets the two EditText fields and routes clicks on
 * the register text, login button and forgot-password text to the activity's handlers through
 * debouncing listeners. unbind clears the activity's fields, removes the listeners and drops the
 * views; it works once, then throws.
 */
package com.cyvovel.wolf.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View viewRegister;

  private View viewLogin;

  private View viewForgotPassword;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the view is missing or is not an
    // EditText.
    target.mEditPhoneNumber =
        Utils.findRequiredViewAsType(
            source,
            ResourceIds.IdRes2.edit_phone_number,
            "field 'mEditPhoneNumber'",
            EditText.class);
    target.mEditPassword =
        Utils.findRequiredViewAsType(
            source, ResourceIds.IdRes2.edit_passwd, "field 'mEditPassword'", EditText.class);
    // Each handler view follows the same pattern: find it or throw, keep it for unbind, and attach
    // a listener that calls the handler.
    view =
        Utils.findRequiredView(
            source, ResourceIds.IdRes2.tv_register, "method 'onTextRegister'");
    viewRegister = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onTextRegister();
          }
        });
    view =
        Utils.findRequiredView(source, ResourceIds.IdRes2.btn_login, "method 'onBtnLogin'");
    viewLogin = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBtnLogin();
          }
        });
    view =
        Utils.findRequiredView(
            source, ResourceIds.IdRes2.tv_forgot_passwd, "method 'onForgotPassword'");
    viewForgotPassword = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onForgotPassword();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    PhoneLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEditPhoneNumber = null;
    target.mEditPassword = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
  }
}
