/*
 * Returns the version name that AppState holds, so the result is whatever AppState loaded at
 * start.
 */
package com.cyvovel.ark.util;

import android.content.Context;

import com.cyvovel.ark.AppState;

/**
 * The app's version name, which AppState reads from the package when the app starts.
 */
public class VersionUtil {

    public static String getVersionName(Context context) {
        return AppState.getVersionName();
    }
}
