/*
 * Loads a player's profile and sends friend requests for the user-info dialog, turning their
 * asynchronous results into one-shot flags that the fragment reads on each store change. A loaded
 * profile is kept only when it matches the requested fakeId. A friend request goes to the IM
 * friendship service, whose callback posts a success or failure event. Subscribers on the main
 * thread then set the flags and notify the view.
 */
package com.cyvovel.wolf.game.dialog.userinfo;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGamePresenter;
import com.cyvovel.wolf.game.dialog.roomsetting.RoomServices;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.user.api.ShareHelper;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息
 */
public class UserInfoPresenter extends BaseGamePresenter {
    /**
     * The fakeId of the last requested profile; responses for any other id are ignored.
     */
    private String userId;
    private boolean profileLoaded = false;
    private UserProfile userProfile;

    private boolean friendRequestDone = false;
    private boolean friendAddSucceeded = false;

    public UserInfoPresenter(WeakReference<StoreView> widgetRef) {
        super(widgetRef);
    }

    public void loadUserProfile(String userId) {
        this.userId = userId;
        ServiceLocator.getService(UserService.class).getProfileManager().loadProfile(userId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseUserInfo(ShareHelper.ShareSession session) {
        UserProfile userProfile = session.getUserProfile();
        // Profile events can belong to other loads, so only the one whose fakeId equals the
        // requested id is stored.
        if (userProfile.getFakeId().equals(userId)) {
            profileLoaded = true;
            this.userProfile = userProfile;
            emitStoreChange();
        }
    }

    public boolean consumeProfileLoaded() {
        boolean profileLoaded = this.profileLoaded;
        if (this.profileLoaded) {
            this.profileLoaded = false;
        }
        return profileLoaded;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * No thread mode is given, so this runs on the thread that posted the action.
     */
    @Subscribe
    public void onAddFriend(UserInfoEvents.AddFriendEvent addFriend) {
        // Only the fakeId is filled in; the other three string arguments are empty.
        ServiceLocator.getService(IImProvider.class).getIFriendShip().addFriend(addFriend.getFakeId(), "",  "", "", new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<TIMFriendResult> result = (List<TIMFriendResult>) o;
                onFriendAdded(result);
            }

            @Override
            public void onError(int i, String s) {
                // The outcome is posted as an event so that the MAIN-mode subscribers below record
                // it on the main thread.
                ArkUtils.postEvent(new UserInfoEvents.AddFriendFailedEvent());

            }

            // Any successful callback posts the success event, and the result list is not
            // inspected.
            public void onFriendAdded(List<TIMFriendResult> result) {
                ArkUtils.postEvent(new UserInfoEvents.AddFriendSuccessEvent());
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendFailed(UserInfoEvents.AddFriendFailedEvent evnet) {
        friendRequestDone = true;
        friendAddSucceeded = false;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendSuccess(UserInfoEvents.AddFriendSuccessEvent event) {
        friendRequestDone = true;
        friendAddSucceeded = true;
        emitStoreChange();
    }

    /**
     * Read-and-clear like consumeProfileLoaded. friendAddSucceeded is never reset, so it keeps the
     * last outcome.
     */
    public boolean consumeFriendRequestDone() {
        boolean requestDone = this.friendRequestDone;
        if (this.friendRequestDone) {
            this.friendRequestDone = false;
        }
        return requestDone;
    }

    public boolean isFriendAddSucceeded() {
        return friendAddSucceeded;
    }

    public boolean isInCurrentRoom(String fakeId){
        // Compares the id with the self player's fakeId. False when there is no self info.
        PlayerInfo info = RoomServices.getRoomService().getSelfInfo();

        if (info != null && info.getFakeId().equals(fakeId)){
            return true;
        }
        return false;
    }

    public boolean isFriend(String fakeId){
        return ServiceLocator.getService(IImProvider.class).getIFriendShip().isFriend(fakeId);
    }

    public boolean canReportUser(String fakeId) {
        // A player missing from the room info cannot be reported; otherwise the credit service
        // decides by the real user id.
        PlayerInfo playerInfo = getPlayerInfo(fakeId);
        return  playerInfo != null && ServiceLocator.getService(CreditService.class).canReport(playerInfo.getUserId());
    }
}
