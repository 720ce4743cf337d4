/*
 * Wraps one PageItem as a request row with a local accepted flag, which stays false until a
 * successful accept sets it; getFakeId returns the item's note, or an empty string when info is
 * null.
 */
package com.cyvovel.wolf.home.im.newfriend;

import com.cyvovel.wolf.service.common.WireMessages;

public class NewFriendItem {
    private WireMessages.PageItem info;
    private boolean accepted = false;

    public NewFriendItem(WireMessages.PageItem profile) {
        info = profile;
    }

    public WireMessages.PageItem getInfo() {
        return info;
    }


    public String getFakeId() {
        return info != null ? info.note : "";
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean status) {
        accepted = status;
    }
}
