/*
 * Binds NewUserVideoActivity's views. The constructor looks up four required views in source,
 * assigns them to the activity's fields and routes clicks on the jump text to onJump. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.cyvovel.wolf.home.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;

public class NewUserVideoActivity_ViewBinding implements Unbinder {
  private NewUserVideoActivity target;

  private View jumpView;

  @UiThread
  public NewUserVideoActivity_ViewBinding(final NewUserVideoActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, HomeResources.IdRes.video_guide, "field 'mVideoView'", VideoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, HomeResources.IdRes.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // One lookup serves both the field and the click method, which is why the message names both.
    View view = Utils.findRequiredView(source, HomeResources.IdRes.txt_jump, "field 'mJumpTxt' and method 'onJump'");
    target.mJumpTxt = Utils.castView(view, HomeResources.IdRes.txt_jump, "field 'mJumpTxt'", TextView.class);
    jumpView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump();
      }
    });
    target.mVideoTipTxt = Utils.findRequiredViewAsType(source, HomeResources.IdRes.video_tip, "field 'mVideoTipTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserVideoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mProgressBar = null;
    target.mJumpTxt = null;
    target.mVideoTipTxt = null;

    // jumpView is kept only so that its listener can be removed here.
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
