// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendGroup. The project only
// names the type (IMService listener methods); the stand-in has no friend groups.
package com.tencent;

public class TIMFriendGroup {

    TIMFriendGroup() {
    }
}
