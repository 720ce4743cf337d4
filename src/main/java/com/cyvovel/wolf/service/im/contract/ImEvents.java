/*
 * Groups the event payloads that the IM modules post through ArkUtils.postEvent. Each nested class
 * is a plain carrier with public fields and no behaviour.
 */
package com.cyvovel.wolf.service.im.contract;

import com.cyvovel.wolf.service.common.WireMessages.PageItem;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class ImEvents {

  /**
   * Posted by FriendShipModule whenever a friend-list load ends, on success or error, echoing the
   * page it was asked for.
   */
  public static class PageEvent {

    public int page;

    public PageEvent(int page){
      this.page = page;
    }
  }

  /**
   * Carries a whole batch of newly received messages from ConversationModule's message listener.
   */
  public static class MessagesEvent {

    public List<TIMMessage> messages;

    public MessagesEvent(List<TIMMessage> messages){
      this.messages = messages;
    }
  }

  /**
   * Has no fields; posting it only signals that conversation items changed and should be redrawn.
   */
  public static class ConversationsChangedEvent {

  }

  public static class PageLoadedEvent {

    public int page;

    public List<PageItem> items = new ArrayList<>();

    public PageLoadedEvent(int page, List<PageItem> items){
      this.page = page;
      this.items = items;
    }
  }

  /**
   * Posted after conversation items receive peer profiles for the given page.
   */
  public static class FriendInfoLoadedEvent {

    public int page;

    public FriendInfoLoadedEvent(int page){
      this.page = page;
    }
  }

  public static class FriendListEvent {

    public List<PageItem> friends;

    public FriendListEvent(List<PageItem> friends) {
      this.friends = friends;
    }
  }

  public static class FriendRemovedEvent {

  }

  public static class FriendsRefreshedEvent {

  }

  public static class FriendRequestEvent {

  }

}
