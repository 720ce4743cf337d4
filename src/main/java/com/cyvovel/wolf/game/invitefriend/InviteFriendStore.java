/*
 * Loads online friends and runs room invites for the invite-friend screen, reporting back only
 * through one-shot flags plus emitStoreChange. Main-thread event handlers set those flags: a page
 * event refills onlineFriends, and a MusicEvent or StartResult sets the invite outcome.
 * consumeFriendsPending and consumeInviteResult each return their flag and clear it.
 * requestRoomInvite must come first, since it stores the id that markInvited and sendInviteMessage
 * use.
 */
package com.cyvovel.wolf.game.invitefriend;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.game.invite.InviteMessage;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFriendStore extends GameStore {

    public InviteFriendStore(WeakReference<StoreView> view) {
        super(view);
    }

    private boolean friendsPending = false;

    private List<WireMessages.PageItem> onlineFriends = new ArrayList<>();
    /**
     * Only markInvited adds ids and nothing here clears them, so a friend stays marked for this
     * store's life.
     */
    private List<String> invitedIds = new ArrayList<>();

    private boolean inviteResultPending = false;
    private boolean inviteSucceeded = false;
    private boolean friendOffline = false;

    /**
     * Overwritten by each requestRoomInvite, so any result is attributed to the latest request.
     */
    private String currentFriendId = "";


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRequstAction(InviteFriendEvent.RequestFriendListEvent action) {
        // Only starts the load; onlineFriends changes in requestFriend.
        ServiceLocator.getService(IImProvider.class).getIFriendShip().loadFriendPage(1, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestFriend(ImEvents.PageEvent event) {
        // Rebuilt from the full profile list, keeping enabled entries; for example, 5 profiles
        // with 2 enabled leave 2 rows.
        onlineFriends.clear();
        
        List<WireMessages.PageItem> friends = ServiceLocator.getService(IImProvider.class).getIFriendShip().getFriendProfiles();
        for (WireMessages.PageItem friend : friends) {
            if (friend.enabled) {
                onlineFriends.add(friend);
            }
        }

        friendsPending = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteFriendSuccess(RoomModels.MusicEvent event) {
        // Inactive means failure with the friend offline; the IM message below is still sent for
        // both outcomes.
        if (event.getMusic().active) {
            inviteSucceeded = true;
        } else {
            inviteSucceeded = false;
            friendOffline = true;
        }

        inviteResultPending = true;

        sendInviteMessage();

        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteFriendFailed(RoomModels.StartResult myReadyEvent) {
        // friendOffline is reset so the view adds no offline note.
        inviteSucceeded = false;
        friendOffline = false;
        inviteResultPending = true;

        emitStoreChange();
    }


    public boolean consumeInviteResult() {
        boolean result = inviteResultPending;
        if (result) {
            inviteResultPending = false;
        }

        return result;
    }

    public boolean isInvited(String friendId) {
        return invitedIds.contains(friendId);
    }

    public void markInvited() {
        // Repeated successes for one friend add the id only once.
        if (!isInvited(currentFriendId)) {
            invitedIds.add(currentFriendId);
        }
    }

    public boolean isInviteSucceeded() {
        return inviteSucceeded;
    }

    public boolean isFriendOffline() {
        return friendOffline;
    }



    public List<WireMessages.PageItem> getOnlineFriends() {
        return onlineFriends;
    }

    public GameRoomService.SendRoomInvitationCall requestRoomInvite(String friendId) {
        currentFriendId = friendId;
        // The fragment treats a null return as no invite started.
        return ServiceLocator.getService(RoomService.class).getRoomInvite().getInviteByCode(friendId);
    }

    // sends the room invitation to the friend as a C2C IM message
    private void sendInviteMessage() {
        // Game mode and room id are read when the result arrives, not when the invite was
        // started.
        int gameMode = ServiceLocator.getService(RoomService.class).getRoomInfo().getGameMode();
        long roomId = ServiceLocator.getService(RoomService.class).getRoomInfo().getRoomId();
        InviteMessage message = new InviteMessage();
        message.buildInvite(gameMode, roomId);
        // Sent as a C2C message to currentFriendId.
        ServiceLocator.getService(IImProvider.class).getIConversation().getTIMConversation(currentFriendId, TIMConversationType.C2C)
                .sendMessage(message.getMessage(), new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                onSent((TIMMessage) o);
            }

            public void onSent(TIMMessage message) {

            }

            // Errors are only logged; no flag changes and no store change follows.
            @Override
            public void onError(int i, String s) {
                L.e("InviteFriendStore", "i=%d,s=%s", i, s);
            }
        });
    }

    /**
     * Same read-and-clear as consumeInviteResult, so each list update is handled once.
     */
    public boolean consumeFriendsPending() {
        boolean result = friendsPending;
        if (result) {
            friendsPending = false;
        }

        return result;
    }

}
