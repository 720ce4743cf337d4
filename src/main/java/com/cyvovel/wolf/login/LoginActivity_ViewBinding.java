/*
 * ButterKnife view binding for LoginActivity. The constructor finds the WeChat, QQ and phone login
 * views by id and sends their clicks to the matching activity handler through debouncing
 * listeners. The views are kept so unbind can remove the listeners and drop every reference.
 */
package com.cyvovel.wolf.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewWxLogin;

  private View viewQqLogin;

  private View viewPhoneLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the handler, if the layout lacks this id, so the layout must
    // contain all three views.
    view =
        Utils.findRequiredView(
            source, ResourceIds.IdRes2.wxlogin, "method 'onWeChatLogin'");
    viewWxLogin = view;
    // DebouncingOnClickListener drops a click that follows closely on another bound click; this
    // sits on top of the activity's own throttle.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onWeChatLogin();
          }
        });
    view =
        Utils.findRequiredView(
            source, ResourceIds.IdRes2.qqlogin, "method 'onQQLogin'");
    viewQqLogin = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onQQLogin();
          }
        });
    view =
        Utils.findRequiredView(
            source, ResourceIds.IdRes2.phone_login, "method 'onPhoneLogin'");
    viewPhoneLogin = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onPhoneLogin();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the views were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
  }
}
