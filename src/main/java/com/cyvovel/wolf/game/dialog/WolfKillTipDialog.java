/*
 * Shows the tip for the werewolf kill phase, and the tip text depends on the room mode. Title and
 * tip both check the room's preview flag through RoomService. In camera mode the tip adds a line
 * about voice based on the room's voice flag. Countdown ticks write their formatted text into
 * tipView, and startAutoClose is called with the time read in onCreate.
 */
package com.cyvovel.wolf.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;
import com.cyvovel.wolf.service.room.model.RoomService;

/**
 * 狼人刀人提示流程
 */
public class WolfKillTipDialog extends BaseGameDialogFragment<Store> {


    /**
     * Receives each tick's formatted text. It is null until onViewCreated finds it.
     */
    private TextView tipView;
    
    public static void showWolfKillTip(Activity context, int delay) {
        Bundle args = new Bundle();
        args.putInt("dialog_show_time", delay);
        showDialog("WolfKillTipDialogFragment", context, WolfKillTipDialog.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (null != args) {
            showTime = args.getInt("dialog_show_time");
        }
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onTickLabel(int countdown, String formatData) {
        // Guards against ticks that arrive before the view has been looked up.
        if (null != tipView) {
            tipView.setText(formatData);
        }

    }


    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        tipView = findView(R.id.tv_second);


        TextView tvTip = findView(R.id.tv_tip);


        // Room info is fetched through ServiceLocator on each call and is not cached in the
        // dialog.
        boolean sameRoomVoice = ServiceLocator.getService(RoomService.class).getRoomInfo().isVoiceEnabled();
        // Camera mode gives two lines, the camera tip then a literal note picked by the voice
        // flag. With preview on and voice off, the text is the camera tip, a newline, then "禁止语音".
        // Audio mode uses only the audio tip string.
        String text = isCameraMode() ? String.format("%s\n%s", BaseApp.readString(R.string.game_dialog_camera_tip), sameRoomVoice ? "同屏语音商量" : "禁止语音") : BaseApp.readString(R.string.game_dialog_audio_tip);
        tvTip.setText(text);
        startAutoClose(showTime);
    }

    @Override
    public int getTitleRes() {
        // Uses the same preview check as the tip text, so title and tip agree as long as the room
        // info does not change between the calls.
        return isCameraMode() ? R.string.game_camera_ready_open : R.string.game_audio_ready_open;
    }

    private boolean isCameraMode() {
        return ServiceLocator.getService(RoomService.class).getRoomInfo().isPreviewEnabled();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.game_dialog_wolfkill_tip;
    }
}
