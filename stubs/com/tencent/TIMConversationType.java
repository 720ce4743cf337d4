// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMConversationType, with the
// constants the project uses. Only C2C conversations carry messages to the peer.
package com.tencent;

public enum TIMConversationType {
    C2C,
    System
}
