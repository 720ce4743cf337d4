/*
 * Handles the run-captain dialog's actions. A run-for action asks the game service to join the
 * election, and a cancel action is received and does nothing.
 */
package com.cyvovel.wolf.game.dialog.runcaptain;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.game.action.GameService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class RunCaptainPresenter extends Store {
    public RunCaptainPresenter(WeakReference<StoreView> storeViewWeakReference) {
        super(storeViewWeakReference);
    }

    @Subscribe
    public void onCancelAction(RunCaptainAction.CancelAction action) {

    }

    @Subscribe
    public void OnRunForAction(RunCaptainAction.RunForAction action) {
        GameService gameService = ServiceLocator.getService(GameService.class);
        // The request goes out through the game service each time the action arrives, and no state
        // is kept here.
        gameService.operate().participateElection();
    }
}
