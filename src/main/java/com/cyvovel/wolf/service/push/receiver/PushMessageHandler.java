/*
 * Receives the PUSH_INNER_ACTION broadcast that PushSvc registers it for, and only logs each one.
 */
package com.cyvovel.wolf.service.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvovel.ark.ArkLog;

public class PushMessageHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ArkLog.info("PushMessageHandler", "onReceive");
    }
}
