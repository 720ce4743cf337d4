/*
 * Starts a game room in one of two ways. The confirm button asks RoomService to create a room from
 * the game mode, video flag and rule id. The match button asks it to match a room and then closes
 * the dialog. The static show method writes those three values into a Bundle before showing the
 * dialog, and onCreateView reads them back, so it expects them to have been set there.
 */
package com.cyvovel.wolf.home.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.service.room.model.RoomConfig;
import com.cyvovel.wolf.service.room.model.RoomService;

public class CreateRoomDialog extends RoomDialogFragment {

    /**
     * Shows the dialog under tag + seq. An instance already holding that tag is dismissed and
     * replaced by a new one with fresh arguments. Nothing is shown when the activity is not available.
     */
    public static void show(final String seq, final Activity activity, final int gameMode, final boolean isVideoOn, final long ruleId) {
        final String TAG = RoomDialogFragment.tag + seq;
        CreateRoomDialog fragment = (CreateRoomDialog) activity.getFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new CreateRoomDialog();
        } else if (RoomDialogFragment.isActivityAvailable(activity)) {
            fragment.dismiss();
            fragment = new CreateRoomDialog();
        }
        // Availability is checked again because the branch that creates a brand-new fragment never
        // checked it.
        if (RoomDialogFragment.isActivityAvailable(activity)) {
            final Bundle bundle = new Bundle();
            bundle.putInt("ARG_GAME_MODE", gameMode);
            bundle.putLong("ARG_RULE_ID", ruleId);
            bundle.putBoolean("ARG_IS_VIDEO_ON", isVideoOn);
            fragment.setArguments(bundle);
            fragment.show(activity.getFragmentManager(), TAG);
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return HomeResources.Layouts.layout_create_dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // 设置无标题栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not cancel this dialog, unlike the rule dialog, which does
        // allow it.
        getDialog().setCanceledOnTouchOutside(false);

        // The values are read once and captured as finals by both click listeners below. A missing
        // key reads as 0 or false.
        final int gameMode = getArguments().getInt("ARG_GAME_MODE");
        final boolean isVideoOn = getArguments().getBoolean("ARG_IS_VIDEO_ON");
        final long ruleId = getArguments().getLong("ARG_RULE_ID");

        final View view = inflater.inflate(getLayoutId(), container, false);
        view.findViewById(HomeResources.IdRes.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(this, "gameMode = " + gameMode + " isVideoOn = " + isVideoOn);
                // The create path shows loading and does not dismiss the dialog itself, whereas
                // the match path below dismisses at once.
                showLoading();
                // The anonymous RoomConfig answers each getter from the captured values, so the
                // config reflects the arguments as they were when the view was created.
                ServiceLocator.getService(RoomService.class).createRoom(new RoomConfig() {

                    @Override
                    public int getGameMode() {
                        return gameMode;
                    }

                    @Override
                    public boolean isVideoOn() {
                        return isVideoOn;
                    }

                    @Override
                    public String getPassword() {
                        // 不设置密码
                        return "";
                    }

                    @Override
                    public long getRuleId() {
                        return ruleId;
                    }
                });
            }
        });

        view.findViewById(HomeResources.IdRes.btn_match).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(this, "gameMode = " + gameMode + " ruleId = " + ruleId);
                ServiceLocator.getService(RoomService.class).matchRoom(gameMode, ruleId);
                // Dismissed right after the match request, with no loading state shown.
                dismiss();
            }
        });
        return view;
    }
}
