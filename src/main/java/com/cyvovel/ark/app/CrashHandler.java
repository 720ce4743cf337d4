/*
 * Installs a process-wide handler for uncaught exceptions that records crash details and then
 * hands the crash on to the handler that was the default at install time. On a crash it logs the
 * running process names, stores the stack trace under "UncaughtException" in ConfigStore, logs the
 * crash, and marks "foreGround" false. It then flushes the logs and delegates. BaseApp calls
 * install from a runnable posted during onCreate.
 */
package com.cyvovel.ark.app;

import android.app.ActivityManager;
import android.content.Context;

import com.cyvovel.ark.log.LogFacade;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.CollectionUtil;
import com.cyvovel.ark.util.ConfigStore;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class CrashHandler {
    public static void install() {
        //初始化当前的捕获对象
        Logger.info("UEH", "init UEH");
        // The reporter's constructor captures the current default handler before it is replaced,
        // so a second install chains the new reporter onto the earlier one.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
    }

    public static void release() {
        clearState();
    }

    /**
     * Has no body, so release currently has no effect.
     */
    private static void clearState() {

    }

    private static class CrashReporter implements Thread.UncaughtExceptionHandler {

        private final String tag = "MyUEH";
        private Thread.UncaughtExceptionHandler defaultHandler;

        public CrashReporter() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        //UncaughtException处理类,当程序崩溃的时候回调此函数
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // The crash details are recorded only when the throwable is non-null; the foreground
            // flag, flush and delegation run in every case.
            CrashHandler.release();
            // 获取崩溃信息
            if (ex != null) {
                logRunningProcesses();

                StringWriter stackTrace = new StringWriter();
                // printStackTrace writes the full trace, including causes, into the string buffer.
                ex.printStackTrace(new PrintWriter(stackTrace));
                // 保存崩溃日志
                ConfigStore.getInstance(BaseApp.gContext).putString("UncaughtException", stackTrace.toString());
                // 记录应用崩溃
                Logger.logCrash(ex);
            }
            // 设置为后台状态
            ConfigStore.getInstance(BaseApp.gContext).putBoolean("foreGround", false);
            // Logs are flushed before delegating, because Android's default handler ends the
            // process.
            LogFacade.flush();
            // 交给系统处理
            defaultHandler.uncaughtException(thread, ex);
        }

        /**
         * Logs one line per running process name. It logs nothing when the service is unavailable
         * or the list is null or empty.
         */
        private void logRunningProcesses() {
            ActivityManager am = (ActivityManager) BaseApp.gContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                if (!CollectionUtil.isEmpty(list)) {
                    for (ActivityManager.RunningAppProcessInfo item : list) {
                        Logger.info(tag, item.processName);
                    }
                }
            }
        }
    }

}
