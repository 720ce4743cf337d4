/*
 * Binds the dialog's picker container from the source view by id and clears it again on unbind;
 * the lookup fails if the view is missing or has another type.
 */
package com.cyvovel.wolf.profile.modifyCity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.profile.ProfileResources;

public class CityPickerDialogFragment_ViewBinding implements Unbinder {
  private CityPickerDialogFragment target;

  @UiThread
  public CityPickerDialogFragment_ViewBinding(CityPickerDialogFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, ProfileResources.id.picker_container, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerDialogFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
