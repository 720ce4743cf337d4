// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGPushManager, with the members the
// project calls plus the two ways a message reaches the device (pushNotification, pushTextMessage),
// which stand for Tencent's push server. Registration makes a token from the device; the token, the
// bound account and the tags are kept in the "xg_push" shared preferences. Results go to the callback
// passed in (on the main looper) and, as broadcasts, to the app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class XGPushManager {
    static final String PREFS = "xg_push";
    static final String KEY_TOKEN = "token";
    static final String KEY_ACCOUNT = "account";
    static final String KEY_TAGS = "tags";

    private static XGPushNotifactionCallback sNotifactionCallback;
    private static final Map<Integer, XGCustomPushNotificationBuilder> sBuilders = new HashMap<>();
    private static Activity sCurrentActivity;
    private static long sNextMsgId = 1;
    private static Handler sMain;

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        sNotifactionCallback = callback;
    }

    public static void setPushNotificationBuilder(Context context, int builderId, XGCustomPushNotificationBuilder builder) {
        synchronized (sBuilders) {
            sBuilders.put(builderId, builder);
        }
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        register(context, null, callback);
    }

    /**
     * Registers the device and binds it to account; the account "*" removes the binding.
     */
    public static void registerPush(Context context, String account) {
        register(context, account, null);
    }

    public static void setTag(Context context, String tag) {
        changeTag(context, tag, true);
    }

    public static void deleteTag(Context context, String tag) {
        changeTag(context, tag, false);
    }

    public static void onActivityStarted(Activity activity) {
        sCurrentActivity = activity;
    }

    public static void onActivityStoped(Activity activity) {
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }

    /**
     * A notification message arrives for this device. It is built with the builder set for builderId
     * (a plain notification when none is set), handed to the notification callback if one is set
     * (which shows it with doNotify), or shown directly.
     */
    public static void pushNotification(final Context context, final int builderId, final String title,
                                        final String content, final String customContent) {
        main().post(new Runnable() {
            @Override
            public void run() {
                long msgId;
                synchronized (XGPushManager.class) {
                    msgId = sNextMsgId++;
                }
                int notifyId = (int) msgId;
                Context app = context.getApplicationContext();
                PendingIntent open = PendingIntent.getBroadcast(app, notifyId * 2,
                        XGPushBaseReceiver.clickedIntent(app, msgId, title, content, customContent, 0L),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PendingIntent clear = PendingIntent.getBroadcast(app, notifyId * 2 + 1,
                        XGPushBaseReceiver.clickedIntent(app, msgId, title, content, customContent, 2L),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                XGCustomPushNotificationBuilder builder;
                synchronized (sBuilders) {
                    builder = sBuilders.get(builderId);
                }
                if (builder == null) {
                    builder = new XGCustomPushNotificationBuilder();
                }
                Notification notification = builder.build(app, title, content, open, clear);
                XGNotifaction notifaction = new XGNotifaction(app, notifyId, notification, msgId, title, content,
                        customContent);
                if (sNotifactionCallback != null) {
                    sNotifactionCallback.handleNotify(notifaction);
                } else {
                    notifaction.doNotify();
                }
            }
        });
    }

    /**
     * A pass-through (text) message arrives for this device; the app's receiver gets onTextMessage.
     */
    public static void pushTextMessage(Context context, String title, String content, String customContent) {
        android.content.Intent intent = new android.content.Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TITLE, title);
        intent.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content);
        intent.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM, customContent);
        context.sendBroadcast(intent);
    }

    private static void register(final Context context, final String account, final XGIOperateCallback callback) {
        final SharedPreferences prefs = prefs(context);
        final String token = deviceToken(context);
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_TOKEN, token);
        if ("*".equals(account)) {
            editor.remove(KEY_ACCOUNT);
        } else if (account != null) {
            editor.putString(KEY_ACCOUNT, account);
        }
        editor.apply();
        main().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Registration never fails here: onSuccess always comes with flag 0 and onFail
                    // is never called, while the SDK calls onFail when registering with its server
                    // fails.
                    callback.onSuccess(token, 0);
                }
                android.content.Intent intent = XGPushBaseReceiver.feedback(context, XGPushBaseReceiver.TYPE_REGISTER, 0);
                intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
                intent.putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, prefs.getString(KEY_ACCOUNT, null));
                context.sendBroadcast(intent);
            }
        });
    }

    private static void changeTag(final Context context, final String tag, final boolean add) {
        SharedPreferences prefs = prefs(context);
        Set<String> tags = new HashSet<>(prefs.getStringSet(KEY_TAGS, new HashSet<String>()));
        // Tags belong to a registered device.
        final int errorCode = prefs.contains(KEY_TOKEN) ? 0 : -1;
        if (errorCode == 0) {
            if (add) {
                tags.add(tag);
            } else {
                tags.remove(tag);
            }
            prefs.edit().putStringSet(KEY_TAGS, tags).apply();
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                android.content.Intent intent = XGPushBaseReceiver.feedback(context,
                        add ? XGPushBaseReceiver.TYPE_SET_TAG : XGPushBaseReceiver.TYPE_DELETE_TAG, errorCode);
                intent.putExtra(XGPushBaseReceiver.EXTRA_TAG, tag);
                context.sendBroadcast(intent);
            }
        });
    }

    /** The account bound with registerPush(Context, String), or null. */
    public static String getAccount(Context context) {
        return prefs(context).getString(KEY_ACCOUNT, null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** SHA-1 of the device's ANDROID_ID and the package name, in hex. */
    private static String deviceToken(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(seed.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }
}
