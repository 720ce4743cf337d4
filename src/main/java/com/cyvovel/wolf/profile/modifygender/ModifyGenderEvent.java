/*
 * Carries the chosen gender code (2 male, 1 female) from the gender screen to its presenter.
 */
package com.cyvovel.wolf.profile.modifygender;

import com.cyvovel.ark.ui.Action;

public class ModifyGenderEvent extends Action {

    private int gender;

    public ModifyGenderEvent(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}
