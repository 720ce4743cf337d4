// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMGetFriendFutureListSucc: a page of
// waiting friend requests. The list is the caller's own copy; NewFriendStore sorts it in place.
package com.tencent;

import java.util.List;

public class TIMGetFriendFutureListSucc {

    private final List<TIMFriendFutureItem> items;

    TIMGetFriendFutureListSucc(List<TIMFriendFutureItem> items) {
        this.items = items;
    }

    public List<TIMFriendFutureItem> getItems() {
        return items;
    }
}
