// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGCustomPushNotificationBuilder:
// keeps the settings and builds an Android notification from them, with the custom layout when one is set.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XGCustomPushNotificationBuilder {
    static final String CHANNEL_ID = "xg_push";

    private Uri sound;
    private int defaults;
    private int flags;
    private int layoutId;
    private int layoutTextId;
    private int layoutTitleId;
    private int layoutIconId;
    private int layoutIconDrawableId;
    private int layoutTimeId;
    private int icon;

    public XGCustomPushNotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public XGCustomPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public XGCustomPushNotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTextId(int layoutTextId) {
        this.layoutTextId = layoutTextId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTitleId(int layoutTitleId) {
        this.layoutTitleId = layoutTitleId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutIconId(int layoutIconId) {
        this.layoutIconId = layoutIconId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutIconDrawableId(int layoutIconDrawableId) {
        this.layoutIconDrawableId = layoutIconDrawableId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTimeId(int layoutTimeId) {
        this.layoutTimeId = layoutTimeId;
        return this;
    }

    public XGCustomPushNotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    Notification build(Context context, String title, String content, PendingIntent open, PendingIntent clear) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentIntent(open)
                .setDeleteIntent(clear)
                .setAutoCancel(true)
                .setDefaults(defaults);
        if (sound != null) {
            builder.setSound(sound);
        }
        if (layoutId != 0) {
            RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
            if (layoutTitleId != 0) {
                views.setTextViewText(layoutTitleId, title);
            }
            if (layoutTextId != 0) {
                views.setTextViewText(layoutTextId, content);
            }
            if (layoutIconId != 0 && layoutIconDrawableId != 0) {
                views.setImageViewResource(layoutIconId, layoutIconDrawableId);
            }
            if (layoutTimeId != 0) {
                views.setTextViewText(layoutTimeId, new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            }
            builder.setContent(views);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }
}
