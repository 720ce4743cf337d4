/*
 * Carries the signature text from ModifySignActivity's Save action to ModifySignPresenter, which
 * reads it through getSign.
 */
package com.cyvovel.wolf.profile.modifysign;

import com.cyvovel.ark.ui.Action;

public class ModifySignRequest extends Action {
    private String sign;

    public ModifySignRequest(String mSign) {
        this.sign = mSign;
    }

    public String getSign(){
        return this.sign;
    }
}
