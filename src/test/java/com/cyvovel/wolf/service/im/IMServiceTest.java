/*
 * Drives IMService through real logins: a helper logs a phone account in, waits until an IM login
 * event arrives on the event bus, and returns that user's fake id. The friend test sends a request
 * from a second account, accepts it as the test account and checks both friend lists. The message
 * test sends text from the test account and reads it back from the peer's conversation list.
 * Callbacks add to plain lists that waitUntil polls, and an error string in a list fails the test.
 */
package com.cyvovel.wolf.service.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.IConversationItem;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.IMessageListener;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendResult;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameServer;

/**
 * Friends and chat through IMService, as users of the program logged in one after another on this
 * device: the service logs each into the IM stand-in with a token from the WUP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {

    private static final String PASSWORD = "pw1234";

    /**
     * Registered in start and removed in stop; login compares its count before and after to detect
     * a new IM login.
     */
    private final ImLogins imLogins = new ImLogins();

    /** Counts the IM logins that the service completes. */
    public static class ImLogins {
        volatile int count;

        /**
         * Each FriendsRefreshedEvent counts as one completed IM login.
         */
        @Subscribe
        public void onImLogin(ImEvents.FriendsRefreshedEvent event) {
            count++;
        }
    }

    /** Counts the friend-list pages that the service loads. */
    public static class Pages {
        volatile int count;

        @Subscribe
        public void onPage(ImEvents.PageEvent event) {
            count++;
        }
    }

    @Before
    public void start() {
        TestApp.awaitStart();
        ArkUtils.registerEvent(imLogins);
    }

    @After
    public void stop() {
        ArkUtils.unregisterEvent(imLogins);
        // Unregisters the counter and logs out, so the next test starts with no session.
        TestApp.logout();
    }

    @Test
    public void friendRequestAcceptedByTheOtherUserShowsInBothFriendLists() {
        // Order matters: Bob is logged in last, so addFriend runs as Bob and targets the test
        // account's fake id.
        String phone = TestApp.registerPhone("Bob", PASSWORD);
        String tester = login(GameServer.TEST_PHONE, GameServer.TEST_PASSWORD);
        String bob = login(phone, PASSWORD);
        final List<Object> sent = new ArrayList<>();
        im().getIFriendShip().addFriend(tester, "", "", "", new Results<List<TIMFriendResult>>(sent));
        awaitResult(sent);

        // Logging in again as the test account switches the IM session, so the pending list loaded
        // next belongs to the test account.
        login(GameServer.TEST_PHONE, GameServer.TEST_PASSWORD);
        final List<Object> pending = new ArrayList<>();
        im().getIFutureFriendShip().loadFutureFriendList(new Results<TIMGetFriendFutureListSucc>(pending));
        awaitResult(pending);
        List<String> requests = new ArrayList<>();
        for (TIMFriendFutureItem item : ((TIMGetFriendFutureListSucc) pending.get(0)).getItems()) {
            requests.add(item.getIdentifier());
        }
        assertTrue(requests.contains(bob));
        final List<Object> accepted = new ArrayList<>();
        // After accepting, Bob must be in the test account's list; after switching back to Bob,
        // the test account must be in Bob's list.
        im().getIFutureFriendShip().acceptFriend(bob, new Results<TIMFriendResult>(accepted));
        awaitResult(accepted);
        assertTrue(friendList().contains(bob));

        login(phone, PASSWORD);
        assertTrue(friendList().contains(tester));
    }

    @Test
    public void messageSentInAConversationIsReadBackByThePeer() {
        String phone = TestApp.registerPhone("Carol", PASSWORD);
        // Carol logs in first only to obtain her fake id; the test account logs in last, so the
        // message is sent by the test account.
        final String carol = login(phone, PASSWORD);
        final String tester = login(GameServer.TEST_PHONE, GameServer.TEST_PASSWORD);

        final List<Object> sent = new ArrayList<>();
        ((IMFacade) im()).sendTextMessage(carol, "今晚一起玩？", new IMessageListener() {
            @Override
            public void onMessage(TIMMessage message) {
                sent.add(message);
            }

            @Override
            public void onError(int code, String desc) {
                sent.add(code + " " + desc);
            }
        });
        awaitResult(sent);

        login(phone, PASSWORD);
        // Conversations load asynchronously, so the poll waits until one with the tester exists
        // and its last message text is not empty.
        im().getIConversation().loadConversations(1, true);
        TestApp.waitUntil("the conversation with its last message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                IConversationItem item = im().getIConversation().findConversationItem(tester);
                return item != null && item.getLastMessageText().length() > 0;
            }
        });
        assertEquals("今晚一起玩？",
                im().getIConversation().findConversationItem(tester).getLastMessageText().toString());
    }

    private static IImProvider im() {
        return ServiceLocator.getService(IImProvider.class);
    }

    /** Logs the account in and waits until the service has logged it into IM; returns its fake id. */
    private String login(String phone, String password) {
        // The count is read before logging in, so only an event after this call ends the wait and
        // an event from an earlier login is not counted.
        final int before = imLogins.count;
        TestApp.loginPhone(phone, password);
        TestApp.waitUntil("the IM login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return imLogins.count > before;
            }
        });
        // The fake id comes from the profile that UserService holds once the login completes.
        return ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
    }

    /** The fake ids in the logged-in user's friend list, as the service loads it. */
    private static List<String> friendList() {
        // A fresh Pages listener is made per call, so only a page loaded by this call ends the
        // wait, and it is unregistered before the ids are read.
        final Pages pages = new Pages();
        ArkUtils.registerEvent(pages);
        im().getIFriendShip().loadFriendPage(1, true);
        TestApp.waitUntil("the friend list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.count > 0;
            }
        });
        ArkUtils.unregisterEvent(pages);
        List<String> ids = new ArrayList<>();
        for (WireMessages.PageItem item : im().getIFriendShip().getFriendProfiles()) {
            // Each PageItem's note is taken as the id that the tests compare with fake ids.
            ids.add(item.note);
        }
        return ids;
    }

    private static void awaitResult(final List<Object> results) {
        TestApp.waitUntil("the IM result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !results.isEmpty();
            }
        });
        // Only the first result is checked; an error is recorded as a "code desc" String, which
        // fails here with that text as the message.
        assertTrue(String.valueOf(results.get(0)), !(results.get(0) instanceof String));
    }

    /** Adds the result, or "code desc" for an error, to the list. */
    private static final class Results<T> implements TIMValueCallBack<T> {
        private final List<Object> results;

        Results(List<Object> results) {
            this.results = results;
        }

        @Override
        public void onSuccess(T value) {
            results.add(value);
        }

        @Override
        public void onError(int code, String desc) {
            results.add(code + " " + desc);
        }
    }
}
