/*
 * Keeps an in-memory list of conversation items built from the Tencent IM SDK's conversation list
 * and keeps it current. loadConversations rebuilds the items, asynchronously fetches each one's
 * newest message, then batch-loads peer profiles through the inherited loadFriendInfo, writing
 * results back into the same shared list. A TIMMessageListener registered at construction and the
 * sendMessage path both route messages through dispatchMessage, which refreshes matching items and
 * posts ConversationsChangedEvent. Because these callbacks arrive later, readers may see items
 * before their profile or last message is set.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.IMFacade;
import com.cyvovel.wolf.service.im.MessageFactory;
import com.cyvovel.wolf.service.im.RedDotHelper;
import com.cyvovel.wolf.service.im.contract.IConversation;
import com.cyvovel.wolf.service.im.contract.IConversationItem;
import com.cyvovel.wolf.service.im.contract.IMessageCallbacks.ISendCallback;
import com.cyvovel.wolf.service.im.contract.IMessageFactory;
import com.cyvovel.wolf.service.im.contract.IMessageListener;
import com.cyvovel.wolf.service.im.contract.IProfileCallback;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.im.conversation.DefaultConversationItem;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ConversationModule extends ImModuleBase implements IConversation {

  /**
   * Shared by loading, lookup, deletion and dispatch without synchronization; getConversationItems
   * hands out this same instance.
   */
  private List<IConversationItem> conversationItems = new ArrayList<>();
  private ConversationApi conversationApi;

  public ConversationModule(IMFacade client) {

    super(client);
    conversationApi = new ConversationApi();
    // Registered in the constructor so incoming messages update items as soon as the module
    // exists.
    registerMessageListener();

  }

  /**
   * 将拉平的对话列表，以及联系人信息 同步进内存
   * */
  public void loadConversations(final int page, boolean overlay) {
    // With overlay true the list is rebuilt from scratch; with false, new items are appended after
    // existing ones, even for peers already present.
    if (overlay) {
      conversationItems.clear();
    }
    //同步联系人
    final List<String> identifiers = new ArrayList<>();
    // System conversations are already filtered out by ConversationApi.
    final List<TIMConversation> conversations = conversationApi.getConversationList();

    Logger.info("ConversactionModule","reqConversation size = " + conversations.size());
    for (final TIMConversation conversation : conversations) {
      //同步对话
      final IConversationItem item = new DefaultConversationItem(conversation);

      // The item is listed before its last message is known; the callback below fills it in later.
      conversationItems.add(item);

      //最新消息
      conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
        @Override public void onError(int code, String desc) {
          Logger.error("ConversactionModule","get message error" + desc);
        }

        @Override public void onSuccess(List<TIMMessage> timElems) {

          Logger.info("ConversactionModule","reqConversation getMessage success size = " + timElems.size());

          if (timElems.size() > 0) {
            item.setLastMessage(MessageFactory.getInstance().createWrapper(
                timElems.get(0)));
            ArkUtils.postEvent(new ImEvents.ConversationsChangedEvent());
          }
        }
      });

      // Peer ids are collected in conversation order so a single batch request can fetch every
      // profile.
      identifiers.add(conversation.getPeer());
    }

    loadFriendInfos(page, identifiers);

  }

  private void loadFriendInfos(final int page, List<String> identifiers) {

    // An empty conversation list sends no request and posts no FriendInfoLoadedEvent.
    if (identifiers.size() > 0) {
      // Copies the ids into an array because loadFriendInfo takes String[]; peers [a, b] become
      // {a, b}.
      String[] result = new String[identifiers.size()];
      for (int i = 0; i < identifiers.size(); i++) {
        result[i] = identifiers.get(i);
      }

      Logger.info("ConversactionModule"," reqFriendInfoList fakeIdArr = " + result);
      loadFriendInfo(page, result, new IFriendInfoCallback() {
        @Override
        public void onSuccess(WireMessages.PageMap response, boolean isDataValid) {
          Logger.info("ConversactionModule","reqFriendInfoList onResponse response = " + response);
          // Profiles are matched by peer id across the whole list, including items from earlier
          // loads; items with no entry keep their old profile. The event is posted only when the
          // response has at least one page.
          if (response.pages != null && response.pages.size() > 0) {
            for (IConversationItem item : conversationItems) {
              if(response.pages.get(item.getPeerId()) != null)
              item.setProfile(response.pages.get(item.getPeerId()));
            }
            ArkUtils.postEvent(new ImEvents.FriendInfoLoadedEvent(page));
          }
        }

        @Override
        public void onError(RequestException exception, boolean isCache) {
          // Failures are only logged; items keep whatever profile they already had and no event is
          // posted.
          Logger.error("ConversactionModule","reqFriendInfoList error = " + exception);
        }
      });
    }

  }

  /**
   * 通过fakeId查询当前的conversation
   */
  public IConversationItem findConversationItem(String peerId) {

    // Linear scan returning the first item whose peer id matches, or null when none does; each
    // item must report a non-null peer id for equals to work.
    for (IConversationItem item : conversationItems) {
      if (item.getPeerId().equals(peerId)) {
        return item;
      }
    }
    return null;
  }

  /**
   * 获取这个页面的person对象
   */
  @Override public void getProfile(final String fakeId, final IProfileCallback callback) {
    // Requests a single id, with the page fixed at 1.
    loadFriendInfo(1, new String[]{fakeId}, new IFriendInfoCallback() {
      @Override public void onSuccess(WireMessages.PageMap response, boolean isDataValid) {
        Logger.info("ConversactionModule","getProfileByFakeId onResponse response = " + response);
        // The callback fires only when the response holds a profile for this exact id; on missing
        // data or a request error it is never called.
        if (callback != null) {
          if(response.pages != null && response.pages.get(fakeId) != null)
          callback.onProfileLoaded(response.pages.get(fakeId));
        }
      }

      @Override public void onError(RequestException exception, boolean isCache) {
        Logger.error("ConversactionModule","getProfileByFakeId error = " + exception);
      }
    });
  }

  /**
   * 删除会话
   */
  @Override public boolean deleteConversation(IConversationItem item) {
    boolean isSuccess = false;
    // A null item, or one without an SDK conversation, returns false and leaves the list
    // untouched.
    if (item != null && item.getTIMConversation() != null) {
      final TIMConversation bean = item.getTIMConversation();
      isSuccess = conversationApi.deleteConversation(bean.getType(), bean.getPeer());
      // The item leaves memory only after the SDK reports the delete succeeded.
      if (isSuccess) {
        conversationItems.remove(item);
      }
    }
    return isSuccess;
  }

  @Override public TIMConversation getTIMConversation(String identifier, TIMConversationType type) {
    return conversationApi.getConversation(identifier, type);
  }

  /**
   * 发送消息简单封装
   */
  @Override public void sendMessage(TIMConversation timConversation, TIMMessage selected,
      final TIMValueCallBack<TIMMessage> callback) {
      // Both outcomes run the caller's callback first, then dispatchMessage(null), which only
      // posts ConversationsChangedEvent so the list redraws with the final send state.
      conversationApi.sendMessage(timConversation, selected, new ISendCallback() {

        @Override public void onError(int code, String desc) {
          if (callback != null) {
            callback.onError(code,desc);
          }
          dispatchMessage(null);
        }

        @Override public void onSuccess(TIMMessage message) {
          if (callback != null) {
            callback.onSuccess(message);
          }
          dispatchMessage(null);
        }

        @Override public void onComplete() {

        }
      });

    // Runs as soon as the send is started, not when it finishes, so the matching item shows the
    // outgoing message as its last message at once.
    dispatchMessage(selected);

  }

  public void sendTextMessage(TIMConversation timConversation, String text, ISendCallback callback) {
    // Unlike sendMessage, this path does not call dispatchMessage, so item updates and change
    // events are left to other code.
    conversationApi.sendText(timConversation, text, callback);
  }

  public void sendTextMessageToPeer(String peer, String text, IMessageListener listener) {
    // Always resolves a C2C conversation for the peer; send errors map to listener.onError,
    // success to listener.onMessage, and onComplete is ignored.
    sendTextMessage(conversationApi.getConversation(peer, TIMConversationType.C2C), text, new ISendCallback() {
      @Override public void onError(int code, String desc) {
        if (listener != null) {
          listener.onError(code, desc);
        }
      }

      @Override public void onSuccess(TIMMessage message) {
        if (listener != null) {
          listener.onMessage(message);
        }
      }

      @Override public void onComplete() {

      }
    });
  }

  @Override public void setRedDotVisible(boolean visible) {
    RedDotHelper.getInstance().setChatRed(visible);
  }

  @Override public IMessageFactory getMessageFactory() {
    return MessageFactory.getInstance();
  }

  /**
   * 获取当前所有的conversation
   */
  @Override public List<IConversationItem> getConversationItems() {
    // Returns the live list rather than a copy, so callers that change it change the module's
    // state.
    return conversationItems;
  }



  private void registerMessageListener() {
    TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
      @Override
      public boolean onNewMessages(List<TIMMessage> list) {
        // Each message goes through dispatchMessage so its conversation's item updates; any unread
        // message turns the chat red dot on, but nothing here turns it off. Afterwards the whole
        // batch is posted as one MessagesEvent.
        if(list.size() > 0){
          Logger.info("IMConversation", " setRedChat ===== ");
          boolean hasNew = false;
          for(TIMMessage message : list){
            dispatchMessage(message);
            if(!message.isRead())
              hasNew = true;
           }

          if(hasNew)
            RedDotHelper.getInstance().setChatRed(true);

          ArkUtils.postEvent(new ImEvents.MessagesEvent(list));
        }
        // Returns true for every batch, empty or not.
        return true;
      }
    });
  }

  /**
   * 更新对话列表
   * */
  private void dispatchMessage(TIMMessage message){
    // A null message skips matching and only posts the change event; sendMessage relies on this to
    // force a redraw.
    if(message != null){
      TIMConversation conversation = message.getConversation();
      for(IConversationItem item : conversationItems){
        TIMConversation ci = item.getTIMConversation();
        // Matches on both peer id and conversation type, so a C2C and a group conversation sharing
        // an id stay separate; every matching item is updated, not just the first.
        if(ci != null && ci.getPeer().equals(conversation.getPeer()) && ci.getType() == conversation.getType()){
          item.setLastMessage(MessageFactory.getInstance().createWrapper(message));
        }
      }
    }
    ArkUtils.postEvent(new ImEvents.ConversationsChangedEvent());

  }

}
