// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendResult: the outcome of a
// friendship call for one user. Callers read only the identifier, under the SDK's spelling
// getIdentifer (game/addFriendNotice/AddFriendNoticePresenter).
package com.tencent;

public class TIMFriendResult {

    private final String identifier;

    TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifer() {
        return identifier;
    }
}
