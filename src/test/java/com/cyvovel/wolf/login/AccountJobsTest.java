/*
 * Drives the app's account flows end to end under Robolectric. Each test launches the real screens
 * through TestApp, types into them and clicks them, and takes each newly opened screen from
 * TestApp.next(). GameServer answers the requests and sends the pushes. Login state lives in the
 * UserService held by ServiceLocator and in ConfigStore, and it outlives a single test in the JVM,
 * so every test begins and ends logged out. Asynchronous replies are awaited with
 * TestApp.waitUntil polls; fixed sleeps appear only where a button's tap debounce needs real time
 * to pass.
 */
package com.cyvovel.wolf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.core.connect.mars.proxy.MarsServiceProxy;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.status.StatusMessages;
import com.cyvovel.wolf.service.user.api.LoginView;
import com.cyvovel.wolf.service.user.api.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.mars.stn.StnLogic;

import standin.GameServer;

/**
 * Account jobs from the program's start, through the real screens and services to the game-server
 * stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * These are compared against getClass().getName() of the screen TestApp.next() returns, so
     * they must be fully qualified names.
     */
    private static final String HOME = "com.cyvovel.wolf.home.HomeActivity";
    private static final String LOGIN = "com.cyvovel.wolf.login.LoginActivity";

    /** The session the program keeps survives between tests in one JVM: each starts logged out. */
    @Before
    public void logOutFirst() {
        // awaitStart comes first so that the logout acts on services that have finished starting.
        TestApp.awaitStart();
        TestApp.logout();
    }

    @After
    public void logOut() {
        // Screens are closed before the logout, and the event bus is replaced after it, so
        // subscribers left by this test's screens do not hear the next test's events.
        TestApp.closeScreens();
        TestApp.logout();
        TestApp.freshEventBus();
    }

    /** Job 1: a stored token is refreshed when the program starts again (RefreshToken), and Splash opens home. */
    @Test
    public void storedTokenLogsInOnStartAndSplashOpensHome() {
        // Logging in stores the token that the restart below is expected to refresh.
        logIn();
        restart();
        // The refresh answers asynchronously, and a verified profile is taken as the sign that it
        // has completed.
        TestApp.waitUntil("the token refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(UserService.class).getMyProfile().isVerified();
            }
        });
        // Launching only after the refresh lets Splash see a logged-in session and route to home.
        TestApp.launch();
        assertEquals(HOME, TestApp.next().getClass().getName());
    }

    /** Job 2: phone and password (MobileLogin) open home. */
    @Test
    public void phoneLoginOpensHome() {
        logIn();
        assertTrue(loginManager().isLoggedIn());
    }

    /**
     * Job 3: WeChat through the Umeng stand-in, ThirdLogin and the CheckRegisteStatus polling open
     * home; settings offer no password change to such an account.
     */
    @Test
    public void weChatLoginOpensHome() {
        // Registers the package with the shadow package manager, so the app's check for that
        // client finds it installed.
        install("com.tencent.mm");
        TestApp.launch();
        Activity login = TestApp.next();
        TestApp.click(login, R.id.wxlogin);

        // No phone login step comes between: the third-party path must lead straight from the
        // login screen to home.
        Activity home = TestApp.next();
        assertEquals(HOME, home.getClass().getName());
        assertTrue(loginManager().isLoggedIn());
        assertTrue(loginManager().isThirdPartyLogin());
        TestApp.click(home, R.id.set_layout);
        Activity settings = TestApp.next();
        settings.onWindowFocusChanged(true); // the new screen's window gets the focus, as on a device
        assertEquals(View.GONE, settings.findViewById(R.id.reset_password).getVisibility());
    }

    /**
     * Job 4: the register form (SendVerifyCode, Register, polling) opens home as the new account,
     * logged in as after a phone login: on the long link (cmd 1) and on IM.
     */
    @Test
    public void registerOpensHome() {
        // A fresh number each run, so the server never already holds this account.
        String phone = freshPhone();
        Activity register = openFromPhoneLogin(R.id.tv_register);
        TestApp.type(register, R.id.edit_phone_number, phone);
        TestApp.click(register, R.id.btn_get_verify);
        // Reads the code the server recorded for this phone, as a user would read the SMS.
        String code = awaitCode(phone);
        TestApp.type(register, R.id.edit_verify_code, code);
        TestApp.type(register, R.id.edit_passwd, "secret1");
        TestApp.type(register, R.id.again_edit_passwd, "secret1");
        TestApp.type(register, R.id.edit_nickname, "Newbie");
        TestApp.click(register, R.id.btn_register);

        assertEquals(HOME, TestApp.next().getClass().getName());
        assertEquals("Newbie", ServiceLocator.getService(UserService.class).getMyProfile().getNickName());
        // Both logins follow the home screen asynchronously; a C2C conversation returned by
        // TIMManager is taken as proof that IM is logged in.
        TestApp.waitUntil("the long-link and IM login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(ConnectService.class).isLongLinkLogin()
                        && TIMManager.getInstance().getConversation(TIMConversationType.C2C, "probe") != null;
            }
        });
    }

    /** Job 5: the code button counts down a minute; a resend needs the image captcha, then counts down again. */
    @Test
    public void smsCodeCountsDownAndAsksForCaptchaOnResend() {
        String phone = freshPhone();
        Activity register = openFromPhoneLogin(R.id.tv_register);
        TextView getCode = (TextView) register.findViewById(R.id.btn_get_verify);
        TestApp.type(register, R.id.edit_phone_number, phone);
        TestApp.click(register, R.id.btn_get_verify);
        awaitCode(phone);
        // After a successful send, the button shows the countdown text starting at 60 and is
        // disabled.
        awaitText(getCode, "60秒后重发");
        assertFalse(getCode.isEnabled());

        // Advances the main looper's clock by 61 seconds, one past the countdown, so its last tick
        // has run and the button is back to its idle text and enabled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The code sent is still unused: the server asks for the image captcha first.
        TestApp.click(register, R.id.btn_get_verify);
        // This is a one-element array so the anonymous Callable can pass the found fragment out;
        // the locals it captures must be final.
        final DialogFragment[] captcha = new DialogFragment[1];
        TestApp.waitUntil("the captcha dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looked up again on every poll, since the fragment only appears after the
                // server's reply.
                captcha[0] = (DialogFragment) register.getFragmentManager().findFragmentByTag("VerifyCodeDialogFragment");
                return captcha[0] != null && captcha[0].getDialog() != null && captcha[0].getDialog().isShowing();
            }
        });
        // The captcha typed below is phone.substring(7), which is the last four of the eleven
        // digits freshPhone makes.
        Dialog dialog = captcha[0].getDialog();
        ((TextView) dialog.findViewById(R.id.edit_verify_code)).setText(phone.substring(7));
        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired up.
        assertTrue(dialog.findViewById(R.id.btn_send).performClick());

        // Only the suffix is awaited, since the seconds left may already be below 60 when the poll
        // first looks.
        awaitText(getCode, "秒后重发");
        assertFalse(dialog.isShowing());
    }

    /** Job 6: reset password (ResetPassword) with its progress dialog, then the new password logs in. */
    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = freshPhone();
        // Seeds the account on the server with the old password, without going through the
        // register form.
        GameServer.get().addAccount(phone, "oldpass");
        Activity phoneLogin = openPhoneLogin();
        TestApp.click(phoneLogin, R.id.tv_forgot_passwd);
        Activity reset = TestApp.next();
        TestApp.type(reset, R.id.edit_phone_number, phone);
        TestApp.click(reset, R.id.btn_get_verify);
        TestApp.type(reset, R.id.edit_verify_code, awaitCode(phone));
        TestApp.type(reset, R.id.edit_passwd, "newpass");
        TestApp.type(reset, R.id.again_edit_passwd, "newpass");
        TestApp.click(reset, R.id.btn_reset_password);
        // shownDialogTexts reads every dialog shown so far, so this check holds even if the
        // progress dialog has already closed.
        assertTrue(shownDialogTexts().contains(reset.getString(R.string.in_ResetPasswording)));
        // The reset screen finishes on success and returns to phoneLogin, whose fields are reused
        // below.
        awaitFinishing(reset);

        TestApp.type(phoneLogin, R.id.edit_phone_number, phone);
        TestApp.type(phoneLogin, R.id.edit_passwd, "newpass");
        TestApp.click(phoneLogin, R.id.btn_login);
        assertEquals(HOME, TestApp.next().getClass().getName());
    }

    /** Job 7: log out in settings: the login screen, with the session cleared. */
    @Test
    public void logoutFromSettingsReturnsToLogin() {
        Activity home = logIn();
        TestApp.click(home, R.id.set_layout);
        Activity settings = TestApp.next();
        TestApp.click(settings, R.id.logout);

        assertEquals(LOGIN, TestApp.next().getClass().getName());
        assertFalse(loginManager().isLoggedIn());
        // Logout must also empty the stored token, under the same key that
        // tokenRefusedOnStartIsClearedAndSplashOpensLogin plants.
        assertEquals("", ConfigStore.getDefault().getString("User_lastToken", ""));
    }

    /** Job 8: push 3 (logged in elsewhere) shows the dialog, whose button logs out to the login screen. */
    @Test
    public void loginElsewhereForcesLogout() {
        logIn();
        // Push 3 carries no data, hence the empty note.
        GameServer.get().sendPush(3, new StatusMessages.EmptyNote());
        TestApp.waitUntil("the forced-logout dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The dialog is matched by its message text, since another dialog may be the
                // latest one before this one appears.
                return dialog != null && dialog.isShowing()
                        && TestApp.texts(dialog.getWindow().getDecorView()).contains("您的帐号在别处登录");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button is found through ResourceIds.IdRes2, not R.id.
        assertTrue(dialog.findViewById(ResourceIds.IdRes2.button_positive).performClick());

        assertEquals(LOGIN, TestApp.next().getClass().getName());
        assertFalse(loginManager().isLoggedIn());
    }

    /** Job 9: push 246 changes the game-mode locks that home shows. */
    @Test
    public void gameModeLockPushUpdatesHome() {
        Activity home = logIn();
        // Declared final so the polling Callable can read it; it starts hidden.
        final View twelveLock = home.findViewById(R.id.img_twelve_lock);
        assertEquals(View.GONE, twelveLock.getVisibility());

        // Key 1 is sent false and key 2 true; the twelve-player lock must then appear while the
        // nine-player lock stays hidden.
        ProtoMessages.FlagMap locks = new ProtoMessages.FlagMap();
        locks.flags = new HashMap<>();
        locks.flags.put(1L, false);
        locks.flags.put(2L, true);
        GameServer.get().sendPush(246, locks);
        TestApp.waitUntil("the twelve-player lock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return twelveLock.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, home.findViewById(R.id.img_nine_lock).getVisibility());
    }

    /** Job 9, again: a lock push without flags brings back the locks saved for the account. */
    @Test
    public void gameModeLockPushWithoutFlagsRestoresTheSavedLocks() {
        logIn();
        ProtoMessages.FlagMap locks = new ProtoMessages.FlagMap();
        locks.flags = new HashMap<>();
        locks.flags.put(1L, false);
        GameServer.get().sendPush(246, locks);
        // The map is fetched once and held by reference, so both waits below rely on the pushes
        // updating this same map object.
        final Map<Integer, Boolean> lockMap = ServiceLocator.getService(UserService.class).getMyProfile().getGameLocks();
        TestApp.waitUntil("the pushed lock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The profile map is keyed by Integer while the pushed flags use Long keys, so the
                // lookup uses the int 1.
                return Boolean.FALSE.equals(lockMap.get(1));
            }
        });
        lockMap.put(1, true); // changed in memory only: the saved copy still says false

        // A FlagMap with no flags put in is the case that makes the app fall back to the saved
        // locks.
        GameServer.get().sendPush(246, new ProtoMessages.FlagMap());
        // The poll passes only when the value goes from the in-memory true back to false, which
        // proves that the saved copy was read.
        TestApp.waitUntil("the saved lock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.FALSE.equals(lockMap.get(1));
            }
        });
    }

    // --- the rules the jobs rest on ---------------------------------------------------------------

    /** Register form: each field's check shows its own message. */
    @Test
    public void registerFieldChecksShowEachFieldsMessage() throws InterruptedException {
        // Only the again field is filled, so every other check fails on this first tap.
        Activity register = openFromPhoneLogin(R.id.tv_register);
        TestApp.type(register, R.id.again_edit_passwd, "1");
        TestApp.click(register, R.id.btn_register);
        // The phone check reports through a toast, and the other fields report through their
        // hints.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertHints(register, "请输入验证码", "请输入密码", "两次输入的密码不一致", "请输入昵称");

        Thread.sleep(600); // the register button drops taps within 500 ms
        TestApp.type(register, R.id.edit_passwd, "123");
        TestApp.type(register, R.id.again_edit_passwd, "");
        TestApp.type(register, R.id.edit_nickname, "Nick");
        TestApp.click(register, R.id.btn_register);
        // A 3-character password now fails the length rule, the emptied again field asks for a
        // password, and the nickname hint is gone.
        assertHints(register, "请输入验证码", "密码至少6位", "请输入密码", null);
    }

    /** Reset form: each field's check shows its own message. */
    @Test
    public void resetFieldChecksShowEachFieldsMessage() throws InterruptedException {
        Activity reset = openFromPhoneLogin(R.id.tv_forgot_passwd);
        TestApp.type(reset, R.id.edit_phone_number, "2");
        TestApp.type(reset, R.id.again_edit_passwd, "1");
        TestApp.click(reset, R.id.btn_reset_password);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The reset form has no nickname field, hence null in the last place.
        assertHints(reset, "请输入验证码", "请输入密码", "两次输入的密码不一致", null);

        Thread.sleep(1100); // the reset button drops taps within a second
        TestApp.type(reset, R.id.edit_passwd, "123");
        TestApp.type(reset, R.id.again_edit_passwd, "");
        // With a 6-digit code filled in, the code hint is expected to be hidden on this tap.
        TestApp.type(reset, R.id.edit_verify_code, "000000");
        TestApp.click(reset, R.id.btn_reset_password);
        assertHints(reset, null, "密码至少6位", "请输入密码", null);
    }

    /** A session the server keeps "waiting": polling gives up after its limit and the login fails (QQ). */
    @Test
    public void registrationPollingGivesUpAfterItsLimit() {
        install("com.tencent.mobileqq");
        // Makes the server answer every registration poll as still waiting; it is undone in
        // finally so that a failure here leaves later tests unaffected.
        GameServer.get().holdRegistrations(true);
        try {
            TestApp.launch();
            Activity login = TestApp.next();
            TestApp.click(login, R.id.qqlogin);
            // The wait lasts until the app's own poll limit runs out and the toast shows.
            TestApp.waitUntil("the failure message", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "第三方登录失败".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            GameServer.get().holdRegistrations(false);
        }
        assertFalse(loginManager().isLoggedIn());
        assertEquals(2, loginManager().getLoginState());
    }

    /** A stored token that RefreshToken refuses (code > 0) is cleared, and Splash opens the login screen. */
    @Test
    public void tokenRefusedOnStartIsClearedAndSplashOpensLogin() {
        // Plants a token that the server refuses, under the key the app reads when it starts.
        ConfigStore.getDefault().putStringCommit("User_lastToken", "tok-expired");
        restart();
        TestApp.waitUntil("the refused token to be cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "".equals(ConfigStore.getDefault().getString("User_lastToken", ""));
            }
        });
        assertFalse(loginManager().isLoggedIn());
        TestApp.launch();
        assertEquals(LOGIN, TestApp.next().getClass().getName());
    }

    // --- helpers ---------------------------------------------------------------------------------

    private static LoginView loginManager() {
        // Looked up on every call rather than kept, so it always reflects the UserService the
        // locator holds after a restart.
        return ServiceLocator.getService(UserService.class).getLoginManager();
    }

    /**
     * Ends the program's screens and starts it again: the Application's start, with what the
     * program stored. The in-process long link outlives the Application in one JVM, so it is
     * taken down first, and the new start connects it, as a new process would.
     */
    private static void restart() {
        TestApp.closeScreens();
        TestApp.freshEventBus();
        // The disconnect takes effect asynchronously, hence the wait before onCreate, which must
        // find the link down.
        StnLogic.disconnect();
        TestApp.waitUntil("the link to go down", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !MarsServiceProxy.getInstance().isConnected();
            }
        });
        // Calls onCreate again on the same Application object, so only state stored outside that
        // call carries over.
        TestApp.app().onCreate();
        TestApp.awaitStart();
    }

    private static java.util.List<String> shownDialogTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The texts come from each dialog's whole decor view, so a title, message or button
            // label can all match.
            texts.addAll(TestApp.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    private static String freshPhone() {
        // nextInt(89999999) yields 0 to 89999998, so the suffix runs from 10000000 to 99999998,
        // always eight digits: numbers from 13710000000 to 13799999998.
        return "137" + (10000000 + new Random().nextInt(89999999));
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is set on the PackageInfo before it is installed.
        shadowOf(TestApp.app().getPackageManager()).installPackage(info);
    }

    private static Activity openPhoneLogin() {
        // Launching from scratch shows the login screen only when logged out, so callers must not
        // hold a session.
        TestApp.launch();
        Activity login = TestApp.next();
        TestApp.click(login, R.id.phone_login);
        return TestApp.next();
    }

    private static Activity openFromPhoneLogin(int id) {
        // Opens phone login, then the screen that the view with the given id leads to from there.
        TestApp.click(openPhoneLogin(), id);
        return TestApp.next();
    }

    /** Launcher, login screen, phone login with the test account: home. */
    private static Activity logIn() {
        Activity phoneLogin = openPhoneLogin();
        // The account GameServer provides for tests, so no registration is needed.
        TestApp.type(phoneLogin, R.id.edit_phone_number, GameServer.TEST_PHONE);
        TestApp.type(phoneLogin, R.id.edit_passwd, GameServer.TEST_PASSWORD);
        TestApp.click(phoneLogin, R.id.btn_login);
        Activity home = TestApp.next();
        // Failing here stops the caller before it clicks on a screen that is not home.
        assertEquals(HOME, home.getClass().getName());
        return home;
    }

    private static String awaitCode(final String phone) {
        // Polls until the server has recorded a code for this phone; the return then reads that
        // same code again.
        TestApp.waitUntil("the verify code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameServer.sentVerifyCode(phone) != null;
            }
        });
        return GameServer.sentVerifyCode(phone);
    }

    private static void awaitText(final TextView view, final String text) {
        TestApp.waitUntil("\"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks containment, not equality, so part of the text is enough.
                return view.getText().toString().contains(text);
            }
        });
    }

    private static void awaitFinishing(final Activity activity) {
        TestApp.waitUntil(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isFinishing turns true as soon as finish() is called, before the screen is
                // destroyed.
                return activity.isFinishing();
            }
        });
    }

    /** The hints under the code, password, again and nickname fields; null = hidden. */
    private static void assertHints(Activity screen, String code, String password, String again, String nick) {
        // ids and expected are paired by position, so both arrays must keep this field order.
        int[] ids = {R.id.verify_code_hint_tv, R.id.passwd_hint_tv, R.id.again_passwd_hint_tv, R.id.nickname_hint_tv};
        String[] expected = {code, password, again, nick};
        for (int i = 0; i < ids.length; i++) {
            TextView hint = (TextView) screen.findViewById(ids[i]);
            // A field missing from the screen passes this branch, and so does a hint that exists
            // but is not visible.
            if (hint == null || expected[i] == null) {
                assertTrue(hint == null || hint.getVisibility() != View.VISIBLE);
            } else {
                assertEquals(View.VISIBLE, hint.getVisibility());
                // The text is compared only once the hint is visible, so a stale text on a hidden
                // hint never counts.
                assertEquals(expected[i], hint.getText().toString());
            }
        }
    }
}
