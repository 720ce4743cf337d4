/*
 * Binds the dialog's time label and confirm button to the fragment's fields and routes button
 * clicks to onViewClicked. ButterKnife's required-view lookups throw if the layout lacks either
 * view. The debouncing listener drops rapid repeat clicks, so one tap cannot send two confirm
 * requests.
 */
package com.cyvovel.wolf.game.dialog.hangup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;

public class HangupDetectionDialogFragment_ViewBinding implements Unbinder {
  private HangupDetectionDialogFragment target;

  private View btnSureView;

  @UiThread
  public HangupDetectionDialogFragment_ViewBinding(final HangupDetectionDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The fragment calls this once, from onDestroyView; a second call throws. Clearing the listener
   * and the fields stops clicks from reaching the fragment after its view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    HangupDetectionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mBtnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
