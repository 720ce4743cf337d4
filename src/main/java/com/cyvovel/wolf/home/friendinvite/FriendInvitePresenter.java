/*
 * Store that relays room-invite updates to its view and serves the invite list. An InviteEvent,
 * delivered on the main thread through EventBus, triggers emitStoreChange. The view then rebuilds
 * itself from getInvites. removeInvite hands an invite's timestamp to the room service's invite
 * holder, which is where the list is kept.
 */
package com.cyvovel.wolf.home.friendinvite;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendInvitePresenter extends Store {

    private boolean updated = false;

    public FriendInvitePresenter(final WeakReference<StoreView> storeView) {
        super(storeView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendInviteUpdate(RoomModels.InviteEvent event) {
        emitStoreChange();
    }

    public List<Messages.ContactInfo> getInvites() {
        return ServiceLocator.getService(RoomService.class).getRoomInvite().getInviteList();
    }

    public void removeInvite(long timestamp) {
        ServiceLocator.getService(RoomService.class).getRoomInvite().setInviteTime(timestamp);
    }

}
