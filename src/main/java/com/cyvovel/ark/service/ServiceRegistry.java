/*
 * Maps service keys to implementation class names and creates instances from those names by
 * reflection. Listeners contribute mappings, merged with their debug mappings in debug mode, and
 * each key's outcome is reported back to them; a key keeps its first registered name.
 * createService builds a new instance on each call and sets its key. It returns null when the key
 * is unknown or the class can't be loaded or instantiated, and caching is left to ServiceStarter.
 */
package com.cyvovel.ark.service;

import android.util.Log;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ServiceRegistry {
    /**
     * Key to fully qualified implementation class name, later resolved with Class.forName in
     * createService.
     */
    private Map<Class<?>, String> services = new HashMap();
    private boolean debugMode = false;

    public ServiceRegistry(boolean debug) {
        this.debugMode = debug;
    }

    public synchronized void registerListener(ServiceListener listener) {
        Map<Class<?>, String> serviceMaps = listener.getServices();
        if (serviceMaps != null) {
            // Copied so the debug merge doesn't alter the listener's own map.
            Map actualServiceMaps = new HashMap();
            actualServiceMaps.putAll(serviceMaps);
            // Debug-only services are merged in and may replace the regular ones
            if (this.debugMode) {
                Map<Class<?>, String> debugServiceMaps = listener.getDebugServices();
                if (debugServiceMaps != null) {
                    actualServiceMaps.putAll(debugServiceMaps);
                }
            }

            if (!actualServiceMaps.isEmpty()) {
                Iterator iterator = actualServiceMaps.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<Class<?>, String> entry = (Map.Entry) iterator.next();
                    // Keys already registered by an earlier listener fail here and are reported
                    // through onServiceUnregistered.
                    boolean success = this.register(entry.getKey(), entry.getValue());
                    if (success) {
                        listener.onServiceRegistered((Class) entry.getKey());
                    } else {
                        listener.onServiceUnregistered((Class) entry.getKey());
                    }
                }
            }
        }

    }

    public synchronized boolean register(Class<?> type, String implClassName) {
        boolean registered = false;
        // First registration wins; a duplicate key is logged and keeps its old class name.
        if (this.services.containsKey(type)) {
            ArkLog.errorFormat(this, "registerService fail: %s had register before", new Object[]{type});
        } else {
            try {
                this.services.put(type, implClassName);
                registered = true;
            } catch (Exception e) {
                ArkUtils.crashIfDebug(e, "registerService fail");
            }
        }

        return registered;
    }

    public Service createService(Class<?> key) {
        ArkLog.infoFormat(this, "loadService %s", key);
        Service service = null;
        String impl = this.lookupClassName(key);
        if (impl != null) {
            Class clazz;
            try {
                clazz = Class.forName(impl);
                // newInstance needs an accessible no-argument constructor; without one the
                // exception is logged and null is returned.
                service = (Service) clazz.newInstance();
                android.util.Log.d("ozl", "loadService ok " + clazz.getName());
                // Stores the requested key, not the implementation class, so ServiceStarter caches
                // and tracks state under the same key.
                service.setKey(key);
            } catch (ClassNotFoundException e) {
                ArkUtils.logDebug("load service fail(classNotFound:%s-%s) ", new Object[]{key, impl});
            } catch (InstantiationException e) {
                ArkUtils.logDebug("load service fail(InstantiationException:%s-%s) ", new Object[]{key, impl});
            } catch (IllegalAccessException e) {
                ArkUtils.logDebug("load service fail(IllegalAccessException:%s-%s) ", new Object[]{key, impl});
            }
        } else {
            ArkUtils.logDebug("load %s service fail:Not Register ", new Object[]{key});
        }

        return service;
    }

    private String lookupClassName(Class<?> key) {
        return this.services.get(key);
    }
}
