/*
 * Binds ReportUserDialogFragment's player-name text and report-type group to views in the inflated
 * layout and routes taps on the confirm and cancel buttons to onBtnSure and onBtnCancel. unbind
 * undoes all of this and may be called only once.
 */
package com.cyvovel.wolf.game.dialog.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;

public class ReportUserDialogFragment_ViewBinding implements Unbinder {
  private ReportUserDialogFragment target;

  private View viewBtnSure;

  private View viewBtnCancel;

  @UiThread
  public ReportUserDialogFragment_ViewBinding(final ReportUserDialogFragment target, View source) {
    this.target = target;

    target.mTvPlayerName = Utils.findRequiredViewAsType(source, GameResources.Id.tv_player_name, "field 'mTvPlayerName'", TextView.class);
    target.mLayoutEvent = Utils.findRequiredViewAsType(source, GameResources.Id.layout_event, "field 'mLayoutEvent'", RadioGroup.class);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id; the view is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, GameResources.Id.btn_sure, "method 'onBtnSure'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSure();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.btn_cancel, "method 'onBtnCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportUserDialogFragment target = this.target;
    // A second unbind throws because the first one nulled target; removing the listeners drops the
    // views' references to the fragment, which the anonymous listeners hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlayerName = null;
    target.mLayoutEvent = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
