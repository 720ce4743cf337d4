/*
 * Binds the create-room dialog's views to the fields of a CreateRoomDialogFragment and routes
 * their events to its handler methods. The constructor looks up every view by id inside the given
 * root view and stores each one in a field of the target. It attaches a checked-change listener to
 * the secret toggle and debounced click listeners to five views. It keeps each of those views in a
 * field of its own so that unbind can later clear both the target's view fields and the attached
 * listeners. Unbind may run only once per binding.
 */
package com.cyvovel.wolf.home.createroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.widget.PasswordView;
import com.cyvovel.wolf.widget.switchbutton.SwitchButton;

public class CreateRoomDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value here is what marks the binding as already
   * cleared.
   */
  private CreateRoomDialogFragment target;

  /**
   * Each view that has a listener attached is kept in a field so that unbind can detach its
   * listener. Without that, the listener and the fragment it captures would stay reachable from
   * the view.
   */
  private View secretToggleView;

  private View introductionModeView;

  private View entertainmentModeView;

  private View normalModeView;

  private View cancelButtonView;

  private View okButtonView;

  /**
   * Must run on the UI thread. It requires every looked-up id to be present in source.
   */
  @UiThread
  public CreateRoomDialogFragment_ViewBinding(final CreateRoomDialogFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or the view has another type, the lookup fails, and the
    // quoted text names the field in the error.
    target.mModeHintTV = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.modeHintTV, "field 'mModeHintTV'", TextView.class);
    target.mLayoutCamera = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.layout_camera, "field 'mLayoutCamera'", RelativeLayout.class);
    target.mBtnCamera = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.btn_camera, "field 'mBtnCamera'", SwitchButton.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.passwordView, "field 'mPasswordView'", PasswordView.class);
    // One lookup serves both the field and the listener, so the description names both.
    view = Utils.findRequiredView(source, HomeResources.IdRes2.tb_secret, "field 'mSecretTb' and method 'onClickSecretTb'");
    target.mSecretTb = Utils.castView(view, HomeResources.IdRes2.tb_secret, "field 'mSecretTb'", SwitchButton.class);
    secretToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickSecretTb();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.grid_view, "field 'mGridView'", GridView.class);
    target.mTypeGroup = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.rg_type, "field 'mTypeGroup'", RadioGroup.class);
    target.mRuleGroup = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.rg_rule, "field 'mRuleGroup'", RadioGroup.class);
    target.mTriangleContainer = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.ll_triangle, "field 'mTriangleContainer'", LinearLayout.class);
    target.mNormalTriangle = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.iv_triangle_normal, "field 'mNormalTriangle'", ImageView.class);
    target.mEntertainmentTriangle = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.iv_triangle_entertainment, "field 'mEntertainmentTriangle'", ImageView.class);
    target.mIntroductionTriangle = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.iv_triangle_introduction, "field 'mIntroductionTriangle'", ImageView.class);
    view = Utils.findRequiredView(source, HomeResources.IdRes2.introductionMode, "method 'onClickIntroductionMode'");
    introductionModeView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. This keeps a double tap from calling the mode handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIntroductionMode();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.entertainmentMode, "method 'onClickSelectEntertainmentMode'");
    entertainmentModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectEntertainmentMode();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.normalMode, "method 'onClickSelectNormalMode'");
    normalModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectNormalMode();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.cancelBtn, "method 'onClickCancelBtn'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelBtn();
      }
    });
    // The OK handler is the one whose work starts room creation. Its debounce keeps a quick double
    // tap from sending two requests.
    view = Utils.findRequiredView(source, HomeResources.IdRes2.okBtn, "method 'onClickOKBtn'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOKBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRoomDialogFragment target = this.target;
    // A second unbind throws instead of silently passing. This keeps a binding from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so a later call sees null and throws.
    this.target = null;

    target.mModeHintTV = null;
    target.mLayoutCamera = null;
    target.mBtnCamera = null;
    target.mPasswordView = null;
    target.mSecretTb = null;
    target.mGridView = null;
    target.mTypeGroup = null;
    target.mRuleGroup = null;
    target.mTriangleContainer = null;
    target.mNormalTriangle = null;
    target.mEntertainmentTriangle = null;
    target.mIntroductionTriangle = null;

    ((CompoundButton) secretToggleView).setOnCheckedChangeListener(null);
    secretToggleView = null;
    introductionModeView.setOnClickListener(null);
    introductionModeView = null;
    entertainmentModeView.setOnClickListener(null);
    entertainmentModeView = null;
    normalModeView.setOnClickListener(null);
    normalModeView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
