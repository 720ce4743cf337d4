/*
 * Helpers, shared by the wolf tests, that run the app under Robolectric the way a user would.
 * Every wait goes through waitUntil, which alternates idling the main looper with short real
 * sleeps. Server replies and pushes come in on other threads and are only handled once the looper
 * runs. Activities built by start are kept in screens until closeScreens destroys them. The
 * account helpers drive the user service's login manager and wait on GameServer and ConnectService
 * state. freshEventBus resets the static bus and the push dispatcher's watchers at a test's end.
 */
package com.cyvovel.wolf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
import com.cyvovel.wolf.service.room.model.RoomService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Drives the program under Robolectric as a person would: the manifest's Application starts it,
 * screens are started from the intents the program sends, and views are clicked and typed into.
 * Replies from the in-process game server arrive on other threads, so {@link #waitUntil} lets the
 * main looper run until a condition holds.
 */
public final class TestApp {

    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits until the tasks WolfApplication posted to the service thread (onDelayInit) have run. */
    public static void awaitStart() {
        // The count-down can only happen once the service thread reaches this task. The ten-second
        // limit turns a stuck thread into a failed assertion rather than a hung test.
        final CountDownLatch done = new CountDownLatch(1);
        ServiceManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs the main-thread work that the start-up tasks posted back.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // The deadline is on the wall clock, not the looper clock, because the replies come from
        // real threads.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idles first, so a condition that holds once pending main-thread work has run
                // returns without any sleep.
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, so the catch below does
                    // not wrap it. An exception thrown by the condition itself is wrapped in an
                    // AssertionError.
                    fail("timed out waiting for " + what);
                }
                // The real sleep gives other threads time to deliver. idleFor then moves the
                // looper clock 50 ms so delayed main-thread messages come due. Each pass costs
                // about 20 ms of wall time and 50 ms of looper time.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the intent names, through its whole start-up. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component; its class is loaded by name so that any
            // screen the program starts can be built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, postCreate, resume and visible, the
            // full start-up of a launched screen.
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).setup();
            // Kept so that closeScreens can destroy it at the test's end.
            screens.add(controller);
            Activity activity = controller.get();
            // Lets main-thread work posted during start-up run before the activity is handed back.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Application app = app();
        // getLaunchIntentForPackage resolves the activity the manifest marks as the launcher.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits for the next activity the program starts, and starts it. */
    public static Activity next() {
        // A one-element array lets the anonymous Callable hand the intent out.
        // getNextStartedActivity removes the intent it returns, so each call to next consumes one
        // started screen.
        final Intent[] next = new Intent[1];
        waitUntil("the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(app()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return start(next[0]);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick answers false when the view has no click listener, so a view that ignores
        // taps fails here.
        assertTrue(view.performClick());
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        TextView view = (TextView) activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // Only sets the text: no key events are sent and no editor action fires.
        view.setText(text);
    }

    /** The texts a person sees in the view's tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view returns before its children are visited, so its whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped, so blank labels and fields with only a hint add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the list follows the layout's order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        // Starts from the window's decor view, the root above the activity's content view.
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Static counter behind the last four digits of registered phone numbers; it keeps growing
     * across tests in one process.
     */
    private static int registered;

    /** Counts the times the long link comes up. */
    public static final class LinkUps {
        /**
         * volatile because the bus delivers onLongLink on the posting thread while waitUntil reads
         * count on the test thread.
         */
        volatile int count;

        @org.greenrobot.eventbus.Subscribe
        public void onLongLink(com.cyvovel.wolf.service.connect.event.ConnectEvents.LongLinkChanged event) {
            // Only reconnections count; a drop during the reset is ignored.
            if (event.isConnected()) {
                count++;
            }
        }
    }

    private static com.cyvovel.wolf.service.user.api.LoginView loginManager() {
        return ServiceLocator.getService(com.cyvovel.wolf.service.user.api.UserService.class).getLoginManager();
    }

    /**
     * Logs the program out if it is logged in, and waits until the long link, which logging out
     * resets, is up again, as it is by the time a person has typed the next account.
     */
    public static void logout() {
        // Without a logged-in account there is nothing to reset, so returning here avoids waiting
        // for a reconnect that only a real logout brings.
        if (!loginManager().isLoggedIn()) {
            return;
        }
        final LinkUps ups = new LinkUps();
        // Registered before logout so that even a very quick reconnect is counted.
        com.cyvovel.ark.ArkUtils.registerEvent(ups);
        loginManager().logout();
        waitUntil("the long link after logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ups.count > 0;
            }
        });
        // Unregistered after the wait so the LinkUps does not stay on the bus.
        com.cyvovel.ark.ArkUtils.unregisterEvent(ups);
    }

    /**
     * Registers a fresh phone account with the game server through the user service, as the
     * register screen does, and leaves the program logged out; returns the phone number.
     */
    public static String registerPhone(String nick, String password) {
        final com.cyvovel.wolf.service.user.api.LoginView login = loginManager();
        logout();
        // The number is 139, then the last four digits of the wall clock's milliseconds, then the
        // pre-incremented counter padded to four digits. For example, 537 with the first
        // registration gives 13905370001.
        final String phone = String.format("139%04d%04d", System.currentTimeMillis() % 10000, ++registered);
        // The verify-code request goes over the long link, which the logout just reset, so the
        // link must be connected again first.
        waitUntil("the long link", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(com.cyvovel.wolf.service.connect.event.ConnectService.class).isLongLinkConnected();
            }
        });
        login.requestVerifyCode(phone, "", "", 0);
        waitUntil("the verify code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // GameServer keeps the code it sent to each phone; the wait ends once one is
                // recorded for this number.
                return standin.GameServer.sentVerifyCode(phone) != null;
            }
        });
        com.cyvovel.wolf.service.user.api.ILoginModel.UserRegisterInfo info =
                new com.cyvovel.wolf.service.user.api.ILoginModel.UserRegisterInfo();
        info.setPhoneNumber(phone);
        info.setPassword(password);
        info.setAgainPasswd(password);
        info.setNickName(nick);
        // The code read back from GameServer, used as a person would type it from the message.
        info.setVerifyCode(standin.GameServer.sentVerifyCode(phone));
        login.register(info);
        waitUntil("the registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Registration also logs the new account in; the wait needs both isLoggedIn and a
                // login state of 1.
                return login.isLoggedIn() && login.getLoginState() == 1;
            }
        });
        // Leaves the program logged out so several accounts can be registered in a row before any
        // of them logs in.
        logout();
        return phone;
    }

    /**
     * Logs the program in with a phone account through the user service, as the phone login
     * screen does (logging out another account first), and waits for the long-link login.
     */
    public static void loginPhone(String phone, String password) {
        final com.cyvovel.wolf.service.user.api.LoginView login = loginManager();
        // Any earlier account is logged out first, and logout waits until the long link is back
        // up, so the login request has a link to use.
        logout();
        com.cyvovel.wolf.service.user.api.ILoginModel.LoginInfo info =
                new com.cyvovel.wolf.service.user.api.ILoginModel.LoginInfo();
        info.setAccount(phone);
        info.setPassword(password);
        info.setLoginType(com.cyvovel.wolf.service.user.api.ILoginModel.TYPE_PHONE);
        login.login(info);
        waitUntil("the login of " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the login manager and ConnectService must report the login, so callers can
                // use the long link as soon as this returns.
                return login.isLoggedIn() && login.getLoginState() == 1 && ServiceLocator
                        .getService(com.cyvovel.wolf.service.connect.event.ConnectService.class).isLongLinkLogin();
            }
        });
    }

    /**
     * Every controller built by start since the last closeScreens, in start order.
     */
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Destroys the screens started since the last call, so that their stores leave the event bus
     * (which outlives a test) and do not act on the next test's events; for a test's end.
     */
    public static void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : screens) {
            // Only screens not yet destroyed are taken through destroy; ones the program already
            // finished and destroyed are skipped.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        screens.clear();
        // Runs main-thread work that the destroys posted.
        idle();
    }

    /** Leaves the room the room service is in, if any, and waits until it is out. */
    public static void leaveRoom() {
        final RoomService rooms = ServiceLocator.getService(RoomService.class);
        // When the service is in no room there is nothing to leave or wait for.
        if (rooms.isEnterRoom()) {
            rooms.leaveRoom();
            waitUntil("leaving the room", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !rooms.isEnterRoom();
                }
            });
        }
    }

    /**
     * Gives the next test a fresh default event bus and push dispatcher, so that the services and
     * screens of this test's application, which outlive it, no longer act on the next test's
     * events and pushes; the last step of a test's end.
     */
    public static void freshEventBus() {
        try {
            // Clearing EventBus's static defaultInstance makes the next getDefault build a new
            // bus, leaving every subscriber registered on the old one behind.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The dispatcher singleton itself is kept; only its watchers field gets a new empty
            // DispatcherMap, so earlier push watchers receive nothing more.
            java.lang.reflect.Field watchers = com.cyvovel.wolf.core.connect.PushDispatcher.class.getDeclaredField("watchers");
            watchers.setAccessible(true);
            watchers.set(com.cyvovel.wolf.core.connect.PushDispatcher.getInstance(), new com.cyvovel.wolf.core.connect.DispatcherMap<>());
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field shows up as a test failure.
            throw new AssertionError(e);
        }
    }

    /** Lets the program run for this long (replies and pushes keep arriving). */
    public static void waitFor(final long millis) {
        // waitUntil's own ten-second limit still applies, so asking for more than about ten
        // seconds fails instead of returning.
        final long end = System.currentTimeMillis() + millis;
        waitUntil(millis + " ms", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    /** Waits until the screen shows the text. */
    public static void showsText(final Activity activity, final String text) {
        waitUntil("the text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rereads the whole tree on every pass, so text in a view added later is found
                // too.
                return texts(activity).contains(text);
            }
        });
    }

    /** The first view of the type in the view's tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so the first match in a depth-first,
        // pre-order walk is returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
