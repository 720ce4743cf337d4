package com.cyvovel.wolf.home.appsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.web.WebActivity;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.core.connect.ConnectionService;
import com.cyvovel.wolf.home.HomeActivity;
import com.cyvovel.wolf.home.HomeUrlConfig;
import com.cyvovel.wolf.login.LoginActivity;
import com.cyvovel.wolf.resources.AgreementConfig;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.push.store.PushMessageStore;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.PermissionHintDialog;
import com.cyvovel.wolf.widget.PermissionManageDialog;
import com.cyvovel.wolf.widget.switchbutton.SwitchButton;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.beta.Beta;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Settings, about, web pages and their bridge, the upgrade check, permission hints and push
 * notifications, from the program's start (logged in with a fresh account) through the real
 * screens and services to the stand-ins and back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final String PASSWORD = "secret1";

    @After
    public void logOut() throws ReflectiveOperationException {
        TestApp.closeScreens();
        TestApp.logout();
        TestApp.freshEventBus();
        // The push store keeps the database of the first application that stored a message, which
        // a later test's application (with its own files) would not see.
        java.lang.reflect.Field store = PushMessageStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    /**
     * Settings: a phone account's "修改密码" row opens the reset screen; the room-sound switch turned
     * on stays on when settings open again, and off again.
     */
    @Test
    public void settingSwitchIsKeptWhenSettingsOpenAgain() {
        HomeActivity home = home();
        AppSettingApi settings = ServiceLocator.getService(AppSettingApi.class);
        assertFalse(settings.isOpenRoomMusic());
        Activity screen = settings(home);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reset_password).getVisibility());
        TestApp.click(screen, R.id.reset_password);
        assertEquals("com.cyvovel.wolf.resetpassword.ResetPasswordActivity", TestApp.next().getClass().getName());
        SwitchButton sound = soundSwitch(screen);
        assertFalse(sound.isChecked());
        sound.performClick();
        assertTrue(settings.isOpenRoomMusic());

        sound = soundSwitch(settings(home));
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(soundSwitch(settings(home)).isChecked());
        assertFalse(settings.isOpenRoomMusic());
    }

    /** Clearing the cache: confirmed, the files go and the size is cleared; a second time, nothing to clear. */
    @Test
    public void clearCacheDeletesTheCacheOnceConfirmed() throws Exception {
        HomeActivity home = home();
        File cached = new File(TestApp.app().getCacheDir(), "page.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        Activity screen = settings(home);
        TextView size = (TextView) screen.findViewById(R.id.cache_size);
        assertFalse(size.getText().toString(), size.getText().toString().isEmpty());

        TestApp.click(screen, R.id.clear_cache);
        confirm("确定要清除缓存吗", ResourceIds.IdRes2.button_negative);
        assertTrue(cached.exists());

        TestApp.click(screen, R.id.clear_cache);
        confirm("确定要清除缓存吗", ResourceIds.IdRes2.button_positive);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("清除缓存成功,清除了"));
        assertFalse(cached.exists());
        assertEquals("", size.getText().toString());

        TestApp.click(screen, R.id.clear_cache);
        confirm("确定要清除缓存吗", ResourceIds.IdRes2.button_positive);
        assertEquals("您没有缓存文件", ShadowToast.getTextOfLatestToast());
    }

    /** About: the version, and the user agreement page from the CDN with its title. */
    @Test
    public void aboutShowsVersionAndOpensTheAgreement() {
        Activity settings = settings(home());
        TestApp.click(settings, R.id.app_about);
        Activity about = TestApp.next();
        assertEquals(String.format("v%s.%s", AppState.getVersionName(), AppState.getVersionCode()),
                ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        TestApp.click(about, R.id.user_protocol);
        Activity page = TestApp.next();
        assertTrue(page instanceof WebActivity);
        assertTrue(TestApp.texts(page).contains("用户使用协议"));
        assertEquals(AgreementConfig.getInstance().agreementUrl, shadowOf(webView(page)).getLastLoadedUrl());
    }

    /**
     * A web page (the guides, from the home drawer) is fetched from the CDN stand-in as the web
     * view would fetch it, and its bridge calls are answered: SetTitle sets the title bar, and
     * GetDataCache gives the address the screen put in the page's data cache.
     */
    @Test
    public void webPageBridgeCallsAreAnswered() throws Exception {
        HomeActivity home = home();
        TestApp.click(home, R.id.img_head);
        TestApp.click(home, R.id.guides_layout);
        Activity page = TestApp.next();
        WebView web = webView(page);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(HomeUrlConfig.getInstance().strategyUrl, url);

        List<String> answers = runPage(web, url);

        assertTrue(TestApp.texts(page).toString(), TestApp.texts(page).contains("strategy"));
        assertEquals(2, answers.size());
        assertTrue(answers.get(1), answers.get(1).contains("addr"));
        assertTrue(answers.get(1), answers.get(1).contains(ConnectionService.getInstance().getMarsProfile().getPrimaryHost()));
    }

    /**
     * A game record's page (own profile, standard games) gets the user's id and token and the
     * record's mode through the bridge, and its OpenUserProfile opens that user's profile.
     */
    @Test
    public void recordPageGetsTheUserAndOpensTheProfile() throws Exception {
        HomeActivity home = home();
        TestApp.click(home, R.id.img_head);
        TestApp.click(home, R.id.prfile_layout);
        final Activity profile = TestApp.next();
        final Intent[] detail = new Intent[1];
        TestApp.waitUntil("the record page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                profile.findViewById(R.id.type_standard).performClick(); // the records come with the profile
                detail[0] = shadowOf(TestApp.app()).getNextStartedActivity();
                return detail[0] != null;
            }
        });
        Activity page = TestApp.start(detail[0]);
        String fakeId = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        List<String> answers = runPage(webView(page), page.getIntent().getStringExtra("yyweburl"));

        assertEquals(3, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("user") && answers.get(0).contains(fakeId)
                && answers.get(0).contains(ServiceLocator.getService(UserService.class).getToken()));
        assertTrue(answers.get(1), answers.get(1).contains("mode") && answers.get(1).contains("\\u00221\\u0022"));
        Intent opened = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.cyvovel.wolf.profile.ProfileActivity", opened.getComponent().getClassName());
        assertEquals(fakeId, opened.getStringExtra("fakeId"));
    }

    /** Upgrade: WolfApplication lets home and login show an upgrade, and Beta finds none: home stays. */
    @Test
    public void upgradeCheckFindsNoUpgrade() {
        HomeActivity home = home();
        assertTrue(Beta.canShowUpgradeActs.contains(HomeActivity.class));
        assertTrue(Beta.canShowUpgradeActs.contains(LoginActivity.class));
        assertTrue(Beta.autoDownloadOnWifi);
        TestApp.idle();
        assertFalse(home.isFinishing());
        assertEquals(null, shadowOf(TestApp.app()).getNextStartedActivity());
    }

    /** Home without the microphone: the hint says how to allow it, and its button closes it. */
    @Test
    public void homeWithoutMicrophoneShowsThePermissionHint() {
        home();
        Dialog hint = permissionHint();
        assertNotNull(hint);
        assertTrue(TestApp.texts(hint.getWindow().getDecorView()).toString(),
                TestApp.texts(hint.getWindow().getDecorView()).contains("请前往手机设置＞应用权限管理＞饭局狼人杀，将麦克风和相机权限打开"));
        assertTrue(hint.findViewById(ResourceIds.IdRes2.button_positive).performClick());
        assertFalse(hint.isShowing());
    }

    /** With the microphone allowed, home shows no hint. */
    @Test
    public void homeWithMicrophoneShowsNoHint() {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home();
        assertEquals(null, permissionHint());
    }

    /**
     * The permission manager (international builds show it on home): with microphone and camera
     * allowed, "open all" marks them on, and the dialog closes a second later.
     */
    @Test
    public void permissionManagerOpensAllThenCloses() {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        HomeActivity home = home();
        PermissionManageDialog dialog = new PermissionManageDialog.Builder(home).show();
        assertTrue(dialog.findViewById(ResourceIds.IdRes2.btn_open_all).performClick());
        assertEquals(ResourceIds.DrawableRes2.icon_app_authority_on,
                iconOf(dialog, ResourceIds.IdRes2.icon_audio));
        assertEquals(ResourceIds.DrawableRes2.icon_app_authority_on,
                iconOf(dialog, ResourceIds.IdRes2.icon_camera));
        assertTrue(dialog.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    /** A pushed notification is shown in the status bar, and tapping it opens the app at home. */
    @Test
    public void pushedNotificationIsShownAndOpensTheApp() throws Exception {
        home();
        final NotificationManager manager = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        final int before = shadowOf(manager).getAllNotifications().size();
        XGPushManager.pushNotification(TestApp.app(), 2, "开局提醒", "好友邀请你来玩", null);
        TestApp.waitUntil("the notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(manager).getAllNotifications().size() == before + 1;
            }
        });
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification notification = shown.get(shown.size() - 1);
        View view = notification.contentView.apply(TestApp.app(), null);
        assertTrue(TestApp.texts(view).toString(), TestApp.texts(view).contains("好友邀请你来玩"));

        notification.contentIntent.send();
        TestApp.idle();
        assertEquals("com.cyvovel.wolf.splash.SplashActivity", TestApp.next().getClass().getName());
        assertEquals(HomeActivity.class, TestApp.next().getClass());
    }

    /** A pass-through message whose content the app does not know is only logged: nothing is shown. */
    @Test
    public void pushWithUnknownContentIsIgnored() {
        home();
        NotificationManager manager = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).getAllNotifications().size();
        XGPushManager.pushTextMessage(TestApp.app(), "?", "?", "not json");
        XGPushManager.pushTextMessage(TestApp.app(), "?", "?", "{\"other\":1}");
        TestApp.idle();
        assertEquals(before, shadowOf(manager).getAllNotifications().size());
        assertEquals(null, shadowOf(TestApp.app()).getNextStartedActivity());
    }

    /** The same web page made anew, as after the screen turns, loads its page again. */
    @Test
    public void webPageMadeAnewLoadsItsPageAgain() {
        HomeActivity home = home();
        TestApp.click(home, R.id.img_head);
        TestApp.click(home, R.id.guides_layout);
        Activity page = TestApp.next();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(page.getClass(), page.getIntent()).setup();
        controller.recreate();
        TestApp.idle();
        assertEquals(HomeUrlConfig.getInstance().strategyUrl, shadowOf(webView(controller.get())).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    // ---------------------------------------------------------------------------------------------

    /** Registers a fresh account, starts the program and logs in through the phone login screen. */
    private static HomeActivity home() {
        TestApp.awaitStart();
        String phone = TestApp.registerPhone("Setter", PASSWORD);
        TestApp.launch();
        Activity login = TestApp.next();
        TestApp.click(login, R.id.phone_login);
        Activity phoneLogin = TestApp.next();
        TestApp.type(phoneLogin, R.id.edit_phone_number, phone);
        TestApp.type(phoneLogin, R.id.edit_passwd, PASSWORD);
        TestApp.click(phoneLogin, R.id.btn_login);
        HomeActivity home = (HomeActivity) TestApp.next();
        TestApp.idle();
        return home;
    }

    /** Opens settings from the home drawer. */
    private static Activity settings(HomeActivity home) {
        TestApp.click(home, R.id.img_head);
        TestApp.click(home, R.id.set_layout);
        Activity settings = TestApp.next();
        settings.onWindowFocusChanged(true); // the new screen's window gets the focus, as on a device
        TestApp.idle();
        return settings;
    }

    private static SwitchButton soundSwitch(Activity settings) {
        ViewGroup rows = (ViewGroup) settings.findViewById(R.id.switcherContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (TestApp.texts(row).contains("房间音效开关")) {
                return (SwitchButton) row.findViewById(R.id.switcher);
            }
        }
        throw new AssertionError("no room-sound switch in " + TestApp.texts(rows));
    }

    /** Checks the latest dialog asks the question, and taps the button. */
    private static void confirm(String question, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).toString(),
                TestApp.texts(dialog.getWindow().getDecorView()).contains(question));
        assertTrue(dialog.findViewById(button).performClick());
        TestApp.idle();
        assertFalse(dialog.isShowing());
    }

    /** The permission hint dialog on screen, or null. */
    private static Dialog permissionHint() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PermissionHintDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static int iconOf(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static WebView webView(Activity page) {
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        return web;
    }

    private static <T> T find(View view, Class<T> type) {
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

    /**
     * Plays the page's part, which the web view would run: fetches it, makes each of its bridge
     * calls through the interface the screen registered, and returns the answers the page gets.
     */
    private static List<String> runPage(WebView web, String url) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("JSBridge");
        assertNotNull(bridge);
        List<String> answers = new java.util.ArrayList<>();
        Matcher call = Pattern.compile("JSBridge\\.invoke\\('([^']*)', '([^']*)', '([^']*)'\\)").matcher(fetch(url));
        while (call.find()) {
            String before = shadowOf(web).getLastLoadedUrl();
            bridge.getClass().getMethod("invoke", String.class, String.class, String.class)
                    .invoke(bridge, call.group(1), call.group(2), call.group(3));
            TestApp.idle();
            String answer = shadowOf(web).getLastLoadedUrl();
            if (answer != null && !answer.equals(before)) {
                assertTrue(answer, answer.startsWith("javascript:MeweSDK.Android.Core.handleMessageFromNative('"));
                answers.add(answer);
            }
        }
        return answers;
    }

    /** Fetches the page as the web view would, through the device's proxy, which sends the CDN to its stand-in. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
