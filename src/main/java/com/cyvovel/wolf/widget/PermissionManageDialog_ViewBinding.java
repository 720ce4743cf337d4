/*
 * Connects a PermissionManageDialog to its content view, as resolved by ButterKnife.bind(this) in
 * the dialog constructor. The constructor assigns the three icon fields and makes the four
 * clickable rows call the matching onClickOpen methods. The row views are kept only so unbind can
 * detach their listeners.
 */
package com.cyvovel.wolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class PermissionManageDialog_ViewBinding implements Unbinder {
  private PermissionManageDialog target;

  private View audioView;

  private View cameraView;

  private View locationView;

  private View allView;

  @UiThread
  public PermissionManageDialog_ViewBinding(final PermissionManageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not an ImageView, naming
    // the field in the message.
    target.mIconAudio = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.icon_audio, "field 'mIconAudio'", ImageView.class);
    target.mIconCamera = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.icon_camera, "field 'mIconCamera'", ImageView.class);
    target.mIconLocation = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.icon_location, "field 'mIconLocation'", ImageView.class);
    // The clickable rows are bound to methods only, so no field on the dialog holds them.
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.open_audio_layout, "method 'onClickOpenAudio'");
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenAudio();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.open_camera_layout, "method 'onClickOpenCamera'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenCamera();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.open_location_layout, "method 'onClickOpenLocation'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenLocation();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.btn_open_all, "method 'onClickOpenAll'");
    allView = view;
    // The open-all button sets all three requested flags in one click, so its handler alone leads
    // to the delayed dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionManageDialog target = this.target;
    // Nulling target right after this check makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconAudio = null;
    target.mIconCamera = null;
    target.mIconLocation = null;

    // Clears each listener so the rows stop calling into the dialog after unbinding.
    audioView.setOnClickListener(null);
    audioView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
