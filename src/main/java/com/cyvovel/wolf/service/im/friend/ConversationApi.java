/*
 * Thin wrapper over the Tencent IM SDK's TIMManager and TIMConversation for listing, fetching and
 * deleting conversations and for sending messages. sendText builds a TIMMessage with one text
 * element and passes it to sendMessage, which adapts the SDK's TIMValueCallBack to the app's
 * ISendCallback.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.wolf.service.im.contract.IMessageCallbacks.ISendCallback;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ConversationApi {

  public ConversationApi(){

  }
  /**
   * 获取会话列表，过滤掉系统会话。
   *
   * @return 返回会话列表
   */
  public List<TIMConversation> getConversationList(){
    List<TIMConversation> origin = TIMManager.getInstance().getConversionList();
    List<TIMConversation> results = new ArrayList<>();
    // Copies every non-System conversation into a new list in SDK order, leaving the SDK's list as
    // it is.
    for(TIMConversation conversation : origin){
      if(conversation.getType() != TIMConversationType.System){
        results.add(conversation);
      }
    }
    return results;
  }

  /**
   * 获取
   *  conversation对象
   * */
  public TIMConversation getConversation(String receiver, TIMConversationType type){
    // The SDK takes the type first and the peer second, the reverse of this method's parameter
    // order.
    return TIMManager.getInstance().getConversation(type, receiver);
  }

  public boolean deleteConversation(TIMConversationType type, String receiver){
    // Returns the SDK's success flag; the conversation's locally stored messages are deleted along
    // with it.
    return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, receiver);
  }

  public void sendMessage(TIMConversation conversation, TIMMessage message, ISendCallback callback){
    // With no conversation nothing is sent and only onComplete runs; when a send does happen, only
    // onError or onSuccess is called, never onComplete.
    if(conversation == null){
      callback.onComplete();
    }
    else{
      conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {

        @Override public void onError(int code, String desc) {
          if(callback != null)
          callback.onError(code, desc);
        }

        @Override public void onSuccess(TIMMessage timMessage) {
          if(callback != null)
            callback.onSuccess(timMessage);
        }
      });
    }
  }

  public void sendText(TIMConversation conversation, String text, ISendCallback callback){
    sendMessage(conversation, buildTextMessage(text), callback);
  }

  private TIMMessage createMessage() {
    return new TIMMessage();
  }

  /**
   * Each call yields a fresh message holding exactly one text element with the given text.
   */
  private TIMMessage buildTextMessage(String text) {
    TIMMessage message = createMessage();
    TIMTextElem elem = new TIMTextElem();
    elem.setText(text);
    message.addElement(elem);
    return message;
  }


}
