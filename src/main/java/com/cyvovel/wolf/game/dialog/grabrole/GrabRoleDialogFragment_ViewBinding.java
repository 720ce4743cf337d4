/*
 * Connects GrabRoleDialogFragment's view fields to the views in its inflated layout and wires taps
 * on the two grab layouts to onFirstGrabRole and onSecondGrabRole. The constructor looks up each
 * view by id and fails if one is missing or of the wrong type. unbind reverses this by nulling the
 * fields and detaching the listeners, and may run only once.
 */
package com.cyvovel.wolf.game.dialog.grabrole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.widget.roundedimageview.RoundedImageView;

public class GrabRoleDialogFragment_ViewBinding implements Unbinder {
  private GrabRoleDialogFragment target;

  /**
   * Layouts that received click listeners, kept so unbind can detach them.
   */
  private View firstGrabView;
  private View secondGrabView;

  @UiThread
  public GrabRoleDialogFragment_ViewBinding(final GrabRoleDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mFirstRoleImg = Utils.findRequiredViewAsType(source, R.id.first_role_img, "field 'mFirstRoleImg'", RoundedImageView.class);
    target.mFirstPrice = Utils.findRequiredViewAsType(source, R.id.first_price, "field 'mFirstPrice'", TextView.class);
    // The same view serves both the field and the click handler, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.first_grab_layout, "field 'mFirstGrabLayout' and method 'onFirstGrabRole'");
    target.mFirstGrabLayout = Utils.castView(view, R.id.first_grab_layout, "field 'mFirstGrabLayout'", LinearLayout.class);
    firstGrabView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstGrabRole(v);
      }
    });
    target.mFirstIconMoney = Utils.findRequiredViewAsType(source, R.id.first_icon_money, "field 'mFirstIconMoney'", ImageView.class);
    target.mSecondRoleImg = Utils.findRequiredViewAsType(source, R.id.second_role_img, "field 'mSecondRoleImg'", RoundedImageView.class);
    target.mSecondPrice = Utils.findRequiredViewAsType(source, R.id.second_price, "field 'mSecondPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_grab_layout, "field 'mSecondGrabLayout' and method 'onSecondGrabRole'");
    target.mSecondGrabLayout = Utils.castView(view, R.id.second_grab_layout, "field 'mSecondGrabLayout'", LinearLayout.class);
    secondGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondGrabRole(v);
      }
    });
    target.mSecondIconMoney = Utils.findRequiredViewAsType(source, R.id.second_icon_money, "field 'mSecondIconMoney'", ImageView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabRoleDialogFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding no longer holds the fragment.
    this.target = null;

    target.mFirstRoleImg = null;
    target.mFirstPrice = null;
    target.mFirstGrabLayout = null;
    target.mFirstIconMoney = null;
    target.mSecondRoleImg = null;
    target.mSecondPrice = null;
    target.mSecondGrabLayout = null;
    target.mSecondIconMoney = null;
    target.mTvTimer = null;

    // Listeners are removed so the layouts can no longer call into the fragment.
    firstGrabView.setOnClickListener(null);
    firstGrabView = null;
    secondGrabView.setOnClickListener(null);
    secondGrabView = null;
  }
}
