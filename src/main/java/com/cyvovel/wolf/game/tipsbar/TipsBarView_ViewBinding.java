/*
 * Connects TipsBarView's annotated fields to the children of the inflated layout, and disconnects
 * them again. The constructor finds each view by id and type and fails when one is missing or has
 * the wrong class.
 */
package com.cyvovel.wolf.game.tipsbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.widget.roundedimageview.RoundedImageView;

public class TipsBarView_ViewBinding implements Unbinder {
  private TipsBarView target;

  @UiThread
  public TipsBarView_ViewBinding(TipsBarView target, View source) {
    this.target = target;

    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", RoundedImageView.class);
    target.mTvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'mTvSeat'", TextView.class);
    target.mTvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'mTvRoleName'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mImgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'mImgLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsBarView target = this.target;
    // Only one unbind is allowed: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view references the target holds.
    target.mImgHead = null;
    target.mTvSeat = null;
    target.mTvRoleName = null;
    target.mTvTip = null;
    target.mImgLine = null;
  }
}
