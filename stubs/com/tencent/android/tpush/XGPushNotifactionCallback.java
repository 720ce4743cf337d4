// Stand-in for the XG (Xinge) push SDK's notification hook (spelling as in the SDK).
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
