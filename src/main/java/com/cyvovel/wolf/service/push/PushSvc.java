/*
 * Sets up the XG push SDK and connects it to the app lifecycle. onStart runs setup at once unless
 * AppSettingApi says the permission hint is still to be shown; in that case firstInstallInit runs
 * it later. Setup is posted to the main thread. It registers mMessageHandler for
 * PUSH_INNER_ACTION, installs a notify callback and a custom notification builder, and registers
 * the device with the SDK. mIsInit is set only after that work, and it gates the activity
 * callbacks and the tag calls; onStop unregisters the receiver.
 */
package com.cyvovel.wolf.service.push;

import android.app.Activity;
import android.app.Notification;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.CollectionUtil;
import com.cyvovel.wolf.service.res.ResourceIds;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.push.events.PushLifecycleListener;
import com.cyvovel.wolf.service.push.receiver.PushMessageHandler;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;

public class PushSvc extends BaseService implements PushLifecycleListener {

    /**
     * Builder id under which createNotificationBuilder's custom layout is registered with
     * XGPushManager in setNotificationBuilder.
     */
    private static final int LOCAL_BUILD_ID = 2;

    /**
     * Action of the broadcast MessageReceiver sends after it stores a shown notification; initPush
     * registers mMessageHandler to receive it.
     */
    public static final String PUSH_INNER_ACTION = "com.cyvovel.wolf.push_notification_action";
    public static final String TAG = "PushSvc";

    private PushMessageHandler mMessageHandler;
    /**
     * Becomes true only inside the posted Runnable after initPush returns. Until then
     * onActivityStarted, onActivityStop, setTag and deleteTag do nothing.
     */
    private boolean mIsInit = false;

    @Override
    public void onStart(Service ... deps) {
        super.onStart(deps);
        // When the permission hint is still pending, setup waits for firstInstallInit.
        if (!ServiceLocator.getService(AppSettingApi.class).isShowPermissionHint())
            initOnMainThread();
    }

    @Override
    public void firstInstallInit() {
        // Skips setup when the onStart path has already finished it.
        if(!mIsInit)
           initOnMainThread();
    }

    private void initOnMainThread(){
        // mIsInit is set after initPush in the same Runnable, so the flag means setup has fully
        // run, not just been scheduled.
        BaseApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                initPush();
                mIsInit = true;
            }
        });
    }

    private void initPush() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PUSH_INNER_ACTION);
        registerMessageReceiver(filter);
        XGPushConfig.enableDebug(BaseApp.gContext, true);

        // Each incoming notification is logged and then shown unchanged through doNotify.
        XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
            @Override
            public void handleNotify(XGNotifaction xGNotifaction) {
                Log.i("handleNotify", "处理信鸽通知：" + xGNotifaction);
                xGNotifaction.doNotify();
            }
        });
        // The builder is installed before registerPush, so it is in place once the device
        // registers.
        setNotificationBuilder();
        XGPushManager.registerPush(BaseApp.gContext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int i) {
                ArkLog.info(TAG, "registerPush");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                ArkLog.infoFormat(TAG, "onFail errCode = %d, msg = %s ", errCode, msg);
            }
        });
        // registerPush reports through its callback, so this logs whatever token XGPushConfig
        // holds at this moment.
        ArkLog.debug(TAG, "token:" + getPushToken());
    }

    private void registerMessageReceiver(IntentFilter filter) {
        // Created lazily; unregisterMessageReceiver nulls it, so a later registration gets a new
        // instance.
        if (mMessageHandler == null) {
            mMessageHandler = new PushMessageHandler();
        }
        BaseApp.getContext().registerReceiver(mMessageHandler, filter);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mIsInit)
            XGPushManager.onActivityStarted(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        if (mIsInit)
           XGPushManager.onActivityStoped(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterMessageReceiver();
    }

    private void unregisterMessageReceiver() {
        // Calling onStop before setup, or twice, does nothing because the handler is then null.
        if (mMessageHandler != null) {
            BaseApp.getContext().unregisterReceiver(mMessageHandler);
            mMessageHandler = null;
        }
    }

    private void setNotificationBuilder() {
        XGCustomPushNotificationBuilder builder = createNotificationBuilder();
        XGPushManager.setPushNotificationBuilder(BaseApp.gContext, LOCAL_BUILD_ID, builder);
    }

    private XGCustomPushNotificationBuilder createNotificationBuilder() {
        XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
        // Uses the default alarm ringtone as the sound, plus default vibration. FLAG_NO_CLEAR
        // stops the notification from being removed by a clear-all.
        Uri soundUri = RingtoneManager.getActualDefaultRingtoneUri(BaseApp.gContext, RingtoneManager.TYPE_ALARM);
        builder.setSound(soundUri)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setFlags(Notification.FLAG_NO_CLEAR);
        // Binds the layout's views (content, title, icon, time) to the ids in ResourceIds.
        builder.setLayoutId(ResourceIds.layout.notification);
        builder.setLayoutTextId(ResourceIds.id.content);
        builder.setLayoutTitleId(ResourceIds.id.title);
        builder.setLayoutIconId(ResourceIds.id.icon);
        builder.setLayoutIconDrawableId(ResourceIds.drawable.right);
        builder.setIcon(ResourceIds.drawable.right);
        builder.setLayoutTimeId(ResourceIds.id.time);
        return builder;
    }

    public void setTag(String tag) {
        // Null or empty tags, and any call before setup finishes, are silently ignored.
        if (mIsInit && !CollectionUtil.isNullOrEmptyString(tag))
            XGPushManager.setTag(BaseApp.gContext, tag);
    }

    public void deleteTag(String tag) {
        if (mIsInit && !CollectionUtil.isNullOrEmptyString(tag))
            XGPushManager.deleteTag(BaseApp.gContext, tag);
    }

    public String getPushToken() {
        return XGPushConfig.getToken(BaseApp.gContext);
    }

    /**
     * Calls the SDK directly, with no mIsInit check.
     */
    public void registerPushWithAccount(String userId) {
        XGPushManager.registerPush(BaseApp.gContext, userId);
    }

    public void unRegisterPushAccount() {
        // Binds the registration to the literal account "*" in place of a user id.
        XGPushManager.registerPush(BaseApp.gContext, "*");
    }
}
