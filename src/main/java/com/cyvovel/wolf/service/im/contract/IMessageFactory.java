/*
 * Maps message types and SDK element types to IMessageWrapper classes, then builds the matching
 * wrapper for a given TIMMessage.
 */
package com.cyvovel.wolf.service.im.contract;

import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

public interface IMessageFactory {

  void registerWrapper(int type, Class<? extends IMessageWrapper> wrapperClass);

  void registerElementWrapper(TIMElemType type, Class<? extends IMessageWrapper> wrapperClass);

  IMessageWrapper createWrapper(TIMMessage message);

}
