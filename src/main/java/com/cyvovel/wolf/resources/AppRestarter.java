/*
 * Restarts or ends the process: restartApp schedules the launcher activity one second ahead with
 * AlarmManager and then calls exitApp, which stops the connection, finishes every activity in the
 * app stack, closes logging and exits the VM.
 */
package com.cyvovel.wolf.resources;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.LogFacade;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.connect.event.ConnectService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AppRestarter {
    private static CountDownLatch restartLatch = null;

    public static void restartApp() {
        Logger.info("Helper", "restart");

        Context context = BaseApp.getContext();

        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mStartActivity.setAction("android.intent.action.MAIN");
        mStartActivity.addCategory("android.intent.category.LAUNCHER");

        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake a sleeping device, and since exitApp kills the process right after
        // this, the alarm is what brings the app back.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(1), mPendingIntent);

        exitApp();
    }

    public static void exitApp() {
        ServiceLocator.getService(ConnectService.class).stopConnect();
        BaseApp.gStack.finishAll();
        LogFacade.close();
        System.exit(0);
    }
}
