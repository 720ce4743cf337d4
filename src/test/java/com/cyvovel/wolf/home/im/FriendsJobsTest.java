package com.cyvovel.wolf.home.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.user.api.ILoginModel;
import com.cyvovel.wolf.service.user.api.LoginView;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.GameServer;

/**
 * Friends and chat jobs from the program's start (logged in), through the real screens and the IM
 * service to the IM and game-server stand-ins and back.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class FriendsJobsTest {

    private static final String PASSWORD = "pw1234";
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A user made for one test: phone, nick and the fakeId the IM service knows the user by. */
    static final class User {
        String phone;
        String nick;
        String fakeId;
    }

    @Test
    public void addFriendFromProfileSendsTheRequest() {
        User b = register("Bob");
        User a = register("Ann");
        Activity login = start();
        Activity home = loginThroughScreens(login, a);

        Activity profile = openProfile(home, b);
        TestApp.click(profile, R.id.add_friend_btn);
        waitForToast(profile.getString(R.string.request_add_friend_success));

        // B, logging in, finds A's request.
        logout();
        login(b);
        assertEquals(a.fakeId, pendingRequests().get(0));
    }


    @Test
    public void newFriendRequestsAcceptedAndRejected() {
        User a = register("Ann");
        User b = register("Bob");
        User c = register("Cid");
        sendRequest(b, a);
        sendRequest(c, a);
        login(a);
        Activity friends = openFriendList(launchHome());
        assertEquals("2", ((TextView) friends.findViewById(R.id.tv_new_msg)).getText().toString());

        assertTrue(rowOf(friends.findViewById(R.id.tv_new_msg)).performClick());
        final Activity newFriends = TestApp.next();
        showsText(newFriends, b.nick);
        showsText(newFriends, c.nick);
        row(newFriends, b.nick).findViewById(R.id.tv_accept).performClick();
        showsText(newFriends, "已接受");
        clickText(row(newFriends, c.nick), "删除");
        confirmDialog();
        TestApp.waitUntil("the rejected request gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestApp.texts(newFriends).contains("Cid");
            }
        });

        assertEquals(java.util.Collections.singletonList(b.fakeId), friendIds());
        assertTrue(pendingRequests().isEmpty());
        logout();
        login(b);
        assertEquals(java.util.Collections.singletonList(a.fakeId), friendIds());
        logout();
        login(c);
        assertTrue(friendIds().isEmpty());
    }

    @Test
    public void friendListShowsEachFriendOnlineOrNot() {
        User a = register("Ann");
        User b = register("Bob");
        User c = register("Cid");
        makeFriends(a, b);
        makeFriends(a, c);
        // C stays logged in on the game server (online) while this device switches to A; B is
        // logged out (offline).
        login(c);
        login(a);
        Activity friends = openFriendList(launchHome());

        showsText(friends, b.nick);
        showsText(friends, c.nick);
        assertEquals(1.0f, row(friends, c.nick).findViewById(R.id.iv_avatar).getAlpha(), 0f);
        assertEquals(0.5f, row(friends, b.nick).findViewById(R.id.iv_avatar).getAlpha(), 0f);
        // Online friends come first.
        List<String> texts = TestApp.texts(friends);
        assertTrue(texts.indexOf(c.nick) < texts.indexOf(b.nick));
    }

    @Test
    public void removeFriendWithTheSwipeMenu() {
        User a = register("Ann");
        User b = register("Bob");
        makeFriends(a, b);
        login(a);
        final Activity friends = openFriendList(launchHome());
        showsText(friends, b.nick);

        clickText(row(friends, b.nick), "删除");
        confirmDialog();
        TestApp.waitUntil("the friend gone from the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestApp.texts(friends).contains("Bob");
            }
        });
        assertTrue(friendIds().isEmpty());
        logout();
        login(b);
        assertTrue(friendIds().isEmpty());
    }

    // ---------------------------------------------------------------------------------------------

    /** Starts the program (to the login screen) with the WUP stand-in reachable for the IM token. */
    private static Activity start() {
        TestApp.launch();
        return TestApp.next();
    }

    @Before
    public void startServices() {
        TestApp.awaitStart();
        TestApp.useWupServer();
    }

    /** After a logout the program connects the long link again; requests wait for it. */
    private static void awaitLink() {
        TestApp.waitUntil("the long link", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(ConnectService.class).isLongLinkConnected();
            }
        });
    }

    @After
    public void logOutAgain() {
        if (loginManager().isLoggedIn()) {
            logout();
        }
    }

    private static LoginView loginManager() {
        return ServiceLocator.getService(UserService.class).getLoginManager();
    }

    /** Registers a fresh phone through the program's login manager and logs out again. */
    private static User register(String nick) {
        final User user = new User();
        user.phone = "139" + String.format("%08d", phones.incrementAndGet());
        user.nick = nick;
        awaitLink();
        loginManager().requestVerifyCode(user.phone, "", "", 0);
        TestApp.waitUntil("the verify code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameServer.sentVerifyCode(user.phone) != null;
            }
        });
        ILoginModel.UserRegisterInfo info = new ILoginModel.UserRegisterInfo();
        info.setPhoneNumber(user.phone);
        info.setPassword(PASSWORD);
        info.setNickName(nick);
        info.setVerifyCode(GameServer.sentVerifyCode(user.phone));
        loginManager().register(info);
        TestApp.waitUntil("the registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loginManager().getLoginState() == 1 && loginManager().isLoggedIn();
            }
        });
        user.fakeId = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        logout();
        return user;
    }

    private static void logout() {
        loginManager().logout();
        TestApp.waitUntil("the IM logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TIMManager.getInstance().getConversation(TIMConversationType.C2C, "probe") == null;
            }
        });
    }

    /** Logs in with the password through the login manager, and waits for the IM login. */
    private static void login(User user) {
        ILoginModel.LoginInfo info = new ILoginModel.LoginInfo();
        info.setLoginType(1);
        info.setAccount(user.phone);
        info.setPassword(PASSWORD);
        awaitLink();
        loginManager().login(info);
        awaitIm();
    }

    /** From the launcher through the login screens to home, then waits for the IM login. */
    private static Activity loginThroughScreens(Activity login, User user) {
        TestApp.click(login, R.id.phone_login);
        Activity phoneLogin = TestApp.next();
        TestApp.type(phoneLogin, R.id.edit_phone_number, user.phone);
        TestApp.type(phoneLogin, R.id.edit_passwd, PASSWORD);
        TestApp.click(phoneLogin, R.id.btn_login);
        Activity home = TestApp.next();
        awaitIm();
        return home;
    }

    private static void awaitIm() {
        TestApp.waitUntil("the IM login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TIMManager.getInstance().getConversation(TIMConversationType.C2C, "probe") != null;
            }
        });
    }

    private static Activity openProfile(Activity from, final User user) {
        ARouter.getInstance().build("/profile/main").withString("fakeId", user.fakeId).navigation(from);
        final Activity profile = TestApp.next();
        TestApp.waitUntil("the profile of " + user.nick, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(profile).contains(user.nick);
            }
        });
        return profile;
    }

    /** Logs in as from, sends a friend request to to through the IM service, logs out. */
    private static void sendRequest(User from, User to) {
        login(from);
        final Object[] result = new Object[1];
        im().getIFriendShip().addFriend(to.fakeId, "", "", "", new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                result[0] = desc;
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                result[0] = results;
            }
        });
        await(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof List);
        logout();
    }

    /** b asks a, and a accepts, through the IM service. */
    private static void makeFriends(User a, User b) {
        sendRequest(b, a);
        login(a);
        final Object[] result = new Object[1];
        im().getIFutureFriendShip().acceptFriend(b.fakeId, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                result[0] = desc;
            }

            @Override
            public void onSuccess(TIMFriendResult r) {
                result[0] = r;
            }
        });
        await(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof TIMFriendResult);
        logout();
    }

    private static void await(final Object[] result) {
        TestApp.waitUntil("the IM answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
    }

    private static IImProvider im() {
        return ServiceLocator.getService(IImProvider.class);
    }

    /** The friends of the logged-in user as the IM stand-in lists them. */
    private static List<String> friendIds() {
        final Object[] result = new Object[1];
        com.tencent.TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<com.tencent.TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                result[0] = desc;
            }

            @Override
            public void onSuccess(List<com.tencent.TIMUserProfile> profiles) {
                List<String> ids = new java.util.ArrayList<>();
                for (com.tencent.TIMUserProfile p : profiles) {
                    ids.add(p.getIdentifier());
                }
                result[0] = ids;
            }
        });
        await(result);
        return (List<String>) result[0];
    }

    /** Launches the program while logged in: the launcher leads to home. */
    private static Activity launchHome() {
        TestApp.launch();
        Activity home = TestApp.next();
        assertEquals("com.cyvovel.wolf.home.HomeActivity", home.getClass().getName());
        return home;
    }

    private static Activity openFriendList(Activity home) {
        TestApp.click(home, R.id.friend_btn);
        return TestApp.next();
    }

    private static void showsText(final Activity activity, final String text) {
        TestApp.waitUntil("the text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(activity).contains(text);
            }
        });
    }

    /** The list row (the child of a list view) that shows the text. */
    private static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return rowOf(view);
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        assertTrue(view.performClick());
        TestApp.idle();
    }

    /** Presses the positive button of the dialog on show. */
    private static void confirmDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.findViewById(R.id.button_positive).performClick());
        TestApp.idle();
    }

    private static void waitForToast(final String text) {
        TestApp.waitUntil("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The fakeIds of the requests waiting for the logged-in user, as the IM service lists them. */
    private static List<String> pendingRequests() {
        final List<String> ids = new java.util.ArrayList<>();
        final boolean[] done = new boolean[1];
        ServiceLocator.getService(IImProvider.class).getIFutureFriendShip().loadFutureFriendList(
                new TIMValueCallBack<com.tencent.TIMGetFriendFutureListSucc>() {
                    @Override
                    public void onError(int code, String desc) {
                        done[0] = true;
                    }

                    @Override
                    public void onSuccess(com.tencent.TIMGetFriendFutureListSucc list) {
                        for (com.tencent.TIMFriendFutureItem item : list.getItems()) {
                            ids.add(item.getIdentifier());
                        }
                        done[0] = true;
                    }
                });
        TestApp.waitUntil("the friend requests", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return ids;
    }
}
