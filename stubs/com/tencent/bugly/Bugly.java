// Stand-in for Tencent Bugly's com.tencent.bugly.Bugly (SDK entry point), which is not served in a
// usable form. Nothing is sent anywhere: init reports no crashes to any server and installs no
// handler, so the project's own CrashHandler stays in charge of uncaught exceptions.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    /**
     * The flag is ignored here; Bugly uses it to mark this device's reports as coming from a
     * development device.
     */
    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }
}
