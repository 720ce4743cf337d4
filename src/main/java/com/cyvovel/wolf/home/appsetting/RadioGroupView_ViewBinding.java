/*
 * Binds RadioGroupView's title text and radio group by id through ButterKnife and clears them
 * again on unbind. Both views are required, so a layout without either id fails at bind time.
 */
package com.cyvovel.wolf.home.appsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.R;

public class RadioGroupView_ViewBinding implements Unbinder {
  private RadioGroupView target;

  @UiThread
  public RadioGroupView_ViewBinding(RadioGroupView target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_env, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioGroupView target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRadioGroup = null;
  }
}
