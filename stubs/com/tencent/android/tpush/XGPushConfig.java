// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGPushConfig.
// The token is made from the device (ANDROID_ID and package name) once the device is registered.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    /**
     * The flag is only stored and nothing here reads it, so no extra logging follows, unlike the
     * SDK, which turns on its debug log.
     */
    public static void enableDebug(Context context, boolean enabled) {
        debug = enabled;
    }

    /**
     * The device token, or "" while the device is not registered.
     */
    public static String getToken(Context context) {
        return XGPushManager.prefs(context).getString(XGPushManager.KEY_TOKEN, "");
    }
}
