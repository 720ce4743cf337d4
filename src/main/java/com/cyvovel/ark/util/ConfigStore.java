/*
 * Key-value settings store backed by SharedPreferences, with one cached instance per preferences
 * name. getDefault and getInstance resolve a default name from the package name once and reuse it
 * for the life of the process, so all of their callers share one store. Reads and writes are
 * synchronized on the instance. Writes come in two forms: apply-based ones (the plain and "2"
 * methods) that return as soon as the change is queued, and commit-based ones that write to disk
 * before returning and report the result.
 */
package com.cyvovel.ark.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    private SharedPreferences prefs;
    /**
     * Name-to-store cache, touched only through getNamedInstance while getInstance holds the
     * class-level lock.
     */
    private static Map<String, ConfigStore> instances = new HashMap<>();
    private static String defaultName = null;

    /**
     * Takes its context from BaseApp, so callers need not supply one.
     */
    public static synchronized ConfigStore getDefault() {
        Context appContext = BaseApp.getContext();
        return getInstance(appContext);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        // Computed from the first context passed in and never recomputed; after the first call,
        // the same cached store is returned whatever context is given.
        if (defaultName == null) {
            String name = AppUtils.getPackageName(context);
            defaultName = name + ".configuration";
        }
        return getNamedInstance(context, defaultName);
    }

    private static ConfigStore getNamedInstance(Context context, String name) {
        ConfigStore instance = null;
        // A cache hit returns the existing store, so each preferences name is opened once per
        // process.
        if (instances.containsKey(name)) {
            instance = instances.get(name);
        }
        if (instance == null) {
            instance = new ConfigStore(context, name);
            instances.put(name, instance);
        }
        return instance;
    }

    private ConfigStore(Context context, String name) {
        // The preferences file name is the given name with ".configuration" appended, in private
        // mode.
        prefs = context.getSharedPreferences(name + ".configuration", Context.MODE_PRIVATE);
    }

    /**
     * putString and then applyEditor
     */
    public synchronized boolean putString2(String key, String value) {
        return applyEditor(prefs.edit().putString(key, value));
    }

    /**
     * putString and then commitEditor
     */
    public synchronized boolean putStringCommit(String key, String value) {
        return commitEditor(prefs.edit().putString(key, value));
    }

    public synchronized boolean putInt2(String key, int value) {
        return applyEditor(prefs.edit().putInt(key, value));
    }

    /**
     * putInt and then commitEditor
     */
    public synchronized boolean putIntCommit(String key, int value) {
        return commitEditor(prefs.edit().putInt(key, value));
    }

    public synchronized boolean putLong2(String key, long value) {
        return applyEditor(prefs.edit().putLong(key, value));
    }

    public synchronized boolean putBoolean2(String key, boolean value) {
        return applyEditor(prefs.edit().putBoolean(key, value));
    }

    /**
     * putBoolean and then commitEditor
     */
    public synchronized boolean putBooleanCommit(String key, boolean value) {
        return commitEditor(prefs.edit().putBoolean(key, value));
    }

    /**
     * putString, putInt, putLong and putBoolean are the same as the "2" variants: they apply.
     */
    public synchronized boolean putString(String key, String value) {
        return putString2(key, value);
    }

    public synchronized boolean putInt(String key, int value) {
        return putInt2(key, value);
    }

    public synchronized boolean putLong(String key, long value) {
        return putLong2(key, value);
    }

    public synchronized boolean putBoolean(String key, boolean value) {
        return putBoolean2(key, value);
    }

    /**
     * The getters return the given default when the key is absent.
     */
    public synchronized String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public synchronized int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public synchronized long getLong(String key, long value) {
        return prefs.getLong(key, value);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns commit()'s own result, which is false when the disk write fails, and also returns
     * false if commit throws; the exception is logged, not rethrown.
     */
    private boolean commitEditor(SharedPreferences.Editor editor) {
        boolean result;
        try {
            result = editor.commit();
        } catch (Throwable e) {
            Logger.errorException("Config", e);
            result = false;
        }
        return result;
    }

    /**
     * apply() has no result, so true only means the edit was queued and the in-memory values were
     * updated; a later disk failure is not reported here.
     */
    private boolean applyEditor(SharedPreferences.Editor editor) {
        boolean result;
        try {
            editor.apply();
            result = true;
        } catch (Throwable e) {
            Logger.errorException("Config", e);
            result = false;
        }
        return result;
    }
}
