/*
 * Static helpers for the app's private and external files directories and its assets. The two copy
 * entry points only choose the target directory and share copyAssetTo, which writes the asset
 * under the same relative name.
 */
package com.cyvovel.ark.util;

import android.app.Application;
import android.content.Context;

import com.cyvovel.ark.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File, directory and asset helpers.
 */
public class IoUtil {

    /**
     * The path of name under the app's private files directory; "" gives the directory itself,
     * with a trailing separator.
     */
    public static String getFilePath(Context context, String name) {
        // name is appended after a separator without checks, so "a/b.txt" gives a path in
        // subdirectory a, which copyAssetTo creates when needed.
        return context.getFilesDir().getAbsolutePath() + File.separator + name;
    }

    /**
     * The path of name under the app's external files directory, or null when there is none.
     */
    public static String getExternalAssetPath(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir(null) is null when shared storage is unavailable, and the null
        // result then stops copyAssetToExternal before any copy.
        return dir == null ? null : dir.getAbsolutePath() + File.separator + name;
    }

    /**
     * Copies the asset to {@link #getFilePath}. An existing file is kept unless overwrite is set.
     */
    public static boolean copyAsset(Context context, String assetPath, boolean overwrite) {
        return copyAssetTo(context, assetPath, getFilePath(context, assetPath), overwrite);
    }

    /**
     * Copies the asset to {@link #getExternalAssetPath}. An existing file is kept unless overwrite
     * is set. False when there is no external directory or the copy fails.
     */
    public static boolean copyAssetToExternal(Context context, String assetPath, boolean overwrite) {
        String target = getExternalAssetPath(context, assetPath);
        return target != null && copyAssetTo(context, assetPath, target, overwrite);
    }

    private static boolean copyAssetTo(Context context, String assetPath, String targetPath, boolean overwrite) {
        File target = new File(targetPath);
        // An existing file counts as success without comparing contents, so a changed asset
        // reaches disk only when overwrite is set.
        if (target.exists() && !overwrite) {
            return true;
        }
        File parent = target.getParentFile();
        // Missing parent directories are created first; if mkdirs fails, no copy is attempted.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetPath);
            out = new FileOutputStream(target);
            // read returns -1 at the end of the asset. Short reads are fine because only length
            // bytes are written each time.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            Logger.errorFormat("IoUtil", "copy asset %s to %s fail: %s", assetPath, targetPath, e);
            // A partial copy would pass for a finished one next time.
            target.delete();
            return false;
        } finally {
            // Both closes run on success and on failure; close skips null streams, so a failure
            // while opening still reaches here without another exception.
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Reads the file at path as text; "" when it cannot be read.
     */
    public static String readText(Application context, String path) {
        return FileUtil.readText(new File(path));
    }

    /**
     * Creates the directory if it is missing, then tells whether files can be written in it.
     */
    public static boolean isWritable(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is not checked; the isDirectory test below covers a failed create.
            dir.mkdirs();
        }
        return dir.isDirectory() && dir.canWrite();
    }

    /**
     * Total size in bytes of the files under dir.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recursing into subdirectories makes the sum cover the whole tree. listFiles is
                // null for a plain file or an unreadable directory, which adds 0.
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Deletes the files and directories under dir; dir itself is kept.
     */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are deleted first because File.delete fails on a directory that is
                    // not empty.
                    deleteDir(file);
                }
                file.delete();
            }
        }
    }

    /**
     * For example 512 gives "512B", 2048 gives "2.00KB" and 3145728 gives "3.00MB".
     */
    public static String formatSize(long size) {
        // Locale.US keeps the decimal point a dot. Each branch ends just below the next unit, so
        // 1023 stays "1023B", while 1048575 rounds to "1024.00KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * False on an emulator, which the qemu device files give away.
     */
    public static boolean isDevice() {
        // Either device file existing is enough to report an emulator.
        return !new File("/dev/qemu_pipe").exists() && !new File("/dev/socket/qemud").exists();
    }
}
