/*
 * Contract for the friend list: it loads friends, adds and removes them through Tencent SDK
 * callbacks, and answers profile and membership queries.
 */
package com.cyvovel.wolf.service.im.contract;

import com.cyvovel.wolf.service.common.WireMessages.PageItem;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.util.List;

public interface IFriendShip {

  void loadFriendPage(int page, boolean bool);

  /**
   * 删除好友
   */
  void removeFriend(String identifier, TIMValueCallBack<List<TIMFriendResult>> callback);

  /**
   * 添加好友
   */
  void addFriend(String id, String remark, String group, String group1, TIMValueCallBack<List<TIMFriendResult>> callback);

  List<PageItem> getFriendProfiles();

  /**
   * Checks a peer id against the known friend ids.
   */
  boolean isFriend(String fakeId);
}
