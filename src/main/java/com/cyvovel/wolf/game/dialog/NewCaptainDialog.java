/*
 * Shows a timed dialog announcing the new captain. showNewCaptain packs the display time and seat
 * into fragment arguments, onCreate copies them into fields, and onViewCreated binds that seat's
 * avatar and starts the countdown. The keys written in showNewCaptain must match the ones read
 * back in onCreate.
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
 * 新警长对话框
 *
 */
public class NewCaptainDialog extends BaseGameDialogFragment<GameDialogStore> {


    /**
     * Seat whose avatar is shown. It stays 0 when no arguments were supplied, and Bundle.getInt
     * also returns 0 when a key is missing.
     */
    private int playerSeat;

    public static void showNewCaptain(Activity context, int playerSeat, int delay) {
        Bundle args = new Bundle();
        args.putInt("dialog_show_time", delay);
        args.putInt("player_seat", playerSeat);
        showDialog("NewCaptainDialogFragment", context, NewCaptainDialog.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are copied before super.onCreate, so showTime and playerSeat are already set
        // when the base class's onCreate runs.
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
        playerAvatarView.hideDecorations().bindPlayer(playerSeat);
        startCountdown(showTime);
    }

    @Override
    public int getTitleRes() {
        return R.string.captain_employ;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_new_captain;
    }

    @Override
    public GameDialogStore createStore(WeakReference<StoreView> reference) {
        return new GameDialogStore(reference);
    }
}
