/*
 * Shows the player's role card for a set time. showRoleType packs the role and display time into
 * arguments, onCreate copies them into roleType and showTime, and onViewCreated loads the card
 * image for that role before starting the countdown.
 */
package com.cyvovel.wolf.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;
import com.cyvovel.wolf.game.util.RoleResources;
import com.cyvovel.wolf.widget.ImageHelper;
import com.cyvovel.wolf.widget.roundedimageview.RoundedImageView;

/**
 * 身份显示对话框
 *
 */
public class RoleTypeDialog extends BaseGameDialogFragment<Store> {

    /**
     * Role value passed to RoleResources.getCardImage. It is 0 if arguments are absent or lack the
     * key.
     */
    private int roleType;
    public static void showRoleType(Activity context, int role, int delay) {
        Bundle args = new Bundle();
        args.putInt("game_role_type", role);
        args.putInt("dialog_show_time", delay);
        showDialog("RoleTypeDialogFragment", context, RoleTypeDialog.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate, so the base class sees showTime already set.
        Bundle args = getArguments();
        if (null != args) {
            roleType = args.getInt("game_role_type");
            showTime = args.getInt("dialog_show_time");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTitleRes() {
        return R.string.role_type_title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_role_type;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        int imgRes = RoleResources.getCardImage(roleType);
        // A zero resource id skips image loading and leaves the view as the layout defines it. The
        // countdown still starts either way.
        if (0 != imgRes) {
            RoundedImageView imageView = findView(R.id.role_img);
            ImageHelper.loadResource(imageView, imgRes);
        }
        startCountdown(showTime);
    }
}
