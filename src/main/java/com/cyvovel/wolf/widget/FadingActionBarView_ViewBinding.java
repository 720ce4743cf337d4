/*
 * Connects a FadingActionBarView to the views of its inflated layout; this is the binding that
 * ButterKnife.bind(this) in initView resolves for that class. The constructor assigns the five
 * view fields and installs click listeners that call onClickBack and onClickSet. unbind reverses
 * all of it, once.
 */
package com.cyvovel.wolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class FadingActionBarView_ViewBinding implements Unbinder {
  private FadingActionBarView target;

  private View backView;

  private View setView;

  @UiThread
  public FadingActionBarView_ViewBinding(final FadingActionBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error message.
    target.mBgDivideLine = Utils.findRequiredView(source, ResourceIds.IdRes2.bg_divide_line, "field 'mBgDivideLine'");
    target.mBgLayout = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.bg_layout, "field 'mBgLayout'", RelativeLayout.class);
    target.mWidgetLayout = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.widget_layout, "field 'mWidgetLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.actionbar_back, "field 'mActionbarBack' and method 'onClickBack'");
    target.mActionbarBack = Utils.castView(view, ResourceIds.IdRes2.actionbar_back, "field 'mActionbarBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one already
    // handled, so a fast double tap reaches onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.actionbar_set, "field 'mActionbarSet' and method 'onClickSet'");
    target.mActionbarSet = Utils.castView(view, ResourceIds.IdRes2.actionbar_set, "field 'mActionbarSet'", ImageView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FadingActionBarView target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgDivideLine = null;
    target.mBgLayout = null;
    target.mWidgetLayout = null;
    target.mActionbarBack = null;
    target.mActionbarSet = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep it reachable through them.
    backView.setOnClickListener(null);
    backView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
