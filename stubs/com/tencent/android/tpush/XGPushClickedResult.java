// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGPushClickedResult
// (a shown notification was opened, action type 0, or cleared, action type 2).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final String activityName;
    /**
     * The SDK also gives actionType's two values as constants on this class (clicked 0, deleted
     * 2); this stub declares none.
     */
    private final long actionType;
    private final int notificationActionType;

    XGPushClickedResult(long msgId, String title, String content, String customContent, String activityName,
                        long actionType, int notificationActionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.activityName = activityName;
        this.actionType = actionType;
        this.notificationActionType = notificationActionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivityName() {
        return activityName;
    }

    public long getActionType() {
        return actionType;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", actionType=" + actionType + "]";
    }
}
