// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMDelFriendType. The project only
// deletes in both directions (FriendOperations).
package com.tencent;

public enum TIMDelFriendType {
    TIM_FRIEND_DEL_BOTH
}
