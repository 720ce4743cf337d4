/*
 * Keeps its own copy of the change listener so setCheckedImmediatelyNoEvent can detach it, set the
 * state and attach it again.
 */
package com.cyvovel.wolf.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch that can also be set without its move animation, and without telling its
 * listener.
 */
public class SwitchButton extends Switch {

  private OnCheckedChangeListener listener;

  public SwitchButton(Context context) {
    super(context);
  }

  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    // This copy is what gets reattached after a silent set.
    this.listener = listener;
    super.setOnCheckedChangeListener(listener);
  }

  public void setCheckedImmediately(boolean checked) {
    setChecked(checked);
    // Skips the thumb animation by jumping the drawables straight to the new checked state.
    jumpDrawablesToCurrentState();
  }

  public void setCheckedImmediatelyNoEvent(boolean checked) {
    // With no listener attached while setChecked changes the state, nothing is notified.
    super.setOnCheckedChangeListener(null);
    setCheckedImmediately(checked);
    super.setOnCheckedChangeListener(listener);
  }
}
