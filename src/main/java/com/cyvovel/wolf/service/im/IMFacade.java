package com.cyvovel.wolf.service.im;

import com.cyvovel.wolf.service.im.contract.IMessageListener;

/**
 * The narrow IM view handed to callers. IMService implements it.
 */
public interface IMFacade {

  /**
   * 发送消息
   * @param peerId userId of peer
   * @param content 消息内容
   * @param listener 成功/失败 回调
   */
  void sendTextMessage(String peerId, String content, IMessageListener listener);

  /**
   * 是否达到最大好友人数
   * @return <code>true</code> reached max num of friend
   */
  boolean isMaxFriend();

}
