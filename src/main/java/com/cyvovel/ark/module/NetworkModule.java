/*
 * Reads the current connection state and network type through NetworkUtil using the application
 * context. Each method logs its value and pushes it into the matching ArkConstants holder with
 * setValue. The two methods are independent, and NetworkReceiver calls both on each broadcast.
 */
package com.cyvovel.ark.module;

import com.cyvovel.ark.ArkConstants;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.NetworkUtil;

public class NetworkModule {

    public static void publishAvailability() {
        boolean networkAvailable = NetworkUtil.isNetworkConnected(BaseApp.getContext());
        Logger.infoFormat("NetworkModule", "networkAvailable: %b", networkAvailable);
        ArkConstants.networkAvailable.setValue(networkAvailable);
    }

    public static void publishNetworkType() {
        String networkType = NetworkUtil.getNetworkType(BaseApp.gContext);
        Logger.infoFormat("NetworkModule", "networkType: %s", networkType);
        ArkConstants.networkType.setValue(networkType);
    }
}
