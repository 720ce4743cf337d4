// Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Xlog (native, compressed/encrypted log
// appender), which is not served on Maven Central. This version needs no native library: it appends
// plain text lines "time level tag msg" to <logDir>/<namePrefix>_yyyyMMdd.xlog, buffered until
// flush or close. Only the members the project calls (ark/log/XLogProxy) are here.
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Xlog implements Log.LogImp {

    private static final Object lock = new Object();

    private static boolean consoleLogOpen = false;

    private static Writer writer;

    /** Lowest level written (0 verbose .. 4 error), as passed to appenderOpen. */
    private static int minLevel = 0;

    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_WARNING = 3;
    private static final int LEVEL_ERROR = 4;

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    /**
     * Opens (appends to) logDir/namePrefix_yyyyMMdd.xlog. mode and cacheDir are accepted for the
     * caller's sake; writing is always synchronous to logDir here.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix) {
        synchronized (lock) {
            closeWriter();
            minLevel = level;
            File dir = new File(logDir);
            dir.mkdirs();
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            File file = new File(dir, namePrefix + "_" + day + ".xlog");
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            } catch (IOException e) {
                writer = null;
                System.err.println("Xlog: cannot open " + file + ": " + e);
            }
        }
    }

    private static void write(int level, String levelName, String tag, String msg) {
        if (level < minLevel) {
            return;
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
                + " " + levelName + " " + tag + " " + msg;
        // Console lines go to System.out here, whereas Mars xlog writes its console output to
        // logcat.
        if (consoleLogOpen) {
            System.out.println(line);
        }
        synchronized (lock) {
            if (writer == null) {
                return;
            }
            try {
                writer.write(line);
                writer.write('\n');
            } catch (IOException e) {
                System.err.println("Xlog: write failed: " + e);
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                System.err.println("Xlog: close failed: " + e);
            }
            writer = null;
        }
    }

    @Override
    public void logD(String tag, String msg) {
        write(LEVEL_DEBUG, "D", tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        write(LEVEL_INFO, "I", tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        write(LEVEL_WARNING, "W", tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        write(LEVEL_ERROR, "E", tag, msg);
    }

    @Override
    public void appenderClose() {
        synchronized (lock) {
            closeWriter();
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        // isSync is ignored: the buffer is always flushed at once on the calling thread, while in
        // Mars xlog false asks for an asynchronous flush.
        synchronized (lock) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    System.err.println("Xlog: flush failed: " + e);
                }
            }
        }
    }
}
