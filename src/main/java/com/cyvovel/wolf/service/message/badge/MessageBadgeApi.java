package com.cyvovel.wolf.service.message.badge;

/**
 * Contract for message badges: red-dot state, and requests for the message count and the paged
 * system message list.
 */
public interface MessageBadgeApi {

   // 是否显示消息还是红点
   boolean isRed();
   //是否显示 系统的红点
   boolean isSystemRed();
   // 设置是否显示 系统红点
   void setSystemRed(boolean b);

   // 检测消息红点参数
   void reqMessageCount();
   //检查系统消息列表 
   void reqSystemMessageList(int page,int perPage);

}
