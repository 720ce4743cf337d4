// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMSNSChangeInfo: a user who sent the logged-in user a friend request (NewFriendStore).
// Only the identifier is kept.
package com.tencent;

public class TIMSNSChangeInfo {

    private final String identifier;

    TIMSNSChangeInfo(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
