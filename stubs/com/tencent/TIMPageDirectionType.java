// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMPageDirectionType. The only
// direction the project asks for (FriendRequestClient) pages from the newest request down.
package com.tencent;

public enum TIMPageDirectionType {
    TIM_PAGE_DIRECTION_DOWN_TYPE
}
