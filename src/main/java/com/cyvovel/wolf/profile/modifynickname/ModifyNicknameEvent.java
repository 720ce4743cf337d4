/*
 * Carries the nickname text entered on the nickname screen to its presenter, which passes it to
 * profileManager.updateNickname.
 */
package com.cyvovel.wolf.profile.modifynickname;

import com.cyvovel.ark.ui.Action;

public class ModifyNicknameEvent extends Action {

    private String nickname;

    public ModifyNicknameEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
