/*
 * Mutable record of one shown push notification. MessageReceiver fills it from the SDK result, and
 * PushMessageStore writes it as one row.
 */
package com.cyvovel.wolf.service.push.model;

public class PushMessage {
    /**
     * Boxed Long, passed to ContentValues as is, so a null id is stored as SQL NULL.
     */
    private Long msgId;
    private String title;
    private String content;
    /**
     * Local time, formatted "yyyy-MM-dd HH:mm:ss", at which MessageReceiver saw the notification;
     * stored as text.
     */
    private String updateTime;
    private String activity;
    private int notificationActionType;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }
}
