// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendshipManager: the logged-in
// user's friends and friend requests (service/im/friend/FriendOperations, FriendRequestClient,
// IMLoginHelper). The work is done by the in-process TIMBackend, where a request sent by one user
// waits until the other user accepts or rejects it.
package com.tencent;

import java.util.List;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void setAllowType(TIMFriendAllowType type, TIMCallBack callback) {
        TIMBackend.setAllowType(type, callback);
    }

    /** Sends each user a friend request; the other user sees it in getFutureFriends. */
    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callback) {
        TIMBackend.addFriend(requests, callback);
    }

    public void delFriend(TIMDelFriendType type, List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callback) {
        // The type is not passed on here, unlike the SDK, where it chooses between deleting one
        // way or both ways.
        TIMBackend.delFriend(requests, callback);
    }

    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMBackend.getFriendList(callback);
    }

    /** Accepts (AgreeAndAdd) or rejects the waiting request of response's user. */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> callback) {
        TIMBackend.answerFriendRequest(response, callback);
    }

    /**
     * The friend requests waiting for the logged-in user's answer. The stand-in keeps only those, so
     * flags, pendency and tags (the project passes 2, 1 and null) choose nothing more.
     */
    public void getFutureFriends(long flags, long pendency, List<String> tags, TIMFriendFutureMeta meta,
            TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        TIMBackend.getFriendRequests(meta, callback);
    }
}
