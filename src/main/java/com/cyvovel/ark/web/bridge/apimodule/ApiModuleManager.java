/*
 * Keeps the registry of extra bridge modules by simple class name and produces module instances on
 * request. getModule first returns a cached global instance; otherwise it creates a new one by
 * reflection from the registered class and caches it only when it reports itself global.
 * releaseWebViewHolder lets every cached global module drop its page. All methods synchronize on
 * the single instance, so registration, lookup and release can come from different threads.
 */
package com.cyvovel.ark.web.bridge.apimodule;

import com.cyvovel.ark.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Modules the app adds to every page's bridge besides the common ones, found by the name a page
 * calls (the class's simple name).
 */
public class ApiModuleManager {
    private static final ApiModuleManager sInstance = new ApiModuleManager();

    private final Map<String, Class<? extends BaseApiModule>> moduleClasses =
            new HashMap<String, Class<? extends BaseApiModule>>();
    /**
     * Holds only modules whose isGlobalApi is true, under the name they were asked for.
     */
    private final Map<String, BaseApiModule> globalModules = new HashMap<String, BaseApiModule>();

    public static ApiModuleManager getInstance() {
        return sInstance;
    }

    /**
     * Adding the same class again keeps one entry.
     */
    public synchronized void addModuleClass(Class<? extends BaseApiModule> moduleClass) {
        // Keyed by simple name, so a later class with the same simple name from another package
        // replaces the earlier one.
        moduleClasses.put(moduleClass.getSimpleName(), moduleClass);
    }

    /**
     * The shared instance for a global module, otherwise a new instance; null for an unknown name.
     */
    public synchronized BaseApiModule getModule(String module) {
        BaseApiModule baseApiModule = globalModules.get(module);
        if (baseApiModule != null) {
            return baseApiModule;
        }
        Class<? extends BaseApiModule> moduleClass = moduleClasses.get(module);
        if (moduleClass == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; without one the catch below logs the
            // error and the caller gets null.
            baseApiModule = moduleClass.newInstance();
        } catch (Exception e) {
            Logger.error(this, "create module " + module + " failed, e = " + e);
            return null;
        }
        // isGlobalApi is asked of the new instance, so a global module is created once and every
        // later call returns that same object.
        if (baseApiModule.isGlobalApi()) {
            globalModules.put(module, baseApiModule);
        }
        return baseApiModule;
    }

    /**
     * Called when a page's bridge is released, so no shared module keeps hold of that page.
     */
    public synchronized void releaseWebViewHolder() {
        // Only the cached global modules are reached here; per-page instances are not tracked by
        // this class.
        for (BaseApiModule baseApiModule : globalModules.values()) {
            baseApiModule.release();
        }
    }
}
