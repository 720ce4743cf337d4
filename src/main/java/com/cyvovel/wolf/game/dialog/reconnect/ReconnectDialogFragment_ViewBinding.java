/*
 * Binds the two reconnect images to the fragment's fields. ButterKnife throws if either view is
 * missing from the layout, so both images are non-null until unbind runs.
 */
package com.cyvovel.wolf.game.dialog.reconnect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;

public class ReconnectDialogFragment_ViewBinding implements Unbinder {
  private ReconnectDialogFragment target;

  @UiThread
  public ReconnectDialogFragment_ViewBinding(ReconnectDialogFragment target, View source) {
    this.target = target;

    target.mImgReconnect = Utils.findRequiredViewAsType(source, R.id.img_reconnect, "field 'mImgReconnect'", ImageView.class);
    target.mImgReconnectSuccess = Utils.findRequiredViewAsType(source, R.id.img_reconnect_success, "field 'mImgReconnectSuccess'", ImageView.class);
  }

  /**
   * A second call throws, and clearing the fields drops the fragment's references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReconnectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgReconnect = null;
    target.mImgReconnectSuccess = null;
  }
}
