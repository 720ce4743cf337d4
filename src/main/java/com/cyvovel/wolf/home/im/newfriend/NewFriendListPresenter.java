/*
 * Holds the friend-request list and handles new-friend actions on the main thread through EventBus
 * subscriptions. Page loads go to the future-friendship service, and a PageLoadedEvent then
 * rebuilds or extends friends. Accept and reject also go to that service and update items on
 * success, while a FriendListEvent appends pushed requests. Each change is announced through
 * emitStoreChange with one of two flags raised only for that call, so the activity can tell a
 * replaced list from an in-place change.
 */
package com.cyvovel.wolf.home.im.newfriend;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.home.im.ImPresenter;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.IFriendShip;
import com.cyvovel.wolf.service.im.contract.IFutureFriendShip;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendListPresenter extends ImPresenter {
    /**
     * Starts at 1; the activity loads this page first and requests currentPage + 1 on pull-up.
     */
    public int currentPage = 1;
    private List<NewFriendItem> friends = new ArrayList<>();
    private IFriendShip friendShip;
    private IFutureFriendShip futureFriendShip;
    /**
     * Both flags are set true just before emitStoreChange and reset right after it in this class.
     */
    boolean listUpdated;
    boolean reqUpdated;

    public NewFriendListPresenter(WeakReference<StoreView> view) {
        super(view);
        friendShip = ServiceLocator.getService(IImProvider.class).getIFriendShip();
        futureFriendShip = ServiceLocator.getService(IImProvider.class).getIFutureFriendShip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processAcceptNewFriendAction(NewFriendAction.AcceptFriendAction action) {
        // accept
        final NewFriendItem item = action.friend;
        ArkLog.debug(this, "[eeeexx] accept begin =======");
        futureFriendShip.acceptFriend(item.getFakeId(), new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResult((TIMFriendResult) o);
            }

            @Override
            public void onError(int code, String desc) {
                Toast2.show("操作失败" + desc);
            }

            public  void handleResult(TIMFriendResult res) {
                ArkLog.debug(this, "[eeeexx] accept success =======");
                // Only the local flag changes; the item stays in friends and its row redraws as
                // accepted.
                item.setAccepted(true);
                notifyListChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processNewFriendRemoveAction(NewFriendAction.RemoveFriendAction action) {
        final NewFriendItem item = action.friend;
        // Already accepted items are dropped locally with no service call; pending ones are
        // rejected first and removed only on success.
        if (item.isAccepted()) {
            friends.remove(item);
            notifyListChanged();
        } else {
            // remove from future list
            futureFriendShip.rejectFriend(item.getFakeId(), new TIMValueCallBack() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((TIMFriendResult) o);
                }

                @Override
                public void onError(int code, String desc) {
                    Toast2.show("删除失败" + desc);
                }

                public void handleResult(TIMFriendResult res) {
                    // The removal and notification run through handler.post rather than directly
                    // in the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            friends.remove(item);
                            notifyListChanged();
                        }
                    });
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processRequestNewFriendListAction(NewFriendAction.LoadPageAction action) {
        // friends is not touched here; it changes only when onNewFriendList receives a
        // PageLoadedEvent.
        futureFriendShip.loadFriendPage(action.page, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFriendList(ImEvents.PageLoadedEvent event) {
        // Page 1 replaces the list and other pages append: page 1 with 10 items, then page 2 with
        // 10, leaves 20.
        if (event.page == 1) friends.clear();
        for (WireMessages.PageItem item : event.items) {
            NewFriendItem i = new NewFriendItem(item);
            friends.add(i);
        }

        listUpdated = true;
        emitStoreChange();
        listUpdated = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFriendReqUpdate(ImEvents.FriendListEvent event) {
        // Pushed requests go at the end and are reported as an in-place change, so the adapter
        // redraws without a new setItems.
        for (WireMessages.PageItem item : event.friends) {
            NewFriendItem i = new NewFriendItem(item);
            friends.add(i);
        }
        notifyListChanged();
    }

    private void notifyListChanged() {
        reqUpdated = true;
        emitStoreChange();
        reqUpdated = false;
    }

    public List<NewFriendItem> getFriends() {
        return friends;
    }
}
