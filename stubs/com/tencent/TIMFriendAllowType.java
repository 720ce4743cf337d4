// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendAllowType. The project only
// sets NEED_CONFIRM (IMLoginHelper), and in the stand-in every friend request waits for the other
// user's answer.
package com.tencent;

public enum TIMFriendAllowType {
    TIM_FRIEND_NEED_CONFIRM
}
