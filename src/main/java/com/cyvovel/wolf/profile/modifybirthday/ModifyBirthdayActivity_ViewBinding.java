/*
 * Binds the activity's date picker, birthday text and zodiac text views from the source by id,
 * failing on a missing or mistyped view, and sets all three to null on unbind so the activity
 * holds no views afterwards.
 */
package com.cyvovel.wolf.profile.modifybirthday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.profile.ProfileResources;
import com.cyvovel.wolf.widget.datepickerview.IndieDatePickerView;

public class ModifyBirthdayActivity_ViewBinding implements Unbinder {
  private ModifyBirthdayActivity target;

  @UiThread
  public ModifyBirthdayActivity_ViewBinding(ModifyBirthdayActivity target, View source) {
    this.target = target;

    target.mDatePickerView =
        Utils.findRequiredViewAsType(source, ProfileResources.id.date_picker_view, "field 'mDatePickerView'", IndieDatePickerView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, ProfileResources.id.birthday_tv, "field 'mBirthdayTv'", TextView.class);
    target.mConstellationTv =
        Utils.findRequiredViewAsType(source, ProfileResources.id.constellation_tv, "field 'mConstellationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBirthdayActivity target = this.target;
    // A second unbind throws because the first one cleared the target; the target is cleared
    // before the fields, so a later call cannot reach them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePickerView = null;
    target.mBirthdayTv = null;
    target.mConstellationTv = null;
  }
}
