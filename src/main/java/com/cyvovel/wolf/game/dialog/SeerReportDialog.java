/*
 * Shows the seer's check result for one seat. showSeerReport packs the time, seat and werewolf
 * flag into arguments, and onCreate reads them into fields. onViewCreated binds the seat's avatar,
 * restyles the card in red with wolf icons only for a werewolf result, then starts the countdown.
 * The argument keys must match between the static method and onCreate.
 */
package com.cyvovel.wolf.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;
import com.cyvovel.wolf.game.dialog.basedialog.GameDialogStore;
import com.cyvovel.wolf.game.dialog.widget.PlayerAvatarView;

import java.lang.ref.WeakReference;

/**
 * 预言家查验结果对话框
 *
 */
public class SeerReportDialog extends BaseGameDialogFragment<GameDialogStore> {

    /**
     * showTime2 holds this dialog's display time and is what the countdown uses, rather than the
     * inherited showTime. playerIndex is the checked seat.
     */
    private int showTime2, playerIndex;
    /**
     * Chooses the red werewolf styling. When false, the layout's default background and icons are
     * kept.
     */
    private boolean isWerewolf;

    public static void showSeerReport(Activity context, int playerSeat, boolean werewolf, int delay) {

        Bundle args = new Bundle();
        args.putInt("dialog_show_time", delay);
        args.putBoolean("is_werewolf", werewolf);
        args.putInt("player_index", playerSeat);
        showDialog("SeerReportDialogFragment", context, SeerReportDialog.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are set before super.onCreate runs, and each one defaults to 0 or false when
        // arguments are missing.
        Bundle args = getArguments();
        if (null != args) {
            showTime2 = args.getInt("dialog_show_time");
            playerIndex = args.getInt("player_index");
            isWerewolf = args.getBoolean("is_werewolf");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTitleRes() {
        return R.string.check_result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_seer_report;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        PlayerAvatarView playerAvatarView = findView(R.id.player_avatar);
        ImageView ivLeft = findView(R.id.icon_camp);
        ImageView ivRight = findView(R.id.camp_img);
        playerAvatarView.hideDecorations().bindPlayer(playerIndex);
        // Only a werewolf result changes the look: the card background and avatar ring become red,
        // and both icons are replaced.
        if (isWerewolf) {
            mLayoutCard.setBackgroundResource(R.drawable.game_dialog_rounded_bg_red);
            playerAvatarView.setAvatarBackground(R.drawable.dialog_big_circle_red);

            ivLeft.setImageResource(R.drawable.tag_bad_guy);
            ivRight.setImageResource(R.drawable.icon_wolf_wolf_get);
        }
        startCountdown(showTime2);
    }

    @Override
    public GameDialogStore createStore(WeakReference<StoreView> reference) {
        return new GameDialogStore(reference);
    }

}
