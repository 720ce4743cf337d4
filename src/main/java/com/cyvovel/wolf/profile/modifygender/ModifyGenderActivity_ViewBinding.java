/*
 * ButterKnife view binding for the gender screen. The constructor assigns the two check-mark
 * images to the activity's fields and attaches a debounced click listener to each gender row,
 * forwarding the click to onClickedMaleLayout or onClickedFemaleLayout. It keeps each row view so
 * that unbind can detach the listener. unbind then nulls the activity fields and may be called
 * only once.
 */
package com.cyvovel.wolf.profile.modifygender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.profile.ProfileResources.ProfileIdRes;

public class ModifyGenderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the guard against a second unbind.
   */
  private ModifyGenderActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View maleLayout;

  private View femaleLayout;

  @UiThread
  public ModifyGenderActivity_ViewBinding(final ModifyGenderActivity target, View source) {
    this.target = target;

    View view;
    // The string is used in the exception message if the view is missing or has the wrong type.
    target.mMaleSelected = Utils.findRequiredViewAsType(source, ProfileIdRes.male_selected, "field 'mMaleSelected'", ImageView.class);
    target.femaleSelected = Utils.findRequiredViewAsType(source, ProfileIdRes.female_selected, "field 'femaleSelected'", ImageView.class);
    view = Utils.findRequiredView(source, ProfileIdRes.male_layout, "method 'onClickedMaleLayout'");
    maleLayout = view;
    // The debouncing listener drops a rapid second tap, so selectGender is not run twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedMaleLayout();
      }
    });
    view = Utils.findRequiredView(source, ProfileIdRes.female_layout, "method 'onClickedFemaleLayout'");
    femaleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedFemaleLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyGenderActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaleSelected = null;
    target.femaleSelected = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    maleLayout.setOnClickListener(null);
    maleLayout = null;
    femaleLayout.setOnClickListener(null);
    femaleLayout = null;
  }
}
