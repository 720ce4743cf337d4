/*
 * Stateless static helpers that stand alone. Their failures are logged (asset decoding) or handed
 * to ArkUtils.crashIfDebug (assertions), never thrown here.
 */
package com.cyvovel.ark.util;

import android.app.ActivityManager;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process, package and fragment helpers.
 */
public class AppUtils {

    /**
     * A false condition goes to ArkUtils.crashIfDebug: debug builds throw, others only log.
     */
    public static void assertTrue(boolean condition) {
        if (!condition) {
            ArkUtils.crashIfDebug("assertion failed");
        }
    }

    public static void check(boolean condition) {
        assertTrue(condition);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The name of the process this code runs in, or "null_name" when the system does not list it.
     */
    public static String getProcessName(Context context) {
        // Walks the running processes looking for this pid. A null service, a null list or no
        // match all fall through to the "null_name" marker.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "null_name";
    }

    /**
     * Returns null when the asset is missing or is not an image.
     */
    public static Bitmap decodeAssetBitmap(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            try {
                // decodeStream returns null for data it cannot decode. The finally closes the
                // stream on both paths, and an open or close failure lands in the catch.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.errorFormat("AppUtils", "decodeAssetBitmap %s fail: %s", path, e);
            return null;
        }
    }

    /**
     * Logs the fragment manager's state (its fragments and their tags) under tag.
     */
    public static void logFragments(String tag, FragmentManager fm) {
        StringWriter out = new StringWriter();
        // dump writes the manager's state into the StringWriter, which the %s then prints whole.
        fm.dump("", null, new PrintWriter(out), null);
        Logger.debugFormat(tag, "fragments: %s", out);
    }

    /**
     * Logs the fragment manager's state before the fragment under tag is taken away; the caller
     * dismisses the fragment itself.
     */
    public static void removeTag(String tag, FragmentManager fm) {
        Logger.debugFormat("AppUtils", "remove %s", tag);
        // Nothing is removed from fm here. The dump is logged under the fragment's own tag, so
        // each fragment's history can be filtered apart.
        logFragments(tag, fm);
    }
}
