/*
 * Binds the new-user dialog's next button to the fragment's handler through a debounced click
 * listener. It also clears that listener on unbind.
 */
package com.cyvovel.wolf.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;

public class NewUserDialogFragment_ViewBinding implements Unbinder {
  private NewUserDialogFragment target;

  private View nextButtonView;

  @UiThread
  public NewUserDialogFragment_ViewBinding(final NewUserDialogFragment target, View source) {
    this.target = target;

    View view;
    // The onClickNew handler is reached only through this id, because its annotation names none.
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_next, "method 'onClickNew'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, because the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
