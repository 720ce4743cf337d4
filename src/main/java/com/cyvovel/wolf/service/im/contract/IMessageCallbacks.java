/*
 * Holds ISendCallback; ConversationApi calls only onComplete when it has no conversation to send
 * on.
 */
package com.cyvovel.wolf.service.im.contract;

import com.tencent.TIMMessage;

public interface IMessageCallbacks {

  interface ISendCallback{

    void onError(int code, String desc);

    void onSuccess(TIMMessage message);

    void onComplete();
  }
}
