/*
 * Binds SwitcherView's title text and SwitchButton by id through ButterKnife and releases them on
 * unbind; both views are required, so a missing id fails when binding.
 */
package com.cyvovel.wolf.home.appsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.widget.switchbutton.SwitchButton;

public class SwitcherView_ViewBinding implements Unbinder {
  private SwitcherView target;

  @UiThread
  public SwitcherView_ViewBinding(SwitcherView target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mSwitcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'mSwitcher'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitcherView target = this.target;
    // target is nulled before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSwitcher = null;
  }
}
