/*
 * Handles XG push SDK callbacks. A shown notification is copied into a PushMessage stamped with
 * the current local time and stored through PushMessageStore. It then triggers a PUSH_INNER_ACTION
 * broadcast for PushSvc's handler. Clicks and clears become a PushClickEvent posted on the event
 * bus. Register, unregister and tag results, and text messages, are only logged; errorCode 0
 * counts as success.
 */
package com.cyvovel.wolf.service.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.service.push.PushSvc;
import com.cyvovel.wolf.service.push.events.PushEvents;
import com.cyvovel.wolf.service.push.model.PushMessage;
import com.cyvovel.wolf.service.push.store.PushMessageStore;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push Notification 接受到后的行为类
 */

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Built once per receiver instance and reused for every broadcast; it carries only the action,
     * no extras.
     */
    private Intent notificationIntent = new Intent(PushSvc.PUSH_INNER_ACTION);

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Nothing is stored or broadcast when either argument is null.
        if (context == null || notifiShowedRlt == null)
            return;
        PushMessage message = new PushMessage();
        message.setMsgId(notifiShowedRlt.getMsgId());
        message.setTitle(notifiShowedRlt.getTitle());
        message.setContent(notifiShowedRlt.getContent());
        message.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        message.setActivity(notifiShowedRlt.getActivity());
        // Built per call; formats in the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(Calendar.getInstance().getTime());
        message.setUpdateTime(currentTime);
        // The row is inserted on this thread before the broadcast goes out, so a listener can
        // already read it.
        PushMessageStore.getInstance(context).saveMessage(message);
        context.sendBroadcast(notificationIntent);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        ArkLog.info("MessageReceiver", text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        ArkLog.info("MessageReceiver", text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        ArkLog.info("MessageReceiver", text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Any action type other than 0 or 2 leaves text empty, but the event is still posted.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        Map<String,String> data = new HashMap<>();
        // A null or empty custom content skips parsing; malformed JSON only prints a stack trace.
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                new JSONObject(customContent).has("key");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Posted for every action type, including cleared notifications, so subscribers must check
        // actionType.
        ArkUtils.postEvent(new PushEvents.PushClickEvent(message.getMsgId(),message.getTitle(),message.getActivityName(), message.getActionType(), message.getNotificationActionType(), data));
        ArkLog.info("MessageReceiver", text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Any nonzero errorCode is appended to the log as the failure code.
        if (errorCode == 0) {
            text = message + "注册成功";
            message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        ArkLog.info("MessageReceiver", text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        //获取自定义key-value
        String text = "收到消息:" + message.toString();
        // The custom content is only inspected for logging; nothing from it leaves this method.
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both for a missing key and for a JSON null, so getString runs
                // only when a real value exists.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    ArkLog.debug("MessageReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArkLog.info("MessageReceiver", text);
    }
}
