/*
 * Checks the service engine through ServiceLocator using a fixed registry of six services. A needs
 * B and C, B and C both need D, and X and Y need each other. Each Recorder appends its key's
 * simple name to the shared started list when it starts, so the list shows the start order. Before
 * each test, setUp clears that list, calls init(false) on ServiceManager and adds a new Registry
 * as its listener.
 */
package com.cyvovel.ark.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service engine's rules: dependencies start first, cycles are refused, and a registered
 * service starts on first lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceStarterTest {
    /**
     * Shared by every Recorder and every test; because it is static, setUp must clear it or the
     * previous test's names would still be in it.
     */
    static final List<String> started = new ArrayList<>();

    public interface KA {} public interface KB {} public interface KC {} public interface KD {}
    public interface KX {} public interface KY {} public interface KNotRegistered {}

    /**
     * Records what start hands it: the dependency array, in the order of the ServiceDependency
     * annotation, and its key's simple name in started. That is why the expected lists read KD, KB
     * and not D, B.
     */
    public static class Recorder extends BaseService {
        Service[] dependencies;

        @Override
        public void onStart(Service... depends) {
            super.onStart(depends);
            dependencies = depends;
            started.add(getKey().getSimpleName());
        }
    }

    /**
     * The annotation's order becomes the order of A's onStart arguments: dependencies[0] is the KB
     * service and dependencies[1] the KC service.
     */
    @ServiceDependency(dependencies = {KB.class, KC.class}) public static class A extends Recorder implements KA {}
    @ServiceDependency(dependencies = {KD.class}) public static class B extends Recorder implements KB {}
    @ServiceDependency(dependencies = {KD.class}) public static class C extends Recorder implements KC {}
    public static class D extends Recorder implements KD {}
    /**
     * X needs Y and Y needs X, the cycle that cycleIsRefused expects the engine to refuse.
     */
    @ServiceDependency(dependencies = {KY.class}) public static class X extends Recorder implements KX {}
    @ServiceDependency(dependencies = {KX.class}) public static class Y extends Recorder implements KY {}

    /**
     * Maps each key interface to its implementation's class name as a string; the register and
     * unregister callbacks do nothing.
     */
    static class Registry extends ServiceListener {
        @Override
        public Map<Class<?>, String> getServices() {
            Map<Class<?>, String> map = new HashMap<>();
            map.put(KA.class, A.class.getName());
            map.put(KB.class, B.class.getName());
            map.put(KC.class, C.class.getName());
            map.put(KD.class, D.class.getName());
            map.put(KX.class, X.class.getName());
            map.put(KY.class, Y.class.getName());
            return map;
        }

        @Override public void onServiceRegistered(Class<?> key) {}
        /**
         * No debug services are offered.
         */
        @Override public Map<Class<?>, String> getDebugServices() { return null; }
        @Override public void onServiceUnregistered(Class<?> key) {}
    }

    @Before
    public void setUp() {
        started.clear();
        ServiceManager.getInstance().init(false);
        ServiceManager.getInstance().addListener(new Registry());
    }

    @Test
    public void dependenciesStartFirstAndAreShared() {
        assertTrue(ServiceLocator.startService(KA.class));
        // Dependencies start before their dependents and D starts only once. KD comes first
        // because both KB and KC need it, then KB and KC, and KA last.
        assertEquals(Arrays.asList("KD", "KB", "KC", "KA"), started);
        A a = (A) ServiceLocator.getService(KA.class);
        assertTrue(a.dependencies[0] instanceof B);
        assertTrue(a.dependencies[1] instanceof C);
        // B's and C's single dependency is the same object, so one D instance is handed to every
        // service that needs it.
        assertSame(((B) a.dependencies[0]).dependencies[0], ((C) a.dependencies[1]).dependencies[0]);
    }

    @Test
    public void cycleIsRefused() {
        // The cycle is found before anything starts: startService answers false, Y cannot be
        // looked up, and started stays empty.
        assertFalse(ServiceLocator.startService(KX.class));
        assertNull(ServiceLocator.getService(KY.class));
        assertTrue(started.isEmpty());
    }

    @Test
    public void getServiceStartsARegisteredServiceOnFirstUse() {
        // There is no startService call here; the lookup alone starts B, and D before it.
        B b = (B) ServiceLocator.getService(KB.class);
        assertNotNull(b);
        assertTrue(b.isStarted());
        assertEquals(Arrays.asList("KD", "KB"), started);
        // A key that no listener maps gives null rather than an exception.
        assertNull(ServiceLocator.getService(KNotRegistered.class));
    }
}
