/*
 * Handles any broadcast it is registered for by logging the action and republishing both network
 * availability and network type through NetworkModule. This refreshes both published values on
 * every event.
 */
package com.cyvovel.ark.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvovel.ark.log.Logger;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debugFormat("NetworkReceiver", "received broadcast: %s", intent.getAction());
        NetworkModule.publishAvailability();
        NetworkModule.publishNetworkType();
    }

}
