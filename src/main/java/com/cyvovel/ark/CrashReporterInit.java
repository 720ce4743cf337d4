/*
 * Configures and starts Bugly crash reporting, taking channel, version, development-device flag
 * and debug mode from AppState.
 */
package com.cyvovel.ark;

import android.content.Context;

import com.cyvovel.ark.app.SharedStrings;
import com.cyvovel.ark.util.AppUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporterInit {

    public static void initBugly(Context context){
        final String packageName = context.getPackageName();
        final String processName = AppUtils.getProcessName(context);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are turned on only when the process name equals the package name (the main
        // process) or came back as "null_name".
        strategy.setUploadProcess(processName.equals("null_name") || processName.equals(packageName));
        strategy.setAppChannel(AppState.getChannel());
        strategy.setAppVersion(AppState.getVersion());
        Bugly.setIsDevelopmentDevice(context, AppState.isDevelopmentDevice());

        Bugly.init(context, SharedStrings.getPrimary(), AppState.isDebug(), strategy);
    }

}
