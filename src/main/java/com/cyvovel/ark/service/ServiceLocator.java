/*
 * Static shortcuts to the ServiceManager singleton; getService and startService need
 * ServiceManager.init to have run first, and postTask is dropped before it.
 */
package com.cyvovel.ark.service;

public class ServiceLocator {

    public static <T> T getService(Class<T> key) {
        return ServiceManager.getInstance().getService(key);
    }


    public static boolean startService(Class<?> key) {
        return ServiceManager.getInstance().startService(key);
    }


    public static void postTask(Runnable runnable) {
        ServiceManager.getInstance().postTask(runnable);
    }


}
