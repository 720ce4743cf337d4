/*
 * Fills the dialog's three bound view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each id under the source view. It throws if a view is missing
 * or, for the typed lookups, of another class. unbind nulls the fields and throws on a second
 * call.
 */
package com.cyvovel.wolf.game.dialog.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;

public class ViewerDialogFragment_ViewBinding implements Unbinder {
  private ViewerDialogFragment target;

  @UiThread
  public ViewerDialogFragment_ViewBinding(ViewerDialogFragment target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, GameResources.Id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, GameResources.Id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mViewLine = Utils.findRequiredView(source, GameResources.Id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mRecyclerview = null;
    target.mViewLine = null;
  }
}
