/*
 * Produces an identifier for the device by trying, in turn, the telephony device id, the Wi-Fi MAC
 * address, and finally a random UUID. The UUID is generated once and stored in the default
 * ConfigStore, so later calls that reach this step return the same value. Each lookup catches
 * failures and logs them instead of throwing.
 */
package com.cyvovel.ark.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.cyvovel.ark.log.Logger;

import java.util.UUID;

public class DeviceIdUtils {

    /**
     * 获取设备唯一标识
     *
     * @return 设备唯一标识
     */
    public static String getDeviceUniqueId(Context context) {
        String imei = getImei(context);
        if (CollectionUtil.isEmpty(imei)) {
            imei = getMacAddress(context);
            if (CollectionUtil.isEmpty(imei)) {
                ConfigStore store = ConfigStore.getInstance(context);
                final String KEY_RANDOM_UUID = "RANDOM_UUID";
                imei = store.getString(KEY_RANDOM_UUID, null);
                // The UUID is saved with apply, so it is readable from memory at once, even before
                // the disk write finishes.
                if (StringChecks.isEmpty(imei)) {
                    imei = UUID.randomUUID().toString();
                    store.putString2(KEY_RANDOM_UUID, imei);
                }
            }
        }
        return imei;
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any Throwable, such as a SecurityException, is logged and the empty string is kept.
            imei = manager.getDeviceId();
        } catch (Throwable e) {
            Logger.errorWithThrowable(DeviceIdUtils.class, "getDeviceId fail: %s", e);
        }
        return imei;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = null;
        WifiInfo info = null;
        try {
            wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            info = wifi.getConnectionInfo();
        } catch (Throwable t) {
            Logger.error(DeviceIdUtils.class, "getMacAddress failed " + t.toString());
        }
        // An empty string is returned when the Wi-Fi service or its connection info could not be
        // obtained.
        return info == null ? "" : info.getMacAddress();
    }
}
