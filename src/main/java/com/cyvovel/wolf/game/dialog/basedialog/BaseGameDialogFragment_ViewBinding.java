/*
 * Binds the three view fields of BaseGameDialogFragment by id from the given root view and nulls
 * them again on unbind. The constructor fails if any of the three ids is missing or has another
 * type.
 */
package com.cyvovel.wolf.game.dialog.basedialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;

/**
 * unbinder: Class used to unbind all the view injection of activity or fragment
 */

public class BaseGameDialogFragment_ViewBinding implements Unbinder {
  private BaseGameDialogFragment target;

  @UiThread
  public BaseGameDialogFragment_ViewBinding(BaseGameDialogFragment target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.mDialogMain = Utils.findRequiredViewAsType(source, R.id.dialog_main, "field 'mDialogMain'", ViewStub.class);
    target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'mLayoutCard'", FrameLayout.class);
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGameDialogFragment target = this.target;
    // A second unbind throws, so the fragment must unbind once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogMain = null;
    target.mLayoutCard = null;
    target.mDialogTitle = null;
  }
}
