// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendAddResponse: the answer to
// the friend request of one user (FriendRequestClient).
package com.tencent;

public class TIMFriendAddResponse {

    private String identifier;
    private TIMFriendResponseType type;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }

    String identifier() {
        return identifier;
    }

    TIMFriendResponseType type() {
        return type;
    }
}
