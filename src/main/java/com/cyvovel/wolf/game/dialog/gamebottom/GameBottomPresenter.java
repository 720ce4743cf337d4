/*
 * Store behind the player bottom sheet. It resolves a seat to a user id through the game session,
 * checks friendship with the IM provider and forwards kicks to RoomService. An add-friend request
 * calls the IM friendship API, and the callback posts a success or failure action. Main-thread
 * handlers record the outcome in two flags and emit a store change. The fragment then calls
 * consumeResultPending before isAddFriendSucceeded.
 */
package com.cyvovel.wolf.game.dialog.gamebottom;

import android.text.TextUtils;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameBottomPresenter extends Store {

    /**
     * Set by either result handler and cleared only by consumeResultPending.
     */
    private boolean resultPending = false;
    private boolean addFriendSucceeded = false;

    public GameBottomPresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }

    public void kickPlayer(int seat){
        ServiceLocator.getService(RoomService.class).kickPlayer(seat);
    }

    public boolean isFriend(int seat){
        String userId = getPlayerUserId(seat);
        // An empty id short-circuits to false without asking the IM provider.
        return !TextUtils.isEmpty(userId) &&
                ServiceLocator.getService(IImProvider.class).getIFriendShip().isFriend(userId);
    }

    public String getPlayerUserId(int seat){
        GameService gameService = ServiceLocator.getService(GameService.class);
        PlayerInfo playerInfo = gameService.getGameSession().getPlayerInfo(seat);
        if(playerInfo != null){
            // Whatever getFakeId returns is used as the user id for friendship checks and
            // requests.
            return playerInfo.getFakeId();
        }
        return "";
    }

    @Subscribe
    public void onAddFriend(final GameBottomEvents.AddFriendRequest action){

        // Empty strings fill the three extra addFriend arguments; the callback posts its outcome
        // as events so that the MAIN-thread handlers below record it.
        ServiceLocator.getService(IImProvider.class).getIFriendShip().addFriend(action.getUserId(), "", "", "",
                new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                ArkUtils.postEvent(new GameBottomEvents.FriendAddFailed());
            }

            @Override
            public void onSuccess(List<TIMFriendResult> list) {
                // The result list is not examined; any onSuccess counts as a successful add.
                ArkUtils.postEvent(new GameBottomEvents.FriendAddSucceeded());
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendFailed(GameBottomEvents.FriendAddFailed action){
        // Both flags are set before emitStoreChange so the fragment reads a complete result.
        resultPending = true;
        addFriendSucceeded = false;
        emitStoreChange();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendSuccess(GameBottomEvents.FriendAddSucceeded action){
        resultPending = true;
        addFriendSucceeded = true;
        emitStoreChange();
    }

    // Returns whether a new add-friend result arrived and clears the flag.
    public boolean consumeResultPending(){
        // Example: after one result, the first call returns true and clears the flag; later calls
        // return false until another result arrives.
        boolean result = resultPending;
        if(resultPending){
            resultPending = false;
        }
        return result;
    }

    public boolean isAddFriendSucceeded(){
        return addFriendSucceeded;
    }

}
