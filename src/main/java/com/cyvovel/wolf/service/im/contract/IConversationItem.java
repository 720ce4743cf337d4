/*
 * Contract for one conversation-list row: an SDK TIMConversation, the peer's PageItem profile and
 * the latest message, plus unread count and timestamp.
 */
package com.cyvovel.wolf.service.im.contract;

import android.text.Spanned;

import com.cyvovel.wolf.service.common.WireMessages.PageItem;
import com.tencent.TIMConversation;

public interface IConversationItem {

  /** 获取封装对话的腾讯对象 **/
  TIMConversation getTIMConversation();

  /** 获取所对话的人 **/
  PageItem getProfile();

  /**
   * ConversationModule matches items to peers and profiles by this id.
   */
  String getPeerId();

  void setLastMessage(IMessageWrapper message);

  long getUnreadCount();

  /** 最后一条消息的text **/
  Spanned getLastMessageText();

  /** 最后一条消息的时间 **/
  long getTimestamp();

  void setProfile(PageItem profile);
}
