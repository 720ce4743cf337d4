/*
 * Receives either an error code with description or a message; ConversationModule uses it for text
 * sent to a peer.
 */
package com.cyvovel.wolf.service.im.contract;

import com.tencent.TIMMessage;

public interface IMessageListener {

  void onError(int code, String desc);

  void onMessage(TIMMessage message);

}
