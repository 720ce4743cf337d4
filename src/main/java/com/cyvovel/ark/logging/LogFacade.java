/*
 * Lets callers replace the process-wide logger by passing it straight through to
 * LoggerRegistry.setLogger.
 */
package com.cyvovel.ark.logging;

import com.cyvovel.ark.logging.impl.LoggerRegistry;

public class LogFacade {
    private static LogFacade instance = null;

    public static void setLogger(LoggerRegistry.Logger logger) {
        LoggerRegistry.setLogger(logger);
    }
}
