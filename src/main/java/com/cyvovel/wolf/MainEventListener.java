/*
 * Receives bus events on the main thread once WolfApplication registers an instance through
 * ArkUtils.registerEvent: every posted ApiResponse.SuccessResult event opens the forced-logout
 * dialog, and an AnnouncementMessage that carries a payload opens an alert dialog over the
 * router's current context.
 */
package com.cyvovel.wolf;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.login.ForcedLogoutHelper;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.announcement.event.AnnouncementMessage;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainEventListener {


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDuplicationLogin(ApiResponse.SuccessResult event) {
        ForcedLogoutHelper.showForcedLogoutDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementPush(AnnouncementMessage msg) {
        Logger.debugFormat(this, "onAnnouncementPush ========== msg = %s ", msg.payload);

        // Returns without showing anything when the payload is missing or there is no current
        // context for the dialog builder to attach to.
        if (msg == null || msg.payload == null || RouterBoard.currentContext() == null){
            return;
        }

        // 公告推送: field 2 of the push holds the title and field 4 the content
        new WolfAlertDialog
                .Builder(RouterBoard.currentContext())
                .applyPreset(2)
                .setTitle(msg.payload.userName)
                .setMessage(msg.payload.avatarUrl)
                .show();
    }
}
