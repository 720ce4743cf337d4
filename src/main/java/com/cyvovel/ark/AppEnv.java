/*
 * Passes the debug check straight to AppState, so both always agree.
 */
package com.cyvovel.ark;

/**
 * Older name for the build facts in {@link AppState}.
 */
public class AppEnv {

    public static boolean isDebugMode() {
        return AppState.isDebug();
    }
}
