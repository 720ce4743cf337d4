/*
 * Presenter for the witch dialog: it forwards the use action to the game service as witchSave and
 * checks seats through the inherited getPlayer.
 */
package com.cyvovel.wolf.game.dialog.witchantidote;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGamePresenter;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.PlayerStatus;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class WitchAntidotePresenter extends BaseGamePresenter {

    public WitchAntidotePresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }

    @Subscribe
    public void OnUseAntidoteAction(WitchAntidoteEvents.UseAntidoteAction action){
        ServiceLocator.getService(GameService.class).operate().witchSave();
    }

    /**
     * Returns true only when the seat has a status and isMe holds for it; a missing status gives
     * false.
     */
    public boolean isPlayerDead(int seat){
        PlayerStatus playerStatus = getPlayer(seat);
        return playerStatus != null && playerStatus.isMe();
    }
}
