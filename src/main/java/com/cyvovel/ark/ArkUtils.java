/*
 * Static helpers shared across the app: posting to and registering with the default EventBus, Gson
 * conversion, a crash helper that throws only in debug builds, a main-thread check and posting
 * work to the main looper.
 */
package com.cyvovel.ark;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.ReflectUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class ArkUtils {

    public static boolean isNetworkAvailable(){
        return ArkConstants.networkAvailable.getValue();
    }

    public static <T> void postEvent(T event){
        postEvent(event, null, true);
    }

    /**
     * The receiver appears only in the log line; the event always goes to the default EventBus.
     * Passing warn=false skips the debug log.
     */
    public static <T> void postEvent(T event, Object receiver, boolean warn){
        if(warn){
            final String msg = "send callback: %s, receiver: %s";
            Logger.debugFormat(ArkUtils.class, msg, event, (receiver == null ? "null" : receiver));
        }
        EventBus.getDefault().post(event);
    }

    public static <T> void registerEvent(T subscriber) {
        // EventBus registration errors, such as registering the same subscriber twice, are
        // swallowed rather than thrown.
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException ignore) {}
    }

    public static <T> void unregisterEvent(T subscriber) {
        try {
            EventBus.getDefault().unregister(subscriber);
        } catch (EventBusException ignore) {}
    }

    public static void crashIfDebug(String message, Object... args){
        crashIfDebug(null, message, args);
    }

    /**
     * Always logs the formatted message and hands e to the crash log, even when e is null; only
     * debug builds then throw, with e as the cause when given. message must be a valid
     * String.format pattern for args, or the format call itself throws.
     */
    public static void crashIfDebug(Throwable e, String message, Object... args) {
        String formatted = String.format(message, args);
        Logger.errorFormat("ArkUtils", "crashIfDebug: %s.exception:%s",
                           formatted, null == e ? "" : e.getMessage());
        Logger.logCrash(e);
        if (AppState.isDebug()) {
            throw null == e ? new RuntimeException(formatted) : new RuntimeException(formatted, e);
        }
    }

    /**
     * Logs at debug level; message is a format string filled with args.
     */
    public static void logDebug(String message, Object... args) {
        Logger.debugFormat(ArkUtils.class, message, args);
    }

    public static void logOffMainThread(String message, Object... args) {
        // Compares the current thread's id with the main looper's thread; off the main thread this
        // goes through crashIfDebug, which throws in debug builds.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            crashIfDebug(message, args);
        }
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        T result = null;
        try {
            // Any Gson or fill-in failure is logged and the method returns null instead of
            // throwing.
            result = ReflectUtils.fillDefaults(new Gson().fromJson(json, clazz));
        } catch (Exception e) {
            Logger.errorFormat(ArkUtils.class, "parse json fail: %s %s", clazz.getName(), e);
        }

        return result;
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    public static void postToMainThread(Runnable r){
        // Queues r on the main thread, so it runs later even when called from the main thread.
        mainHandler.post(r);
    }

    /**
     * Bound to the main looper, so posts reach the main thread whichever thread initializes
     * this class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
