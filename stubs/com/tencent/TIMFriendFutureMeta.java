// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendFutureMeta: how many waiting
// friend requests to fetch and from which end (FriendRequestClient).
package com.tencent;

public class TIMFriendFutureMeta {

    private long reqNum;
    private TIMPageDirectionType directionType = TIMPageDirectionType.TIM_PAGE_DIRECTION_DOWN_TYPE;

    /** At most this many requests; 0 (the default) means all of them. */
    public void setReqNum(long reqNum) {
        this.reqNum = reqNum;
    }

    public void setDirectionType(TIMPageDirectionType directionType) {
        // Stored but never read here, unlike the SDK, which pages by it.
        this.directionType = directionType;
    }

    long reqNum() {
        return reqNum;
    }
}
