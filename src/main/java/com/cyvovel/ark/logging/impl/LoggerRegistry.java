/*
 * Holds a single process-wide Logger in a static field. It starts as an empty anonymous
 * implementation so it is never null, and setLogger rejects null with a NullPointerException.
 */
package com.cyvovel.ark.logging.impl;

public class LoggerRegistry {

    private static Logger logger;
    
    static {
        logger = new Logger() {};
    }

    public static void setLogger(Logger newLogger) {
        if(newLogger == null) throw new NullPointerException("Logger can not be null");
        logger = newLogger;
    }

    public static interface Logger {
    }
}
