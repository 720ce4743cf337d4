/*
 * Tests the program's connection layer once start-up has the long link up; each test calls
 * startConnected first. Tests then send real request objects and wait on the lists their callbacks
 * fill. Those lists are synchronized because callbacks arrive off the test thread. waitFor polls
 * their sizes through TestApp.waitUntil, which also runs the main looper. The cases are a decoded
 * reply and a coded error reply, pushes seen by registered watchers after a phone login, a forced
 * timeout with its retry, and JCE calls over HTTP.
 */
package com.cyvovel.wolf.core.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.TimeoutError;
import com.b.b.a.f;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.request.error.CodedRequestException;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.common.AggregationService;
import com.cyvovel.wolf.service.common.UserService;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.feed.FeedMessages;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.live.channel.TokenFetcher;
import com.cyvovel.wolf.service.protocol.GameRoom;
import com.cyvovel.wolf.service.rpc.UiRequest;
import com.cyvovel.wolf.service.status.StatusMessages;
import com.cyvovel.wolf.service.user.api.ILoginModel;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.GameServer;

/**
 * The connection to the game server as the program's start sets it up (ConnectSvr over the Mars
 * stand-in to the game-server stand-in; JCE calls over HTTP to the WUP stand-in): RPC replies and
 * errors, pushes, the long-link login, timeouts, and the JCE calls.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Test
    public void rpcReplyComesBackDecodedAndAnErrorReplyWithItsCode() {
        startConnected();
        // Synchronized because onResponse and onError may run on other threads while the test
        // thread polls the size.
        final List<Object> results = Collections.synchronizedList(new ArrayList<>());
        new AggregationService.AggregationGlobalConfigService(new FeedMessages.EmptyAck()) {
            @Override
            public void onResponse(FeedMessages.FeedPage response, boolean fromCache) {
                // Inserted at index 0 so the page ends up first whatever order the replies come
                // in. If the error comes first, [e] becomes [page, e]; if the page comes first,
                // the appended error follows it.
                results.add(0, response);
            }
        }.execute();
        WireMessages.TripleStrings wrongPassword = new WireMessages.TripleStrings();
        wrongPassword.first = GameServer.TEST_PHONE;
        // A wrong password for the known test phone, so the server answers with an error code
        // instead of a login.
        wrongPassword.second = "wrong";
        new UserService.MobileLoginCall(wrongPassword) {
            @Override
            public void onError(RequestException e, boolean fromCache) {
                results.add(e);
            }
        }.execute();
        waitFor("both replies", results, 2);

        FeedMessages.FeedPage config = (FeedMessages.FeedPage) results.get(0);
        // The third entry's item count can only come from decoding the reply's fields.
        assertEquals(2, config.entries.get(2).items.length);
        CodedRequestException error = (CodedRequestException) results.get(1);
        // The server's error code travels on the CodedRequestException that the call hands to
        // onError.
        assertEquals(1002, error.getErrorCode());
    }

    @Test
    public void longLinkLoginIsAnsweredByPushOneDecodedForItsWatchers() {
        startConnected();
        final List<Object> pushes = Collections.synchronizedList(new ArrayList<>());
        PushListener watcher = new PushListener() {
            @Override
            public void onPush(int cmdId, f message) {
                pushes.add(cmdId + ":" + message.getClass().getSimpleName());
            }
        };
        // Watchers register per command id together with the class the push is decoded into. One
        // listener serves both ids and records which fired as id:class name.
        PushDispatcher.getInstance().registerWatcher(watcher, 1, StatusMessages.EmptyReply.class);
        PushDispatcher.getInstance().registerWatcher(watcher, 3, StatusMessages.EmptyNote.class);
        final ConnectService connect = ServiceLocator.getService(ConnectService.class);
        // Connected but not yet logged in on the long link, before the phone login.
        assertFalse(connect.isLongLinkLogin());

        phoneLogin();
        TestApp.waitUntil("the long-link login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return connect.isLongLinkLogin() && !pushes.isEmpty();
            }
        });
        // The first push seen must be id 1 decoded as EmptyReply, and the id 3 watcher must not
        // have been called.
        assertEquals("1:EmptyReply", pushes.get(0));
        assertFalse(pushes.contains("3:EmptyNote"));
    }

    @Test
    public void unansweredTaskTimesOutAfterItsRetry() throws InterruptedException {
        startConnected();
        final List<Object> errors = Collections.synchronizedList(new ArrayList<>());
        // The debug setting FORCE_TIME_OUT: the queue holds tasks as sent but never sends them.
        TimeoutConfigThread.forceTimeout = true;
        long start = System.currentTimeMillis();
        try {
            new AggregationService.AggregationGlobalConfigService(new FeedMessages.EmptyAck()) {
                // first deadline 300 ms, one retry, 300 ms more for it
                @Override
                public int getTimeoutMs() {
                    return 300;
                }

                @Override
                public int getConnectTimeout() {
                    return 1;
                }

                @Override
                public int getReadTimeout() {
                    return 300;
                }

                @Override
                public void onError(RequestException e, boolean fromCache) {
                    errors.add(e);
                }
            }.execute();
            // The monitor's checks run on the looper clock and compare deadlines with the wall
            // clock: the looper clock is moved on only as far as the wall clock has gone.
            while (errors.isEmpty() && System.currentTimeMillis() - start < 10000) {
                // Sleeping 100 ms of wall time before moving the looper 100 ms keeps the looper
                // clock from running ahead of the wall clock. After ten seconds the loop gives up,
                // and get(0) below then fails on the empty list.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            }
        } finally {
            // Reset in finally so later tests in the same process send normally even when this one
            // fails.
            TimeoutConfigThread.forceTimeout = false;
        }
        // The RequestException wraps Volley's TimeoutError, the error a timed-out request reports.
        assertTrue(((RequestException) errors.get(0)).getCause() instanceof TimeoutError);
        // 300 ms for the first try plus 300 ms for the retry: an error sooner than 600 ms after
        // start would mean a deadline was cut short.
        assertTrue(System.currentTimeMillis() - start >= 600);
    }

    @Test
    public void jceCallsAreAnsweredByTheWupServer() {
        startConnected();
        final List<Object> imLogins = Collections.synchronizedList(new ArrayList<>());
        // Listens on the event bus for FriendsRefreshedEvent, which marks the IM login that
        // follows the account login.
        ImLoginWatcher imLogin = new ImLoginWatcher(imLogins);
        ArkUtils.registerEvent(imLogin);
        try {
            // mobileui.getQcloudIMToken: the IM login that follows the account login
            phoneLogin();
            waitFor("the IM login", imLogins, 1);
        } finally {
            // Unregistered in finally so the watcher never stays on the shared bus past this test.
            ArkUtils.unregisterEvent(imLogin);
        }

        // mobileui.getAgoraDynamicKey, on the primary port
        final List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        TokenFetcher fetcher = new TokenFetcher();
        // The assertion expects this token back with a prefix, as the string standin-2048.
        fetcher.setToken("2048");
        fetcher.requestToken(new TokenFetcher.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                answers.add(token);
            }

            @Override
            public void onFailure() {
                // A failure still adds an entry, so the wait ends at two answers and the contains
                // check fails instead of timing out.
                answers.add("no key");
            }
        });
        // commui.userFeedBack, on the fallback port
        GameRoom feedback = new GameRoom();
        feedback.setContent("the sound drops");
        new UiRequest.FeedbackRequest(feedback) {
            @Override
            public void onResponse(JceStruct response, boolean fromCache) {
                answers.add("feedback taken");
            }
        }.execute();
        // The two calls run at the same time, so their order in answers is not fixed and the
        // checks use contains.
        waitFor("both answers", answers, 2);
        assertTrue(answers.contains("standin-2048"));
        assertTrue(answers.contains("feedback taken"));
    }

    /**
     * Public, with a public subscriber method, so the event bus can find and call onImLogin.
     */
    public static class ImLoginWatcher {
        private final List<Object> answers;

        ImLoginWatcher(List<Object> answers) {
            this.answers = answers;
        }

        @Subscribe
        public void onImLogin(ImEvents.FriendsRefreshedEvent event) {
            answers.add("im");
        }
    }

    /**
     * awaitStart, then the long link up: the state every test here begins from.
     */
    private static void startConnected() {
        TestApp.awaitStart();
        TestApp.waitUntil("the long link", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(ConnectService.class).isLongLinkConnected();
            }
        });
    }

    private static void phoneLogin() {
        ILoginModel.LoginInfo info = new ILoginModel.LoginInfo();
        info.setLoginType(ILoginModel.TYPE_PHONE);
        info.setAccount(GameServer.TEST_PHONE);
        info.setPassword(GameServer.TEST_PASSWORD);
        // Starts the login and returns at once; callers wait for whatever result they need.
        ServiceLocator.getService(com.cyvovel.wolf.service.user.api.UserService.class).getLoginManager().login(info);
    }

    private static void waitFor(String what, final List<Object> results, final int count) {
        TestApp.waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least count, so an extra late callback cannot keep the wait going.
                return results.size() >= count;
            }
        });
    }
}
