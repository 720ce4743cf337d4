/*
 * init must run before anything else: it sets application, which setBuildType and getDeviceId pass
 * on. Until init runs, the getters return the field defaults: Product, an empty channel and
 * version, code 0, and main process true. Most getters are alias pairs that read one shared field.
 */
package com.cyvovel.ark;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.DeviceIdUtils;

/**
 * Facts about the running app: its build type (Debug, Test or Product), version, channel, device
 * id and process. The build type starts from the manifest's debuggable flag; a type chosen in the
 * settings is kept and wins from then on.
 */
public class AppState {

    /**
     * A type is stored by its constant name, so renaming a constant makes a saved value fail
     * BuildType.valueOf in init.
     */
    public enum BuildType {
        Debug, Test, Product
    }

    private static final String BUILD_TYPE_KEY = "ark_build_type";

    public static Application application;
    public static String dirName = "wolf";

    private static BuildType buildType = BuildType.Product;
    private static String channel = "";
    private static String versionName = "";
    private static int versionCode;
    private static String deviceId;
    private static boolean mainProcess = true;

    public static void init(Application app) {
        application = app;
        ArkEnv.context = app;
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        String stored = ConfigStore.getInstance(app).getString(BUILD_TYPE_KEY, null);
        // A stored name wins over the manifest flag: after setBuildType(Test), a non-debuggable
        // install also starts as Test. With nothing stored, debuggable builds start as Debug and
        // all others as Product. A stored name that is not a constant makes valueOf throw
        // IllegalArgumentException out of init.
        buildType = stored != null ? BuildType.valueOf(stored) : debuggable ? BuildType.Debug : BuildType.Product;
        channel = AppMetaUtil.getMetaDataOrDefault(app, "UMENG_CHANNEL", "official");
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // A null versionName is kept as "", so getVersionName and getVersion never return
            // null.
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            // When the package lookup fails, versionCode keeps its previous value, which is 0 on
            // the first init.
            versionName = "";
        }
        mainProcess = isMainProcess(app);
    }

    /**
     * Finds this pid among the running processes and compares its name with the package name. A
     * process started under another name, such as "package:push", answers false. A missing
     * service, a missing list or no match all answer true.
     */
    private static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    public static void setBuildType(BuildType type) {
        buildType = type;
        // The field changes at once, so getters see the new type without a restart, and the saved
        // name is what the next init reads.
        ConfigStore.getInstance(application).putStringCommit(BUILD_TYPE_KEY, type.name());
    }

    public static BuildType getBuildType() {
        return buildType;
    }

    public static BuildType getEnv() {
        return buildType;
    }

    public static BuildType getPackageType() {
        return buildType;
    }

    public static boolean isDebug() {
        return buildType == BuildType.Debug;
    }

    public static boolean isProduct() {
        return buildType == BuildType.Product;
    }

    /**
     * The gm chat commands fake game pushes; they run in test and debug builds only.
     */
    public static boolean isGmEnabled() {
        return buildType != BuildType.Product;
    }

    public static boolean isDevelopmentDevice() {
        return buildType != BuildType.Product;
    }

    public static boolean isCacheDisabled() {
        return buildType == BuildType.Debug;
    }

    public static boolean isInternational() {
        return false;
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static String channel() {
        return channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getChannelId() {
        return channel;
    }

    public static int versionCode() {
        return versionCode;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getVersion() {
        return versionName;
    }

    /**
     * Synchronized so two threads cannot both compute the id; the first result is kept for the
     * life of the process.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = DeviceIdUtils.getDeviceUniqueId(application);
        }
        return deviceId;
    }
}
