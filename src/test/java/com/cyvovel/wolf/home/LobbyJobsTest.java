package com.cyvovel.wolf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.home.friendinvite.FriendInviteView;
import com.cyvovel.wolf.home.roomlist.RoomListActivity;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.UserService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameServer;

/**
 * Lobby jobs from the program's start (logged in with a fresh account), through the home screen
 * and the room service to the game-server stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

    private static final String PASSWORD = "secret1";

    /**
     * Closes the screens, leaves the room and logs out, so that the next test starts from the
     * login screen again (and this test's services, which outlive it, hold no room).
     */
    @After
    public void logOut() {
        TestApp.closeScreens();
        TestApp.leaveRoom();
        ServiceLocator.getService(UserService.class).getLoginManager().logout();
        // JoinRoomHelper drops a join within a second of the last one, in any test of the run
        TestApp.waitFor(1000);
        TestApp.freshEventBus();
    }

    /**
     * Home: the user config is asked for (IndexPage); the server's mode locks and message count and
     * the IM friend requests show; a new system message (push 2) lights the message badge, which
     * another account then logging in on the device, with nothing unread, does not see.
     */
    @Test
    public void homeShowsTheServersState() {
        String me = account();
        String myFakeId = fakeIdOf(me);
        String friend = account();
        sendFriendRequest(friend, myFakeId);
        HomeActivity home = home(me);
        boolean asked = false;
        for (Object[] call : GameServer.get().gameCalls()) {
            asked |= "IndexPage".equals(call[0]);
        }
        assertTrue(asked);
        assertEquals(View.GONE, home.findViewById(HomeResources.IdRes2.img_nine_lock).getVisibility());
        assertEquals(View.GONE, home.findViewById(HomeResources.IdRes2.img_twelve_lock).getVisibility());
        final View badge = home.findViewById(HomeResources.IdRes2.view_new_message);
        assertEquals(View.GONE, badge.getVisibility());
        final View friends = home.findViewById(HomeResources.IdRes2.view_new_friend);
        TestApp.waitUntil("the friend request dot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return friends.getVisibility() == View.VISIBLE;
            }
        });

        assertTrue(GameServer.get().sendSystemMessage(myFakeId, "欢迎"));
        TestApp.waitUntil("the message badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });

        TestApp.closeScreens();
        TestApp.logout();
        final View friendsBadge = home(friend).findViewById(HomeResources.IdRes2.view_new_message);
        TestApp.waitUntil("no message badge for the other account", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return friendsBadge.getVisibility() == View.GONE;
            }
        });
    }

    private static String fakeIdOf(String phone) {
        TestApp.loginPhone(phone, PASSWORD);
        String fakeId = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        TestApp.logout();
        return fakeId;
    }

    /** The account with this phone asks the user with this fake id to be friends (IM service). */
    private static void sendFriendRequest(String phone, String fakeId) {
        TestApp.loginPhone(phone, PASSWORD);
        TestApp.waitUntil("the IM login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TIMManager.getInstance().getConversation(TIMConversationType.C2C, "probe") != null;
            }
        });
        final Object[] result = new Object[1];
        ServiceLocator.getService(IImProvider.class).getIFriendShip().addFriend(fakeId, "", "", "",
                new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        result[0] = desc;
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> results) {
                        result[0] = results;
                    }
                });
        TestApp.waitUntil("the friend request", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        assertTrue(String.valueOf(result[0]), result[0] instanceof List);
        TestApp.logout();
    }

    /** Twelve players has one rule: MatchGame, the wait dialog, push 109, then the game room. */
    @Test
    public void quickPlayTwelveMatchesIntoGameRoom() {
        HomeActivity home = home(account());
        TestApp.click(home, HomeResources.IdRes2.btn_twelve);
        final Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertNotNull(wait.findViewById(HomeResources.IdRes2.txt_wait_sec_add));

        assertEntersGame(1);
        TestApp.waitUntil("the wait dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !wait.isShowing();
            }
        });
    }

    /** Nine players has two rules: the picker lists both, and the one picked is matched. */
    @Test
    public void quickPlayNinePicksTheRule() {
        HomeActivity home = home(account());
        TestApp.click(home, HomeResources.IdRes2.btn_nine);
        ViewGroup rules = (ViewGroup) dialogView(home, "BaseFrameLayouttest");
        assertEquals(2, rules.getChildCount());

        rules.getChildAt(1).performClick();
        TestApp.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEntersGame(2);
    }

    /**
     * Nine players, roles hidden, is a quick-match rule (match type 1): QuickMatch, the matching
     * progress, then the open room of that rule.
     */
    @Test
    public void quickMatchRuleEntersAnOpenRoomOfIt() {
        String host = account();
        long roomId = GameServer.get().openRoom(host, 2, "", false);
        HomeActivity home = home(account());
        TestApp.click(home, HomeResources.IdRes2.btn_nine);
        ((ViewGroup) dialogView(home, "BaseFrameLayouttest")).getChildAt(0).performClick();
        TestApp.idle();
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("匹配中..."));
        assertEntersGame(2);
        assertEquals(roomId, roomId());
        GameServer.get().leaveRoom(host);
    }

    /**
     * Cancel in the wait dialog: no room is entered, though the match push still comes; after two
     * cancels, the next match opens the game screen once.
     */
    @Test
    public void cancelMatchStaysHome() {
        HomeActivity home = home(account());
        for (int i = 0; i < 2; i++) {
            TestApp.waitFor(1100); // home drops a second tap on the button within a second
            TestApp.click(home, HomeResources.IdRes2.btn_twelve);
            Dialog wait = ShadowDialog.getLatestDialog();
            TestApp.waitFor(300); // a person cancels after a moment, when the match has started
            assertTrue(wait.findViewById(HomeResources.IdRes2.btn_cancel).performClick());
            assertFalse(wait.isShowing());
            TestApp.waitFor(1500);
            assertFalse(ServiceLocator.getService(RoomService.class).isEnterRoom());
        }

        TestApp.click(home, HomeResources.IdRes2.btn_twelve);
        assertEntersGame(1);
        TestApp.waitFor(500);
        for (Intent next; (next = shadowOf(TestApp.app()).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().endsWith("GameActivity"));
        }
    }

    /**
     * Create: an incomplete profile gets the new-user dialog (to the course video); once the user
     * has played a game to its end (the server marks the course), the create dialog opens a room
     * with a password.
     */
    @Test
    public void createRoomAfterTheNewUserCourse() {
        String me = account();
        HomeActivity home = home(me);
        TestApp.click(home, HomeResources.IdRes2.btn_create);
        View newUser = dialogView(home, "BaseFrameLayouthome");
        assertTrue(newUser.findViewById(HomeResources.IdRes2.btn_next).performClick());
        assertEquals("com.cyvovel.wolf.home.guide.NewUserVideoActivity", nextIntent().getComponent().getClassName());

        TestApp.click(home, HomeResources.IdRes2.btn_twelve);
        assertEntersGame(1);
        final com.cyvovel.wolf.service.room.model.RoomInfo played = ServiceLocator.getService(RoomService.class).getRoomInfo();
        GameServer.get().endGame(ServiceLocator.getService(UserService.class).getMyProfile().getFakeId());
        // its pushes are taken in this room, not kept for the next one
        TestApp.waitUntil("the game's end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).getRoomInfo() != played;
            }
        });
        TestApp.closeScreens();
        TestApp.leaveRoom();
        TestApp.logout();
        home = home(me);
        TestApp.click(home, HomeResources.IdRes2.btn_create);
        View create = dialogView(home, "createroom_dialoghome");
        assertEquals(home.getWindow().getDecorView().getWidth(), create.getRootView().getWidth()); // BottomDialog's width
        create.findViewById(HomeResources.IdRes2.tb_secret).performClick(); // the "password" switch
        ((TextView) create.findViewById(ResourceIds.IdRes2.passEdit)).setText("1234");
        create.findViewById(HomeResources.IdRes2.btn_camera).performClick(); // the camera switch
        assertTrue(create.findViewById(HomeResources.IdRes2.okBtn).performClick());
        assertEntersGame(0);
        // the room has a password (record.flagE, read as hasPassword)
        assertTrue(ServiceLocator.getService(RoomService.class).getRoomInfo().hasPassword());
        // and the camera on (record.flagA, read as isVideoOn)
        assertTrue(ServiceLocator.getService(RoomService.class).getRoomInfo().isVideoOn());

        // a password typed and then switched off again is not sent: the next room has none
        TestApp.leaveRoom();
        TestApp.click(home, HomeResources.IdRes2.btn_create);
        create = dialogView(home, "createroom_dialoghome");
        create.findViewById(HomeResources.IdRes2.tb_secret).performClick();
        ((TextView) create.findViewById(ResourceIds.IdRes2.passEdit)).setText("1234");
        create.findViewById(HomeResources.IdRes2.tb_secret).performClick();
        assertTrue(create.findViewById(HomeResources.IdRes2.okBtn).performClick());
        assertEntersGame(0);
        assertFalse(ServiceLocator.getService(RoomService.class).getRoomInfo().hasPassword());
    }

    /**
     * Join by number: the keypad's number without the password is refused (1004) and the password
     * dialog asks for it; a wrong one is refused again with a toast; the right one opens the room.
     */
    @Test
    public void joinByNumberAsksForThePassword() {
        long roomId = GameServer.get().openRoom(account(), 2, "4321", false);
        HomeActivity home = home(account());
        TestApp.type(home, HomeResources.IdRes2.roomId, String.valueOf(roomId));
        TestApp.click(home, HomeResources.IdRes2.enterRoom);
        View secret = waitForDialogView(home, "EnterRoomSecretDialogFragmenttest");

        enterPassword(secret, "1111");
        TestApp.waitUntil("the wrong-password toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "房间密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ServiceLocator.getService(RoomService.class).isEnterRoom());

        enterPassword(secret, "4321");
        assertEntersGame(2);
        assertEquals(roomId, roomId());
    }

    private static void enterPassword(View dialog, String password) {
        TestApp.waitFor(1100); // a person takes a moment to type; a join within a second of the last is dropped
        ((TextView) dialog.findViewById(ResourceIds.IdRes2.passEdit)).setText(password);
        assertTrue(dialog.findViewById(HomeResources.IdRes2.btn_sure).performClick());
    }

    /**
     * The joinroom deep link, through the router screen, joins with the link's password, and the
     * router screen closes; with flag 1 the open home screen takes the link and joins.
     */
    @Test
    public void joinRoomDeepLink() {
        String owner = account();
        long roomId = GameServer.get().openRoom(owner, 3, "77", false);
        HomeActivity home = home(account());
        Activity router = TestApp.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mewewolf://m.demo.example?meweaction=joinroom&roomid=" + roomId + "&password=77"),
                TestApp.app(), com.cyvovel.wolf.router.RouterActivity.class));
        assertEntersGame(3);
        assertEquals(roomId, roomId());
        assertTrue(router.isFinishing());

        TestApp.leaveRoom();
        long other = GameServer.get().openRoom(owner, 2, "88", false);
        TestApp.waitFor(1100); // a join within a second of the last is dropped
        TestApp.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mewewolf://m.demo.example?meweaction=joinroom&roomid=" + other + "&password=88&flag=1"),
                TestApp.app(), com.cyvovel.wolf.router.RouterActivity.class));
        Intent toHome = nextIntent();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // the home screen under the router is brought back (CLEAR_TOP, SINGLE_TOP) with the link
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                toHome.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        new android.app.Instrumentation().callActivityOnNewIntent(home, toHome);
        assertEntersGame(2);
        assertEquals(other, roomId());
    }

    /** A link without an action opens its web page through the router screen, which then closes. */
    @Test
    public void linkWithoutActionOpensTheWebPageAndClosesTheRouter() {
        home(account());
        final Activity router = TestApp.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://m.demo.example/guide.html"),
                TestApp.app(), com.cyvovel.wolf.router.RouterActivity.class));
        TestApp.waitUntil("the router screen closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return router.isFinishing();
            }
        });
    }

    /** Watch: the room list shows a game in progress with its rule's icon; tapping it enters as a viewer. */
    @Test
    public void roomListEntersAsViewer() {
        long roomId = GameServer.get().openRoom(account(), 3, "", true);
        HomeActivity home = home(account());
        TestApp.click(home, HomeResources.IdRes2.btn_spectator);
        final Activity list = TestApp.next();
        assertTrue(list instanceof RoomListActivity);
        final ListView rooms = ((PullToRefreshListView) list.findViewById(HomeResources.IdRes2.refresh_view)).getRefreshableView();
        TestApp.waitUntil("the room list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rooms.getAdapter().getCount() > 1;
            }
        });
        assertTrue(TestApp.texts(rooms).toString().contains(String.valueOf(roomId)));

        int row = rooms.getHeaderViewsCount();
        while (!TestApp.texts(rooms.getAdapter().getView(row, null, rooms)).toString().contains(String.valueOf(roomId))) {
            row++;
        }
        View item = rooms.getAdapter().getView(row, null, rooms);
        // the row's seatCount is the room's rule id: rule 3, six players
        assertEquals(HomeResources.Drawables.icon_room_type_user6, shadowOf(((android.widget.ImageView)
                item.findViewById(HomeResources.IdRes2.image_room_type)).getDrawable()).getCreatedFromResId());
        rooms.performItemClick(item, row, row);
        assertEntersGame(3);
        assertEquals(roomId, roomId());
        long me = ServiceLocator.getService(UserService.class).getMyProfile().getUin();
        for (PlayerInfo player : ServiceLocator.getService(RoomService.class).getPlayerList().values()) {
            assertTrue(player.getUserId() != me);
        }
    }

    /** A friend's invitation (push 117) shows on home; accepting joins the friend's room. */
    @Test
    public void friendInvitationJoinsTheRoom() {
        String friend = account();
        long roomId = GameServer.get().openRoom(friend, 3, "55", false);
        HomeActivity home = home(account());
        GameServer.get().inviteFromRoom(friend);
        final ViewGroup invites = (ViewGroup) TestApp.find(home.getWindow().getDecorView(), FriendInviteView.class);
        TestApp.waitUntil("the invitation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(invites).toString().contains(String.valueOf(roomId));
            }
        });
        findWithText(invites, "邀请你加入").performClick();
        assertEntersGame(3);
        assertEquals(roomId, roomId());
    }

    /** An invitation not taken up disappears from home after five minutes. */
    @Test
    public void invitationExpires() {
        String friend = account();
        final long roomId = GameServer.get().openRoom(friend, 3, "", false);
        HomeActivity home = home(account());
        GameServer.get().inviteFromRoom(friend);
        final ViewGroup invites = (ViewGroup) TestApp.find(home.getWindow().getDecorView(), FriendInviteView.class);
        TestApp.waitUntil("the invitation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(invites).toString().contains(String.valueOf(roomId));
            }
        });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(TestApp.texts(invites).toString().contains(String.valueOf(roomId)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TestApp.waitUntil("the invitation to expire", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestApp.texts(invites).toString().contains(String.valueOf(roomId));
            }
        });
    }

    /** An unfinished game: home asks to return to it, and returning rejoins that room. */
    @Test
    public void unfinishedGameOffersToReturn() {
        String me = account();
        long roomId = GameServer.get().openRoom(me, 3, "", true);
        home(me);
        TestApp.waitUntil("the return-to-game dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && TestApp.texts(d.getWindow().getDecorView()).toString().contains("重新进入房间");
            }
        });
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdRes2.button_positive).performClick();
        assertEntersGame(3);
        assertEquals(roomId, roomId());
    }

    /** The recommend banner from the global config shows its image from the CDN and enters the match of its rule. */
    @Test
    public void recommendBannerEntersItsMatch() {
        HomeActivity home = home(account());
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(HomeResources.IdRes2.banner)).getChildAt(0);
        assertEquals(1, pager.getChildCount());
        final android.widget.ImageView image = (android.widget.ImageView) pager.getChildAt(0);
        TestApp.waitUntil("the banner's image from the CDN", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
        assertTrue(pager.getChildAt(0).performClick());
        assertEntersGame(2);
    }

    /** Left drawer: avatar to the profile, guides to the web page, feedback, settings. */
    @Test
    public void drawerEntriesOpenTheirPages() {
        HomeActivity home = home(account());
        TestApp.click(home, HomeResources.IdRes2.img_head);
        TestApp.click(home, HomeResources.Ids.prfile_layout);
        Intent profile = nextIntent();
        assertEquals("com.cyvovel.wolf.profile.ProfileActivity", profile.getComponent().getClassName());
        assertEquals(ServiceLocator.getService(UserService.class).getMyProfile().getFakeId(), profile.getStringExtra("fakeId"));
        TestApp.click(home, HomeResources.Ids.guides_layout);
        assertEquals(HomeUrlConfig.getInstance().strategyUrl, nextIntent().getStringExtra("yyweburl"));
        int opened = FeedbackAPI.getOpenRequests().size();
        TestApp.click(home, HomeResources.Ids.feedback_layout);
        assertEquals(opened + 1, FeedbackAPI.getOpenRequests().size());
        TestApp.click(home, HomeResources.Ids.set_layout);
        assertEquals("com.cyvovel.wolf.home.appsetting.AppSettingActivity", nextIntent().getComponent().getClassName());
    }

    /** Live: the live list web page. */
    @Test
    public void liveOpensTheLiveListPage() {
        HomeActivity home = home(account());
        TestApp.click(home, HomeResources.IdRes2.btn_live);
        Intent live = nextIntent();
        assertEquals(HomeUrlConfig.getInstance().liveUrl, live.getStringExtra("yyweburl"));
        assertTrue(TestApp.start(live) instanceof com.cyvovel.ark.web.WebActivity);
    }

    /**
     * New user, six players: the guide tip offers the video of that mode; after it the match
     * starts.
     */
    @Test
    public void newUserGuideVideoThenMatch() {
        HomeActivity home = home(account());
        TestApp.click(home, HomeResources.IdRes2.btn_six);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(tip.getWindow().getDecorView()).contains(home.getString(HomeResources.Strings.home_guide_tip_content, 6)));
        tip.findViewById(ResourceIds.IdRes2.button_positive).performClick();
        TestApp.idle();
        Intent video = nextIntent();
        assertEquals(3, video.getIntExtra("intent_key_mode", 0));
        Activity player = TestApp.start(video);
        assertEquals(HomeUrlConfig.getInstance().sixVideoUrl,
                shadowOf((VideoView) player.findViewById(HomeResources.IdRes.video_guide)).getVideoURIString());
        TestApp.click(player, HomeResources.IdRes.txt_jump);
        assertTrue(player.isFinishing());

        shadowOf(home).receiveResult(video, Activity.RESULT_CANCELED, null);
        TestApp.idle();
        assertEntersGame(3);
    }

    /** A mode locked by the server (push 246) shows its lock, and the lock says why. */
    @Test
    public void lockedModeShowsItsLockMessage() {
        HomeActivity home = home(account());
        ProtoMessages.FlagMap locks = new ProtoMessages.FlagMap();
        locks.flags = new HashMap<>();
        locks.flags.put(1L, false);
        locks.flags.put(2L, true);
        GameServer.get().sendPush(246, locks);
        final View twelveLock = home.findViewById(HomeResources.IdRes2.img_twelve_lock);
        TestApp.waitUntil("the twelve-player lock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return twelveLock.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, home.findViewById(HomeResources.IdRes2.img_nine_lock).getVisibility());
        TestApp.click(home, HomeResources.IdRes2.img_twelve_lock);
        assertEquals(home.getString(HomeResources.Strings.room_limit_toast), ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------------------------------------

    /** Registers a fresh account with the game server; returns its phone number. */
    private static String account() {
        TestApp.awaitStart();
        return TestApp.registerPhone("Lobby", PASSWORD);
    }

    /** Starts the program and logs in through the phone login screen; returns the home screen. */
    private static HomeActivity home(String phone) {
        TestApp.awaitStart();
        assertNull(TestApp.launch().getActionBar()); // the manifest's themes: one title bar a screen
        Activity login = TestApp.next();
        TestApp.click(login, ResourceIds.IdRes2.phone_login);
        Activity phoneLogin = TestApp.next();
        assertNull(login.getActionBar());
        assertNotNull(phoneLogin.getActionBar().getCustomView().findViewById(ResourceIds.IdRes2.actionbar_back));
        TestApp.type(phoneLogin, ResourceIds.IdRes2.edit_phone_number, phone);
        TestApp.type(phoneLogin, ResourceIds.IdRes2.edit_passwd, PASSWORD);
        TestApp.click(phoneLogin, ResourceIds.IdRes2.btn_login);
        HomeActivity home = (HomeActivity) TestApp.next();
        assertNull(home.getActionBar());
        TestApp.waitUntil("the long-link login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(com.cyvovel.wolf.service.connect.event.ConnectService.class).isLongLinkLogin();
            }
        });
        return home;
    }

    /**
     * Waits until the room service has entered a room of this mode (0: any; 1, 2, 3 = twelve, nine,
     * six players), and the program opens the game screen (/game/main), which reads that room.
     */
    private static void assertEntersGame(int mode) {
        TestApp.waitUntil("the room entered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).isEnterRoom();
            }
        });
        if (mode > 0) {
            // the room's game mode
            assertEquals(mode, ServiceLocator.getService(RoomService.class).getRoomInfo().getGameMode());
        }
        Activity game = TestApp.start(nextIntent());
        assertEquals("com.cyvovel.wolf.game.GameActivity", game.getClass().getName());
        assertFalse(game.isFinishing());
        assertNull(game.getActionBar());
        assertTrue((game.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    /** The id of the room the room service is in. */
    private static long roomId() {
        return ServiceLocator.getService(RoomService.class).getRoomInfo().getRoomId();
    }

    private static Intent nextIntent() {
        final Intent[] next = new Intent[1];
        TestApp.waitUntil("the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(TestApp.app()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** The view of the dialog fragment shown under this tag. */
    private static View dialogView(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, fragment);
        assertTrue(fragment.getDialog().isShowing());
        return fragment.getView();
    }

    private static View waitForDialogView(final Activity activity, final String tag) {
        TestApp.waitUntil("the dialog " + tag, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getFragmentManager().findFragmentByTag(tag) != null;
            }
        });
        return dialogView(activity, tag);
    }


    /** The outermost clickable view whose texts include this text. */
    private static View findWithText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (TestApp.texts(child).toString().contains(text)) {
                if (child.isClickable() || !(child instanceof ViewGroup)) {
                    return child;
                }
                return findWithText((ViewGroup) child, text);
            }
        }
        throw new AssertionError("no view with " + text);
    }
}
