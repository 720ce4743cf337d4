package com.cyvovel.wolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.game.playerlist.PlayerItem;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.UserService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameServer;

/**
 * Game room jobs from the program's start (logged in, entered a room through the joinroom link),
 * through the game screen's views and the room service to the game-server stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomJobsTest {

    private static final String PASSWORD = "secret1";

    @After
    public void logOut() {
        TestApp.closeScreens();
        TestApp.leaveRoom();
        ServiceLocator.getService(UserService.class).getLoginManager().logout();
        for (String phone : accounts) {
            GameServer.get().leaveRoom(phone); // the other players' rooms close, out of the lobby's room list
        }
        accounts.clear();
        TestApp.waitFor(1000); // JoinRoomHelper drops a join within a second of the last one
        TestApp.freshEventBus();
    }

    /** Sit down: tapping an empty seat moves me there; the player list shows my name on it. */
    @Test
    public void tapEmptySeatSitsThere() {
        String host = account("Host");
        long roomId = GameServer.get().openRoom(host, 3, "", false);
        Activity game = enter(account("Me"), roomId);
        final PlayerItem seat4 = seat(game, 4);
        assertFalse(TestApp.texts(seat4).contains("Me"));
        assertTrue(seat4.findViewById(GameResources.Id.avatar).performClick());
        TestApp.waitUntil("me on seat 4", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(seat4).contains("Me");
            }
        });
        assertFalse(TestApp.texts(seat(game, 2)).contains("Me"));
        assertEquals(4, mySeat());
    }


    /** Ready: the ready button shows my seat's ready tag (push 103); cancelling takes it away (104). */
    @Test
    public void readyAndCancelReady() {
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        Activity game = enter(account("Me"), roomId);
        final View ready = seat(game, 2).findViewById(GameResources.Id.preparedTag);
        assertFalse(ready.isShown());
        TestApp.click(game, GameResources.Id.prepare);
        TestApp.waitUntil("my ready tag", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ready.isShown();
            }
        });
        TestApp.click(game, GameResources.Id.prepareCancel);
        TestApp.waitUntil("my ready tag gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ready.isShown();
            }
        });
    }

    /**
     * Start: the host's start button starts the game (push 110); the ready and start buttons go.
     * The heartbeat type (cmd 7) follows: 2 in the room, 3 once the game runs.
     */
    @Test
    public void hostStartsTheGame() {
        String me = account("Me");
        String other = account("Other");
        long roomId = GameServer.get().openRoom(me, 3, "", false);
        final Activity game = enter(me, roomId);
        GameServer.get().joinRoom(other, roomId);
        assertTrue(game.findViewById(GameResources.Id.startGame).isShown());
        TestApp.waitUntil("the room's heartbeat", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameServer.get().heartbeatType() == 2;
            }
        });
        TestApp.click(game, GameResources.Id.startGame);
        TestApp.waitUntil("the game started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).isGameStarted()
                        && !game.findViewById(GameResources.Id.startGame).isShown()
                        && GameServer.get().heartbeatType() == 3;
            }
        });
    }

    /** Chat: a typed line appears on the message board (push 106). */
    @Test
    public void chatLineAppearsOnTheMessageBoard() {
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        Activity game = enter(account("Me"), roomId);
        TestApp.click(game, GameResources.Id.btn_keyboard);
        View input = dialogView(game, "InputPopupDialog");
        final View board = byType(game.getWindow().getDecorView(),
                com.cyvovel.wolf.game.messageboard.MessageBoardView.class).get(0);
        send(input, "hello all");
        TestApp.waitUntil("the chat line", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(board).contains("Me: hello all");
            }
        });
    }

    /** Chat in a running game goes out as in-game chat (SendChatInside) and shows on the message board (push 106). */
    @Test
    public void chatInARunningGameAppearsOnTheMessageBoard() {
        Activity game = runningGame();
        TestApp.click(game, GameResources.Id.btn_keyboard);
        final View board = byType(game.getWindow().getDecorView(),
                com.cyvovel.wolf.game.messageboard.MessageBoardView.class).get(0);
        send(dialogView(game, "InputPopupDialog"), "good luck");
        TestApp.waitUntil("the in-game chat line", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(board).contains("Me: good luck");
            }
        });
        assertEquals("SendChatInside", GameServer.get().gameCalls().get(GameServer.get().gameCalls().size() - 1)[0]);
    }

    /** Viewers of a started room: a second viewer joining (push 108) makes the top bar's viewer count 2. */
    @Test
    public void secondViewerRaisesTheViewerCount() {
        String other = account("Other");
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", true);
        enter(account("Me"), roomId);
        final RoomService rooms = ServiceLocator.getService(RoomService.class);
        assertEquals(1, rooms.getAudienceNum()); // the number the top bar shows
        assertEquals(0, GameServer.get().joinRoom(other, roomId));
        TestApp.waitUntil("two viewers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rooms.getAudienceNum() == 2;
            }
        });
    }

    /** The texts of the rows of the list in this view, as its adapter binds them. */
    private static List<String> rows(View view) {
        RecyclerView list = (RecyclerView) byType(view, RecyclerView.class).get(0);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.addAll(TestApp.texts(holder.itemView));
        }
        return rows;
    }

    private static void send(View input, String text) {
        android.widget.EditText edit = (android.widget.EditText) input.findViewById(R.Id.et_input);
        edit.setText(text);
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        TestApp.idle();
    }

    /**
     * Leave: the exit button asks first; confirming leaves the room and closes the game screen,
     * and the heartbeat goes back to the normal type (cmd 7, type 1).
     */
    @Test
    public void exitLeavesTheRoom() {
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        final Activity game = enter(account("Me"), roomId);
        TestApp.click(game, R.id.view_exit);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(confirm.findViewById(ResourceIds.IdRes2.button_positive).performClick());
        final String myFakeId = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        TestApp.waitUntil("the room left", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen closes before the server has taken the Leave call: wait for both.
                return !ServiceLocator.getService(RoomService.class).isEnterRoom() && game.isFinishing()
                        && GameServer.get().roomOf(myFakeId) == 0 && GameServer.get().heartbeatType() == 1;
            }
        });
        assertEquals(0, GameServer.get().roomOf(myFakeId));
    }

    /** Kick: the host taps a player, picks kick in the bottom sheet; the seat empties. */
    @Test
    public void hostKicksAPlayer() {
        String me = account("Me");
        String other = account("Other");
        long roomId = GameServer.get().openRoom(me, 3, "", false);
        Activity game = enter(me, roomId);
        GameServer.get().joinRoom(other, roomId);
        final PlayerItem seat2 = seat(game, 2);
        TestApp.waitUntil("the other player", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(seat2).contains("Other");
            }
        });
        assertTrue(seat2.findViewById(GameResources.Id.avatar).performClick());
        TestApp.idle();
        View sheet = dialogView(game, "GameBottomDialogFragment");
        assertTrue(sheet.findViewById(GameResources.id.tv_kick).performClick());
        TestApp.waitUntil("the seat emptied", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestApp.texts(seat2).contains("Other");
            }
        });
    }

    /** Rules: a non-host's start is refused (1008); a taken seat stays its owner's (1007). */
    @Test
    public void nonHostCannotStartNorTakeATakenSeat() {
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        Activity game = enter(account("Me"), roomId);
        assertFalse(game.findViewById(GameResources.Id.startGame).isShown());
        ServiceLocator.getService(RoomService.class).startGame();
        final PlayerItem seat1 = seat(game, 1);
        assertTrue(seat1.findViewById(GameResources.Id.avatar).performClick());
        TestApp.waitFor(1000);
        assertFalse(ServiceLocator.getService(RoomService.class).isGameStarted());
        assertEquals(2, mySeat());
        assertTrue(TestApp.texts(seat1).contains("Host"));
        // a non-host's settings show the camera setting read-only, with no password row
        TestApp.click(game, R.id.layout_setting);
        View settings = waitForDialogView(game, "RoomSettingDialogFragment");
        assertTrue(settings.findViewById(GameResources.Id.layout_camera).isShown());
        assertFalse(settings.findViewById(GameResources.Id.btn_camera).isShown());
        assertFalse(settings.findViewById(GameResources.Id.layout_password).isShown());
    }


    /**
     * Stand up: the leave-seat button empties my seat (push 102); I watch from the audience, and
     * the bar offers sit-down instead of stand-up and ready; sit-down (seat 0: any free seat) seats me.
     */
    @Test
    public void standUpToWatch() {
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        final Activity game = enter(account("Me"), roomId);
        final PlayerItem seat2 = seat(game, 2);
        assertTrue(TestApp.texts(seat2).contains("Me"));
        TestApp.click(game, GameResources.Id.leaveSeat);
        TestApp.waitUntil("my seat emptied, sit-down offered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestApp.texts(seat2).contains("Me") && game.findViewById(GameResources.Id.sitdown).isShown();
            }
        });
        assertEquals(0, mySeat());
        assertFalse(game.findViewById(GameResources.Id.leaveSeat).isShown());
        assertFalse(game.findViewById(GameResources.Id.prepare).isShown());
        TestApp.waitFor(400); // the bar's buttons take one tap per 300 ms
        TestApp.click(game, GameResources.Id.sitdown);
        TestApp.waitUntil("me seated again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(seat2).contains("Me") && game.findViewById(GameResources.Id.leaveSeat).isShown();
            }
        });
    }

    /** Viewers: the viewer entry opens the list of the audience the server holds (Audiences). */
    @Test
    public void viewerListShowsTheAudience() {
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        Activity game = enter(account("Me"), roomId);
        TestApp.click(game, GameResources.Id.leaveSeat);
        TestApp.waitFor(500);
        TestApp.click(game, R.id.layout_viewer);
        final View viewers = dialogView(game, "ViewerDialogFragment");
        TestApp.waitUntil("me in the viewer list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(viewers).contains("Me");
            }
        });
    }

    /** Settings: the host turns the camera setting on (Setting, push 111); reopened, it reads it back (GetSetting). */
    @Test
    public void hostChangesRoomSettings() {
        String me = account("Me");
        long roomId = GameServer.get().openRoom(me, 3, "", false);
        Activity game = enter(me, roomId);
        TestApp.click(game, R.id.layout_setting);
        View settings = waitForDialogView(game, "RoomSettingDialogFragment");
        android.widget.CompoundButton camera = (android.widget.CompoundButton) settings.findViewById(GameResources.Id.btn_camera);
        assertFalse(camera.isChecked());
        assertTrue(camera.isEnabled());
        camera.performClick(); // a Switch without a click listener answers false
        assertTrue(camera.isChecked());
        assertTrue(settings.findViewById(GameResources.Id.btn_sure).performClick());
        TestApp.waitUntil("the setting saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).getRoomInfo().isVideoOn();
            }
        });
        TestApp.waitFor(500);
        final android.app.FragmentManager dialogs = game.getFragmentManager();
        final int shown = dialogs.getFragments().size();
        TestApp.click(game, R.id.layout_setting);
        TestApp.waitUntil("the settings again, camera on", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<android.app.Fragment> all = dialogs.getFragments();
                View again = all.size() > shown ? all.get(all.size() - 1).getView() : null;
                return again != null && ((android.widget.CompoundButton) again.findViewById(GameResources.Id.btn_camera)).isChecked();
            }
        });
    }


    /**
     * Room password: the host turns the password on with a number in the settings and leaves; the
     * room's link without the password is refused and the password asked (1004); with it, I enter.
     */
    @Test
    public void hostSetsTheRoomPassword() {
        String me = account("Me");
        String other = account("Other");
        long roomId = GameServer.get().openRoom(me, 3, "", false);
        Activity game = enter(me, roomId);
        TestApp.click(game, R.id.layout_setting);
        View settings = waitForDialogView(game, "RoomSettingDialogFragment");
        assertTrue(settings.findViewById(GameResources.Id.btn_password).performClick());
        TestApp.idle(); // a second tap in the same frame is dropped
        ((android.widget.TextView) settings.findViewById(ResourceIds.IdRes2.passEdit)).setText("2468");
        assertTrue(settings.findViewById(GameResources.Id.btn_sure).performClick());
        final android.app.FragmentManager dialogs = game.getFragmentManager();
        TestApp.waitUntil("the settings saved and closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(dialogs, "RoomSettingDialogFragment");
            }
        });
        GameServer.get().joinRoom(other, roomId); // keeps the room open once I leave
        final RoomService rooms = ServiceLocator.getService(RoomService.class);
        rooms.leaveRoom();
        TestApp.waitUntil("the room left", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rooms.isEnterRoom();
            }
        });
        TestApp.waitFor(1100); // a join within a second of the last is dropped
        final Activity router = TestApp.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mewewolf://m.demo.example?meweaction=joinroom&roomid=" + roomId),
                TestApp.app(), com.cyvovel.wolf.router.RouterActivity.class));
        TestApp.waitUntil("the password asked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Fragment asked = router.getFragmentManager().findFragmentByTag("EnterRoomSecretDialogFragmenttest");
                return asked != null && asked.getView() != null;
            }
        });
        assertFalse(rooms.isEnterRoom());
        View secret = router.getFragmentManager().findFragmentByTag("EnterRoomSecretDialogFragmenttest").getView();
        TestApp.waitFor(1100);
        ((android.widget.TextView) secret.findViewById(ResourceIds.IdRes2.passEdit)).setText("2468");
        assertTrue(secret.findViewById(com.cyvovel.wolf.home.HomeResources.IdRes2.btn_sure).performClick());
        TestApp.waitUntil("the room entered with the password", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rooms.isEnterRoom();
            }
        });
    }

    /** Hold to speak: pressing the speak button shows the speaking overlay; letting go removes it. */
    @Test
    public void holdToSpeak() {
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        Activity game = enter(account("Me"), roomId);
        View speak = game.findViewById(GameResources.Id.startSpeak);
        assertTrue(speak.isShown());
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        TestApp.idle();
        final View decor = game.getWindow().getDecorView();
        assertEquals(1, byType(decor, com.cyvovel.wolf.game.dialog.SpeakingView.class).size());
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        TestApp.idle();
        assertEquals(0, byType(decor, com.cyvovel.wolf.game.dialog.SpeakingView.class).size());
    }

    /**
     * Link loss in a running game: when the long link drops the message board tells the room is
     * lost and the reconnect dialog shows; when it is back the client asks the server for its game
     * (InGame) and rejoins it: the dialog closes and the heartbeat is the game's again (type 3).
     */
    @Test
    public void lostLinkRejoinsTheGame() {
        Activity game = runningGame();
        final View board = byType(game.getWindow().getDecorView(),
                com.cyvovel.wolf.game.messageboard.MessageBoardView.class).get(0);
        TestApp.waitUntil("the game started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).isGameStarted();
            }
        });
        com.tencent.mars.stn.StnLogic.disconnect();
        final String lost = game.getString(R.string.game_lost_room);
        try {
            TestApp.waitUntil("the lost-room tip", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rows(board).contains(lost);
                }
            });
            waitForDialogView(game, "ReconnectDialogFragment");
        } finally {
            com.tencent.mars.stn.StnLogic.makesureLongLinkConnected(); // as Mars connects again
        }
        final String rejoining = game.getString(R.string.game_rejoining_room);
        TestApp.waitUntil("the rejoin", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(board).contains(rejoining);
            }
        });
        final android.app.FragmentManager dialogs = game.getFragmentManager();
        TestApp.waitUntil("the reconnect dialog closed, the game's heartbeat", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(dialogs, "ReconnectDialogFragment") && GameServer.get().heartbeatType() == 3;
            }
        });
    }

    /**
     * Room pushes wait for the join: the room-mode push (111) that arrives before the join has
     * completed is applied after the room's record, which would otherwise overwrite it.
     */
    @Test
    public void pushBeforeTheJoinIsAppliedAfterIt() {
        String me = account("Me");
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        final RoomService rooms = ServiceLocator.getService(RoomService.class); // started, as by the home screen
        com.cyvovel.wolf.service.messages.Messages.Toggle mode = new com.cyvovel.wolf.service.messages.Messages.Toggle();
        mode.enabled = true;
        GameServer.get().sendPush(111, mode); // arrives before the login's push 1, so before the join
        enter(me, roomId);
        TestApp.waitUntil("the room mode of the push", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rooms.getRoomInfo().isVideoOn();
            }
        });
    }

    /** Share: invite, then WeChat: the room's share image (GetRoomInvitationInfo, from the CDN) goes to Umeng. */
    @Test
    public void shareTheRoomToWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN.getAppPackage();
        shadowOf(TestApp.app().getPackageManager()).installPackage(weChat);
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        Activity game = enter(account("Me"), roomId);
        final int shared = com.umeng.socialize.UMShareAPI.getShares().size();
        TestApp.click(game, GameResources.Id.btn_room_invite);
        View share = waitForDialogView(game, "RoomShareDialogFragment");
        assertTrue(share.findViewById(R.id.btn_wechat).performClick());
        TestApp.waitUntil("the room shared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return com.umeng.socialize.UMShareAPI.getShares().size() > shared;
            }
        });
        assertEquals("WEIXIN 4x4", com.umeng.socialize.UMShareAPI.getShares().get(shared));
    }

    /** Invite a friend: invite, friends: my online friend is listed; inviting (SendRoomInvitation) marks the row and sends the friend the room's invite by IM. */
    @Test
    public void inviteAnOnlineFriend() {
        String pal = account("Pal");
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        final Activity game = enter(account("Me"), roomId);
        String palId = GameServer.get().logIn(pal);
        String me = myImLogin();
        imFriends(me, palId);
        TestApp.click(game, GameResources.Id.btn_room_invite);
        assertTrue(waitForDialogView(game, "RoomShareDialogFragment").findViewById(R.id.btn_friend).performClick());
        TestApp.waitUntil("Pal among the online friends", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestApp.texts(game).contains("Pal") && game.findViewById(GameResources.Id.text_invite) != null;
            }
        });
        assertTrue(game.findViewById(GameResources.Id.text_invite).performClick());
        TestApp.showsText(game, game.getString(GameResources.StringRes.game_friend_invited));
        com.tencent.TIMMessage invite = imLastMessage(palId);
        assertEquals(com.tencent.TIMMessageStatus.SendSucc, invite.status()); // filed in Pal's inbox too
        String data = new String(((com.tencent.TIMCustomElem) invite.getElement(0)).getData());
        assertTrue(data, data.contains("roomid=" + roomId + "&gamemode=3"));
    }

    /** A friend request (IM) while I wait in a room slides its banner in; agreeing accepts it. */
    @Test
    public void friendRequestBannerInTheRoom() {
        String pal = account("Pal");
        long roomId = GameServer.get().openRoom(account("Host"), 3, "", false);
        final Activity game = enter(account("Me"), roomId);
        String palId = GameServer.get().logIn(pal);
        String me = myImLogin();
        imFriendRequest(palId, me);
        final android.widget.TextView name = (android.widget.TextView) game.findViewById(GameResources.Id.tv_proposer_name);
        TestApp.waitUntil("the banner of Pal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.isShown() && "Pal".equals(name.getText().toString());
            }
        });
        assertTrue(game.findViewById(GameResources.Id.btn_agreen_friend).performClick());
        TestApp.waitUntil("the request accepted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return game.getString(GameResources.StringRes.game_add_friend_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Camera: in a room whose host turned the camera on, my speaking turn (push 221) starts my
     * camera: my video is a tile of the media area; on the other player's turn their video, as the
     * voice/video service receives it, is; no tile shows the dead mark. (A tall screen, so that the
     * media area holds its tiles.)
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void speakersVideoTilesInTheMediaArea() {
        String me = account("Me");
        String other = account("Other");
        long roomId = GameServer.get().openRoom(me, 3, "", false);
        final Activity game = enter(me, roomId);
        GameServer.get().joinRoom(other, roomId);
        TestApp.click(game, R.id.layout_setting);
        View settings = waitForDialogView(game, "RoomSettingDialogFragment");
        settings.findViewById(GameResources.Id.btn_camera).performClick();
        assertTrue(settings.findViewById(GameResources.Id.btn_sure).performClick());
        TestApp.click(game, GameResources.Id.startGame);
        TestApp.waitUntil("the game on, with the camera", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).getRoomInfo().isPreviewEnabled()
                        && ServiceLocator.getService(com.cyvovel.wolf.service.game.action.GameService.class).getGameSession().isGameRunning();
            }
        });
        com.cyvovel.wolf.service.cache.ProtoMessages.Coord day = new com.cyvovel.wolf.service.cache.ProtoMessages.Coord();
        day.row = 1;
        GameServer.get().sendPush(219, day);
        View tiles = game.findViewById(GameResources.Id.videoContainer);
        turn(1); // the room's owner, me, sits on seat 1
        showsTileOf(tiles, ServiceLocator.getService(UserService.class).getMyProfile().getUin());
        for (View tile : byType(tiles, View.class)) {
            assertFalse("no one is dead", tile.getId() == GameResources.Id.player_dead && tile.isShown());
        }

        long otherUid = ServiceLocator.getService(RoomService.class).getPlayerList().get(2).getUserId();
        io.agora.rtc.RtcEngine otherDevice = io.agora.rtc.RtcEngine.create(game, "other", new io.agora.rtc.IRtcEngineEventHandler() {
        });
        otherDevice.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        otherDevice.enableVideo();
        otherDevice.joinChannel(null, String.valueOf(roomId), "", (int) otherUid);
        try {
            com.cyvovel.wolf.service.cache.ProtoMessages.Duration over = new com.cyvovel.wolf.service.cache.ProtoMessages.Duration();
            over.duration = 1;
            GameServer.get().sendPush(207, over);
            turn(2);
            showsTileOf(tiles, otherUid);
        } finally {
            otherDevice.leaveChannel();
        }
    }

    /**
     * A twelve-seat room on a 360x640dp phone: the top bar's last entry, every seat and every bar button fit,
     * and the debug bar is not shown.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void twelveSeatRoomFitsAPhone() {
        Activity game = enter(account("Me"), GameServer.get().openRoom(account("Host"), 1, "", false));
        View root = game.getWindow().getDecorView();
        assertTrue(bounds(game.findViewById(R.id.layout_setting)).right <= root.getWidth());
        List<View> seats = byType(root, PlayerItem.class);
        assertEquals(12, seats.size());
        for (View seat : seats) {
            assertTrue(seat.getHeight() == seat.getMeasuredHeight() && bounds((View) seat.getParent()).contains(bounds(seat)));
        }
        for (int id : new int[]{GameResources.Id.startSpeak, GameResources.Id.electionGiveUp}) {
            assertTrue(game.findViewById(id).getWidth() > 0 && bounds(game.findViewById(id)).right <= root.getWidth());
        }
        assertFalse(byType(root, com.cyvovel.wolf.game.bannerbar.BannerBarView.class).get(0).isShown());
    }

    private static android.graphics.Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    // ---------------------------------------------------------------------------------------------

    private final List<String> accounts = new ArrayList<>();

    private String account(String nick) {
        TestApp.awaitStart();
        String phone = TestApp.registerPhone(nick, PASSWORD);
        accounts.add(phone);
        return phone;
    }

    /**
     * I host a six-player room, another player joins and I start the game; the game screen once
     * the game runs.
     */
    private Activity runningGame() {
        String me = account("Me");
        String other = account("Other");
        long roomId = GameServer.get().openRoom(me, 3, "", false);
        Activity game = enter(me, roomId);
        GameServer.get().joinRoom(other, roomId);
        TestApp.click(game, GameResources.Id.startGame);
        TestApp.waitUntil("the game on", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(com.cyvovel.wolf.service.game.action.GameService.class).getGameSession().isGameRunning();
            }
        });
        return game;
    }

    /** Logs in with this account and enters the room through the joinroom link; the game screen. */
    private static Activity enter(String phone, long roomId) {
        shadowOf(TestApp.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        TestApp.loginPhone(phone, PASSWORD);
        TestApp.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mewewolf://m.demo.example?meweaction=joinroom&roomid=" + roomId),
                TestApp.app(), com.cyvovel.wolf.router.RouterActivity.class));
        TestApp.waitUntil("the room entered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceLocator.getService(RoomService.class).isEnterRoom();
            }
        });
        Activity game = TestApp.next();
        assertEquals(GameActivity.class, game.getClass());
        return game;
    }

    private static int mySeat() {
        long me = ServiceLocator.getService(UserService.class).getMyProfile().getUin();
        for (PlayerInfo player : ServiceLocator.getService(RoomService.class).getPlayerList().values()) {
            if (player.getUserId() == me) {
                return player.getSeatIndex();
            }
        }
        return 0;
    }

    /** The player list's item of this seat. */
    private static PlayerItem seat(Activity game, int index) {
        for (View item : byType(game.getWindow().getDecorView(), PlayerItem.class)) {
            if (((PlayerItem) item).getIndex() == index) {
                return (PlayerItem) item;
            }
        }
        throw new AssertionError("no seat " + index);
    }

    private static List<View> byType(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(byType(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view of the dialog fragment shown under this tag (or the tag DialogFragmentUtils made from it). */
    private static View dialogView(Activity activity, String tag) {
        android.app.DialogFragment fragment = null;
        for (android.app.Fragment shown : activity.getFragmentManager().getFragments()) {
            if (tag.equals(shown.getTag()) || shown.getTag().startsWith(tag + "_")) {
                fragment = (android.app.DialogFragment) shown;
            }
        }
        assertNotNull("no dialog " + tag, fragment);
        assertTrue(fragment.getDialog().isShowing());
        return fragment.getView();
    }

    /** Whether a dialog fragment under this tag (or one DialogFragmentUtils made from it) is added. */
    private static boolean shown(android.app.FragmentManager dialogs, String tag) {
        for (android.app.Fragment fragment : dialogs.getFragments()) {
            if (fragment.getTag().startsWith(tag)) {
                return true;
            }
        }
        return false;
    }

    private static View waitForDialogView(final Activity activity, final String tag) {
        TestApp.waitUntil("the dialog " + tag, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (android.app.Fragment shown : activity.getFragmentManager().getFragments()) {
                    if (shown.getTag().startsWith(tag) && shown.getView() != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        return dialogView(activity, tag);
    }

    /** On the IM stand-in the friend, on its device, asks me to be friends, and I (logged in) accept. */
    private static void imFriends(String me, String friend) {
        imFriendRequest(friend, me);
        com.tencent.TIMFriendAddResponse yes = new com.tencent.TIMFriendAddResponse();
        yes.setIdentifier(friend);
        yes.setType(com.tencent.TIMFriendResponseType.AgreeAndAdd);
        com.tencent.TIMFriendshipManager.getInstance().addFriendResponse(yes, null);
    }

    /** On the IM stand-in, from (on its device) asks to be friends with to, who is then logged in again. */
    private static void imFriendRequest(String from, String to) {
        imLogin(from);
        com.tencent.TIMAddFriendRequest ask = new com.tencent.TIMAddFriendRequest();
        ask.setIdentifier(to);
        com.tencent.TIMFriendshipManager.getInstance().addFriend(java.util.Collections.singletonList(ask), null);
        imLogin(to);
    }

    /** Waits until my account is logged in to IM too; returns my fakeId, my IM identifier. */
    private static String myImLogin() {
        final String me = ServiceLocator.getService(UserService.class).getMyProfile().getFakeId();
        TestApp.waitUntil("my IM login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return me.equals(com.tencent.TIMManager.getInstance().getLoginUser());
            }
        });
        return me;
    }

    private static void imLogin(String id) {
        com.tencent.TIMUser user = new com.tencent.TIMUser();
        user.setIdentifier(id);
        com.tencent.TIMManager.getInstance().login(0, user, "sig", null);
    }

    /** The last message of my IM conversation with peer. */
    private static com.tencent.TIMMessage imLastMessage(String peer) {
        final List<com.tencent.TIMMessage> got = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.tencent.TIMManager.getInstance().getConversation(com.tencent.TIMConversationType.C2C, peer)
                .getMessage(1, null, new com.tencent.TIMValueCallBack<List<com.tencent.TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<com.tencent.TIMMessage> messages) {
                        got.addAll(messages);
                    }
                });
        TestApp.waitUntil("the IM messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !got.isEmpty();
            }
        });
        return got.get(0);
    }

    /** Push 221: the speaking turn of this seat, of the two. */
    private static void turn(int seat) {
        com.cyvovel.wolf.service.cache.ProtoMessages.Route turn = new com.cyvovel.wolf.service.cache.ProtoMessages.Route();
        turn.kind = seat;
        turn.stops = new int[]{1, 2};
        turn.count = 60;
        GameServer.get().sendPush(221, turn);
    }

    /** Waits until the media area's tiles hold the video view of this user's channel. */
    private static void showsTileOf(final View tiles, final long uid) {
        TestApp.waitUntil("the video tile of " + uid, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (com.cyvovel.wolf.service.live.api.RenderChannel channel
                        : ServiceLocator.getService(com.cyvovel.wolf.service.live.api.LiveEngine.class).getRenderChannels()) {
                    if (channel.getUid() == uid && tiles.isShown()
                            && byType(tiles, android.view.SurfaceView.class).contains(channel.getView())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
