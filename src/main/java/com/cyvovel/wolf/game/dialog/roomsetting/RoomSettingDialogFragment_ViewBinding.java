/*
 * Binds RoomSettingDialogFragment's text, layout, switch and button fields to views in the
 * inflated layout and wires five handlers: clicks on the password switch, feedback row, confirm
 * and cancel, and checked changes on the hide-role switch. Each view that carries a handler is
 * also kept in a field so that unbind can detach it. unbind then clears every field and may run
 * only once.
 */
package com.cyvovel.wolf.game.dialog.roomsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.widget.PasswordView;
import com.cyvovel.wolf.widget.switchbutton.SwitchButton;

public class RoomSettingDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private RoomSettingDialogFragment target;

  /**
   * Each of these view fields holds a view with a listener and exists only so unbind can remove
   * that listener.
   */
  private View viewBtnPassword;

  private View viewBtnHideRole;

  private View viewLayoutFeedback;

  private View viewBtnSure;

  private View viewBtnCancel;

  /**
   * Any missing id or view of the wrong type fails with the quoted field or method description.
   */
  @UiThread
  public RoomSettingDialogFragment_ViewBinding(final RoomSettingDialogFragment target,
      View source) {
    this.target = target;

    target.mTextMode = Utils.findRequiredViewAsType(source, GameResources.Id.text_mode, "field 'mTextMode'", TextView.class);
    target.mTextRule = Utils.findRequiredViewAsType(source, GameResources.Id.text_rule, "field 'mTextRule'", TextView.class);
    target.mLayoutCamera = Utils.findRequiredViewAsType(source, GameResources.Id.layout_camera, "field 'mLayoutCamera'", LinearLayout.class);
    target.mTextCamera = Utils.findRequiredViewAsType(source, GameResources.Id.text_camera, "field 'mTextCamera'", TextView.class);
    target.mBtnCamera = Utils.findRequiredViewAsType(source, GameResources.Id.btn_camera, "field 'mBtnCamera'", SwitchButton.class);
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, GameResources.Id.layout_password, "field 'mLayoutPassword'", RelativeLayout.class);
    View view;
    // A view that has both a field and a handler is looked up once and then cast, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, GameResources.Id.btn_password, "field 'mBtnPassword' and method 'onTbSecret'");
    target.mBtnPassword = Utils.castView(view, GameResources.Id.btn_password, "field 'mBtnPassword'", SwitchButton.class);
    viewBtnPassword = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbSecret();
      }
    });
    target.mPasswordView = Utils.findRequiredViewAsType(source, GameResources.Id.passwordView, "field 'mPasswordView'", PasswordView.class);
    target.mLabelPlayerRole = Utils.findRequiredViewAsType(source, GameResources.Id.label_player_role, "field 'mLabelPlayerRole'", TextView.class);
    view = Utils.findRequiredView(source, GameResources.Id.btn_hide_role, "field 'mBtnHideRole' and method 'onChangeHideRole'");
    target.mBtnHideRole = Utils.castView(view, GameResources.Id.btn_hide_role, "field 'mBtnHideRole'", SwitchButton.class);
    viewBtnHideRole = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChangeHideRole();
      }
    });
    target.mLayoutPlayerRole = Utils.findRequiredViewAsType(source, GameResources.Id.layout_player_role, "field 'mLayoutPlayerRole'", LinearLayout.class);
    view = Utils.findRequiredView(source, GameResources.Id.layout_feedback, "field 'mLayoutFeedback' and method 'onFeedback'");
    target.mLayoutFeedback = Utils.castView(view, GameResources.Id.layout_feedback, "field 'mLayoutFeedback'", LinearLayout.class);
    viewLayoutFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedback();
      }
    });
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, GameResources.Id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, GameResources.Id.btn_sure, "field 'mBtnSure' and method 'onBtnSure'");
    target.mBtnSure = Utils.castView(view, GameResources.Id.btn_sure, "field 'mBtnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSure();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.btn_cancel, "field 'mBtnCancel' and method 'onBtnCancel'");
    target.mBtnCancel = Utils.castView(view, GameResources.Id.btn_cancel, "field 'mBtnCancel'", Button.class);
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
    RoomSettingDialogFragment target = this.target;
    // A second unbind throws IllegalStateException, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the fragment's view fields after onDestroyView meets null.
    target.mTextMode = null;
    target.mTextRule = null;
    target.mLayoutCamera = null;
    target.mTextCamera = null;
    target.mBtnCamera = null;
    target.mLayoutPassword = null;
    target.mBtnPassword = null;
    target.mPasswordView = null;
    target.mLabelPlayerRole = null;
    target.mBtnHideRole = null;
    target.mLayoutPlayerRole = null;
    target.mLayoutFeedback = null;
    target.mLayoutBtn = null;
    target.mBtnSure = null;
    target.mBtnCancel = null;

    // The anonymous listeners hold the fragment, so they are removed; the hide-role view is cast
    // back to CompoundButton to clear its checked-change listener.
    viewBtnPassword.setOnClickListener(null);
    viewBtnPassword = null;
    ((CompoundButton) viewBtnHideRole).setOnCheckedChangeListener(null);
    viewBtnHideRole = null;
    viewLayoutFeedback.setOnClickListener(null);
    viewLayoutFeedback = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
