/*
 * Turns event-bus messages into flags that the hangup dialog reads on each store change: game
 * over, and the result of a confirm request.
 */
package com.cyvovel.wolf.game.dialog.hangup;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGamePresenter;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.room.model.RoomModels;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment reads these flags in onStoreChanged after each emitStoreChange.
 */
public class HangupPresenter extends BaseGamePresenter{

    /**
     * Stays true once set, so every later store change also reports game over.
     */
    private boolean gameOver = false;
    private boolean hangupConfirmed = false;
    private boolean confirmSuccess = false;

    public HangupPresenter(WeakReference<StoreView> emitter) {
        super(emitter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOver(ItemBundle bundle) {
        gameOver = true;
        emitStoreChange();
    }

    public boolean isGameOver() {
        return gameOver;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomConfirmHangup(RoomModels.JoinResult result) {
        hangupConfirmed = true;
        // A reply whose result is null counts as success; any other value counts as failure.
        confirmSuccess = result.getResult() == null;
        emitStoreChange();
    }

    /**
     * Returns true once per reply and then resets the flag, so a later change such as game over is
     * not taken for a second reply.
     */
    public boolean consumeConfirmFlag() {
        boolean confirmed = hangupConfirmed;
        if (confirmed) {
            hangupConfirmed = false;
        }
        return confirmed;
    }

    public boolean isConfirmSuccess() {
        return confirmSuccess;
    }
}
