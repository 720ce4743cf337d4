package com.cyvovel.wolf.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.BirthdayUtils;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.user.api.LoginView;
import com.cyvovel.wolf.service.user.api.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Profile jobs from the program's start (logged in), through the real screens and the profile
 * manager to the game-server stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static final String PASSWORD = "pw1234";

    @Before
    public void startServices() {
        TestApp.awaitStart();
    }

    @After
    public void logOutAgain() {
        TestApp.closeScreens();
        TestApp.logout();
        TestApp.freshEventBus();
    }

    @Test
    public void viewOwnProfileAndAnotherPlayers() {
        String bob = register("Bob");
        String ann = register("Ann");
        TestApp.loginPhone(ann, PASSWORD);
        Activity mine = openOwnProfile(launchHome());

        assertEquals(View.VISIBLE, mine.findViewById(R.id.edit_profile_btn).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.add_friend_btn).getVisibility());
        // One row per game mode, from GetGameModeStat.
        assertEquals("0场", ((TextView) mine.findViewById(R.id.game_count_standard)).getText().toString());
        assertEquals("0场", ((TextView) mine.findViewById(R.id.game_count_recreation)).getText().toString());
        assertEquals("0场", ((TextView) mine.findViewById(R.id.game_count_getting_started)).getText().toString());

        TestApp.loginPhone(bob, PASSWORD);
        String bobId = myFakeId();
        TestApp.loginPhone(ann, PASSWORD);
        ARouter.getInstance().build("/profile/main").withString("fakeId", bobId).navigation(mine);
        Activity his = TestApp.next();
        TestApp.showsText(his, "Bob");
        assertEquals(View.GONE, his.findViewById(R.id.edit_profile_btn).getVisibility());
        assertEquals("加好友", ((TextView) his.findViewById(R.id.add_friend_btn)).getText().toString());
    }

    @Test
    public void gameRecordOpensItsDetailPage() throws Exception {
        String ann = register("Ann");
        TestApp.loginPhone(ann, PASSWORD);
        Activity mine = openOwnProfile(launchHome());

        TestApp.click(mine, R.id.type_standard);
        Activity detail = TestApp.next();
        assertEquals("com.cyvovel.wolf.recorddetail.RecordDetailActivity", detail.getClass().getName());
        android.webkit.WebView web = TestApp.find(detail.getWindow().getDecorView(), android.webkit.WebView.class);
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().endsWith("record.html?fakeId=" + myFakeId() + "&mode=1"));

        // The page's bridge calls, as its script makes them: the user, the record's mode, and the
        // user's profile.
        String user = pageCall(web, "GetPageUserInfo", "", "user");
        assertTrue(user, user.contains(myFakeId()) && user.contains(ServiceLocator.getService(UserService.class).getToken()));
        String mode = pageCall(web, "GetDataCache", "gameMode", "mode");
        assertTrue(mode, mode.contains("data\\u0022:\\u00221\\u0022"));
        pageCall(web, "OpenUserProfile", myFakeId(), "profile");
        Activity profile = TestApp.next();
        assertEquals(myFakeId(), profile.getIntent().getStringExtra("fakeId"));
    }

    @Test
    public void editNicknameAndSignature() {
        String ann = register("Ann");
        TestApp.loginPhone(ann, PASSWORD);
        Activity mine = openOwnProfile(launchHome());
        TestApp.click(mine, R.id.edit_profile_btn);
        final Activity edit = TestApp.next();

        TestApp.click(edit, R.id.nickname_layout);
        Activity nick = TestApp.next();
        // An empty nickname is refused with its hint; a long one is cut to the field's 16 characters.
        TestApp.type(nick, R.id.edit_nickname, "");
        TestApp.click(nick, R.id.actionbar_save);
        assertEquals(nick.getString(R.string.nickname_null), ((TextView) nick.findViewById(R.id.nickname_hint_tv)).getText().toString());
        TestApp.type(nick, R.id.edit_nickname, "Annabelle-the-Wolf-Queen");
        assertEquals("Annabelle-the-Wo", ((TextView) nick.findViewById(R.id.edit_nickname)).getText().toString());
        TestApp.click(nick, R.id.actionbar_save);
        waitForResume(edit);
        TestApp.showsText(edit, "Annabelle-the-Wo");

        TestApp.click(edit, R.id.sign_layout);
        Activity sign = TestApp.next();
        TestApp.type(sign, R.id.edit_sign, "夜里见");
        TestApp.click(sign, R.id.actionbar_save);
        waitForResume(edit);
        TestApp.showsText(edit, "夜里见");

        // The server keeps both: a fresh profile screen shows them.
        Activity again = openOwnProfile(launchHome());
        TestApp.showsText(again, "Annabelle-the-Wo");
        TestApp.showsText(again, "夜里见");
    }

    @Test
    public void editGenderAndALevelPushRefreshesTheProfile() {
        String ann = register("Ann");
        TestApp.loginPhone(ann, PASSWORD);
        Activity home = launchHome();
        Activity mine = openOwnProfile(home);
        TestApp.click(mine, R.id.edit_profile_btn);
        Activity edit = TestApp.next();

        TestApp.click(edit, R.id.gender_layout);
        Activity gender = TestApp.next();
        int before = ServiceLocator.getService(UserService.class).getMyProfile().getGender();
        final int other = before == 2 ? 1 : 2;
        TestApp.click(gender, other == 2 ? R.id.male_layout : R.id.female_layout);
        TestApp.waitUntil("the new gender stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(UserService.class).getMyProfile().getGender() == other;
            }
        });

        // A profile-change push 6 (level up) refreshes the level the profile shows.
        com.cyvovel.wolf.service.status.StatusMessages.StatusReport report =
                new com.cyvovel.wolf.service.status.StatusMessages.StatusReport();
        report.status = 3;
        report.id = 7;
        standin.GameServer.get().sendPush(6, report);
        TestApp.waitUntil("the level from the push", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(UserService.class).getMyProfile().getLevel() == 7;
            }
        });
        final Activity shown = home;
        TestApp.waitUntil("the level-up notice on home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return com.cyvovel.wolf.widget.RewardNoticeDialogFragment.isNoticeShowing(shown);
            }
        });
    }

    @Test
    public void zodiacBoundaries() {
        assertEquals("摩羯座", BirthdayUtils.getZodiacName(1, 19));
        assertEquals("水瓶座", BirthdayUtils.getZodiacName(1, 20));
        assertEquals("双鱼座", BirthdayUtils.getZodiacName(3, 20));
        assertEquals("白羊座", BirthdayUtils.getZodiacName(3, 21));
        assertEquals("射手座", BirthdayUtils.getZodiacName(12, 21));
        assertEquals("摩羯座", BirthdayUtils.getZodiacName(12, 22));
        assertEquals("无星座", BirthdayUtils.getZodiacName(13, 1));
    }

    @Test
    public void avatarUploadedThroughStorageThenSaved() throws Exception {
        String ann = register("Ann");
        TestApp.loginPhone(ann, PASSWORD);
        Activity mine = openOwnProfile(launchHome());
        TestApp.click(mine, R.id.edit_profile_btn);
        Activity edit = TestApp.next();

        // The crop hands back no picture: the upload fails and says so.
        android.net.Uri crop = takePhotoAndCrop(edit);
        new java.io.File(crop.getPath()).delete();
        org.robolectric.Shadows.shadowOf(edit).receiveResult(
                org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, null);
        final String failed = edit.getString(R.string.upload_avatar_failed);
        TestApp.waitUntil("the upload failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        });

        crop = takePhotoAndCrop(edit);
        java.io.File file = new java.io.File(crop.getPath());
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        org.robolectric.Shadows.shadowOf(edit).receiveResult(
                org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, null);
        TestApp.waitUntil("the new avatar saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String avatar = ServiceLocator.getService(UserService.class).getMyProfile().getAvatar();
                return avatar != null && avatar.startsWith("http://cdn.example/wolf/user_avatar/");
            }
        });
    }

    @Test
    public void editBirthdayShowsItsZodiac() throws Exception {
        String ann = register("Ann");
        TestApp.loginPhone(ann, PASSWORD);
        Activity mine = openOwnProfile(launchHome());
        TestApp.click(mine, R.id.edit_profile_btn);
        Activity edit = TestApp.next();
        TestApp.click(edit, R.id.birthday_layout);
        final Activity birthday = TestApp.next();

        ViewGroup picker = (ViewGroup) birthday.findViewById(R.id.date_picker_view);
        turnTo(picker.getChildAt(0), 2000 - 1900);
        turnTo(picker.getChildAt(1), 3 - 1);
        turnTo(picker.getChildAt(2), 21 - 1);
        TestApp.showsText(birthday, "2000-03-21");
        TestApp.showsText(birthday, "白羊座");
        turnTo(picker.getChildAt(2), 20 - 1);
        TestApp.showsText(birthday, "双鱼座");

        TestApp.click(birthday, R.id.actionbar_save);
        TestApp.waitUntil("the birthday saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2000-03-20".equals(ServiceLocator.getService(UserService.class).getMyProfile().getBirthday());
            }
        });
        Activity again = openOwnProfile(launchHome());
        TestApp.showsText(again, "双鱼座");
    }

    @Test
    public void editCityFromTheProvinceAndCityLists() {
        String ann = register("Ann");
        TestApp.loginPhone(ann, PASSWORD);
        Activity mine = openOwnProfile(launchHome());
        TestApp.click(mine, R.id.edit_profile_btn);
        Activity edit = TestApp.next();

        TestApp.click(edit, R.id.location_layout);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.findViewById(R.id.btnSubmit).performClick());
        TestApp.idle();
        final String before = "火星";
        TestApp.waitUntil("the city saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String city = ServiceLocator.getService(UserService.class).getMyProfile().getLocation();
                return city != null && city.length() > 0 && !before.equals(city);
            }
        });
        String city = ServiceLocator.getService(UserService.class).getMyProfile().getLocation();
        waitForResume(edit);
        TestApp.showsText(edit, city);
        Activity again = openOwnProfile(launchHome());
        TestApp.showsText(again, city);
    }

    // ---------------------------------------------------------------------------------------------

    private static LoginView loginManager() {
        return ServiceLocator.getService(UserService.class).getLoginManager();
    }

    private static String myFakeId() {
        return ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
    }

    /** Registers a fresh phone once the long link is up again (a logout drops it). */
    private static String register(String nick) {
        TestApp.waitUntil("the long link", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(ConnectService.class).isLongLinkConnected();
            }
        });
        String phone = TestApp.registerPhone(nick, PASSWORD);
        TestApp.waitUntil("the long link", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(ConnectService.class).isLongLinkConnected();
            }
        });
        return phone;
    }

    private static Activity launchHome() {
        TestApp.launch();
        Activity home = TestApp.next();
        assertEquals("com.cyvovel.wolf.home.HomeActivity", home.getClass().getName());
        return home;
    }

    /** Home's avatar opens the drawer; its profile entry opens one's own profile. */
    private static Activity openOwnProfile(Activity home) {
        TestApp.click(home, R.id.img_head);
        TestApp.click(home, R.id.prfile_layout);
        final Activity profile = TestApp.next();
        TestApp.waitUntil("the own profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(profile).contains("0场");
            }
        });
        return profile;
    }

    /**
     * The avatar row's popup, its camera button, the camera's result: the crop screen is started;
     * returns where the crop is to write the picture. The crop's intent stays next in line.
     */
    private static android.net.Uri takePhotoAndCrop(Activity edit) throws Exception {
        TestApp.click(edit, R.id.avatar_layout);
        java.lang.reflect.Field popup = edit.getClass().getDeclaredField("photoPopup");
        popup.setAccessible(true);
        ((android.widget.PopupWindow) popup.get(edit)).getContentView().findViewById(R.id.shoot).performClick();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(edit);
        android.content.Intent camera = shadow.getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        android.content.Intent crop = shadow.peekNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        return crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
    }

    /** Drags the wheel, slowly, by whole items until the given item is selected. */
    private static void turnTo(View wheel, int item) throws Exception {
        java.lang.reflect.Method height = wheel.getClass().getDeclaredMethod("getItemHeight");
        height.setAccessible(true);
        float step = (Float) height.invoke(wheel);
        int current = (Integer) wheel.getClass().getMethod("getCurrentItem").invoke(wheel);
        float y = wheel.getHeight() / 2f;
        float to = y - (item - current) * step;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 5000, android.view.MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10000, android.view.MotionEvent.ACTION_UP, 10, to, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(item, wheel.getClass().getMethod("getCurrentItem").invoke(wheel));
    }

    /** Makes one bridge call as the page's script does; returns the answer the page gets. */
    private static String pageCall(android.webkit.WebView web, String module, String params, String callback) throws Exception {
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("JSBridge");
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class).invoke(bridge, module, params, callback);
        TestApp.idle();
        return String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }


    /** A sub-screen finishes after saving; the screen under it gets the window focus back. */
    private static void waitForResume(Activity under) {
        under.onWindowFocusChanged(true);
        TestApp.idle();
    }

}
