/*
 * Starts services and their declared dependencies, caches each started instance by key and counts
 * holders through retain and release. startService and getService look a service up in the cache
 * or create it through the registry. startOrRetain then either retains an already started instance
 * or runs doStart on it. doStart walks the dependency tree depth first, starting each dependency
 * before its dependent and passing the started dependencies to onStart, and uses the per-run
 * states map to refuse cycles.
 */
package com.cyvovel.ark.service;

import android.os.Bundle;
import android.os.SystemClock;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;

import java.util.HashMap;
import java.util.Map;

public final class ServiceStarter {

    private static int STATE_STARTING = -1;
    private static int STATE_STARTED = 1;
    private ServiceRegistry registry;
    private Map<Class<?>, Service> services = new HashMap();
    /**
     * Per start run, maps a key to STATE_STARTING or STATE_STARTED; it is cleared before and after
     * each run so marks never leak between runs.
     */
    private Map<Class<?>, Integer> states = new HashMap();

    public ServiceStarter(ServiceRegistry registry) {
        this.registry = registry;
    }

    public Service getService(Class<?> key) {
        Service service = this.findService(key);
        // A service not yet started is started on demand here, and the release undoes the retain
        // from starting, so getService leaves the service's own count unchanged.
        boolean started = service != null && service.isStarted();
        if (service != null && !started) {
            started = this.startOrRetain(service);
            service.release();
        }

        // Null is returned both for unknown keys and for services whose start failed.
        if (!started) {
            ArkLog.warnFormat(this, "service (%s) hadn't started", key);
            service = null;
        }

        return service;
    }

    /**
     * Unlike getService, keeps the retain it takes, so each successful call adds one holder.
     */
    public synchronized boolean startService(Class<?> key, Bundle args) {
        boolean started = false;
        Service service = this.findService(key);
        if (service == null) {
            ArkLog.warnFormat(this, "start service (%s) fail:service is null", key);
        } else {
            // Arguments are replaced before the started check, so they change even on an already
            // started service.
            service.setArguments(args);
            started = this.startOrRetain(service);
        }

        return started;
    }

    private synchronized boolean startOrRetain(Service service) {
        boolean started = false;
        if (service == null) {
            ArkLog.warnFormat(this, "start service (%s) fail:service is null");
        } else if (service.isStarted()) {
            // An already started service only gains a holder; its onStart isn't called again.
            service.retain();
            started = true;
        } else {
            this.states.clear();
            started = this.doStart(service);
            this.states.clear();
        }

        return started;
    }

    private Service findService(Class<?> key) {
        Service service = this.getCachedService(key);
        if (service == null) {
            // A registry-created instance isn't cached yet; doStart caches it only after a
            // successful start.
            service = this.registry.createService(key);
        }

        return service;
    }

    private Service getCachedService(Class<?> key) {
        return services.get(key);
    }

    // Starts the dependencies first; services marked as starting detect dependency cycles
    private boolean doStart(Service service) {
        boolean started = false;
        Integer state = this.states.get(service.getKey());
        // A key still STARTING was reached again through its own dependency chain; e.g. A depends
        // on B and B on A: starting A marks A, starting B finds A marked and fails.
        if (state != null && state == STATE_STARTING) {
            ArkUtils.logDebug("startService %s fail:Cycle exists", new Object[]{service});
        } else {
            this.states.put(service.getKey(), STATE_STARTING);
            Service[] dependServices = new Service[0];
            Class<?>[] deps = this.getDependencies(service);
            if (deps != null && deps.length > 0) {
                dependServices = new Service[deps.length];

                for (int i = 0; i < deps.length; ++i) {
                    // Comes from the cache if started earlier, including earlier in this same run,
                    // otherwise as a new registry instance.
                    Service dependService = this.findService(deps[i]);
                    if (dependService == null) {
                        ArkUtils.logDebug("startService %s fail:dependService(%s)==null ", new Object[]{service, deps[i]});
                        // Dependencies already started earlier in this loop stay started, cached
                        // and retained when a later one fails.
                        return false;
                    }

                    if (dependService == service) {
                        ArkUtils.logDebug("startService %s fail:dependService(%s)==service", new Object[]{service, deps[i]});
                        return false;
                    }

                    dependServices[i] = dependService;
                    if (!this.doStart(dependService)) {
                        return false;
                    }
                }
            }

            // Marked STARTED once all dependencies succeed, so reaching this key again later in
            // the run passes the cycle check.
            this.states.put(service.getKey(), STATE_STARTED);
            // onStart runs only for an instance not yet started; a second visit through a shared
            // dependency skips straight to retain.
            if (!service.isStarted()) {
                try {
                    long start = SystemClock.elapsedRealtime();
                    if (dependServices.length > 0) {
                        service.onStart(dependServices);
                    } else {
                        // Services without dependencies still receive an empty array, never null.
                        service.onStart(new Service[0]);
                    }

                    long time = SystemClock.elapsedRealtime() - start;
                    // Starts slower than 200 ms only log a warning; the service still counts as
                    // started.
                    if (time > 200L) {
                        ArkLog.warnFormat(this, "service %s onStart() takes long time(  %d ms)", service, Long.valueOf(time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ArkLog.errorFormat(this, "start service %s catch exception:%s", service, e.getMessage());
                    // A throwing onStart leaves the service unstarted, unretained and uncached,
                    // while its STARTED mark stays until startOrRetain clears the states.
                    return false;
                }

                service.setStarted(true);
            }

            // Each successful doStart adds one holder, dependencies included, so a dependency
            // shared by two started services ends with a count of at least two.
            service.retain();
            // Caching under the key makes later lookups return this instance instead of creating
            // another.
            this.services.put(service.getKey(), service);
            started = true;
        }

        return started;
    }

    private Class<?>[] getDependencies(Service service) {
        Class<?>[] depends = null;
        // Because the annotation is @Inherited, a subclass sees its superclass's dependencies;
        // null or an empty array means none.
        ServiceDependency configuration = service.getClass().getAnnotation(ServiceDependency.class);
        if (configuration != null) {
            depends = configuration.dependencies();
        }

        return depends;
    }
}
