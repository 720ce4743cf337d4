/*
 * Supplies key-to-implementation-class-name maps to ServiceRegistry and hears, per key, whether
 * registering it succeeded.
 */
package com.cyvovel.ark.service;

import java.util.Map;

public abstract class ServiceListener {
    public abstract Map<Class<?>, String> getServices();

    public abstract void onServiceRegistered(Class<?> key);

    public abstract Map<Class<?>, String> getDebugServices();

    public abstract void onServiceUnregistered(Class<?> key);
}
