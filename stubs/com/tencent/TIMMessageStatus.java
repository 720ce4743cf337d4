// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMMessageStatus, with the states the
// project reads (message/BaseMessageItem, home/im/chat/ChatActivity).
package com.tencent;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}
