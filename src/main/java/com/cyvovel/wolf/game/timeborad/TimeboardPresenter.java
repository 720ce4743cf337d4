/*
 * Supplies the time board with the game phase and sends a store change on start, day/night and
 * game-over events, so its view reads the round number and phase again.
 */
package com.cyvovel.wolf.game.timeborad;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.room.model.RoomModels;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeboardPresenter extends GameStore {


    @Override
    public void onCreate() {
        super.onCreate();
    }

    public TimeboardPresenter(WeakReference<StoreView> view) {
        super(view);
    }

    public boolean isNight() {
        return getGameSession().isNight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartGame(RoomModels.CancelEvent enterEvent) {
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayAndNightMessage(PriorityItem priorityItem) {
        emitStoreChange();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOnver(RoomModels.LeaveEvent enterEvent) {
        emitStoreChange();
    }
}
