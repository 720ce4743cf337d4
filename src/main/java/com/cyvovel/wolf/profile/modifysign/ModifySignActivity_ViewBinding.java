/*
 * Connects ModifySignActivity's mEditSign field to the edit_sign view found under the given root,
 * and clears it again on unbind. The lookup fails at construction if that id is missing or is not
 * an EditText.
 */
package com.cyvovel.wolf.profile.modifysign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.profile.ProfileResources;

public class ModifySignActivity_ViewBinding implements Unbinder {
  private ModifySignActivity target;

  @UiThread
  public ModifySignActivity_ViewBinding(ModifySignActivity target, View source) {
    this.target = target;

    target.mEditSign = Utils.findRequiredViewAsType(source, ProfileResources.IdRes.edit_sign, "field 'mEditSign'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySignActivity target = this.target;
    // Unbinding is one-shot: target is nulled below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSign = null;
  }
}
