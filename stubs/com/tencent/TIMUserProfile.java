// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMUserProfile: a friend of the logged-in user (FriendShipModule, IMService).
// Only the identifier is kept.
package com.tencent;

public class TIMUserProfile {

    private final String identifier;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
