/*
 * Butter Knife binding for TimeboardView: the constructor finds the two required child views by id
 * and puts them in the view's fields, and unbind sets those fields back to null.
 */
package com.cyvovel.wolf.game.timeborad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;

public class TimeboardView_ViewBinding implements Unbinder {
  private TimeboardView target;

  @UiThread
  public TimeboardView_ViewBinding(TimeboardView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // uses the given field text in that error.
    target.mDayTimeView = Utils.findRequiredViewAsType(source, R.id.dayTime, "field 'mDayTimeView'", TextView.class);
    target.mLayoutDay = Utils.findRequiredViewAsType(source, R.id.layout_day, "field 'mLayoutDay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeboardView target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayTimeView = null;
    target.mLayoutDay = null;
  }
}
