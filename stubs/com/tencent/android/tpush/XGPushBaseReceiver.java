// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGPushBaseReceiver.
// The stand-in's XGPushManager sends the app's receiver (declared in the manifest for the two actions
// below) a broadcast per event; onReceive turns it back into the matching callback. A tapped
// notification opens the activity its message names (the launcher activity), as the SDK does.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    static final String EXTRA_TYPE = "xg.type";
    static final String EXTRA_ERROR = "xg.errCode";
    static final String EXTRA_TOKEN = "xg.token";
    static final String EXTRA_ACCOUNT = "xg.account";
    static final String EXTRA_TAG = "xg.tag";
    static final String EXTRA_MSG_ID = "xg.msgId";
    static final String EXTRA_TITLE = "xg.title";
    static final String EXTRA_CONTENT = "xg.content";
    static final String EXTRA_CUSTOM = "xg.customContent";
    static final String EXTRA_ACTIVITY = "xg.activity";
    static final String EXTRA_ACTION_TYPE = "xg.actionType";

    static final int TYPE_REGISTER = 1;
    static final int TYPE_UNREGISTER = 2;
    static final int TYPE_SET_TAG = 3;
    static final int TYPE_DELETE_TAG = 4;
    static final int TYPE_CLICKED = 5;
    static final int TYPE_SHOWED = 6;

    /** Notifications open the launcher activity. */
    static final int NOTIFICATION_ACTION_ACTIVITY = 1;

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM)));
            return;
        }
        if (!ACTION_FEEDBACK.equals(action)) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR, 0);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN),
                        intent.getStringExtra(EXTRA_ACCOUNT)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                break;
            case TYPE_CLICKED:
                // A tap (action type 0, not a clear) opens the activity the message names.
                String activity = intent.getStringExtra(EXTRA_ACTIVITY);
                if (intent.getLongExtra(EXTRA_ACTION_TYPE, 0L) == 0L && activity != null) {
                    context.startActivity(new Intent().setClassName(context, activity)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_MSG_ID, 0L),
                        intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                        intent.getStringExtra(EXTRA_CUSTOM), intent.getStringExtra(EXTRA_ACTIVITY),
                        intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), NOTIFICATION_ACTION_ACTIVITY));
                break;
            case TYPE_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getLongExtra(EXTRA_MSG_ID, 0L),
                        intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                        intent.getStringExtra(EXTRA_CUSTOM), intent.getStringExtra(EXTRA_ACTIVITY),
                        NOTIFICATION_ACTION_ACTIVITY));
                break;
            default:
                break;
        }
    }

    static Intent feedback(Context context, int type, int errorCode) {
        Intent intent = new Intent(ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ERROR, errorCode);
        return intent;
    }

    static Intent showedIntent(Context context, long msgId, String title, String content, String customContent) {
        Intent intent = feedback(context, TYPE_SHOWED, 0);
        putMessage(context, intent, msgId, title, content, customContent);
        return intent;
    }

    static Intent clickedIntent(Context context, long msgId, String title, String content, String customContent,
                                long actionType) {
        Intent intent = feedback(context, TYPE_CLICKED, 0);
        putMessage(context, intent, msgId, title, content, customContent);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        return intent;
    }

    private static void putMessage(Context context, Intent intent, long msgId, String title, String content,
                                   String customContent) {
        intent.putExtra(EXTRA_MSG_ID, msgId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_CUSTOM, customContent);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra(EXTRA_ACTIVITY, launch.getComponent().getClassName());
        }
    }
}
