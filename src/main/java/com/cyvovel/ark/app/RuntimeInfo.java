/*
 * Holds a static snapshot of runtime facts, filled once by init, which BaseApp posts to the main
 * thread during onCreate. Until init runs, the fields keep their defaults: false, 0, and runMode
 * 0. init reads the "host" flag from ark.config, checks the manufacturer and the device, records
 * the main thread id, and takes the label and icon resources from the application info. It also
 * sets the process kind.
 */
package com.cyvovel.ark.app;

import android.os.Build;
import android.os.Looper;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.util.AppUtils;
import com.cyvovel.ark.util.IoUtil;

import org.json.JSONObject;

public final class RuntimeInfo {
    public static boolean isHost;

    /**
     * 是否是模拟器
     */
    public static boolean isEmulator;
    public static boolean isDevice;

    /**
     * 主线程id，可用来判断是否主线程
     */
    public static long mainThreadId;

    public static int labelRes;

    public static int iconRes;

    /**
     * 1 means the main process, 2 any other process, and 0 means init has not run.
     */
    public static int runMode = 0;
    public static boolean ready = false;

    public static void init() {
        // Only logs a debug message; init still continues.
        if (AppState.application == null) {
            ArkUtils.logDebug("must call Ark.init before this");
        }

        isHost = false;
        // gArkExtConfig must already be built; BaseApp creates it before posting this call.
        JSONObject configJson = BaseApp.gArkExtConfig.getJson();
        if (configJson != null) {
            try {
                if (configJson.has("host")) {
                    // org.json's getBoolean accepts true, false or the strings "true" and "false".
                    // Any other value throws, which is caught, so isHost stays false.
                    isHost = configJson.getBoolean("host");
                }
            } catch (Exception e) {
                AppUtils.check(false);
            }
        }
        // Only a manufacturer string equal to "Genymotion", ignoring case, counts; any other
        // emulator gives false.
        isEmulator = Build.MANUFACTURER.equalsIgnoreCase("Genymotion");
        isDevice = IoUtil.isDevice();

        // Compare this with Thread.currentThread().getId() to tell whether code is on the main
        // thread.
        mainThreadId = Looper.getMainLooper().getThread().getId();
        labelRes = BaseApp.gContext.getApplicationInfo().labelRes;
        iconRes = BaseApp.gContext.getApplicationInfo().icon;

        runMode = AppState.isMainProcess() ? 1 : 2;
    }
}
