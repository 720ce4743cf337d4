/*
 * Timed dialog for the witch's save. It reads a FlagSlot from the arguments, shows the seat it
 * names and enables the use button only when the slot is enabled. A tap dispatches
 * UseAntidoteAction, which WitchAntidotePresenter turns into witchSave, and then closes the
 * dialog. The countdown runs for the slot's duration, and each tick rewrites the button text with
 * the remaining-time label.
 */
package com.cyvovel.wolf.game.dialog.witchantidote;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameResources.drawableRes;
import com.cyvovel.wolf.game.GameResources.id;
import com.cyvovel.wolf.game.GameResources.layout;
import com.cyvovel.wolf.game.GameResources.string;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;
import com.cyvovel.wolf.game.dialog.widget.PlayerAvatarView;
import com.cyvovel.wolf.service.game.action.slots.FlagSlot;

import java.lang.ref.WeakReference;

public class WitchAntidoteDialogFragment extends BaseGameDialogFragment<WitchAntidotePresenter> {

    private FlagSlot actionInfo;
    private Button useButton;

    public static void show(Activity activity, FlagSlot actionInfo){
        Bundle bundle = new Bundle();
        bundle.putSerializable("action_info", actionInfo);
        showDialog("RunCaptainDialogFragment", activity, WitchAntidoteDialogFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            // onViewCreated dereferences actionInfo, so the dialog must be opened through show()
            // with a slot.
            actionInfo = (FlagSlot) bundle.getSerializable("action_info");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PlayerAvatarView playerAvatarView = findView(id.player_avatar);
        useButton = findView(id.btn_use);
        // When the slot is disabled the button is greyed out and never gets a listener.
        useButton.setEnabled(actionInfo.isEnabled());

        if(actionInfo.isEnabled()) {
            useButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUseClicked();
                }
            });
        }

        playerAvatarView.setCompactMode(true, false).setLargeText();
        int killPlayer = actionInfo.getSeat();
        // Seat 0 means there is no seat to show: isVisible selects the antidote_has_been_used
        // placeholder, otherwise the player_no_dead name text.
        if(killPlayer == 0){
            playerAvatarView.hideSeat();
            if(actionInfo.isVisible()){
                playerAvatarView.showPlaceholder(drawableRes.img_wolf_user_unkonw,
                        getString(string.antidote_has_been_used));
            }else{
                playerAvatarView.showNameOnly(getString(string.player_no_dead));
            }
        }else{
            playerAvatarView.bindPlayer(killPlayer);
            // isPlayerDead is true only when this seat belongs to the local player, and only then
            // is the dead_you_self text shown.
            if(presenter.isPlayerDead(killPlayer)){
                playerAvatarView.setShowText(getString(string.dead_you_self));
            }
        }
        startAutoClose(actionInfo.getDuration());
    }

    @Override
    public int getTitleRes() {
        return string.dialog_witch_title;
    }

    @Override
    public int getLayoutRes() {
        return layout.dialog_witch_antidote;
    }

    @Override
    public WitchAntidotePresenter createPresenter(WeakReference<StoreView> ref) {
        return new WitchAntidotePresenter(ref);
    }

    @Override
    public void onTickLabel(int leftTime, String label) {
        if(useButton != null) {
            // The use_antidote string is a format whose placeholder receives the countdown label.
            useButton.setText(String.format(getString(string.use_antidote), label));
        }
    }

    public void onUseClicked(){
        // The action is dispatched before finishDialog closes the dialog.
        dispatchAction(new WitchAntidoteEvents.UseAntidoteAction());
        finishDialog();
    }
}
