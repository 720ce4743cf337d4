// Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Log (the static log front end), which is not
// served on Maven Central. Written from the project's callers (ark/log/XLogProxy): it hands every call
// on to the LogImp set with setLogImp (here the plain-text Xlog stand-in).
package com.tencent.mars.xlog;

public class Log {

    /** What a log back end does; Xlog implements it. */
    public interface LogImp {
        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    /**
     * Calls made before setLogImp are dropped here; Mars's Log starts with a default back end that
     * writes to logcat, so its early calls are not lost.
     */
    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void d(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logD(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logI(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logW(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logE(tag, msg);
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }
}
