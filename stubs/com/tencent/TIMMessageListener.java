// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMMessageListener: told of messages
// that reach the logged-in user (service/im/friend/ConversationModule registers one).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    /** Returns whether the batch was handled; the stand-in hands the batch to every listener anyway. */
    boolean onNewMessages(List<TIMMessage> messages);
}
