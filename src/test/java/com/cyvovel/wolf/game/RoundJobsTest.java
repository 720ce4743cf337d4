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
import com.cyvovel.wolf.service.WolfConfig;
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
        TestApp.leaveRoom();
        for (String other : others) {
            GameServer.get().leaveRoom(other); // so that rooms of earlier tests do not fill the room list
        }
        others.clear();
        GameServer.get().openCutInRooms(false);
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
        View role = dialog(game, "com.cyvovel.wolf.game.dialog.RoleTypeDialog").getView(); // dialog_base_layout's 300dp
        assertEquals(Math.round(300 * game.getResources().getDisplayMetrics().density), role.getWidth());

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
        assertEquals(ServiceLocator.getService(RoomService.class).getPlayerList().get(2).getNickname(),
                ((TextView) report.getView().findViewById(GameResources.Id.tv_player_name)).getText().toString());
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
        File log = OssLoopbackServer.get(TestApp.app()).getObjectFile(WolfConfig.getInstance().ossBucket, room.url);
        ZipFile zip = new ZipFile(log);
        assertTrue(zip.entries().hasMoreElements());
        zip.close();
    }

    /**
     * The away-from-keyboard check in a running game: the owner's room event (push 116) shows the
     * hang-up dialog; confirming sends ConfirmHangup for the room, and the reply closes it.
     */
    @Test
    public void hangupCheckIsConfirmed() throws Exception {
        Activity game = startedGame(0);
        com.cyvovel.wolf.service.messages.Messages.Counters check = new com.cyvovel.wolf.service.messages.Messages.Counters();
        check.startTime = ServiceLocator.getService(UserService.class).getMyProfile().getUin();
        check.count = 30;
        GameServer.get().sendPush(116, check);
        final DialogFragment hangup = dialog(game, "com.cyvovel.wolf.game.dialog.hangup");
        int calls = GameServer.get().gameCalls().size();
        assertTrue(hangup.getView().findViewById(R.id.btn_sure).performClick());
        com.cyvovel.wolf.service.messages.Messages.Tick sent = (com.cyvovel.wolf.service.messages.Messages.Tick)
                call(calls, "ConfirmHangup", new com.cyvovel.wolf.service.messages.Messages.Tick());
        String me = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        assertEquals(GameServer.get().roomOf(me), sent.value);
        TestApp.waitUntil("the hang-up dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !hangup.isAdded();
            }
        });
    }

    /**
     * The idle check of a seated, living player in a running game: with no touch for the room's
     * time (three minutes in a three-seat room, six in others) the idle dialog shows; with no reply
     * in its minute the player is taken out of the room.
     */
    @Test
    public void idlePlayerIsAskedThenRemoved() {
        Activity game = startedGame(2);
        final RoomService rooms = ServiceLocator.getService(RoomService.class);
        long idle = rooms.getRoomInfo().getGameMode() == 3 ? 180 : 360;
        shadowOf(android.os.Looper.getMainLooper()).idleFor(idle - 5, java.util.concurrent.TimeUnit.SECONDS);
        for (Fragment f : game.getFragmentManager().getFragments()) {
            assertFalse(f instanceof com.cyvovel.wolf.game.dialog.hangup.HangupDetectionDialogFragment);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(5, java.util.concurrent.TimeUnit.SECONDS);
        dialog(game, "com.cyvovel.wolf.game.dialog.hangup");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(61, java.util.concurrent.TimeUnit.SECONDS);
        final String me = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        TestApp.waitUntil("out of the room", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rooms.isEnterRoom() && GameServer.get().roomOf(me) == 0;
            }
        });
    }

    /**
     * The round's marks as a dealt wolf on seat 1: the tips bar names the role; no seat shows the
     * left-the-room mark; the timeboard counts the days of the night and day pushes (218, 219),
     * whichever seat was tapped between them.
     */
    @Test
    public void roleDayAndPresenceShow() throws Exception {
        Activity game = startedGame(2);
        shows(game, R.id.tv_role_name, "狼人");
        ProtoMessages.Mark night = new ProtoMessages.Mark();
        night.mark = 1;
        GameServer.get().sendPush(218, night);
        shows(game, R.id.dayTime, "第1天，黑夜");
        for (int seat = 1; seat <= 3; seat++) {
            assertFalse(seat(game.getWindow().getDecorView(), seat).findViewById(GameResources.Id.dieTag).isShown());
        }
        ProtoMessages.Record wolves = new ProtoMessages.Record();
        wolves.recordNo = 30;
        wolves.entries = new int[]{2, 3};
        GameServer.get().sendPush(227, wolves);
        int calls = GameServer.get().gameCalls().size();
        tapOperate(game, 3, GameResources.StringRes.operate_wolf_kill);
        call(calls, "WolfKillPlayer", new ProtoMessages.Limit());
        dayBreaks(2);
        shows(game, R.id.dayTime, "第2天，白天");
    }

    /**
     * Captain candidates: a speaking turn (push 221) with no election marks no seat; the
     * candidates of an election (push 220) are marked, and only they.
     */
    @Test
    public void onlyCaptainCandidatesAreMarked() {
        Activity game = startedGame(2);
        dayBreaks(1);
        speakingTurn(1, 60, 1, 2, 3);
        shows(game, GameResources.Id.startSpeak);
        for (int seat = 1; seat <= 3; seat++) {
            assertFalse(seat(game.getWindow().getDecorView(), seat).findViewById(GameResources.Id.captainTag).isShown());
        }
        ProtoMessages.Readings candidates = new ProtoMessages.Readings();
        candidates.samples = new int[]{1, 2};
        GameServer.get().sendPush(220, candidates);
        assertShows(game, 1, GameResources.Id.captainTag, null);
        assertShows(game, 2, GameResources.Id.captainTag, null);
        assertFalse(seat(game.getWindow().getDecorView(), 3).findViewById(GameResources.Id.captainTag).isShown());
    }

    /**
     * In a cut-in room with three players already cutting in (push 243), holding speak is refused
     * with the speaker-limit toast and sends nothing; a death (push 241) starts the dead seat's
     * last-words countdown.
     */
    @Test
    public void speakerLimitToastAndLastWords() {
        GameServer.get().openCutInRooms(true);
        Activity game = startedGame(3);
        dayBreaks(1);
        speakingTurn(2, 60, 2, 3, 4, 1);
        for (int seat = 2; seat <= 4; seat++) {
            ProtoMessages.SizeValue cutIn = new ProtoMessages.SizeValue();
            cutIn.size = seat;
            GameServer.get().sendPush(243, cutIn);
        }
        View speak = shows(game, GameResources.Id.startSpeak);
        TestApp.waitFor(300);
        int calls = GameServer.get().gameCalls().size();
        touch(speak, android.view.MotionEvent.ACTION_DOWN);
        TestApp.waitUntil("the speaker-limit toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "说话人数过多，稍后操作".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        touch(speak, android.view.MotionEvent.ACTION_UP);
        for (Object[] sent : GameServer.get().gameCalls().subList(calls, GameServer.get().gameCalls().size())) {
            assertFalse("SpeechCutIn".equals(sent[0]));
        }

        ProtoMessages.Range death = new ProtoMessages.Range();
        death.start = 3;
        death.end = 30;
        GameServer.get().sendPush(241, death);
        assertShows(game, 3, GameResources.Id.count_down_sf, null);
    }

    /**
     * A speaking turn by day in a cut-in room: my turn (push 221) shows speak, pass, the overtime
     * card with its count (GetOverTimeCard) and mute; the card sends UseOvertimeCard and the count
     * drops (push 247); mute sends MuteMic and offers unmute, which sends UnmuteMic; pass sends
     * StopSpeech, and once the server ends my turn (push 207) only the cut-in button stays: holding
     * it sends SpeechCutIn, letting go SpeechStopCuteIn.
     */
    @Test
    public void speakingTurnWithCardMuteAndCutIn() throws Exception {
        GameServer.get().openCutInRooms(true);
        Activity game = startedGame(1);
        dayBreaks(1);
        speakingTurn(1, 600, 1, 2);
        shows(game, GameResources.Id.startSpeak);
        shows(game, GameResources.Id.time_card_count, "1");
        int calls = GameServer.get().gameCalls().size();
        assertTrue(shows(game, GameResources.Id.plustime).performClick());
        call(calls, "UseOvertimeCard", new ProtoMessages.Keepalive());
        shows(game, GameResources.Id.time_card_count, "0");

        calls = GameServer.get().gameCalls().size();
        assertTrue(shows(game, GameResources.Id.muteMic).performClick());
        call(calls, "MuteMic", new ProtoMessages.Sweep());
        calls = GameServer.get().gameCalls().size();
        assertTrue(shows(game, GameResources.Id.unmuteMic).performClick());
        call(calls, "UnmuteMic", new ProtoMessages.Reload());
        shows(game, GameResources.Id.muteMic);

        calls = GameServer.get().gameCalls().size();
        final View pass = shows(game, GameResources.Id.pass);
        assertTrue(pass.performClick());
        call(calls, "StopSpeech", new ProtoMessages.Reconnect());
        myTurnOver(pass);
        View speak = shows(game, GameResources.Id.startSpeak);
        calls = GameServer.get().gameCalls().size();
        touch(speak, android.view.MotionEvent.ACTION_DOWN);
        call(calls, "SpeechCutIn", new ProtoMessages.Acknowledgement());
        calls = GameServer.get().gameCalls().size();
        touch(speak, android.view.MotionEvent.ACTION_UP);
        call(calls, "SpeechStopCuteIn", new ProtoMessages.Goodbye());
    }

    /**
     * Holding speak on my turn sends SpeechCutIn; when the server ends the turn (push 207) before
     * I let go, letting go still sends SpeechStopCuteIn.
     */
    @Test
    public void lettingGoAfterTheTurnEndedStopsTheSpeech() throws Exception {
        Activity game = startedGame(1);
        dayBreaks(1);
        speakingTurn(1, 600, 1, 2);
        final View speak = shows(game, GameResources.Id.startSpeak);
        int calls = GameServer.get().gameCalls().size();
        touch(speak, android.view.MotionEvent.ACTION_DOWN);
        call(calls, "SpeechCutIn", new ProtoMessages.Acknowledgement());
        myTurnOver(speak);
        calls = GameServer.get().gameCalls().size();
        touch(speak, android.view.MotionEvent.ACTION_UP);
        call(calls, "SpeechStopCuteIn", new ProtoMessages.Goodbye());
    }

    /** A wolf by day taps its own seat to explode, confirms, and WerewolfSuicide goes out. */
    @Test
    public void wolfExplodesByDay() throws Exception {
        Activity game = startedGame(1);
        dayBreaks(1);
        assertTrue(seat(game.getWindow().getDecorView(), 1).findViewById(GameResources.Id.avatar).performClick());
        final String ask = game.getString(R.string.game_wolfsuicide);
        TestApp.waitUntil("the self-explode question", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Dialog shown = ShadowDialog.getLatestDialog();
                return shown instanceof WolfAlertDialog && shown.isShowing() && TestApp.texts(shown.getWindow().getDecorView()).contains(ask);
            }
        });
        int calls = GameServer.get().gameCalls().size();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdRes2.button_positive).performClick());
        call(calls, "WerewolfSuicide", new ProtoMessages.Compact());
    }

    /**
     * The game's end (push 248, then 226 with the room) takes the room back to waiting: no game
     * on, the owner's tag on seat 1 and the start button back, seat 2 not ready.
     */
    @Test
    public void gameEndTakesTheRoomBackToWaiting() {
        Activity game = startedGame(1);
        final View start = game.findViewById(GameResources.Id.startGame);
        TestApp.waitUntil("the game on", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !start.isShown();
            }
        });
        GameServer.get().endGame(ServiceLocator.getService(UserService.class).getMyProfile().getFakeId());
        shows(game, GameResources.Id.startGame);
        assertFalse(ServiceLocator.getService(RoomService.class).isGameStarted());
        assertShows(game, 1, GameResources.Id.roomOwnerTag, null);
        assertFalse(seat(game.getWindow().getDecorView(), 2).findViewById(GameResources.Id.preparedTag).isShown());
        // the game counts in my profile's records (GetGameModeStat)
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/profile/main")
                .withString("fakeId", ServiceLocator.getService(UserService.class).getMyProfile().getFakeId()).navigation(game);
        TestApp.showsText(TestApp.next(), "1场");
    }

    /**
     * The dealt roles (push 200) as a wolf on seat 1 of nine players: my fellow wolf's seat 3 shows
     * its role, the seer's seat 4 shows none.
     */
    @Test
    public void aWolfSeesOnlyTheWolvesRoles() {
        final Activity game = startedGame(3);
        final int wolf = com.cyvovel.wolf.game.util.RoleResources.getRoleInfo(2).getTextRes();
        TestApp.waitUntil("seat 3's wolf role", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return createdFrom(seat(game.getWindow().getDecorView(), 3), GameResources.Id.role_text) == wolf;
            }
        });
        assertEquals(com.cyvovel.wolf.game.util.RoleResources.getRoleInfo(0).getTextRes(),
                createdFrom(seat(game.getWindow().getDecorView(), 4), GameResources.Id.role_text));
    }

    /**
     * The role grab: push 240 (two roles with their prices) opens the grab dialog; taking the
     * first card sends GrabRole for that card's role, and the role the server gives is named.
     */
    @Test
    public void grabRoleSendsThePickedRole() throws Exception {
        Activity game = startedGame(1);
        ProtoMessages.IntMap offer = new ProtoMessages.IntMap();
        offer.total = 10;
        offer.entries = new java.util.HashMap<>();
        offer.entries.put(4, 100);
        offer.entries.put(6, 200);
        GameServer.get().sendPush(240, offer);
        View grab = dialog(game, "com.cyvovel.wolf.game.dialog.grabrole").getView();
        int calls = GameServer.get().gameCalls().size();
        assertTrue(grab.findViewById(R.id.first_grab_layout).performClick());
        int role = ((ProtoMessages.Delta) call(calls, "GrabRole", new ProtoMessages.Delta())).delta;
        assertEquals(String.valueOf(offer.entries.get(role)), ((TextView) grab.findViewById(R.id.first_price)).getText().toString());
        final String named = String.format(game.getString(R.string.grab_role_name),
                com.cyvovel.wolf.service.game.action.RoleNames.getRoleName(role));
        TestApp.waitUntil("the role taken", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return named.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * The guard's and the hunter's windows: push 201 offers seats to guard, and tapping seat 3
     * sends Protect for seat 3; push 212 makes seat 1 the hunter and offers seats to shoot, and
     * tapping seat 2 sends Hunt for seat 2.
     */
    @Test
    public void guardProtectsAndHunterShoots() throws Exception {
        Activity game = startedGame(2);
        ProtoMessages.Total guard = new ProtoMessages.Total();
        guard.kind = 30;
        guard.values = new int[]{2, 3};
        GameServer.get().sendPush(201, guard);
        int calls = GameServer.get().gameCalls().size();
        tapOperate(game, 3, GameResources.StringRes.operate_guard);
        assertEquals(3, ((ProtoMessages.Delay) call(calls, "Protect", new ProtoMessages.Delay())).delay);

        ProtoMessages.Tally hunter = new ProtoMessages.Tally();
        hunter.kind = 30;
        hunter.counts = new int[]{2, 3};
        hunter.total = 1;
        GameServer.get().sendPush(212, hunter);
        calls = GameServer.get().gameCalls().size();
        tapOperate(game, 2, GameResources.StringRes.operate_hunted);
        assertEquals(2, ((ProtoMessages.Priority) call(calls, "Hunt", new ProtoMessages.Priority())).priority);
    }

    /**
     * The seer's check: push 203 offers seats to check; tapping seat 3 sends SeerCheckPlayer for
     * seat 3, and the report dialog and seat 3's tag show the server's answer (push 231): a wolf,
     * the role seat 3 was dealt.
     */
    @Test
    public void seerCheckShowsTheReport() throws Exception {
        Activity game = startedGame(2);
        ProtoMessages.Bundle2 seer = new ProtoMessages.Bundle2();
        seer.kind = 30;
        seer.parts = new int[]{2, 3};
        GameServer.get().sendPush(203, seer);
        int calls = GameServer.get().gameCalls().size();
        tapOperate(game, 3, GameResources.StringRes.operate_check);
        assertEquals(3, ((ProtoMessages.Offset) call(calls, "SeerCheckPlayer", new ProtoMessages.Offset())).offset);
        View report = dialog(game, "com.cyvovel.wolf.game.dialog.SeerReportDialog").getView();
        assertEquals(com.cyvovel.wolf.game.util.RoleResources.getNoIcon(3), createdFrom(report, GameResources.Id.player_seat_img));
        assertEquals(R.drawable.tag_bad_guy, createdFrom(report, R.id.icon_camp));
        assertShows(game, 3, GameResources.Id.goldWaterTag, null);
        assertEquals(R.drawable.tag_bad_guy, createdFrom(seat(game.getWindow().getDecorView(), 3), GameResources.Id.goldWaterTag));
    }

    /**
     * The witch's night: push 204 opens the antidote dialog on the seat killed tonight (seat 2),
     * and using the antidote sends WitchSavePlayer; the poison window (push 205) lets the witch
     * tap seat 3, which sends WitchPosionPlayer for seat 3.
     */
    @Test
    public void witchSavesAndPoisons() throws Exception {
        Activity game = startedGame(2);
        com.cyvovel.wolf.service.proto.game.GameProto.Toggle antidote = new com.cyvovel.wolf.service.proto.game.GameProto.Toggle();
        antidote.delay = 30;
        antidote.retries = 2;
        antidote.enabled = true;
        GameServer.get().sendPush(204, antidote);
        View witch = dialog(game, "com.cyvovel.wolf.game.dialog.witchantidote").getView();
        assertEquals(com.cyvovel.wolf.game.util.RoleResources.getNoIcon(2), createdFrom(witch, GameResources.Id.player_seat_img));
        int calls = GameServer.get().gameCalls().size();
        assertTrue(witch.findViewById(GameResources.id.btn_use).performClick());
        call(calls, "WitchSavePlayer", new ProtoMessages.Deny());

        ProtoMessages.Chart poison = new ProtoMessages.Chart();
        poison.kind = 30;
        poison.points = new int[]{2, 3};
        GameServer.get().sendPush(205, poison);
        calls = GameServer.get().gameCalls().size();
        tapOperate(game, 3, GameResources.StringRes.operate_poisoned);
        assertEquals(3, ((ProtoMessages.Rate) call(calls, "WitchPosionPlayer", new ProtoMessages.Rate())).rate);
    }

    /**
     * The captain election as seat 1 with two more players: the run window (push 206) sends
     * ParticipateElection; as a candidate (push 220) by day, the give-up button sends
     * ElectionGiveUp; the captain vote (push 209) sends CaptainVote for the tapped candidate; the
     * result (push 210) shows the new captain and puts the mark on that seat; the speech order
     * window (push 216) sends CaptainDecideSpeechOrder; the hand-over window (push 213) sends
     * CaptainHandedOverBadge for the tapped seat, whose new captain (push 228) takes the mark.
     */
    @Test
    public void captainElectionFromRunToBadge() throws Exception {
        Activity game = startedGame(2);
        ProtoMessages.Sample run = new ProtoMessages.Sample();
        run.sample = 15;
        GameServer.get().sendPush(206, run);
        View runDialog = dialog(game, "com.cyvovel.wolf.game.dialog.runcaptain").getView();
        int calls = GameServer.get().gameCalls().size();
        assertTrue(runDialog.findViewById(R.id.btn_runfor).performClick());
        call(calls, "ParticipateElection", new ProtoMessages.Sleep());

        dayBreaks(1);
        ProtoMessages.Readings candidates = new ProtoMessages.Readings();
        candidates.samples = new int[]{1, 2};
        GameServer.get().sendPush(220, candidates);
        calls = GameServer.get().gameCalls().size();
        assertTrue(shows(game, GameResources.Id.electionGiveUp).performClick());
        call(calls, "ElectionGiveUp", new ProtoMessages.Stop());

        ProtoMessages.Histogram vote = new ProtoMessages.Histogram();
        vote.kind = 30;
        vote.bins = new int[]{1, 2};
        GameServer.get().sendPush(209, vote);
        calls = GameServer.get().gameCalls().size();
        tapOperate(game, 2, GameResources.StringRes.operate_vote);
        assertEquals(2, ((ProtoMessages.Quota) call(calls, "CaptainVote", new ProtoMessages.Quota())).quota);

        // seats 2 and 3 voted for 1, seat 1 for 2: seat 1 is the captain
        ProtoMessages.Schema elected = new ProtoMessages.Schema();
        elected.version = 5;
        elected.flags = 1;
        elected.indexes = new int[]{1, 2, 3};
        elected.columns = new ProtoMessages.Cell[]{cell(1, 2, 3), cell(2, 1)};
        elected.keys = new int[0];
        GameServer.get().sendPush(210, elected);
        newCaptainShows(game, 1);
        assertShows(game, 1, GameResources.Id.captainTag, null);

        ProtoMessages.Rank order = new ProtoMessages.Rank();
        order.rank = 10;
        GameServer.get().sendPush(216, order);
        View orderDialog = dialog(game, "com.cyvovel.wolf.game.dialog.speechorder").getView();
        calls = GameServer.get().gameCalls().size();
        assertTrue(orderDialog.findViewById(GameResources.id.btn_left).performClick());
        assertEquals(1, ((ProtoMessages.Lag) call(calls, "CaptainDecideSpeechOrder", new ProtoMessages.Lag())).lagMs);

        ProtoMessages.Series handOver = new ProtoMessages.Series();
        handOver.kind = 30;
        handOver.values = new int[]{2, 3};
        GameServer.get().sendPush(213, handOver);
        calls = GameServer.get().gameCalls().size();
        tapOperate(game, 3, GameResources.StringRes.operate_handover);
        assertEquals(3, ((ProtoMessages.Retry) call(calls, "CaptainHandedOverBadge", new ProtoMessages.Retry())).attempt);
        ProtoMessages.Span badge = new ProtoMessages.Span();
        badge.finish = 3;
        badge.begin = 5;
        GameServer.get().sendPush(228, badge);
        newCaptainShows(game, 3);
        assertShows(game, 3, GameResources.Id.captainTag, null);
        assertFalse(seat(game.getWindow().getDecorView(), 1).findViewById(GameResources.Id.captainTag).isShown());
    }

    /**
     * A candidate may give up only until the captain vote: the give-up button shows for a
     * candidate (push 220) by day and is gone once the vote (push 209) starts.
     */
    @Test
    public void giveUpOnlyUntilTheCaptainVote() {
        Activity game = startedGame(1);
        dayBreaks(1);
        ProtoMessages.Readings candidates = new ProtoMessages.Readings();
        candidates.samples = new int[]{1, 2};
        GameServer.get().sendPush(220, candidates);
        final View giveUp = shows(game, GameResources.Id.electionGiveUp);
        ProtoMessages.Histogram vote = new ProtoMessages.Histogram();
        vote.kind = 30;
        vote.bins = new int[]{1, 2};
        GameServer.get().sendPush(209, vote);
        TestApp.waitUntil("the give-up button gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !giveUp.isShown();
            }
        });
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

    /** Push 219: this day breaks. */
    private static void dayBreaks(int day) {
        ProtoMessages.Coord coord = new ProtoMessages.Coord();
        coord.row = day;
        GameServer.get().sendPush(219, coord);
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

    /** Waits for a new-captain dialog showing the number of this seat. */
    private static void newCaptainShows(final Activity game, int seat) {
        final int number = com.cyvovel.wolf.game.util.RoleResources.getNoIcon(seat);
        TestApp.waitUntil("the new captain on seat " + seat, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : game.getFragmentManager().getFragments()) {
                    if (f instanceof com.cyvovel.wolf.game.dialog.NewCaptainDialog && ((DialogFragment) f).getDialog() != null
                            && ((DialogFragment) f).getDialog().isShowing()
                            && createdFrom(f.getView(), GameResources.Id.player_seat_img) == number) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** The drawable resource the image view with this id under this view was set from. */
    private static int createdFrom(View view, int id) {
        return shadowOf(((android.widget.ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Waits until the view with this id on the screen shows; the view. */
    private static View shows(Activity game, int id) {
        return shows(game, id, null);
    }

    /** Waits until the view with this id on the screen shows (with this text, unless null). */
    private static View shows(Activity game, int id, final String text) {
        final View view = game.findViewById(id);
        assertNotNull("no view " + id, view);
        TestApp.waitUntil("the view " + game.getResources().getResourceEntryName(id) + " showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()));
            }
        });
        return view;
    }

    /** Push 221: the speaking turn of this seat, for count seconds, in the order of the seats given. */
    private static void speakingTurn(int seat, int count, int... stops) {
        ProtoMessages.Route turn = new ProtoMessages.Route();
        turn.kind = seat;
        turn.stops = stops;
        turn.count = count;
        GameServer.get().sendPush(221, turn);
    }

    /** Push 207: the server ends my speaking turn; waits until this view of the turn is gone. */
    private static void myTurnOver(final View ofTheTurn) {
        ProtoMessages.Duration over = new ProtoMessages.Duration();
        over.duration = 1;
        GameServer.get().sendPush(207, over);
        TestApp.waitUntil("my turn over", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ofTheTurn.isShown();
            }
        });
    }

    /** A finger on (ACTION_DOWN) or off (ACTION_UP) the view. */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
        TestApp.idle();
    }

}
