// Stand-in for Tencent Bugly's com.tencent.bugly.beta.Beta (in-app upgrade and Tinker hot-fix), which
// is not served in a usable form. It does no network work: the upgrade settings are only kept, no
// upgrade is ever found, and no hot-fix patch is installed.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Beta {

    /** Activities on which an upgrade dialog may be shown. */
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    /** Whether a found upgrade is downloaded automatically on Wi-Fi. */
    public static boolean autoDownloadOnWifi = false;

    public static void installTinker(Object applicationLike) {
    }
}
