/*
 * Answers incoming friend requests and reads the list of pending requests through
 * TIMFriendshipManager. Agree and reject each send a TIMFriendAddResponse that differs only in its
 * response type, and the SDK result goes straight to the caller. Both load methods pass the same
 * flag and pendency values to getFutureFriends. loadFriendRequests asks for one entry per call,
 * paging downward, and null-guards its callback. loadFutureFriends uses a default meta with no
 * paging settings and passes the callback on unguarded.
 */
package com.cyvovel.wolf.service.im.friend;

import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendFutureMeta;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMPageDirectionType;
import com.tencent.TIMValueCallBack;

public class FriendRequestClient {
    private final int pageSize;

    public FriendRequestClient() {
        this.pageSize = 20;
    }

    public void agreeFriend(String identifier, TIMValueCallBack<TIMFriendResult> back) {
        TIMFriendAddResponse response = new TIMFriendAddResponse();
        response.setIdentifier(identifier);
        // AgreeAndAdd accepts the request and also adds the requester back, rather than only
        // approving it.
        response.setType(TIMFriendResponseType.AgreeAndAdd);
        TIMFriendshipManager.getInstance().addFriendResponse(response, back);
    }

    public void rejectFriend(String identifier, TIMValueCallBack<TIMFriendResult> back) {
        TIMFriendAddResponse response = new TIMFriendAddResponse();
        response.setIdentifier(identifier);
        response.setType(TIMFriendResponseType.Reject);
        TIMFriendshipManager.getInstance().addFriendResponse(response, back);
    }

    public void loadFriendRequests(final TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        // OR-ing with 0 leaves the value unchanged, so the flag is 2 and the pendency is 1.
        long friendFutureFlag = 0 | 2;
        long friendPendency = 0 | 1;
        TIMFriendFutureMeta c_meta = new TIMFriendFutureMeta();
        // Limits the reply to a single pending request per call.
        c_meta.setReqNum(1);
        c_meta.setDirectionType(TIMPageDirectionType.TIM_PAGE_DIRECTION_DOWN_TYPE);
        TIMFriendshipManager.getInstance().getFutureFriends(friendFutureFlag, friendPendency, null, c_meta, new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
            @Override
            public void onSuccess(TIMGetFriendFutureListSucc timGetFriendFutureListSucc) {
                handleSuccess(timGetFriendFutureListSucc);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            public void handleSuccess(TIMGetFriendFutureListSucc timGetFriendFutureListSucc) {
                if (callback != null) {
                    callback.onSuccess(timGetFriendFutureListSucc);
                }
            }
        });
    }

    public void loadFutureFriends(TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        long friendFutureFlag = 0 | 2;
        long friendPendency = 0 | 1;
        // A fresh TIMFriendFutureMeta carries no request count or direction, so the SDK's defaults
        // decide the page.
        TIMFriendshipManager.getInstance().getFutureFriends(friendFutureFlag, friendPendency, null, new TIMFriendFutureMeta(), callback);
    }
}
