/*
 * ButterKnife binding for SpeakingView that assigns the required MicTicker child when constructed
 * and sets it to null on unbind. A second unbind throws because the first call clears the target
 * reference.
 */
package com.cyvovel.wolf.game.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.widget.MicTicker;

public class SpeakingView_ViewBinding implements Unbinder {
  private SpeakingView target;

  @UiThread
  public SpeakingView_ViewBinding(SpeakingView target, View source) {
    this.target = target;

    // Throws if the layout has no speaking_anim child or if that child is not a MicTicker.
    target.mSpeakingAnim = Utils.findRequiredViewAsType(source, R.Id.speaking_anim, "field 'mSpeakingAnim'", MicTicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeakingAnim = null;
  }
}
