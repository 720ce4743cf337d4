// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport, which is not served in a
// usable form. Only the nested UserStrategy (the per-app settings passed to Bugly.init) is used.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }
}
