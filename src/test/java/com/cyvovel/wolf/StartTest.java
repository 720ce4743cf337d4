/*
 * Runs the whole program under Robolectric through TestApp. It checks the manifest's Application
 * type, waits for the start-up tasks, and checks that every service the app's ServiceRegistry maps
 * can be obtained. It then launches the launcher activity and follows the intent it sends to the
 * next screen, which must be LoginActivity.
 */
package com.cyvovel.wolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyvovel.ark.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: the manifest's Application hands the lifecycle to WolfApplication, whose
 * services start, and the launcher activity leads to the first screen. Run alone, it is the
 * README's start command: it prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void programStartsAndReachesItsFirstScreen() {
        // TestApp.app is the Application that Robolectric built from the manifest.
        assertTrue(TestApp.app() instanceof WolfTinkerApplication);
        TestApp.awaitStart();

        // onArkServiceRegister put the app's map in the registry: every mapped service starts.
        for (Class<?> service : new ServiceRegistry().getServices().keySet()) {
            // getService starts a mapped service on first lookup, so a null here names the service
            // that failed to start.
            assertNotNull(service.getSimpleName(), ServiceLocator.getService(service));
        }

        Activity splash = TestApp.launch();
        Activity screen = TestApp.next();
        System.out.println("Screen reached: " + screen.getClass().getName() + " " + TestApp.texts(screen));
        // The launcher screen must have finished itself after sending the intent for the next
        // screen.
        assertTrue(splash.isFinishing());
        assertEquals("com.cyvovel.wolf.login.LoginActivity", screen.getClass().getName());
    }
}
