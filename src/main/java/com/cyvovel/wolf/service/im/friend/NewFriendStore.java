/*
 * Handles incoming friend requests and turns them into UI events. Load and reject go straight to
 * FriendRequestClient. Accept is blocked once the inherited client reports the friend limit, and a
 * welcome text goes out after a successful accept. Change notifications and page loads both
 * resolve identifiers into display items through the inherited loadFriendInfo, in loadProfiles.
 * Their results are posted with ArkUtils.postEvent rather than returned: FriendListEvent for
 * changes and PageLoadedEvent for pages.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.IMFacade;
import com.cyvovel.wolf.service.im.contract.IFutureFriendShip;
import com.cyvovel.wolf.service.im.contract.IMessageListener;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.ark.request.error.RequestException;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendResult;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMMessage;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 好友请求相关操作
 */
public class NewFriendStore extends ImModuleBase implements IFutureFriendShip {
    private FriendRequestClient friendRequests = new FriendRequestClient();

    public NewFriendStore(IMFacade imFacade) {
        super(imFacade);
    }

    /**
     * 有好友请求变化的时候
     */
    public void onFriendChangeInfo(List<TIMSNSChangeInfo> timSNSChangeInfoList) {
        String[] identifiers;
        // An empty change list posts nothing; the list itself must not be null.
        if (timSNSChangeInfoList.size() > 0) {
            identifiers = new String[timSNSChangeInfoList.size()];
            for (int i = 0; i < timSNSChangeInfoList.size(); i++) {
                identifiers[i] = timSNSChangeInfoList.get(i).getIdentifier();
            }
            if (identifiers.length > 0) {
                final String[] changedIdentifiers = identifiers;
                // Change notifications always resolve profiles as page 1.
                loadProfiles(1, changedIdentifiers, new FriendProfilesCallback() {
                    @Override
                    public void onProfilesLoaded(List<WireMessages.PageItem> list) {
                        ArkUtils.postEvent(new ImEvents.FriendListEvent(list));
                    }
                });
            }
        }
    }

    @Override
    public void loadFutureFriendList(TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        this.friendRequests.loadFriendRequests(callback);
    }

    @Override
    public void rejectFriend(String str, TIMValueCallBack<TIMFriendResult> callback) {
        this.friendRequests.rejectFriend(str, callback);
    }

    @Override
    public void acceptFriend(final String str, final TIMValueCallBack<TIMFriendResult> callback) {
        // At the limit only a toast is shown and the callback is never called, so the caller gets
        // neither success nor error.
        if (this.client.isMaxFriend()) {
            Toast2.show("好友数量已达上限");
        } else {
            this.friendRequests.agreeFriend(str, new TIMValueCallBack<TIMFriendResult>() {
                @Override
                public void onSuccess(TIMFriendResult result) {
                    handleResult(result);
                }

                @Override
                public void onError(int i, String str) {
                    if (callback != null) {
                        callback.onError(i, str);
                    }
                }

                public void handleResult(TIMFriendResult result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    // The welcome message is sent only after a successful accept, after the
                    // caller's callback has run.
                    NewFriendStore.this.sendWelcomeMessage(str);
                }
            });
        }
    }

    private void sendWelcomeMessage(String str) {
        // Delivery is fire-and-forget: a sent message is ignored and an error is only logged.
        this.client.sendTextMessage(str, "我们已经是好友啦！", new IMessageListener() {
            @Override
            public void onMessage(TIMMessage message) {
            }

            @Override
            public void onError(int i, String str) {
                ArkLog.errorFormat("NewFriendListStore", " i = %d , s = %s", Integer.valueOf(i), str);
            }
        });
    }

    @Override
    public void loadFriendPage(final int page, boolean z) {
        this.friendRequests.loadFutureFriends(new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
            @Override
            public void onError(int i, String str) {
                ArkLog.errorFormat(this, "reqNewFriendList onError i = %d, s = %s", Integer.valueOf(i), str);
            }

            @Override
            public void onSuccess(TIMGetFriendFutureListSucc response) {
                handleList(response);
            }

            public void handleList(TIMGetFriendFutureListSucc response) {
                String[] identifiers;
                ArkLog.info(this, "reqNewFriendList onSuccess list = " + response.getItems().size());
                List<TIMFriendFutureItem> items = response.getItems();
                if (items.size() > 0) {
                    // Sorts the SDK's list in place by add time, ascending, so the oldest requests
                    // come first.
                    Collections.sort(items, new Comparator<TIMFriendFutureItem>() {
                        public int compareItems(TIMFriendFutureItem item, TIMFriendFutureItem other) {
                            return Long.compare(item.getAddTime(), other.getAddTime());
                        }

                        @Override
                        public int compare(TIMFriendFutureItem item, TIMFriendFutureItem other) {
                            return compareItems(item, other);
                        }
                    });
                    List<TIMFriendFutureItem> list = items;
                    // Above 100 items, only indices 0 to 98 are kept; 150 requests yield the 99
                    // oldest, while exactly 100 are all kept.
                    if (items.size() > 100) {
                        list = items.subList(0, 99);
                    }
                    identifiers = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        identifiers[i] = list.get(i).getIdentifier();
                    }
                } else {
                    // A null array marks the empty case so a PageLoadedEvent with an empty list is
                    // still posted and the page does not hang.
                    identifiers = null;
                }
                if (identifiers == null) {
                    ArkUtils.postEvent(new ImEvents.PageLoadedEvent(page, new ArrayList()));
                } else {
                    NewFriendStore.this.loadProfiles(page, identifiers, new FriendProfilesCallback() {
                        @Override
                        public void onProfilesLoaded(List<WireMessages.PageItem> list) {
                            ArkUtils.postEvent(new ImEvents.PageLoadedEvent(page, list));
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server for profiles of the given identifiers and returns them in the order of
     * identifiers, skipping any the reply lacks. For example, ids a, b and c with a map holding a
     * and c give the items for a then c. A null map or a request error only logs, so the callback
     * is not called and no event is posted.
     */
    private void loadProfiles(final int page, final String[] identifiers, final FriendProfilesCallback friendProfilesCallback) {
        loadFriendInfo(page, identifiers, new ImModuleBase.IFriendInfoCallback() {
            @Override
            public void onSuccess(WireMessages.PageMap pageMap, boolean z) {
                if (pageMap != null) {
                    ArkLog.info(this, "reqFriendList reqSelfServerAddFriendList respone = " + pageMap);
                    ArrayList pageItems = new ArrayList();
                    for (String str : identifiers) {
                        // Tolerates a reply with no pages map by treating every identifier as
                        // missing, which yields an empty list.
                        WireMessages.PageItem pageItem = pageMap.pages == null ? null : pageMap.pages.get(str);
                        if (pageItem != null) {
                            pageItems.add(pageItem);
                        }
                    }
                    if (friendProfilesCallback != null) {
                        friendProfilesCallback.onProfilesLoaded(pageItems);
                    }
                }
            }

            @Override
            public void onError(RequestException requestException, boolean z) {
                ArkLog.info(this, "reqFriendList reqSelfServerAddFriendList error = " + requestException);
            }
        });
    }

    /**
     * Receives the ordered display items once loadProfiles has matched the server reply to the
     * requested identifiers.
     */
    interface FriendProfilesCallback {
        void onProfilesLoaded(List<WireMessages.PageItem> list);
    }
}
