package com.cyvovel.wolf.service.announcement.event;

/**
 * 公共消息监听器
 */

public interface AnnouncementListener {
}
