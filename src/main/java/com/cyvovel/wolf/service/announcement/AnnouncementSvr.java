/*
 * Service that subscribes to push type 8 at start, with bodies decoded as UserMessages.UserInfo.
 * For each such push it turns on the system red dot and posts an AnnouncementMessage event
 * carrying the body. Pushes of other types are only logged.
 */
package com.cyvovel.wolf.service.announcement;

import com.b.b.a.f;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.announcement.event.AnnouncementListener;
import com.cyvovel.wolf.service.announcement.event.AnnouncementMessage;
import com.cyvovel.wolf.service.messages.UserMessages;
import com.cyvovel.wolf.service.im.RedDotHelper;

public class AnnouncementSvr extends BaseService implements PushListener, AnnouncementListener {

    @Override
    public void onStart(Service... services) {
        super.onStart(services);

        // 8: 公告推送
        PushDispatcher.getInstance().registerWatcher(this,
                8,
                UserMessages.UserInfo.class);
    }

    @Override
    public void onPush(int rtype, f body) {
        ArkLog.debugFormat(this, "onPush ========== msg = %d ", rtype);
        // The cast below depends on the dispatcher decoding type 8 bodies into the UserInfo class
        // given at registration.
        if (rtype == 8) {
            // 系统消息红点显示
            RedDotHelper.getInstance().setSystemRed(true);
            postEvent(new AnnouncementMessage((UserMessages.UserInfo) body));
        }
    }
}
