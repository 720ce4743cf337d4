/*
 * Handles the friend list screen's actions and turns IM service events into store changes for the
 * view. Page and delete requests go to the friendship service obtained from IImProvider, and
 * new-friend requests go to the future-friendship service. Results come back as event-bus events
 * on the main thread. Each handler raises a flag, calls emitStoreChange and lowers the flag again,
 * so the view can tell a first page, a later page, a removal and a new-friend update apart. The
 * view reads page, newFriendCount and getFriendList between these calls.
 */
package com.cyvovel.wolf.home.im.friendlist;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.im.DecidePrefs;
import com.cyvovel.wolf.home.router.JoinRoomAction;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.IFriendShip;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListPresenter extends DecidePrefs {

    /**
     * The last page reported by a PageEvent; the view requests page + 1 when pulling up.
     */
    int page = 1;
    int newFriendCount = 0;
    boolean refreshing;
    boolean loadingMore;
    boolean friendDeleted;
    boolean newFriendsChanged;
    String deletedFakeId;

    private boolean friendListUpdated = false;

    private IFriendShip friendShip;

    public FriendListPresenter(WeakReference<StoreView> view) {
        super(view);
        friendShip = ServiceLocator.getService(IImProvider.class).getIFriendShip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processDelFriend(FriendListEvent.DelFriendEvent e) {
        // On success the result list is only logged; the list is updated through the
        // FriendRemovedEvent handler instead.
        friendShip.removeFriend(e.fakeId, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                Logger.errorFormat(this, "processDelFriend s = %s", s);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                onFriendsDeleted(results);
            }

            public void onFriendsDeleted(List<TIMFriendResult> results) {
                Logger.debug(this, "processDelFriend onSuccess");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processRequestFriendListAction(FriendListEvent.RequestFriendListEvent e) {
        // Only starts a load; the page itself arrives later as a PageEvent handled by
        // onInitFriendList.
        friendShip.loadFriendPage(e.page, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processRequestNewFriendListAction(FriendListEvent.RequestNewFriendsEvent e) {
        // New friends are always loaded from page 1, and their count comes back through
        // onNewFriendList.
        ServiceLocator.getService(IImProvider.class).getIFutureFriendShip().loadFriendPage(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomAction(FriendListEvent.EnterRoomEvent event) {
        // Opens the room through the router using the view's context, so the view must still be
        // alive when this event arrives.
        RouterBoard.navigate(view.get().getContext(), JoinRoomAction.buildUri(
                event.roomId, event.password
        ),null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshApplyCnt(ImEvents.FriendRequestEvent e) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFriendList(final ImEvents.PageLoadedEvent e) {
        // The badge count is the size of the loaded page, for example 3 items give a badge of 3.
        newFriendCount = e.items.size();
        newFriendsChanged = true;
        emitStoreChange();
        newFriendsChanged = false;
    }

    // The flag is only set while the view reacts to the store change, so it knows whether the first page or a further page arrived.
    private void notifyLoading(int page) {
        if (page == 1) {
            refreshing = true;
        } else {
            loadingMore = true;
        }
        emitStoreChange();
        if (page == 1) {
            refreshing = false;
        } else {
            loadingMore = false;
        }
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onInitFriendList(ImEvents.PageEvent event){
        // The page is stored before the view is notified, so a pull-up started after this asks for
        // the page after this one.
        this.page = event.page;
        notifyLoading(event.page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFriendList(ImEvents.FriendRemovedEvent event) {
        friendListUpdated = true;
        emitStoreChange();
        friendListUpdated = false;
    }

    public boolean isFriendListUpdated() {
        return friendListUpdated;
    }

    public List<WireMessages.PageItem> getFriendList() {
        // Reads the service's current friend profiles on every call; the view calls this during a
        // store change to fill or extend its adapter.
        return ServiceLocator.getService(IImProvider.class).getIFriendShip().getFriendProfiles();
    }

}
