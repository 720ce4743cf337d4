// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGNotifaction (spelling as in the SDK):
// a notification ready to be shown; doNotify shows it and tells the app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class XGNotifaction {
    private final Context context;
    private final int notifyId;
    private final Notification notification;
    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private boolean shown;

    XGNotifaction(Context context, int notifyId, Notification notification, long msgId, String title,
                  String content, String customContent) {
        this.context = context;
        this.notifyId = notifyId;
        this.notification = notification;
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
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

    public synchronized boolean doNotify() {
        if (shown) {
            return false;
        }
        shown = true;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notifyId, notification);
        context.sendBroadcast(XGPushBaseReceiver.showedIntent(context, msgId, title, content, customContent));
        return true;
    }

    @Override
    public String toString() {
        return "XGNotifaction [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
