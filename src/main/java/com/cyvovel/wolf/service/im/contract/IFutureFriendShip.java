/*
 * Contract for pending friend requests: loading the request list, then accepting or rejecting a
 * request by id through Tencent SDK callbacks.
 */
package com.cyvovel.wolf.service.im.contract;

import com.tencent.TIMFriendResult;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMValueCallBack;

public interface IFutureFriendShip {

  void loadFutureFriendList(TIMValueCallBack<TIMGetFriendFutureListSucc> callback);

  void loadFriendPage(int page, boolean bool);

  void acceptFriend(String id, TIMValueCallBack<TIMFriendResult> callback);

  void rejectFriend(String id, TIMValueCallBack<TIMFriendResult> callback);

}
