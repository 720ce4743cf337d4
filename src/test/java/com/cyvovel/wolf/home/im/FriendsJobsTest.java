/*
 * Drives friend and chat jobs end to end under Robolectric. Each test registers fresh users
 * through the program's login manager and sets up friendships or messages through the IM service,
 * logged in as one user at a time. It then logs in as another user, works the real screens (friend
 * list, requests, chat, conversation list, system messages, profile, room invitation) and checks
 * what the IM friendship manager and GameServer report. The helpers keep one order: register
 * leaves the user logged out, login waits for the long link and then the IM session, and logout
 * waits until the event bus has delivered the logout. Asynchronous answers land in one-element
 * arrays that await polls through TestApp.waitUntil.
 */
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

    /**
     * Every user registers and logs in with this one password; only the phone number tells users
     * apart.
     */
    private static final String PASSWORD = "pw1234";
    /**
     * Seeding from System.nanoTime() modulo 100000 starts each run at a different point in
     * 0..99999, and each register call takes the next value, so users made in one process never
     * share a phone.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A user made for one test: phone, nick and the fakeId the IM service knows the user by. */
    static final class User {
        String phone;
        String nick;
        /**
         * Read from the program's own profile right after registration; IM calls, GameServer
         * lookups and route extras all address the user by it.
         */
        String fakeId;
    }

    @Test
    public void addFriendFromProfileSendsTheRequest() {
        // Bob is registered first, but register leaves both logged out; only Ann logs in, through
        // the real login screens, so the request starts from the UI.
        User b = register("Bob");
        User a = register("Ann");
        Activity login = start();
        Activity home = loginThroughScreens(login, a);

        Activity profile = openProfile(home, b);
        // On Ann's view of Bob's profile, add_friend_btn sends the request; the success toast is
        // the only on-screen sign that it went out.
        TestApp.click(profile, R.id.add_friend_btn);
        waitForToast(profile.getString(R.string.request_add_friend_success));

        // B, logging in, finds A's request.
        logout();
        login(b);
        // The first pending request on Bob's side must carry Ann's fakeId, which shows the request
        // reached IM under the right identity.
        assertEquals(a.fakeId, pendingRequests().get(0));
    }

    @Test
    public void newFriendRequestsAcceptedAndRejected() {
        User a = register("Ann");
        User b = register("Bob");
        User c = register("Cid");
        // Two requests to Ann, from Bob and Cid, give the badge count of 2 checked below.
        sendRequest(b, a);
        sendRequest(c, a);
        login(a);
        Activity friends = openFriendList(launchHome());
        assertEquals("2", ((TextView) friends.findViewById(R.id.tv_new_msg)).getText().toString());

        // performClick returns true only when the row has a click listener, so this also checks
        // the row holding the badge is wired to open the new-friend screen.
        assertTrue(rowOf(friends.findViewById(R.id.tv_new_msg)).performClick());
        final Activity newFriends = TestApp.next();
        TestApp.showsText(newFriends, b.nick);
        TestApp.showsText(newFriends, c.nick);
        // Bob's request is accepted with the row's accept button, and the row then shows the
        // accepted text.
        row(newFriends, b.nick).findViewById(R.id.tv_accept).performClick();
        TestApp.showsText(newFriends, "已接受");
        // Cid's request is rejected through the row's delete text, which asks for confirmation
        // first.
        clickText(row(newFriends, c.nick), "删除");
        confirmDialog();
        // The removal finishes asynchronously, so the check polls until Cid's nick leaves the
        // screen.
        TestApp.waitUntil("the rejected request gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestApp.texts(newFriends).contains("Cid");
            }
        });

        // Accepting makes the friendship on both sides: Ann's IM list holds only Bob, and nothing
        // stays pending because the rejection removed Cid's request.
        assertEquals(java.util.Collections.singletonList(b.fakeId), friendIds());
        assertTrue(pendingRequests().isEmpty());
        logout();
        login(b);
        assertEquals(java.util.Collections.singletonList(a.fakeId), friendIds());
        logout();
        login(c);
        // Cid was rejected, so his IM friend list stays empty.
        assertTrue(friendIds().isEmpty());
    }

    @Test
    public void friendListShowsEachFriendOnlineOrNot() {
        User a = register("Ann");
        User b = register("Bob");
        User c = register("Cid");
        // makeFriends logs each pair in and out in turn, so both friendships exist before anyone
        // logs in below.
        makeFriends(a, b);
        makeFriends(a, c);
        // C stays logged in on the game server (online) while this device switches to A; B is
        // logged out (offline).
        login(c);
        final com.cyvovel.wolf.service.user.api.ProfileManager cProfile =
                ServiceLocator.getService(com.cyvovel.wolf.service.user.api.UserService.class).getProfileManager();
        // The sign is set while logged in as Cid, so the friend list has a non-default signature
        // to show for the online friend.
        cProfile.updateSign("Cid's sign");
        TestApp.waitUntil("C's signature saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Cid's sign".equals(cProfile.getCurrentUser().getSign());
            }
        });
        // The device's IM session ends with C's, so that the wait for the IM login is A's.
        com.tencent.TIMManager.getInstance().logout(null);
        TestApp.idle();
        login(a);
        Activity friends = openFriendList(launchHome());

        TestApp.showsText(friends, b.nick);
        TestApp.showsText(friends, c.nick);
        // Full alpha marks the online friend and half alpha the offline one; the zero delta
        // demands these exact values.
        assertEquals(1.0f, row(friends, c.nick).findViewById(R.id.iv_avatar).getAlpha(), 0f);
        assertEquals(0.5f, row(friends, b.nick).findViewById(R.id.iv_avatar).getAlpha(), 0f);
        // Online friends come first.
        List<String> texts = TestApp.texts(friends);
        assertTrue(texts.indexOf(c.nick) < texts.indexOf(b.nick));
        // Each row's signature, from the friend's profile (BatchGetUserStatusByFakeID), else the default.
        assertTrue(TestApp.texts(row(friends, c.nick)).contains("Cid's sign"));
        // Bob never set a signature, so his row must show the friend_note_defalut string from
        // HomeResources.
        assertTrue(TestApp.texts(row(friends, b.nick)).contains(friends.getString(com.cyvovel.wolf.home.HomeResources.Strings.friend_note_defalut)));
    }

    @Test
    public void removeFriendWithTheSwipeMenu() {
        User a = register("Ann");
        User b = register("Bob");
        makeFriends(a, b);
        login(a);
        final Activity friends = openFriendList(launchHome());
        TestApp.showsText(friends, b.nick);

        // The delete text sits in the row's swipe menu; find walks every child whether shown or
        // not, so clickText reaches it without a swipe.
        clickText(row(friends, b.nick), "删除");
        confirmDialog();
        TestApp.waitUntil("the friend gone from the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestApp.texts(friends).contains("Bob");
            }
        });
        // Removing is two-sided: neither Ann's nor Bob's IM friend list keeps the other.
        assertTrue(friendIds().isEmpty());
        logout();
        login(b);
        assertTrue(friendIds().isEmpty());
    }

    @Test
    public void chatWithAFriendTextEmojiAndDraft() {
        User a = register("Ann");
        User b = register("Bob");
        makeFriends(a, b);
        login(a);
        Activity chat = openChat(launchHome(), b);

        // An empty message is not sent.
        TestApp.click(chat, R.id.chat_btn_send);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        // After typing, the cursor is placed after the three characters, so the face picked next
        // is inserted at the end.
        TestApp.type(chat, R.id.chat_et_input, "hi ");
        ((android.widget.EditText) chat.findViewById(R.id.chat_et_input)).setSelection(3);
        TestApp.click(chat, R.id.chat_btn_face);
        android.widget.GridView faces = (android.widget.GridView) chat.findViewById(R.id.chat_face_panel);
        // After the face at grid position 3 is picked and sent, the message reads "hi 3"; on B's
        // side the same text carries one ImageSpan, so the face travels as text and is drawn as a
        // picture.
        faces.performItemClick(null, 3, 3);
        TestApp.click(chat, R.id.chat_btn_send);
        TestApp.showsText(chat, "hi 3");

        // What is left typed is kept as the draft and comes back when the chat opens again.
        TestApp.type(chat, R.id.chat_et_input, "see you");
        // Pausing the chat stores the draft; a new activity started from the same intent must
        // restore it into the input.
        new android.app.Instrumentation().callActivityOnPause(chat);
        Activity again = TestApp.start(chat.getIntent());
        assertEquals("see you", ((TextView) again.findViewById(R.id.chat_et_input)).getText().toString());

        // A long press on the message offers delete (it was sent, so no resend); delete removes it.
        android.widget.ListView messages = (android.widget.ListView) chat.findViewById(R.id.list);
        // The list row holding the sent message, found by exact text match.
        View sent = rowOf(find(chat.getWindow().getDecorView(), "hi 3"));
        assertTrue(messages.showContextMenuForChild(sent)); // what the list does on a long press
        TestApp.idle();
        // A sent message's menu holds only the delete item; choosing it removes the message from
        // the screen.
        assertEquals("[删除]", chooseFromMenu("删除").toString());
        assertFalse(TestApp.texts(chat).contains("hi 3"));

        // Sent while IM is away, a message fails: its menu adds resend, which sends it once IM is back.
        TIMManager.getInstance().logout(null);
        TestApp.type(chat, R.id.chat_et_input, "again");
        TestApp.click(chat, R.id.chat_btn_send);
        TestApp.showsText(chat, "again");
        // imLogin brings IM back under Ann's fakeId without the program's login flow, so the chat
        // screen stays as it is.
        imLogin(a.fakeId);
        assertTrue(messages.showContextMenuForChild(rowOf(find(chat.getWindow().getDecorView(), "again"))));
        // A failed message's menu holds both items; choosing resend sends it now that IM is back,
        // which is why B sees "again" below.
        assertEquals("[删除, 重发]", chooseFromMenu("重发").toString());

        // B reads the message, the face as its picture.
        logout();
        login(b);
        // startChat opens B's chat with Ann straight from its route, without the home and friend
        // screens.
        Activity bChat = startChat(a);
        TestApp.showsText(bChat, "hi 3");
        TestApp.showsText(bChat, "again");
        android.text.Spanned shown = (android.text.Spanned) ((TextView) find(bChat.getWindow().getDecorView(), "hi 3")).getText();
        assertEquals(1, shown.getSpans(0, shown.length(), android.text.style.ImageSpan.class).length);
    }

    @Test
    public void conversationListShowsLastMessageAndUnreadAndOpensTheChat() {
        User a = register("Ann");
        User b = register("Bob");
        makeFriends(a, b);
        // Two texts from Bob, sent while Ann is logged out, make her unread count 2 and the later
        // text the last message shown.
        sendText(b, a, "first");
        sendText(b, a, "are you there?");
        login(a);
        Activity home = launchHome();
        TestApp.click(home, R.id.message_btn);
        final Activity conversations = TestApp.next();

        TestApp.showsText(conversations, b.nick);
        View row = row(conversations, b.nick);
        assertTrue(TestApp.texts(row).contains("are you there?"));
        assertEquals("2", ((TextView) row.findViewById(R.id.conversation_unread)).getText().toString());

        android.widget.ListView list = (android.widget.ListView) conversations.findViewById(R.id.conversation_list);
        // Position 0 is passed, so Bob's conversation is taken as the list's first row.
        list.performItemClick(row, 0, 0);
        Activity chat = TestApp.next();
        TestApp.showsText(chat, "are you there?");
        // The chat is paused, then the list is paused and resumed, in the order of leaving the
        // chat and returning; the list is expected to refresh its unread count on resume.
        new android.app.Instrumentation().callActivityOnPause(chat);
        // Opening the chat read it: back on the list the unread count is gone.
        new android.app.Instrumentation().callActivityOnPause(conversations);
        new android.app.Instrumentation().callActivityOnResume(conversations);
        TestApp.waitUntil("the unread count cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversations.findViewById(R.id.conversation_unread).getVisibility() != View.VISIBLE;
            }
        });

        // conversation_system opens the system message screen, checked here by its class name.
        TestApp.click(conversations, R.id.conversation_system);
        assertEquals("com.cyvovel.wolf.home.im.systemmsg.SystemMsgActivity", TestApp.next().getClass().getName());
    }

    @Test
    public void systemMessageLightsTheRedDotAndShows() {
        User a = register("Ann");
        login(a);
        final Activity home = launchHome();
        // GameServer pushes a system message to Ann while home is showing; the call must report
        // true.
        assertTrue(GameServer.get().sendSystemMessage(a.fakeId, "维护通知：今晚停服"));
        TestApp.waitUntil("the message red dot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.view_new_message).getVisibility() == View.VISIBLE;
            }
        });

        TestApp.click(home, R.id.message_btn);
        Activity conversations = TestApp.next();
        // The red dot on the system entry of the conversation list must match the one on home.
        assertEquals(View.VISIBLE, conversations.findViewById(R.id.conversation_system_red).getVisibility());
        // With the first message, these 14 make 15; the wait below expects all 15 rows only after
        // page 2 loads.
        for (int i = 1; i <= 14; i++) {
            GameServer.get().sendSystemMessage(a.fakeId, "通知" + i);
        }
        TestApp.click(conversations, R.id.conversation_system);
        Activity system = TestApp.next();
        TestApp.showsText(system, "通知14");

        // Pulled up, page 2 adds the 4 oldest; leaving and coming back repeats none.
        final com.handmark.pulltorefresh.library.PullToRefreshSwipeListView list =
                (com.handmark.pulltorefresh.library.PullToRefreshSwipeListView) system.findViewById(R.id.list);
        final android.widget.ListView rows = list.getRefreshableView();
        // Selecting the last row puts the list at its end, so the upward drag below pulls up for
        // more instead of scrolling.
        rows.setSelection(rows.getCount() - 1);
        TestApp.idle();
        // A synthetic drag at x=10 from y=500 up to y=50 in steps of 50 is the pull-up gesture;
        // the event times only need to rise.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 500, 0));
        for (int y = 450; y >= 50; y -= 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 10, 50, 0));
        TestApp.waitUntil("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 15;
            }
        });
        // Pausing and resuming must not add rows already shown; the 500 ms wait lets any reload
        // finish before the check.
        new android.app.Instrumentation().callActivityOnPause(system);
        new android.app.Instrumentation().callActivityOnResume(system);
        TestApp.waitFor(500);
        // Each row's texts, joined into one string, must be new to the set, so a repeated message
        // fails the add.
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            assertTrue(shown.add(TestApp.texts(rows.getAdapter().getView(i, null, rows)).toString()));
        }
    }

    @Test
    public void atOneHundredFriendsAddingGivesTheLimitMessage() {
        User a = register("Ann");
        User b = register("Bob");
        User c = register("Cid");
        makeFriends(a, c);
        // 99 IM users (not players) become A's friends too, through the IM stand-in itself.
        for (int i = 1; i < 100; i++) {
            // Each step logs IM in as a new id built from Ann's fakeId, unique per run, and sends
            // Ann a request with no callback.
            imLogin("limit-" + a.fakeId + "-" + i);
            com.tencent.TIMAddFriendRequest request = new com.tencent.TIMAddFriendRequest();
            request.setIdentifier(a.fakeId);
            com.tencent.TIMFriendshipManager.getInstance().addFriend(java.util.Collections.singletonList(request), null);
        }
        imLogin(a.fakeId);
        // Back as Ann, each of the 99 requests is accepted with AgreeAndAdd, so together with Cid
        // she has 100 friends.
        for (int i = 1; i < 100; i++) {
            com.tencent.TIMFriendAddResponse response = new com.tencent.TIMFriendAddResponse();
            response.setIdentifier("limit-" + a.fakeId + "-" + i);
            response.setType(com.tencent.TIMFriendResponseType.AgreeAndAdd);
            com.tencent.TIMFriendshipManager.getInstance().addFriendResponse(response, null);
        }
        TestApp.idle();
        // The direct IM session ends, so that awaitIm inside login waits for the program's own IM
        // login as Ann.
        com.tencent.TIMManager.getInstance().logout(null);
        TestApp.idle();
        login(a);
        Activity home = launchHome();
        openFriendList(home);
        // isMaxFriend on IMFacade turns true once the full friend list has loaded; the add below
        // depends on it.
        TestApp.waitUntil("the hundred friends loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((com.cyvovel.wolf.service.im.IMFacade) im()).isMaxFriend();
            }
        });

        Activity profile = openProfile(home, b);
        TestApp.click(profile, R.id.add_friend_btn);
        // At the limit the add button only shows this toast, and Bob then finds no request
        // pending.
        assertEquals("好友数量已达上限", ShadowToast.getTextOfLatestToast());
        logout();
        login(b);
        assertTrue(pendingRequests().isEmpty());
    }

    @Test
    public void roomInvitationShowsAsItsCardAndJoinsTheRoom() {
        User a = register("Ann");
        User b = register("Bob");
        makeFriends(a, b);
        // B opens a room and invites A, as the room's invite-friend list does.
        login(b);
        final com.cyvovel.wolf.service.room.model.RoomService rooms =
                ServiceLocator.getService(com.cyvovel.wolf.service.room.model.RoomService.class);
        // Asks for a room of mode 2 with video off, an empty password and rule 0.
        rooms.createRoom(new com.cyvovel.wolf.service.room.model.RoomConfig() {
            @Override
            public int getGameMode() {
                return 2;
            }

            @Override
            public boolean isVideoOn() {
                return false;
            }

            @Override
            public String getPassword() {
                return "";
            }

            @Override
            public long getRuleId() {
                return 0;
            }
        });
        // The room exists once GameServer reports a non-zero room for Bob.
        TestApp.waitUntil("B's room", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameServer.get().roomOf(b.fakeId) != 0;
            }
        });
        final long roomId = GameServer.get().roomOf(b.fakeId);
        // first an invite of a mode this version does not know: its card shows without a mode icon
        for (int mode : new int[] {0, 2}) {
            com.cyvovel.wolf.game.invite.InviteMessage invite = new com.cyvovel.wolf.game.invite.InviteMessage();
            invite.buildInvite(mode, roomId);
            // Holds the TIMMessage on success or the error text; await waits for either, not for
            // success.
            final Object[] sent = new Object[1];
            im().getIConversation().getTIMConversation(a.fakeId, com.tencent.TIMConversationType.C2C)
                    .sendMessage(invite.getMessage(), new TIMValueCallBack<com.tencent.TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            sent[0] = desc;
                        }

                        @Override
                        public void onSuccess(com.tencent.TIMMessage message) {
                            sent[0] = message;
                        }
                    });
            await(sent);
        }
        logout();

        login(a);
        launchHome();
        Activity chat = startChat(b);
        // The expected card text is the game_msg_invite string formatted with 9 and the room id,
        // with its HTML stripped.
        final String card = android.text.Html.fromHtml(String.format(chat.getString(R.string.game_msg_invite), 9, roomId)).toString();
        TestApp.showsText(chat, card);
        View cardView = find(chat.getWindow().getDecorView(), card);
        // The text view itself has no click listener; climbing parents until one has a listener
        // reaches the clickable card.
        while (!cardView.hasOnClickListeners()) {
            cardView = (View) cardView.getParent();
        }
        assertTrue(cardView.performClick());
        TestApp.idle();
        // Clicking the card shows a confirmation; confirming it joins, which GameServer reports as
        // Ann's room equal to Bob's.
        confirmDialog();
        TestApp.waitUntil("A in B's room", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameServer.get().roomOf(a.fakeId) == roomId;
            }
        });
    }

    // ---------------------------------------------------------------------------------------------

    /** Starts the program from its launcher, logged out: the login screen. */
    private static Activity start() {
        // TestApp.launch starts the launcher, and next returns the first activity it opened.
        TestApp.launch();
        return TestApp.next();
    }

    @Before
    public void startServices() {
        // Waits for the application to finish starting before the router is repointed at it.
        TestApp.awaitStart();
        routerOnThisApp();
    }

    /**
     * ARouter keeps the context of the first test's application (it initialises once per
     * process); navigation without a context starts activities there, so point it at this one.
     */
    private static void routerOnThisApp() {
        try {
            // _ARouter.mContext is a static field, so set takes null as its target.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, TestApp.app());
        } catch (ReflectiveOperationException e) {
            // A missing class or field turns into a test failure rather than navigation in the
            // wrong application.
            throw new AssertionError(e);
        }
    }

    /** After a logout the program connects the long link again; requests wait for it. */
    private static void awaitLink() {
        // Polls ConnectService until the long link reports connected; register and login both call
        // this before their first request.
        TestApp.waitUntil("the long link", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(ConnectService.class).isLongLinkConnected();
            }
        });
    }

    @After
    public void logOutAgain() {
        // Screens close first; logout runs only while still logged in, and a fresh event bus keeps
        // this test's subscribers out of the next one.
        TestApp.closeScreens();
        if (loginManager().isLoggedIn()) {
            logout();
        }
        TestApp.freshEventBus();
    }

    private static LoginView loginManager() {
        return ServiceLocator.getService(UserService.class).getLoginManager();
    }

    /** Registers a fresh phone through the program's login manager and logs out again. */
    private static User register(String nick) {
        final User user = new User();
        // "137" plus the counter padded to eight digits gives an eleven-digit phone; for example
        // counter 4217 gives 13700004217.
        user.phone = "137" + String.format("%08d", phones.incrementAndGet());
        user.nick = nick;
        awaitLink();
        loginManager().requestVerifyCode(user.phone, "", "", 0);
        // GameServer records the code it sent for each phone; polling it waits until the request
        // has arrived.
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
        // Registration logs the user in; both a login state of 1 and isLoggedIn must hold before
        // the fakeId is read.
        TestApp.waitUntil("the registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loginManager().getLoginState() == 1 && loginManager().isLoggedIn();
            }
        });
        // The fakeId comes from the program's profile while still logged in; the logout after it
        // leaves the user ready for a later login.
        user.fakeId = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        logout();
        return user;
    }

    /**
     * Logs out, waits for the long link to come back, and until the IM service has heard of the
     * logout: its handler runs on the event bus's background queue, which a later login event,
     * posted from another thread, would otherwise overtake.
     */
    private static void logout() {
        // TestApp.logout starts the logout; the rest waits for its effects.
        TestApp.logout();
        // Drained is registered and posted on the same bus, and its BACKGROUND handler runs only
        // after the events queued before it, including the logout.
        final Drained drained = new Drained();
        com.cyvovel.ark.ArkUtils.registerEvent(drained);
        com.cyvovel.ark.ArkUtils.postEvent(drained);
        TestApp.waitUntil("the IM logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the bus queue has drained, and IM no longer gives a conversation
                // for an arbitrary peer, the sign of a closed session.
                return drained.done
                        && TIMManager.getInstance().getConversation(TIMConversationType.C2C, "probe") == null;
            }
        });
        com.cyvovel.ark.ArkUtils.unregisterEvent(drained);
    }

    /** Marks the point where the event bus's background queue has run everything posted before. */
    public static class Drained {
        /**
         * Volatile because the bus's background thread writes it while the waiting thread reads
         * it.
         */
        volatile boolean done;

        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.BACKGROUND)
        public void onDrained(Drained event) {
            done = true;
        }
    }

    /** Logs in with the password through the login manager, and waits for the IM login. */
    private static void login(User user) {
        ILoginModel.LoginInfo info = new ILoginModel.LoginInfo();
        info.setLoginType(1);
        info.setAccount(user.phone);
        info.setPassword(PASSWORD);
        // The link must be up before the login request goes out; awaitIm then returns only after
        // the IM session has started.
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
        // next returns home once the login screens finish; awaitIm then waits for the IM session,
        // which no screen shows.
        awaitIm();
        return home;
    }

    private static void awaitIm() {
        TestApp.waitUntil("the IM login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // "probe" is any peer; a non-null conversation is taken here as proof of a
                // logged-in IM session.
                return TIMManager.getInstance().getConversation(TIMConversationType.C2C, "probe") != null;
            }
        });
    }

    private static Activity openProfile(Activity from, final User user) {
        // Opens the profile route from the given activity with the user's fakeId; the wait is for
        // the nick, which appears once the profile has loaded.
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
        // await only waits for an answer; the instanceof check fails with the error text as its
        // message when IM answered with an error.
        await(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof List);
        logout();
    }

    /** b asks a, and a accepts, through the IM service. */
    private static void makeFriends(User a, User b) {
        // The request goes from b to a, so a is the one who logs in to accept.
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

    /**
     * Polls until a callback has stored anything, success or error; callers check the type
     * afterwards.
     */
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
        // Reads the list straight from TIMFriendshipManager rather than through the program's IM
        // service, so it shows IM's own state.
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
        // The cast is unchecked: after an error the stored value is a String, and it fails only
        // when the caller uses the list.
        return (List<String>) result[0];
    }

    /** Logs the IM stand-in in as id directly (for users that are not players). */
    private static void imLogin(String id) {
        com.tencent.TIMUser user = new com.tencent.TIMUser();
        user.setIdentifier(id);
        // No callback is passed, so the login is not awaited here; callers idle or wait on a later
        // IM answer.
        com.tencent.TIMManager.getInstance().login(0, user, "sig", null);
    }

    /** Logs in as from, sends text to to through the IM service, logs out. */
    private static void sendText(User from, User to, String text) {
        login(from);
        final Object[] result = new Object[1];
        ((com.cyvovel.wolf.service.im.IMFacade) im()).sendTextMessage(to.fakeId, text,
                new com.cyvovel.wolf.service.im.contract.IMessageListener() {
                    @Override
                    public void onMessage(com.tencent.TIMMessage message) {
                        result[0] = message;
                    }

                    @Override
                    public void onError(int code, String desc) {
                        result[0] = desc;
                    }
                });
        // The instanceof check after it turns an IM error into a failure showing the error text.
        await(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof com.tencent.TIMMessage);
        logout();
    }

    /** Home, the friend list, the friend's profile, its send-message button: the chat. */
    private static Activity openChat(Activity home, User friend) {
        Activity friends = openFriendList(home);
        TestApp.showsText(friends, friend.nick);
        View row = row(friends, friend.nick);
        // The row's parent is the friend ListView; performItemClick gets the row's own position
        // and item id, as a real tap would.
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), list.getAdapter().getItemId(list.getPositionForView(row)));
        Activity profile = TestApp.next();
        TestApp.showsText(profile, friend.nick);
        TestApp.showsText(profile, "发消息");
        // On a friend's profile add_friend_btn shows the send-message text, and the same button
        // opens the chat.
        TestApp.click(profile, R.id.add_friend_btn);
        return TestApp.next();
    }

    /** The chat route as the conversation list and profile open it. */
    private static Activity startChat(User peer) {
        // The route carries the peer's fakeId and nick as the extras fake_id and chat_name, and
        // starts from the application context.
        ARouter.getInstance().build("/home/chat").withString("fake_id", peer.fakeId)
                .withString("chat_name", peer.nick).navigation(TestApp.app());
        return TestApp.next();
    }

    /** Launches the program while logged in: the launcher leads to home. */
    private static Activity launchHome() {
        TestApp.launch();
        Activity home = TestApp.next();
        // Logged in, the launcher must lead straight to HomeActivity; any other screen fails here.
        assertEquals("com.cyvovel.wolf.home.HomeActivity", home.getClass().getName());
        return home;
    }

    private static Activity openFriendList(Activity home) {
        TestApp.click(home, R.id.friend_btn);
        return TestApp.next();
    }


    /** The list row (the child of a list view) that shows the text. */
    private static View row(Activity activity, String text) {
        // Searches the whole window, so the first exact match anywhere on screen decides the row.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return rowOf(view);
    }

    private static View rowOf(View view) {
        // Climbs until the parent is an AbsListView, so the result is the list's direct child; the
        // view must sit inside a list view for the climb to stop.
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose whole text equals the given one; partial
        // matches don't count, and null means none.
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
        // The click must be handled, and idling afterwards lets the screen react before the next
        // step.
        assertTrue(view.performClick());
        TestApp.idle();
    }

    /** Taps the item of the context menu on show; returns the menu's items. */
    private static List<String> chooseFromMenu(String item) {
        // Idles first so that the context menu dialog opened by the long press is showing.
        TestApp.idle();
        android.app.AlertDialog menu = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        List<String> items = TestApp.texts(menu.getListView());
        // The item's index in the text list is its position in the menu list; a missing item gives
        // -1.
        menu.getListView().performItemClick(null, items.indexOf(item), 0);
        TestApp.idle();
        return items;
    }

    /** Presses the positive button of the dialog on show. */
    private static void confirmDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog must carry the program's button_positive view, and its click must be handled.
        assertTrue(dialog.findViewById(R.id.button_positive).performClick());
        TestApp.idle();
    }

    private static void waitForToast(final String text) {
        TestApp.waitUntil("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts, so an earlier toast with the same text would also
                // satisfy the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The fakeIds of the requests waiting for the logged-in user, as the IM service lists them. */
    private static List<String> pendingRequests() {
        // The callback fills ids and done; an error leaves ids empty but still ends the wait, so a
        // failed load reads as no pending requests.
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
