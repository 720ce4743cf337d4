package com.cyvovel.wolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.home.HomeActivity;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.webapi.SetNewUserCourse;
import com.cyvovel.wolf.game.playerlist.PlayerItem;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.common.CreditExtMessages;
import com.cyvovel.wolf.service.messages.UserMessages;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import com.alibaba.sdk.android.c.OssLoopbackServer;
import com.cyvovel.wolf.service.protocol.GameRoom;

import standin.GameServer;
import standin.WupServer;

/**
 * Round jobs from the program's start: logged in with a fresh account, a room created from home
 * (the creator sits on seat 1), the game screen open; the game-server stand-in and pushes drive
 * the round.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundJobsTest {

    private static final String PASSWORD = "secret1";

    /** The phones of the other players seated in this test's room. */
    private static final java.util.List<String> others = new java.util.ArrayList<>();

    @After
    public void logOut() {
        TestApp.closeScreens();
        final RoomService rooms = ServiceLocator.getService(RoomService.class);
        if (rooms.isEnterRoom()) {
            rooms.leaveRoom();
            TestApp.waitUntil("leaving the room", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !rooms.isEnterRoom();
                }
            });
        }
        for (String other : others) {
            GameServer.get().leaveRoom(other); // so that rooms of earlier tests do not fill the room list
        }
        others.clear();
        ServiceLocator.getService(UserService.class).getLoginManager().logout();
        TestApp.waitFor(1000); // JoinRoomHelper drops a join within a second of the last one
        TestApp.freshEventBus();
    }

    /** An announcement (push 8) shows its title and content in a dialog over the game screen. */
    @Test
    public void announcementShowsItsDialog() {
        gameRoom();
        UserMessages.UserInfo announcement = new UserMessages.UserInfo();
        announcement.userName = "停服公告";
        announcement.avatarUrl = "今晚十点维护";
        GameServer.get().sendPush(8, announcement);
        TestApp.waitUntil("the announcement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof WolfAlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        String shown = TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("停服公告") && shown.contains("今晚十点维护"));
    }

    /**
     * A round as a wolf on seat 1 with two more players: the dealt role shows (push 200 after
     * StartGame); the wolves' window (push 227) lets the wolf tap seat 3, which sends
     * WolfKillPlayer for seat 3; the day vote (push 222) sends EliminateVote for the tapped seat
     * and the tally (push 217) shows on the seats; the night's deaths (push 230) show the death
     * report; the result (push 215, every seat with its role) opens the result screen.
     */
    @Test
    public void roundFromRoleToResult() throws Exception {
        Activity game = startedGame(2);

        ProtoMessages.Record wolves = new ProtoMessages.Record();
        wolves.recordNo = 30;
        wolves.entries = new int[]{2, 3};
        GameServer.get().sendPush(227, wolves);
        dialog(game, "com.cyvovel.wolf.game.dialog.WolfKillTipDialog");
        int calls = GameServer.get().gameCalls().size();
        tapOperate(game, 3, GameResources.StringRes.operate_wolf_kill);
        assertEquals(3, ((ProtoMessages.Limit) call(calls, "WolfKillPlayer", new ProtoMessages.Limit())).limit);

        ProtoMessages.Sequence vote = new ProtoMessages.Sequence();
        vote.seqNo = 30;
        vote.values = new int[]{2, 3};
        GameServer.get().sendPush(222, vote);
        calls = GameServer.get().gameCalls().size();
        tapOperate(game, 2, GameResources.StringRes.operate_vote);
        assertEquals(2, ((ProtoMessages.Timeout) call(calls, "EliminateVote", new ProtoMessages.Timeout())).timeoutMs);

        // the tally: seats 1 and 3 voted for 2, seat 2 for 3; seat 2 is voted out
        ProtoMessages.Grid tally = new ProtoMessages.Grid();
        tally.kind = 30;
        tally.weights = new int[]{1, 2, 3};
        tally.cells = new ProtoMessages.Cell[]{cell(2, 1, 3), cell(3, 2)};
        tally.spacing = 2;
        GameServer.get().sendPush(217, tally);
        assertShows(game, 1, GameResources.Id.voteResultLeft, "2");
        assertShows(game, 3, GameResources.Id.voteResultLeft, "2");
        assertShows(game, 2, GameResources.Id.dieTag, null);

        // the night's deaths: seat 3
        ProtoMessages.Matrix2 deaths = new ProtoMessages.Matrix2();
        deaths.kind = 10;
        deaths.first = new int[]{3};
        deaths.second = new int[0];
        GameServer.get().sendPush(230, deaths);
        dialog(game, "com.cyvovel.wolf.game.dialog.DeadReportDialogFragment");
        assertShows(game, 3, GameResources.Id.dieTag, null);

        // the result: every seat with its role
        ProtoMessages.Batch result = new ProtoMessages.Batch();
        result.urgent = true;
        result.items = new ProtoMessages.Item[]{resultSeat(1, 2), resultSeat(2, 2), resultSeat(3, 3)};
        GameServer.get().sendPush(215, result);
        final Activity screen = game;
        TestApp.waitUntil("the result screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment shown = screen.getFragmentManager().findFragmentById(GameResources.Id.fragment_root);
                return shown instanceof com.cyvovel.wolf.game.gameresult.GameResultFragment && shown.isResumed();
            }
        });
    }

    /**
     * The player card in a game: tapping another player's seat shows the profile from the server;
     * add friend sends the friend request (IM) and closes the card.
     */
    @Test
    public void playerCardShowsProfileAndAddsFriend() {
        final Activity game = startedGame(1);
        View card = openCard(game, 2);
        final TextView name = (TextView) card.findViewById(R.id.tv_user_name);
        TestApp.waitUntil("the profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().toString().startsWith("user");
            }
        });
        assertTrue(card.findViewById(R.id.btn_add_friend).performClick());
        TestApp.waitUntil("the friend request", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return game.getString(R.string.request_add_friend_success).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Report from the player card: the reasons come from credit.GetReportTypes; the one picked
     * goes out with the player in ReportPlayerOfPlayerID, and the dialog closes.
     */
    @Test
    public void reportPlayerSendsThePickedReason() throws Exception {
        Activity game = startedGame(1);
        View card = openCard(game, 2);
        assertTrue(card.findViewById(R.id.tv_report).performClick());
        TestApp.idle();
        final DialogFragment report = dialog(game, "com.cyvovel.wolf.game.dialog.report");
        android.widget.RadioGroup reasons = (android.widget.RadioGroup) report.getView().findViewById(GameResources.Id.layout_event);
        assertEquals(4, reasons.getChildCount());
        assertEquals("恶意捣乱", ((TextView) reasons.getChildAt(1)).getText().toString());
        ((android.widget.RadioButton) reasons.getChildAt(1)).setChecked(true);
        int calls = GameServer.get().gameCalls().size();
        assertTrue(report.getView().findViewById(GameResources.Id.btn_sure).performClick());
        CreditExtMessages.ReportPlayerRequest sent = (CreditExtMessages.ReportPlayerRequest)
                call(calls, "ReportPlayerOfPlayerID", new CreditExtMessages.ReportPlayerRequest());
        assertEquals(ServiceLocator.getService(RoomService.class).getPlayerList().get(2).getUserId(), sent.playerId);
        assertEquals((int) (Integer) reasons.getChildAt(1).getTag(), sent.reportType);
        TestApp.waitUntil("the report dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !report.isAdded();
            }
        });
    }

    /**
     * Skills only in their window and never on the dead: with no window open a seat has no skill
     * button and tapping it opens the player card, sending nothing; once seat 3 has died (push
     * 230), the wolves' window offers seat 2 but not seat 3.
     */
    @Test
    public void skillsOnlyInTheirWindowAndNotOnTheDead() {
        Activity game = startedGame(2);
        int calls = GameServer.get().gameCalls().size();
        PlayerItem third = seat(game.getWindow().getDecorView(), 3);
        assertFalse(third.findViewById(GameResources.Id.operatePlayer).isShown());
        openCard(game, 3);
        assertEquals(calls, GameServer.get().gameCalls().size());

        ProtoMessages.Matrix2 deaths = new ProtoMessages.Matrix2();
        deaths.kind = 10;
        deaths.first = new int[]{3};
        deaths.second = new int[0];
        GameServer.get().sendPush(230, deaths);
        assertShows(game, 3, GameResources.Id.dieTag, null);
        ProtoMessages.Record wolves = new ProtoMessages.Record();
        wolves.recordNo = 30;
        wolves.entries = new int[]{2, 3};
        GameServer.get().sendPush(227, wolves);
        assertShows(game, 2, GameResources.Id.operateText, game.getString(GameResources.StringRes.operate_wolf_kill));
        assertFalse(third.findViewById(GameResources.Id.operatePlayer).isShown());
    }

    /**
     * Feedback from the room settings once the game has started: an empty text is refused; a text
     * goes out with the zipped log, uploaded to OSS with the STS token, as commui.userFeedBack.
     */
    @Test
    public void feedbackSendsTextWithTheZippedLog() throws Exception {
        Activity game = startedGame(0);
        TestApp.click(game, R.id.layout_setting);
        View settings = dialog(game, "com.cyvovel.wolf.game.dialog.roomsetting").getView();
        View feedbackEntry = settings.findViewById(GameResources.Id.layout_feedback);
        assertEquals(View.VISIBLE, feedbackEntry.getVisibility());
        assertTrue(feedbackEntry.performClick());
        TestApp.idle();
        View feedback = dialog(game, "com.cyvovel.wolf.game.dialog.feedback").getView();

        assertTrue(feedback.findViewById(R.id.btn_sure).performClick());
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        int sent = WupServer.getFeedback().size();
        ((TextView) feedback.findViewById(R.id.edit_feedback)).setText("卡住了");
        assertTrue(feedback.findViewById(R.id.btn_sure).performClick());
        TestApp.waitUntil("the feedback", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WupServer.getFeedback().size() > sent;
            }
        });
        GameRoom room = WupServer.getFeedback().get(sent);
        assertEquals("卡住了", room.content);
        File log = OssLoopbackServer.get(TestApp.app()).getObjectFile("standin", room.url);
        ZipFile zip = new ZipFile(log);
        assertTrue(zip.entries().hasMoreElements());
        zip.close();
    }

    // ---------------------------------------------------------------------------------------------

    /** Logs in through the screens with a fresh account, creates a room from home; the game screen. */
    private static Activity gameRoom() {
        TestApp.awaitStart();
        String phone = TestApp.registerPhone("Round", PASSWORD);
        TestApp.launch();
        Activity login = TestApp.next();
        TestApp.click(login, ResourceIds.IdRes2.phone_login);
        Activity phoneLogin = TestApp.next();
        TestApp.type(phoneLogin, ResourceIds.IdRes2.edit_phone_number, phone);
        TestApp.type(phoneLogin, ResourceIds.IdRes2.edit_passwd, PASSWORD);
        TestApp.click(phoneLogin, ResourceIds.IdRes2.btn_login);
        HomeActivity home = (HomeActivity) TestApp.next();
        TestApp.waitUntil("the long-link login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(com.cyvovel.wolf.service.connect.event.ConnectService.class).isLongLinkLogin();
            }
        });
        new SetNewUserCourse().invoke("", "setNewUserCourse"); // the course page's "done"
        TestApp.click(home, HomeResources.IdRes2.btn_create);
        View create = dialog(home, "com.cyvovel.wolf.home.createroom").getView();
        assertTrue(create.findViewById(HomeResources.IdRes2.okBtn).performClick());
        TestApp.waitUntil("the room entered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).isEnterRoom();
            }
        });
        return TestApp.next();
    }

    /** The game screen of a created room, its game started by the owner (push 110, push 200). */
    private static Activity startedGame(final int others) {
        shadowOf(TestApp.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        Activity game = gameRoom();
        String me = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        for (int i = 0; i < others; i++) {
            String other = "137" + System.nanoTime() % 100000000;
            GameServer.get().addAccount(other, PASSWORD);
            RoundJobsTest.others.add(other);
            GameServer.get().joinRoom(other, GameServer.get().roomOf(me));
        }
        TestApp.waitUntil("the players seated", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).getPlayerList().size() == others + 1;
            }
        });
        TestApp.click(game, GameResources.Id.startGame);
        dialog(game, "com.cyvovel.wolf.game.dialog.RoleTypeDialog");
        return game;
    }

    private static ProtoMessages.Cell cell(int target, int... voters) {
        ProtoMessages.Cell cell = new ProtoMessages.Cell();
        cell.code = target;
        cell.bits = voters;
        return cell;
    }

    private static ProtoMessages.Item resultSeat(int seat, int role) {
        ProtoMessages.Item item = new ProtoMessages.Item();
        item.index = seat;
        item.kind = role;
        item.enabled = true;
        return item;
    }

    /** Waits until the view with this id on this seat shows (with this text, unless null). */
    private static void assertShows(Activity game, int seat, int id, final String text) {
        final View view = seat(game.getWindow().getDecorView(), seat).findViewById(id);
        assertNotNull("no view " + id + " on seat " + seat, view);
        TestApp.waitUntil("seat " + seat + " showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()));
            }
        });
    }

    /** Taps the avatar on this seat; the player card's view. */
    private static View openCard(Activity game, int seat) {
        View avatar = seat(game.getWindow().getDecorView(), seat).findViewById(GameResources.Id.avatar);
        assertTrue(avatar.performClick());
        TestApp.idle();
        return dialog(game, "com.cyvovel.wolf.game.dialog.userinfo").getView();
    }

    /** Taps the operate button on this seat once it shows this label (a skill or vote window). */
    private static void tapOperate(Activity game, final int seat, int label) {
        final PlayerItem item = seat(game.getWindow().getDecorView(), seat);
        assertNotNull("no seat " + seat, item);
        final View operate = item.findViewById(GameResources.Id.operatePlayer);
        final TextView text = (TextView) item.findViewById(GameResources.Id.operateText);
        final String expected = game.getString(label);
        TestApp.waitUntil("the operate button on seat " + seat, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return operate.isShown() && expected.equals(text.getText().toString());
            }
        });
        assertTrue(operate.performClick());
        TestApp.idle();
    }

    private static PlayerItem seat(View view, int seat) {
        if (view instanceof PlayerItem) {
            try {
                java.lang.reflect.Field index = PlayerItem.class.getDeclaredField("index");
                index.setAccessible(true);
                return index.getInt(view) == seat ? (PlayerItem) view : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                PlayerItem found = seat(((android.view.ViewGroup) view).getChildAt(i), seat);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the first in-game call of this name after the first {@code from}; its request. */
    private static com.b.b.a.f call(final int from, final String name, com.b.b.a.f request) throws Exception {
        final byte[][] body = new byte[1][];
        TestApp.waitUntil("the call " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                java.util.List<Object[]> calls = GameServer.get().gameCalls();
                for (int i = from; i < calls.size(); i++) {
                    if (name.equals(calls.get(i)[0])) {
                        body[0] = (byte[]) calls.get(i)[1];
                        return true;
                    }
                }
                return false;
            }
        });
        return com.b.b.a.f.a(request, body[0]);
    }

    /** Waits for a showing dialog fragment whose class name starts with this prefix. */
    private static DialogFragment dialog(final Activity activity, final String prefix) {
        final DialogFragment[] found = new DialogFragment[1];
        TestApp.waitUntil("the dialog " + prefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : activity.getFragmentManager().getFragments()) {
                    if (f instanceof DialogFragment && f.getClass().getName().startsWith(prefix)
                            && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                        found[0] = (DialogFragment) f;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

}
