/*
 * Store behind the result screen: it answers the fragment's questions about reporting, friendship
 * and whether a player is the local one, and it runs the add-friend flow. A request event triggers
 * the friendship call, and its callback posts a success or failure event. The handlers for those
 * events set flags and emit a store change, which the fragment reads in onStoreChanged.
 */
package com.cyvovel.wolf.game.gameresult;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.user.api.ShareHelper.EmptyShare;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameResultPresenter extends GameStore {

    private boolean rewardNoticePending = false;
    public GameResultPresenter(WeakReference<StoreView> weak) {
        super(weak);
    }

    public boolean canReport2(long userId) {
        CreditService svc = ServiceLocator.getService(CreditService.class);
        return svc.canReport(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriend(final GameResultEvent.AddFriendRequestEvent event) {
        // The event's id, which the fragment fills with a nickname, is sent with three empty
        // strings; the callback only posts events, so flags change only in the main-thread
        // handlers below.
        ServiceLocator.getService(IImProvider.class).getIFriendShip().addFriend(event.getUserId(), "", "", "", new TIMValueCallBack() {

            @Override
            public void onSuccess(Object o) {
                // The raw result is cast unchecked to a list of friend results.
                postSuccess((List<TIMFriendResult>) o);
            }

            public void postSuccess(List<TIMFriendResult> friendResults) {
                ArkUtils.postEvent(new GameResultEvent.AddFriendSuccessEvent(friendResults));
            }

            @Override
            public void onError(int code, String desc) {
                ArkUtils.postEvent(new GameResultEvent.AddFriendFailedEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendSuccess(GameResultEvent.AddFriendSuccessEvent event) {
        // Both outcomes set friendRequestDone, which the fragment consumes once to pick the
        // success or failure toast.
        friendRequestDone = true;
        friendAddSucceeded = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendFailed(GameResultEvent.AddFriendFailedEvent event) {
        friendRequestDone = true;
        friendAddSucceeded = false;
        emitStoreChange();
    }


    // The flag is only set while the store change is being delivered.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushRewardNotice(EmptyShare noti) {
        this.rewardNoticePending = true;
        emitStoreChange();
        this.rewardNoticePending = false;
    }

    private boolean friendRequestDone = false;
    private boolean friendAddSucceeded = false;

    /**
     * Read-and-clear: returns true once per finished request, then false until the next outcome
     * arrives.
     */
    public boolean consumeFriendRequestDone() {
        boolean done = friendRequestDone;
        if (done) {
            friendRequestDone = false;
        }
        return done;
    }

    public boolean isFriendAddSucceeded() {
        return friendAddSucceeded;
    }

    public boolean isRewardNoticePending() {
        return rewardNoticePending;
    }

    public boolean isPlayerInRoom(long userId){
        // True only when userId equals the local player's own id; a missing player or missing
        // player info gives false.
        PlayerInfo info = gameSession.getMyPlayer() == null ? null : gameSession.getMyPlayer().getPlayer();
        if(info!=null && info.getUserId()==userId){
            return true;
        }
        return false;
    }

    public boolean isFriend(String userId){
        return ServiceLocator.getService(IImProvider.class).getIFriendShip().isFriend(userId);
    }

}
