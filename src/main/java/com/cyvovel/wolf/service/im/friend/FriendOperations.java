/*
 * Wraps the TIMFriendshipManager singleton to add one friend, delete one friend and fetch the
 * friend list. The add and delete methods each build a one-element request list and pass it to the
 * SDK. They relay the asynchronous result to the caller's callback, logging errors on the way. A
 * null callback is allowed; results and errors are then dropped, and errors are not even logged
 * because the log call sits inside the null check. getFriendList2 hands its callback straight to
 * the SDK.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.ark.ArkLog;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMDelFriendType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 加好友、删除好友相关操作
 */
public class FriendOperations {
    private final int addFriend;

    public FriendOperations() {
        addFriend = 20;
    }

    /**
     * Maps the arguments onto one TIMAddFriendRequest: name becomes the remark and requestReason
     * the add wording sent with the request.
     */
    public void addFriend2(String identifier, String name, String friendGroup, String requestReason, final TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMAddFriendRequest> list = new ArrayList();
        TIMAddFriendRequest item = new TIMAddFriendRequest();
        item.setAddWording(requestReason);
        item.setIdentifier(identifier);
        item.setRemark(name);
        item.setFriendGroup(friendGroup);
        list.add(item);
        // The SDK reports the outcome asynchronously through this adapter, which forwards success
        // unchanged and logs then forwards errors.
        TIMFriendshipManager.getInstance().addFriend(list, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                handleSuccess(timFriendResults);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    ArkLog.error(this, " addFriend error = " + i + " msg = " + s);
                    callback.onError(i, s);
                }
            }

            // Helper on the anonymous class, not part of TIMValueCallBack; it only adds the null
            // guard before forwarding.
            public void handleSuccess(List<TIMFriendResult> timFriendResults) {
                if (callback != null) {
                    callback.onSuccess(timFriendResults);
                }
            }
        });
    }

    /**
     * Reuses TIMAddFriendRequest only as a carrier for the identifier, since delFriend takes a
     * list of that type.
     */
    public void deleteFriend(String identifier, final TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMAddFriendRequest> list = new ArrayList();
        TIMAddFriendRequest item = new TIMAddFriendRequest();
        item.setIdentifier(identifier);
        list.add(item);
        // TIM_FRIEND_DEL_BOTH is the SDK's two-way delete type, so the relationship is dropped
        // from both users' lists.
        TIMFriendshipManager.getInstance().delFriend(TIMDelFriendType.TIM_FRIEND_DEL_BOTH, list, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                handleSuccess(timFriendResults);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    ArkLog.error(this, " delFriend error = " + i + " msg = " + s);
                    callback.onError(i, s);
                }
            }

            public void handleSuccess(List<TIMFriendResult> timFriendResults) {
                if (callback != null) {
                    callback.onSuccess(timFriendResults);
                }
            }
        });
    }

    public void getFriendList2(TIMValueCallBack<List<TIMUserProfile>> back) {
        TIMFriendshipManager.getInstance().getFriendList(back);
    }
}
