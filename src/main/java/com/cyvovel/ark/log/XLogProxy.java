/*
 * Performs xlog logging on the single handler thread that LogFacade supplies. Each log call posts
 * a task that opens or switches the xlog appender when the requested name differs from the open
 * one. The task then writes to logcat and, for DEBUG through ERROR, to xlog. openDir is the only
 * record of which appender is open, and it is changed only inside posted tasks, which keeps
 * opening, closing and flushing in posting order. flushToDisk and closeLogger block the caller
 * until their task runs or the timeout passes. handler must be set before the first call.
 */
package com.cyvovel.ark.log;

import android.os.Environment;
import android.os.Handler;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

//static class for log job impl
class XLogProxy {
  public static Handler handler;

  /**
   * Upper bound in milliseconds that flushToDisk and closeLogger wait. When it expires they return
   * even if the handler thread has not yet run their task.
   */
  private static long flushTimeout = 3000;

  private static volatile String openDir = null;

  public static int level = 2;

  public static File logDir;

  public static String logSubDir = "/acme/logs";

  static {
    // Installs the xlog implementation and loads its native libraries before any appender call. A
    // load failure is only logged to logcat, and class initialization goes on.
    Log.setLogImp(new Xlog());

    try {
      System.loadLibrary("stlport_shared");
      System.loadLibrary("marsxlog");
    } catch (Throwable e) {
      android.util.Log.e("XLogProxy", "loadLibrary error,", e);
    }

    Xlog.setConsoleLogOpen(false);
  }

  /**
   * The synchronized modifier covers only the post. The message is written later on the handler
   * thread, so the caller does not wait for the file write.
   */
  public static synchronized void log(final int level, final String message, final String tag, final String dir) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // The logs and crash names each have their own appender, so alternating between them
        // closes and reopens the appender on every switch.
        if (!dir.equals(openDir)) {
          openAppender(dir);
        }

        printToLogcat(level, message, tag);
      }
    });
  }

  private static void printToLogcat(int level, String message, String tag) {
    switch (level) {
      // VERBOSE reaches logcat only, never the xlog file. Levels outside VERBOSE through ERROR,
      // such as ASSERT, are dropped.
      case android.util.Log.VERBOSE:
        android.util.Log.v(tag, message);
        break;
      case android.util.Log.DEBUG:
        android.util.Log.d(tag, message);
        Log.d(tag, message);
        break;
      case android.util.Log.INFO:
        android.util.Log.i(tag, message);
        Log.i(tag, message);
        break;
      case android.util.Log.WARN:
        android.util.Log.w(tag, message);
        Log.w(tag, message);
        break;
      case android.util.Log.ERROR:
        android.util.Log.e(tag, message);
        Log.e(tag, message);
    }

  }

  public static String getLogFileName() {
    // The name is the stem, an underscore, the current date as yyyyMMdd and then .xlog. It is
    // computed here and not read from the appender.
    return String.format("%s_%s%s", "logs",
            new SimpleDateFormat("yyyyMMdd").format(new Date()), ".xlog");
  }

  public static String getCrashFileName() {
    return String.format("%s_%s%s", "uncaught_exception",
            new SimpleDateFormat("yyyyMMdd").format(new Date()), ".xlog");
  }

  //open appender by dir
  private static void openAppender(String dir) {
    //close the appender first
    closeAppender();

    //real path should be log root dir + sub dir.
    String rootDir = getLogDir().getAbsolutePath() + logSubDir;
    // Logger's directory fields are set to match, so Logger.getLogDir returns this same path.
    Logger.rootDir = getLogDir().getAbsolutePath();
    Logger.subDir = logSubDir;

    File rootDirFile = new File(rootDir);
    if (!rootDirFile.exists()) {
      // A failed mkdirs is only logged, and the appender is still opened on that path.
      if (!rootDirFile.mkdirs()) {
        android.util.Log.e("XLogProxy", "make dir failed !!! dir " + rootDir);
      }
    }

    //open a new appender
    Xlog.appenderOpen(1, 0, "", rootDir, dir);

    // Set only after the open, so the next message with the same name reuses this appender.
    openDir = dir;
  }

  private static void closeAppender() {
    if (openDir != null) {
      Log.appenderClose();
      openDir = null;
    }
  }

  //flush to disk
  public static void flushToDisk() {
    // The latch lets the caller wait for the flush. If the thread stays busy longer than
    // flushTimeout, the method returns before the flush has happened.
    final CountDownLatch latch = new CountDownLatch(1);
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (openDir != null) {
          Log.appenderFlush(true);
        }
        latch.countDown();
      }
    });
    try {
      latch.await(flushTimeout, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      android.util.Log.e("XLogProxy", "flushToDisk error ", e);
    }
    android.util.Log.e("XLogProxy", "flushToDisk finish");
  }

  //close
  public static void closeLogger() {

    final CountDownLatch latch = new CountDownLatch(1);
    handler.post(new Runnable() {
      @Override
      public void run() {
        closeAppender();
        latch.countDown();
      }
    });
    try {
      latch.await(flushTimeout, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      android.util.Log.e("XLogProxy", "close error ", e);
    }
    android.util.Log.e("XLogProxy", "close finish");
  }

  //get default log file dir
  private static File getLogDir() {
    // When no directory has been set through LogFacade.setLogFile, logs go under the external
    // storage root.
    return logDir == null ? Environment.getExternalStorageDirectory() : logDir;
  }


}
