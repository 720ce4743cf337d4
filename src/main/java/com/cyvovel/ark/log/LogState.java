/*
 * Holds static settings for the buffered log back end and flushes every buffer through LogBuffer.
 */
package com.cyvovel.ark.log;

import android.annotation.SuppressLint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

//static class for log state
class LogState {
  //log file
  public static File logFile = null;

  /**
   * Replaced by the name passed to LogFacade.setLogName.
   */
  public static String logPath = "/kiwi/logs";

  @SuppressLint("SimpleDateFormat")
  private static final SimpleDateFormat timeFormat =
          new SimpleDateFormat("yyyy:MM:dd HH:mm:ss.SSS");


  public static ConcurrentLinkedQueue<Object> pendingLogs = new ConcurrentLinkedQueue<Object>();

  public static AtomicInteger pendingCount = new AtomicInteger(0);

  public static Runnable flushTask = null;

  @SuppressLint("SimpleDateFormat")
  private static final SimpleDateFormat fileNameFormat =
          new SimpleDateFormat("MM-dd_HH-mm-ss");

  private final static String[] logcatCommand = new String[] {"logcat", "-d", "-v", "time"};

  //flush buffered entries to their files
  public static synchronized void flushBuffers() {
    // The method is synchronized on the class, so two callers never run flushAll at the same time.
    // An IOException, or a NullPointerException for a null buffer, is logged through Logger
    // instead of reaching the caller.
    try {
      LogBuffer.flushAll();
    } catch (Exception e) {
      Logger.errorException(LogState.class.getName(), e);
    }
  }

}
