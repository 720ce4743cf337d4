/*
 * Announces a werewolf self-destruct for a given seat. The static entry point passes the seat and
 * time as arguments, and onCreate copies them into fields. onViewCreated shows that seat's avatar
 * in a large, red-backed style on a red card and starts the countdown.
 */
package com.cyvovel.wolf.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;
import com.cyvovel.wolf.game.dialog.basedialog.GameDialogStore;
import com.cyvovel.wolf.game.dialog.widget.PlayerAvatarView;

import java.lang.ref.WeakReference;

/**
 * 狼人自爆
 *
 */
public class WolfSuicideDialog extends BaseGameDialogFragment<GameDialogStore> {
    /**
     * Seat to display. It defaults to 0 when arguments are missing.
     */
    private int playerSeat;

    public static void showWolfSuicide(Activity context, int playerSeat, int delay) {
        Bundle args = new Bundle();
        args.putInt("dialog_show_time", delay);
        args.putInt("player_seat", playerSeat);
        showDialog("WolfSuicideDialogFragment", context, WolfSuicideDialog.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate so the base class already sees showTime.
        Bundle args = getArguments();
        if (null != args) {
            showTime = args.getInt("dialog_show_time");
            playerSeat = args.getInt("player_seat");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        PlayerAvatarView playerAvatarView = findView(R.id.player_avatar);
        // The avatar is styled for large display in one chain: compact mode off, the dead-image
        // size, large text and a red ring. bindPlayer comes last in the chain.
        playerAvatarView.setCompactMode(false, false)
                .setDeadImgSize()
                .setLargeText()
                .setAvatarBackground(R.drawable.dialog_big_circle_red)
                .bindPlayer(playerSeat);
        // The card is always red here, unlike the seer dialog, which turns red only for a werewolf
        // result.
        mLayoutCard.setBackgroundResource(R.drawable.game_dialog_rounded_bg_red);
        startCountdown(showTime);
    }

    @Override
    public int getTitleRes() {
        return R.string.wolf_suicide;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_wolf_suicide;
    }

    @Override
    public GameDialogStore createStore(WeakReference<StoreView> reference) {
        return new GameDialogStore(reference);
    }

}
