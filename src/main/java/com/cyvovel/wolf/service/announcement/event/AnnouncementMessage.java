/*
 * Event that carries one announcement's UserInfo body from AnnouncementSvr to its subscribers.
 */
package com.cyvovel.wolf.service.announcement.event;

import com.cyvovel.wolf.service.messages.UserMessages;

/**
 * 公告内容
 */

public class AnnouncementMessage {

    public UserMessages.UserInfo payload;

    public AnnouncementMessage(UserMessages.UserInfo announcement) {
        payload = announcement;
    }
}
