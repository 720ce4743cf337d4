/*
 * Connects TopBarView's annotated fields and click handlers to the inflated top bar layout, and
 * takes them apart again in unbind. The constructor looks up each view by id, fails if a required
 * view is absent or has the wrong class, and installs listeners that call back into the target.
 * The views that received listeners are kept in fields so that unbind can remove those listeners
 * after it clears the target's fields.
 */
package com.cyvovel.wolf.game.topbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.ark.ui.ImageConcatView;
import com.cyvovel.wolf.game.R;

public class TopBarView_ViewBinding implements Unbinder {
  private TopBarView target;

  /**
   * These six views are kept only so that unbind can detach their listeners; the fields the target
   * reads are set separately.
   */
  private View layoutViewerView;

  private View checkViewerView;

  private View layoutMsgView;

  private View exitView;

  private View layoutRoomView;

  private View settingView;

  @UiThread
  public TopBarView_ViewBinding(final TopBarView target, View source) {
    this.target = target;

    target.mRoomNumber = Utils.findRequiredViewAsType(source, R.id.room_number, "field 'mRoomNumber'", ImageConcatView.class);
    target.mImgMode = Utils.findRequiredViewAsType(source, R.id.img_mode, "field 'mImgMode'", ImageView.class);
    View view;
    // layout_viewer is both stored in mLayoutViewer and wired to onClickViewer, so one lookup
    // serves both, and castView checks the type.
    view = Utils.findRequiredView(source, R.id.layout_viewer, "field 'mLayoutViewer' and method 'onClickViewer'");
    target.mLayoutViewer = Utils.castView(view, R.id.layout_viewer, "field 'mLayoutViewer'", LinearLayout.class);
    layoutViewerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewer();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_viewer, "field 'mCheckViewer' and method 'onViewChecked'");
    target.mCheckViewer = Utils.castView(view, R.id.check_viewer, "field 'mCheckViewer'", CheckBox.class);
    checkViewerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewChecked();
      }
    });
    target.mViewerNumber = Utils.findRequiredViewAsType(source, R.id.viewer_number, "field 'mViewerNumber'", ImageConcatView.class);
    view = Utils.findRequiredView(source, R.id.layout_msg, "field 'mLayoutMsg' and method 'onClickMsg'");
    target.mLayoutMsg = Utils.castView(view, R.id.layout_msg, "field 'mLayoutMsg'", FrameLayout.class);
    layoutMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsg();
      }
    });
    target.mViewMsg = Utils.findRequiredView(source, R.id.view_msg, "field 'mViewMsg'");
    target.mViewNewMsg = Utils.findRequiredView(source, R.id.view_new_msg, "field 'mViewNewMsg'");
    target.mViewTime = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'mViewTime'", ImageConcatView.class);
    target.mImgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'mImgNet'", ImageView.class);
    target.mImgNetState = Utils.findRequiredViewAsType(source, R.id.img_net_state, "field 'mImgNetState'", ImageView.class);
    target.mProgressBattery = Utils.findRequiredViewAsType(source, R.id.progress_battery, "field 'mProgressBattery'", ProgressBar.class);
    // view_exit, layout_room and layout_setting carry only handlers and are not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.view_exit, "method 'onClickExit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room, "method 'onLayoutRoomExit'");
    layoutRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutRoomExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClickSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarView target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomNumber = null;
    target.mImgMode = null;
    target.mLayoutViewer = null;
    target.mCheckViewer = null;
    target.mViewerNumber = null;
    target.mLayoutMsg = null;
    target.mViewMsg = null;
    target.mViewNewMsg = null;
    target.mViewTime = null;
    target.mImgNet = null;
    target.mImgNetState = null;
    target.mProgressBattery = null;

    // Removing the listeners stops the detached views from calling back into a target whose fields
    // are now null.
    layoutViewerView.setOnClickListener(null);
    layoutViewerView = null;
    ((CompoundButton) checkViewerView).setOnCheckedChangeListener(null);
    checkViewerView = null;
    layoutMsgView.setOnClickListener(null);
    layoutMsgView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    layoutRoomView.setOnClickListener(null);
    layoutRoomView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
