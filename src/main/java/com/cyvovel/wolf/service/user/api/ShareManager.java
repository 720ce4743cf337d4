/*
 * Declares sharing for the three SharePlatform values: a per-activity capability check, sharing a
 * bitmap, creating image-loader targets from a URL, and fetching the room invitation call.
 */
package com.cyvovel.wolf.service.user.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cyvovel.wolf.service.common.GameRoomService;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public interface ShareManager {

    public enum SharePlatform {
        WEIXIN, QQ, WX_MONMENTS
    }

    boolean canShare(Activity act, SharePlatform platform);

    public GameRoomService.GetRoomInvitationInfoCall getRoomInvitationInfo();

    public void share(Activity act, SharePlatform platform, Bitmap bitmap);

    public ImageAware createImageAware(String url);

}
