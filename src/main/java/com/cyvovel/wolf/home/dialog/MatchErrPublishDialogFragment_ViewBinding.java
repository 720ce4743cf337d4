/*
 * Binds the error dialog's message view and its sure button. The button gets a debounced listener
 * that calls the fragment's handler, and unbind clears it.
 */
package com.cyvovel.wolf.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;

public class MatchErrPublishDialogFragment_ViewBinding implements Unbinder {
  private MatchErrPublishDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View sureButtonView;

  @UiThread
  public MatchErrPublishDialogFragment_ViewBinding(final MatchErrPublishDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if txt_time is missing or is not a TextView.
    target.mTimeTxt = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.txt_time, "field 'mTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_sure, "method 'onClickSure'");
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchErrPublishDialogFragment target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTxt = null;

    // Only the button had a listener, so it is the only view that needs detaching.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
