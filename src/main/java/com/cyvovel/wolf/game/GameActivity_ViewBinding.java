/*
 * Connects GameActivity's annotated fields and click methods to views looked up in a source view,
 * and undoes this in unbind. Each required lookup fails when a view is missing or has the wrong
 * type. Clicks reach the target's methods through DebouncingOnClickListener.
 */
package com.cyvovel.wolf.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  /**
   * These are kept only so unbind can clear their listeners.
   */
  private View roomInviteView;
  private View cameraTipCloseView;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    target.mImgBanner = Utils.findRequiredViewAsType(source, GameResources.Id.img_banner, "field 'mImgBanner'", ImageView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, GameResources.Id.layout_root, "field 'mLayoutRoot'", RelativeLayout.class);
    target.mLayoutAudioTip = Utils.findRequiredViewAsType(source, GameResources.Id.layout_audio_tip, "field 'mLayoutAudioTip'", LinearLayout.class);
    target.mIconAudioTip = Utils.findRequiredViewAsType(source, GameResources.Id.icon_audio_tip, "field 'mIconAudioTip'", ImageView.class);
    target.mLayoutCameraCloseTip = Utils.findRequiredViewAsType(source, GameResources.Id.layout_camera_close_tip, "field 'mLayoutCameraCloseTip'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // lookup errors.
    view = Utils.findRequiredView(source, GameResources.Id.btn_room_invite, "field 'mBtnRoomInvite' and method 'onBtnRoomInvite'");
    target.mBtnRoomInvite = Utils.castView(view, GameResources.Id.btn_room_invite, "field 'mBtnRoomInvite'", Button.class);
    roomInviteView = view;
    // Collapses clicks that arrive in quick succession into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRoomInvite();
      }
    });
    // This view has no field, only a click handler.
    view = Utils.findRequiredView(source, GameResources.Id.camera_tip_close, "method 'onCameraTipClose'");
    cameraTipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraTipClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mImgBanner = null;
    target.mLayoutRoot = null;
    target.mLayoutAudioTip = null;
    target.mIconAudioTip = null;
    target.mLayoutCameraCloseTip = null;
    target.mBtnRoomInvite = null;
    // Removing the listeners drops the anonymous classes' hold on the activity.
    roomInviteView.setOnClickListener(null);
    roomInviteView = null;
    cameraTipCloseView.setOnClickListener(null);
    cameraTipCloseView = null;
  }
}
