/*
 * Public logging entry point. Each level method first checks isLoggable, so a level below minLevel
 * or a false enabled flag drops the message before any formatting. It then builds one line from
 * the message, the process id, the thread id, a caller tag, and the calling file and line. That
 * line goes to LogFacade under the fixed tag and the log base name. logCrash writes an exception's
 * stack trace under the crash base name and flushes at once.
 */
package com.cyvovel.ark.log;

import android.os.Environment;
import android.util.Log;

import com.cyvovel.ark.util.LogTag;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

  public static String tag = "ark";
  /**
   * Messages are kept only when their level is at least this value. With the default INFO, VERBOSE
   * and DEBUG calls return without formatting.
   */
  public static int minLevel = Log.INFO;

  /**
   * XLogProxy overwrites this and subDir each time it opens an appender, so getLogDir reflects the
   * directory opened last.
   */
  public static String rootDir = "/";
  public static String subDir = "/";

  /**
   * Read once when the class loads. logCrash writes nothing if external storage was not mounted at
   * that moment.
   */
  public static boolean sdCardMounted =
          Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);

  public static boolean enabled = true;

  public static boolean isEnabled() {
    return enabled;
  }

  public static String getLogDir() {
    return rootDir + subDir;
  }

  public static boolean isLoggable(int level) {
    return minLevel <= level && isEnabled();
  }

  public static void verbose(Object tagName, String format) {
    if (isLoggable(Log.VERBOSE)) {
      printLog(Log.VERBOSE, tagName, format, null, true);
    }
  }

  /**
   * The arguments, if any, fill the format as in {@link #verboseFormat}.
   */
  public static void verbose(Object tagName, String format, Object... args) {
    if (isLoggable(Log.VERBOSE)) {
      // String.format runs only after the level check, so filtered calls never format. A bad
      // format string throws IllegalFormatException to the caller.
      printLog(Log.VERBOSE, tagName, String.format(format, args), null, true);
    }
  }

  public static void verboseFormat(Object tagName, String format, Object... args) {
    if (isLoggable(Log.VERBOSE)) {
      printLog(Log.VERBOSE, tagName, String.format(format, args), null, true);
    }
  }

  public static void debug(String format) {
    if (isLoggable(Log.DEBUG)) {
      printLog(Log.DEBUG, null, format, null, true);
    }
  }

  public static void debug(Object tagName, String format) {
    if (isLoggable(Log.DEBUG)) {
      printLog(Log.DEBUG, tagName, format, null, true);
    }
  }

  /**
   * The arguments, if any, fill the format as in {@link #debugFormat}.
   */
  public static void debug(Object tagName, String format, Object... args) {
    if (isLoggable(Log.DEBUG)) {
      printLog(Log.DEBUG, tagName, String.format(format, args), null, true);
    }
  }

  public static void debugFormat(Object tagName, String format, Object... args) {
    if (isLoggable(Log.DEBUG)) {
      printLog(Log.DEBUG, tagName, String.format(format, args), null, true);
    }
  }

  public static void info(String format) {
    if (isLoggable(Log.INFO)) {
      printLog(Log.INFO, null, format, null, true);
    }
  }

  public static void info(Object tagName, String format) {
    if (isLoggable(Log.INFO)) {
      printLog(Log.INFO, tagName, format, null, true);
    }
  }

  /**
   * The arguments, if any, fill the format as in {@link #infoFormat}.
   */
  public static void info(Object tagName, String format, Object... args) {
    if (isLoggable(Log.INFO)) {
      printLog(Log.INFO, tagName, String.format(format, args), null, true);
    }
  }

  public static void infoFormat(Object tagName, String format, Object... args) {
    if (isLoggable(Log.INFO)) {
      printLog(Log.INFO, tagName, String.format(format, args), null, true);
    }
  }

  public static void infoWithThrowable(Object tagName, String format, Throwable e) {
    if (isLoggable(Log.INFO)) {
      printLog(Log.INFO, tagName, format, e, true);
    }
  }

  public static void infoException(Object tagName, Throwable e) {
    if (isLoggable(Log.INFO)) {
      // The fixed text is followed by the caller info and then, on a new line, the throwable's
      // stack trace.
      printLog(Log.INFO, tagName, "Exception occurs at", e, true);
    }
  }

  public static void warn(String format) {
    if (isLoggable(Log.WARN)) {
      printLog(Log.WARN, null, format, null, true);
    }
  }

  public static void warn(Object tagName, String format) {
    if (isLoggable(Log.WARN)) {
      printLog(Log.WARN, tagName, format, null, true);
    }
  }

  /**
   * The arguments, if any, fill the format as in {@link #warnFormat}.
   */
  public static void warn(Object tagName, String format, Object... args) {
    if (isLoggable(Log.WARN)) {
      printLog(Log.WARN, tagName, String.format(format, args), null, true);
    }
  }

  public static void warnFormat(Object tagName, String format, Object... args) {
    if (isLoggable(Log.WARN)) {
      printLog(Log.WARN, tagName, String.format(format, args), null, true);
    }
  }

  public static void error(Object tagName, String format) {
    if (isLoggable(Log.ERROR)) {
      printLog(Log.ERROR, tagName, format, null, true);
    }
  }

  /**
   * The arguments, if any, fill the format as in {@link #errorFormat}.
   */
  public static void error(Object tagName, String format, Object... args) {
    if (isLoggable(Log.ERROR)) {
      printLog(Log.ERROR, tagName, String.format(format, args), null, true);
    }
  }

  public static void errorFormat(Object tagName, String format, Object... args) {
    if (isLoggable(Log.ERROR)) {
      printLog(Log.ERROR, tagName, String.format(format, args), null, true);
    }
  }

  public static void errorWithThrowable(Object tagName, String format, Throwable e) {
    if (isLoggable(Log.ERROR)) {
      printLog(Log.ERROR, tagName, format, e, true);
    }
  }

  public static void errorException(Object tagName, Throwable e) {
    if (isLoggable(Log.ERROR)) {
      printLog(Log.ERROR, tagName, "Exception occurs at", e, true);
    }
  }

  private static void printLog(int level, Object tagName, String format, Throwable t,
                               boolean printProcessInfo) {
    String fileName = "";
    int lineNumber = 0;
    if (printProcessInfo) {
      //	Get the position of method caller.
      StackTraceElement caller = null;
      // The fixed index depends on call depth: every public level method calls printLog directly.
      // Putting another method between them would make the reported file and line point at that
      // method instead of the real caller.
      StackTraceElement[] ste = Thread.currentThread().getStackTrace();
      if (ste != null && ste.length > 4) {
        caller = ste[4];
      }
      // With too few frames the file stays empty and the line stays 0, giving "at (:0)" in the
      // message.
      if (caller != null) {
        fileName = caller.getFileName();
        lineNumber = caller.getLineNumber();
      }
    }

    String logMsg = buildMessage(tagName, fileName, lineNumber, format, t, printProcessInfo);
    writeLog(level, logMsg);
  }

  private static void writeLog(int level, String logMsg) {
    // The tag passed down is always the static tag. tagName appears only inside the message text
    // as the C: field, and every level goes to the log base name rather than the crash name.
    LogFacade.write(level, logMsg, tag, LogFacade.getLogBaseName());
  }

  private static String buildMessage(Object tagName, String fileName, int lineNumber, String format, Throwable t,
                                     boolean printProcessInfo) {
    StringBuilder logMsg = new StringBuilder();

    logMsg.append(format);

    if (printProcessInfo) {
      logMsg.append("(P:").append(android.os.Process.myPid()).append(")")
              .append("(T:").append(Thread.currentThread().getId()).append(")")
              .append("(C:").append(getTagName(tagName)).append(")")
              .append("at (")
              .append(fileName).append(":").append(lineNumber).append(")");
    }

    if (t != null) {
      logMsg.append('\n').append(Log.getStackTraceString(t));
    }

    return logMsg.toString();
  }

  /**
   * Strings are used as given, LogTag by its toString and a Class by its simple name. Any other
   * object gives its class's simple name, so passing this logs the caller's class name.
   */
  private static String getTagName(Object tagName) {
    if (tagName == null) {
      // The tagless debug, info and warn overloads pass null, which shows as Global.
      return "Global";
    }

    if (tagName instanceof String) {
      return (String) tagName;
    }

    if (tagName instanceof LogTag) {
      return tagName.toString();
    }

    if (tagName instanceof Class<?>) {
      return ((Class<?>) tagName).getSimpleName();
    }

    return tagName.getClass().getSimpleName();
  }

  public static void logCrash(Throwable ex) {
    if (sdCardMounted && ex != null) {
      StringWriter stackTrace = new StringWriter();
      stackTrace.write("\n");
      ex.printStackTrace(new PrintWriter(stackTrace));

      try {
        // Writes straight through LogFacade and skips isLoggable and the caller info, so a crash
        // is recorded even when enabled is false. Write and flush are posted to the same handler
        // thread, so the trace is queued before the flush, and the flush waits up to XLogProxy's
        // timeout.
        LogFacade.write(Log.ERROR, stackTrace.toString(), tag, LogFacade.getCrashBaseName());
        LogFacade.flush();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}
