/*
 * Binds the password dialog's field and its two buttons. The sure and cancel views get debounced
 * click listeners that call the fragment's handlers, and both views are kept so that unbind can
 * detach them.
 */
package com.cyvovel.wolf.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.widget.PasswordView;

public class EnterRoomSecretDialogFragment_ViewBinding implements Unbinder {
  private EnterRoomSecretDialogFragment target;

  /**
   * Kept only so that unbind can clear its click listener.
   */
  private View sureButtonView;

  private View cancelButtonView;

  @UiThread
  public EnterRoomSecretDialogFragment_ViewBinding(final EnterRoomSecretDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPasswordView = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.passwordView, "field 'mPasswordView'", PasswordView.class);
    // This id ties the sure handler to the button, because the handler's own annotation names no
    // id.
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_sure, "method 'onClickSure'");
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_cancel, "method 'onClickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterRoomSecretDialogFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordView = null;

    // Detaching the listeners releases the captured fragment from the views, which may outlive it.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
