/*
 * Turns the two speech-order actions into game operations: left sends order 1 and right sends
 * order 2.
 */
package com.cyvovel.wolf.game.dialog.speechorder;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.game.action.GameService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class SpeechOrderPresenter extends Store {

    public SpeechOrderPresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }

    @Subscribe
    public void onLeftAction(SpeechOrderEvents.LeftAction action){
        // 1 and 2 are the only values this presenter sends; RightAction sends 2.
        ServiceLocator.getService(GameService.class).operate().decideSpeechOrder(1);
    }

    @Subscribe
    public void onRightAction(SpeechOrderEvents.RightAction action){
        ServiceLocator.getService(GameService.class).operate().decideSpeechOrder(2);
    }


}
