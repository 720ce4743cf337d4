package com.cyvovel.wolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The program's start: the manifest's Application hands the lifecycle to WolfApplication, whose
 * services start, and the launcher activity leads to the first screen. Run alone, it is the
 * README's start command: it prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void programStartsAndReachesItsFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WolfTinkerApplication);
        awaitServiceThread();

        // onArkServiceRegister put the app's map in the registry: every mapped service starts.
        for (Class<?> service : new ServiceRegistry().getServices().keySet()) {
            assertNotNull(service.getSimpleName(), ServiceLocator.getService(service));
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        Activity screen = start(next);
        System.out.println("Screen reached: " + screen.getClass().getName() + " " + visibleTexts(screen.getWindow().getDecorView()));
        assertTrue(splash.isFinishing());
        assertEquals("com.cyvovel.wolf.login.LoginActivity", screen.getClass().getName());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until the tasks WolfApplication posted to the service thread (onDelayInit) have run. */
    private static void awaitServiceThread() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ServiceManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
