/*
 * Both classes add no members, so every static log method comes from the shared base class under
 * either name.
 */
package com.cyvovel.ark;

/**
 * The framework's log, under the name most callers use; {@link com.cyvovel.ark.log.Logger} does
 * the work. {@code ArkLog.Logger} is the same log under its older name.
 */
public class ArkLog extends com.cyvovel.ark.log.Logger {

    public static class Logger extends com.cyvovel.ark.log.Logger {
    }
}
