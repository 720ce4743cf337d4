// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendFutureItem: one friend request
// waiting for the logged-in user's answer (NewFriendStore).
package com.tencent;

public class TIMFriendFutureItem {

    private final String identifier;
    private final long addTime;

    TIMFriendFutureItem(String identifier, long addTime) {
        this.identifier = identifier;
        this.addTime = addTime;
    }

    /** The user who sent the request. */
    public String getIdentifier() {
        return identifier;
    }

    /** When the request was sent, in seconds. */
    public long getAddTime() {
        return addTime;
    }
}
