/*
 * Contract for the in-memory conversation list: loading it, finding items by peer id, deleting
 * them, fetching peer profiles and sending messages through Tencent IM SDK TIMConversation
 * objects.
 */
package com.cyvovel.wolf.service.im.contract;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

public interface IConversation {

  /**
   * 同步本地会话数据到内存
   * */
  void loadConversations(int page, boolean bool);

  /**
   * 通过fakeId查询当前的conversation
   */
  IConversationItem findConversationItem(String conversationId);

  /**
   * 获取这个页面的person对象
   */
  void getProfile(String identifier, IProfileCallback callback);

  /*
   * 设置小红点
   * @param visible / 是否可见
   */
  void setRedDotVisible(boolean visible);

  /**
   * 删除会话
   * */
  boolean deleteConversation(IConversationItem item);

  /**
   * 获取腾讯会话对象
   */
  TIMConversation getTIMConversation(String id, TIMConversationType type);

  /**
   * 发送消息
   */
  void sendMessage(TIMConversation timConversation, TIMMessage message,
      TIMValueCallBack<TIMMessage> callBack);

  /**
   * Gives the factory that turns TIMMessage objects into IMessageWrapper instances for display.
   */
  IMessageFactory getMessageFactory();

  /**
   * In ConversationModule this is the live list filled by loadConversations, not a copy.
   */
  List<IConversationItem> getConversationItems();
}
