/*
 * ButterKnife view binding for the nickname screen. The constructor assigns the edit field and the
 * hint text view to the activity's fields. unbind nulls both fields and throws if it is called a
 * second time. No click listeners are attached, because saving goes through the base activity's
 * onSaveClicked.
 */
package com.cyvovel.wolf.profile.modifynickname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.profile.ProfileResources.ProfileIdRes;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind fails the check below.
     */
    private ModifyNicknameActivity target;

    @UiThread
    public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target, View source) {
        this.target = target;

        target.mEditNickname = Utils.findRequiredViewAsType(source, ProfileIdRes.edit_nickname, "field 'mEditNickname'", EditText.class);
        target.mNicknameHintTv = Utils.findRequiredViewAsType(source, ProfileIdRes.nickname_hint_tv, "field 'mNicknameHintTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyNicknameActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditNickname = null;
        target.mNicknameHintTv = null;
    }
}
