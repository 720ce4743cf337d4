/*
 * Base action type for profile-screen edits; its only subclass carries a cropped avatar file path.
 */
package com.cyvovel.wolf.profile.modifyprfile;

import com.cyvovel.ark.ui.Action;

public class ModifyProfileEvent extends Action {

    /**
     * Sent by ModifyPrfileActivity after cropping and handled by
     * ModifyProfilePresenter.modifyAvatarRequest.
     */
    public static class ModifyAvatarEvent extends ModifyProfileEvent {

        private String path;

        public ModifyAvatarEvent(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
