/*
 * Routes log messages, flush and close calls, and file-name queries either to the xlog proxy or to
 * the plain buffered writer, depending on the useXlog flag. The static block starts a low-priority
 * handler thread and hands its handler to XLogProxy, so every xlog write, flush and close runs on
 * that one thread in the order it was posted. setLogFile and setLogName set the directory and
 * sub-directory for both back ends. For xlog they take effect the next time XLogProxy opens an
 * appender. Logger builds each message and passes it to write, which hands it to the printer.
 */
package com.cyvovel.ark.log;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

/*************************************************************
 * This class is a Facade to control xlog logger
 **************************************************************/
public class LogFacade {

    private static volatile boolean useXlog = true; //may use xlog

    private static LogPrinter printer = new Delegate();

    //handler for log thread
    private static Handler handler;

    static {
        HandlerThread thread = new HandlerThread("LogThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        handler = new Handler(thread.getLooper());
        XLogProxy.handler = handler;
    }

    //set log file
    public static void setLogFile(String logPath) {
        XLogProxy.logDir = new File(logPath);
        LogState.logFile = XLogProxy.logDir;
    }

    //set log name
    public static void setLogName(String logName) {
        XLogProxy.logSubDir = logName;
        LogState.logPath = logName;
    }

    //flush buffer
    public static void flush() {
        if (useXlog) {
            XLogProxy.flushToDisk();
        } else {
            LogState.flushBuffers();
        }
    }

    public static String getCrashFileName() {
        //get crash log file name
        if (useXlog) {
            return XLogProxy.getCrashFileName();
        } else {
            return "uncaught_exception.txt";
        }

    }

    /**
     * Returns the stem that XLogProxy uses as its appender name; getCrashFileName adds the date
     * and the .xlog extension to the same stem.
     */
    public static String getCrashBaseName() {
        if (useXlog) {
            return "uncaught_exception";
        } else {
            return "uncaught_exception.txt";
        }
    }


    //get log file name
    public static String getLogFileName() {
        if (useXlog) {
            return XLogProxy.getLogFileName();
        } else {
            return "logs.txt";
        }
    }


    public static String getLogBaseName() {
        if (useXlog) {
            return "logs";
        } else {
            return "logs.txt";

        }

    }

    //close logger
    public static void close() {
        if (useXlog) {
            XLogProxy.closeLogger();
        } else {
            LogState.flushBuffers();
        }
    }

    /**
     * A null printer drops the message without notice. The default Delegate forwards to
     * XLogProxy.log whatever the value of useXlog.
     */
    static void write(int level, String logMsg, String tag, String baseName) {
        if (printer != null) {
            printer.print(level, logMsg, tag, baseName);
        }
    }

    static interface LogPrinter {
        public void print(int level, String logMsg, String tag, String baseName);
    }

    static class Delegate implements LogPrinter {

        @Override
        public void print(int level, String logMsg, String tag, String baseName) {
            XLogProxy.log(level, logMsg, tag, baseName);
        }

    }

}
