// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendResponseType: the answers to
// a friend request (FriendRequestClient).
package com.tencent;

public enum TIMFriendResponseType {
    AgreeAndAdd,
    Reject
}
