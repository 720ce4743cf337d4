/*
 * Stand-in for the game's back-end servers on the long link (channel A): the user, roomManager,
 * gameroom, gamestats, credit, push, aggregation, bag and sts servants, the long-link login
 * (cmd 1) and the heartbeat type (cmd 7). Not the real server: it runs in process, keeps
 * accounts and rooms in memory and answers each request from what it holds. It is not a
 * werewolf engine: it deals the roles at StartGame (push 200 shows the client its own role, and a
 * wolf the other wolves) and answers GrabRole and SeerCheckPlayer from them; the other phases of
 * a round come from the client's own gm<n> chat commands or from sendPush. heartbeatType() is
 * the type the last cmd 7 asked for.
 * Its HTTP side (channel B, standin.WupServer) and the CDN (standin.CdnServer) start with it.
 *
 * Wire form (the project's protobuf-nano messages):
 *   request  = PageProto.PageMessage {name = servant, title = "FuncHost.FuncName",
 *              extras = headers incl. X-Token, content = encoded request message}
 *   reply    = PageProto.ExtraMessage {flag = true, payload = encoded response message}, or
 *              {flag = false, info = ItemInfo{count = error code, name = error message}}
 *   push     = PageProto.ExtraMessage {flag = true, payload = encoded push message}
 *
 * Accounts: one account is there from the start: phone TEST_PHONE (13800138000), password
 * TEST_PASSWORD (123456), nick "Tester". Every account has the nine- and twelve-player modes
 * unlocked; addAccount(phone, password) adds another. Tokens are "tok-<uid>-<n>" and stay valid
 * until Logout.
 * Verify codes: SendVerifyCode "sends" the code made of the last six digits of the phone number
 * (left-padded with '0'); Register and ResetPassword accept it only after it was sent.
 * sentVerifyCode(phone) returns the code last sent to a phone. Asking again while the code sent
 * is still unused needs an image captcha first: the reply is BinaryBlob{name = captcha session,
 * data = PNG image}, and the request that repeats the phone with that session (value) and the
 * answer (unit), the last four digits of the phone, sends the code.
 * CheckRegisteStatus completes a registration / third-party session at once (type 2); while
 * holdRegistrations(true) it answers "wait" (type 1, width = 20 ms) and keeps the session.
 * sendPush(cmd, message) sends a push the server makes on its own (push 3 "logged in
 * elsewhere", push 246 game-mode locks).
 *
 * Pushes go to the PushSink from a push thread, in order, each only after the onRequest call
 * that caused it has returned; push 109 (match found) comes one second after the MatchGame reply.
 * Pushes go to the one client there is, so a seat change of any player is pushed to it.
 *
 * Other players: openRoom(phone, mode, password, started) has that account open a room (a started
 * one has its game on); inviteFromRoom(phone) has it invite the client into it (push 117).
 * joinRoom(phone, roomId) seats that account in a room (push 101); leaveRoom(phone) takes it out.
 * logIn(phone) logs that account in on another device (online); it returns the account's fakeId.
 * openCutInRooms(true) makes the rooms opened after it cut-in rooms; endGame(fakeId) ends the game
 * in that account's room (push 248, then push 226 with the room waiting again); it counts the game
 * for each seated player's records (GetGameModeStat).
 * gameCalls() lists the in-game actions (GameExtService), hang-up confirmations and reports
 * received, with their request. Of those, GrabRole gives the caller's seat the role asked for,
 * and SeerCheckPlayer pushes the check result (231) from the roles dealt at StartGame.
 * CancelMatch takes the account out of the room MatchGame put it in. GlobalConfig carries one
 * recommend banner, linking to the match of the nine-player rule 4; its rule 2 is matched with
 * QuickMatch, the others with MatchGame, each into an open room of that rule (or a new one).
 * A room's rule is the one it was created or matched with, else the first of its mode.
 *
 * System messages: sendSystemMessage(fakeId, text) keeps one for that account and sends push 2;
 * NewSystemMessage pages them, newest first, and CheckSystemMessage counts 1 while one is unread.
 *
 * Error codes: 401 token not valid, 404 unknown call, 1001 no such account, 1002 wrong password,
 * 1003 wrong or unsent verify code, 1004 wrong room password, 1005 phone already registered,
 * 1006 no such room, 1007 seat taken / no free seat, 1008 not the room owner, 1009 not in a
 * room, 1010 no overtime card left, 400 request could not be decoded.
 */
package standin;

import com.b.b.a.b_2;
import com.b.b.a.f;
import com.cyvovel.wolf.service.cache.CacheMessages;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.common.CreditExtMessages;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.common.PageProto;
import com.cyvovel.wolf.service.common.RoomMessages;
import com.cyvovel.wolf.service.common.StsMessages;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.feed.FeedMessages;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.messages.UserMessages;
import com.cyvovel.wolf.service.status.StatusMessages;
import com.cyvovel.wolf.service.timestamp.TimestampMessages;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class GameServer {

    public static final String TEST_PHONE = "13800138000";
    public static final String TEST_PASSWORD = "123456";

    /** Base of avatar URLs made from uploaded storage keys (the CDN host of ServerConfig). */
    private static final String AVATAR_BASE = "http://cdn.example/";

    private static final GameServer INSTANCE = new GameServer();

    /**
     * Kept outside the server lock in a copy-on-write list, so gameCalls() can copy it from
     * another thread while onRequest runs.
     */
    private final List<Object[]> gameCalls = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The captcha image: a 1x1 PNG. */
    private static final byte[] CAPTCHA_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    public static GameServer get() {
        return INSTANCE;
    }

    public interface PushSink {
        void onPush(int cmdId, byte[] body);
    }

    /** The code SendVerifyCode last "sent" to this phone, or null. */
    public static String sentVerifyCode(String phone) {
        synchronized (INSTANCE) {
            return INSTANCE.sentCodes.get(phone);
        }
    }

    // ---------------------------------------------------------------------------------------------

    private static final class Account {
        long uid;
        String fakeId;
        String phone = "";
        String password = "";
        String nick = "";
        String avatar = "";
        String birthday = "";
        String planet = "";
        String signature = "";
        int gender;
        int level = 1;
        int createTime;
        int courseRead;
        /** Overtime cards in the bag (GetOverTimeCard; UseOvertimeCard takes one). */
        int overtimeCards = 1;
        /** Game-mode locks: key 1 = twelve-player mode, 2 = nine-player mode; true = unlocked. */
        Map<Long, Boolean> locks = new HashMap<>();
        String token;
        /** System messages for this account, newest first: key = text, version = time (seconds). */
        List<UserMessages.KeyValue> systemMessages = new ArrayList<>();
        /** A system message came since the list was last fetched. */
        boolean systemUnread;
        /** Games played to their end, per mode (GetGameModeStat). */
        Map<Integer, Integer> games = new HashMap<>();
    }

    private static final class Room {
        long id;
        int mode;
        int maxPlayers;
        String password = "";
        long ownerUid;
        long createdAt = System.currentTimeMillis();
        boolean started;
        boolean autoStart;
        int settingSeat;
        String settingLabel = "";
        /** seat (1..maxPlayers) -> uid */
        Map<Integer, Long> seats = new TreeMap<>();
        /** uids in the room without a seat */
        List<Long> audience = new ArrayList<>();
        /** seat -> role dealt at StartGame (or grabbed with GrabRole) */
        Map<Integer, Integer> roles = new HashMap<>();
        /** players may cut in on a speech (record flagB) */
        boolean speechCutIn;
        /** the match rule (global config rule id) the room plays */
        long ruleId;
    }

    private static final class Push {
        final int cmdId;
        final byte[] body;
        final long delayMillis;

        Push(int cmdId, byte[] body, long delayMillis) {
            this.cmdId = cmdId;
            this.body = body;
            this.delayMillis = delayMillis;
        }
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<Long, Account> accountsByUid = new LinkedHashMap<>();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    /** "third:<status>:<openId>" -> account made by ThirdLogin */
    private final Map<String, Account> thirdPartyAccounts = new HashMap<>();
    /** registration / third-party session token -> account (CheckRegisteStatus) */
    private final Map<String, Account> pendingSessions = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    /** captcha session -> answer */
    private final Map<String, String> captchas = new HashMap<>();
    private boolean holdRegistrations;
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private long nextUid = 10001;
    private long nextRoomId = 1001;
    /** Rooms opened from now on are cut-in rooms (openCutInRooms). */
    private boolean cutInRooms;
    private long nextGameId = 1;
    private int nextToken = 1;
    /** account logged in on the long link (cmd 1), 0 before */
    private long linkUid;
    /** the heartbeat type the client last asked for (cmd 7), 0 before */
    private volatile int heartbeatType;

    private volatile PushSink pushSink;
    private final LinkedBlockingQueue<Push> pushQueue = new LinkedBlockingQueue<>();
    private List<Push> pending = new ArrayList<>();

    private GameServer() {
        Account test = newAccount(TEST_PHONE, TEST_PASSWORD, "Tester");
        accountsByPhone.put(test.phone, test);
        Thread pusher = new Thread(new Runnable() {
            @Override
            public void run() {
                deliverPushes();
            }
        }, "GameServer-push");
        pusher.setDaemon(true);
        pusher.start();
        // The HTTP (JCE/WUP) side of the server runs together with the long-link side.
        WupServer.start();
        CdnServer.start();
    }

    public void setPushSink(PushSink sink) {
        pushSink = sink;
    }

    /**
     * One request from the client. Returns the encoded PageProto.ExtraMessage reply, or null for
     * no reply. Pushes the request causes reach the PushSink from the push thread, only after
     * this call has returned.
     */
    public synchronized byte[] onRequest(int cmdId, byte[] body) {
        pending = new ArrayList<>();
        byte[] reply;
        try {
            if (cmdId == 1) {
                reply = longLinkLogin(body);
            } else if (cmdId == 7) {
                // cmd 7 only records the count it carries; any value is accepted and the reply is
                // always an empty success.
                heartbeatType = decode(new StatusMessages.CountMessage(), linkContent(body)).count;
                reply = ok(null);
            } else {
                PageProto.PageMessage req = f.a(new PageProto.PageMessage(), body);
                reply = dispatch(req);
            }
        } catch (Failure e) {
            reply = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            // Any runtime exception in a handler, not only a failed decode, comes back as code 400
            // with the exception's text.
            reply = error(400, "bad request: " + e);
        }
        // Pushes made during the request are queued only here, after the reply is built; those
        // added before a Failure was thrown are still queued.
        pushQueue.addAll(pending);
        pending = new ArrayList<>();
        return reply;
    }

    /** Adds an account, as Register would (nick "user<uid>"). */
    public synchronized void addAccount(String phone, String password) {
        accountsByPhone.put(phone, newAccount(phone, password, null));
    }

    /** A push the server sends on its own, not caused by a request. */
    public void sendPush(int cmdId, f message) {
        PageProto.ExtraMessage msg = new PageProto.ExtraMessage();
        msg.flag = true;
        msg.payload = encode(message);
        // Queued at once, not through pending and without the lock, so the pushes of the set-up
        // helpers below never wait for a request to return.
        pushQueue.add(new Push(cmdId, encode(msg), 0));
    }

    /** While held, CheckRegisteStatus answers "wait" and completes no session. */
    public synchronized void holdRegistrations(boolean hold) {
        holdRegistrations = hold;
    }

    private void deliverPushes() {
        while (true) {
            Push push;
            try {
                push = pushQueue.take();
                if (push.delayMillis > 0) {
                    // The delay is slept on the one push thread, so a delayed push (109) also
                    // holds back every push queued after it.
                    Thread.sleep(push.delayMillis);
                }
            } catch (InterruptedException e) {
                return;
            }
            // Pushes are queued inside onRequest, which holds this lock: taking it once here makes
            // sure the request that caused the push has returned its reply.
            synchronized (this) {
            }
            PushSink sink = pushSink;
            if (sink != null) {
                sink.onPush(push.cmdId, push.body);
            }
        }
    }

    // --- wire helpers ----------------------------------------------------------------------------

    private static byte[] encode(f message) {
        try {
            byte[] bytes = new byte[message.b()];
            message.a(b_2.a(bytes));
            return bytes;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] ok(f payload) {
        PageProto.ExtraMessage rsp = new PageProto.ExtraMessage();
        rsp.flag = true;
        if (payload != null) {
            rsp.payload = encode(payload);
        }
        return encode(rsp);
    }

    private static byte[] error(int code, String message) {
        PageProto.ExtraMessage rsp = new PageProto.ExtraMessage();
        rsp.flag = false;
        rsp.info = new ItemMessages.ItemInfo();
        rsp.info.count = code;
        rsp.info.name = message;
        return encode(rsp);
    }

    private void push(int cmdId, f message) {
        push(cmdId, message, 0);
    }

    /** A push the push thread holds back for delayMillis (it keeps the order of all pushes). */
    private void push(int cmdId, f message, long delayMillis) {
        PageProto.ExtraMessage msg = new PageProto.ExtraMessage();
        msg.flag = true;
        msg.payload = encode(message);
        pending.add(new Push(cmdId, encode(msg), delayMillis));
    }

    private static <T extends f> T decode(T message, byte[] content) {
        return f.a(message, content == null ? new byte[0] : content);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    // --- long link -------------------------------------------------------------------------------

    /**
     * The message of a link command (cmd 1, cmd 7): either the bare body or the content of a
     * PageMessage (which is how RpcCall.getBodyBytes sends it).
     */
    private static byte[] linkContent(byte[] body) {
        PageProto.PageMessage page = f.a(new PageProto.PageMessage(), body);
        // Chosen by shape: a PageMessage with title "." or with content gives its content;
        // otherwise the whole body is taken as the message.
        return ".".equals(page.title) || page.content.length > 0 ? page.content : body;
    }

    /** cmd 1: StatusMessages.KeyValue{key = token, value = uin}. A known token answers push 1. */
    private byte[] longLinkLogin(byte[] body) throws Failure {
        StatusMessages.KeyValue kv = decode(new StatusMessages.KeyValue(), linkContent(body));
        Account account = accountsByToken.get(kv.key);
        if (account == null) {
            throw new Failure(401, "token invalid");
        }
        linkUid = account.uid;
        push(1, new StatusMessages.EmptyReply());
        return ok(null);
    }

    private Account caller(PageProto.PageMessage req) throws Failure {
        String token = req.extras == null ? null : req.extras.get("X-Token");
        Account account = token == null ? null : accountsByToken.get(token);
        // The long-link account is used only when no token or an empty one is sent; an unknown
        // non-empty token fails with 401.
        if (account == null && empty(token)) {
            account = accountsByUid.get(linkUid);
        }
        if (account == null) {
            throw new Failure(401, "token invalid");
        }
        return account;
    }

    private byte[] dispatch(PageProto.PageMessage req) throws Failure {
        String call = req.name + "/" + req.title;
        byte[] c = req.content;
        switch (call) {
            // user
            case "user/UserExtService.MobileLogin":
                return mobileLogin(decode(new WireMessages.TripleStrings(), c));
            case "user/UserExtService.Register":
                return register(decode(new WireMessages.SixStrings(), c));
            case "user/UserExtService.CheckRegisteStatus":
                return checkRegisterStatus(decode(new WireMessages.TextThree(), c));
            case "user/UserExtService.RefreshToken":
                return refreshToken(decode(new WireMessages.PairStrings(), c));
            case "user/UserExtService.SendVerifyCode":
                return sendVerifyCode(decode(new WireMessages.LabelledEntry(), c));
            case "user/UserExtService.ResetPassword":
                return resetPassword(decode(new WireMessages.NameTriple(), c));
            case "user/UserExtService.Logout":
                return logout(decode(new WireMessages.TextFive(), c));
            case "user/UserExtService.ThirdLogin":
                return thirdLogin(decode(new WireMessages.ArticleDetail(), c));
            case "user/UserExtService.GetUserProfile":
                return getUserProfile(decode(new WireMessages.TextOne(), c));
            case "user/UserExtService.UpdateUserProfile":
                return updateUserProfile(caller(req), decode(new WireMessages.ArticleSummary(), c));
            case "user/UserExtService.UpdateUserDesc":
                caller(req).signature = decode(new WireMessages.StringValue(), c).text;
                return ok(new WireMessages.EmptyRequest());
            case "user/UserExtService.BatchGetUserStatusByFakeID":
                return batchGetUserStatus(decode(new WireMessages.StringList(), c));
            // roomManager
            case "roomManager/RoomManagerExtService.Create":
                return createRoom(caller(req), decode(new Messages.Options(), c));
            case "roomManager/RoomManagerExtService.Join":
                return joinRoom(caller(req), decode(new Messages.Tag(), c));
            case "roomManager/RoomManagerExtService.QuickMatch":
                return quickMatch(caller(req), decode(new RoomMessages.QuickMatchRequest(), c));
            case "roomManager/RoomManagerExtService.MatchGame":
                return matchGame(caller(req), decode(new RoomMessages.MatchGameRequest(), c));
            case "roomManager/RoomManagerExtService.CancelMatch":
                cancelMatch(caller(req));
                return ok(new RoomMessages.CancelMatchResponse());
            case "roomManager/RoomManagerExtService.RoomList":
                return roomList();
            case "roomManager/RoomManagerExtService.InGame":
                return inGame(caller(req));
            // gameroom, room part
            case "gameroom/RoomExtService.SitDown":
                return sitDown(caller(req), decode(new Messages.Index(), c).index);
            case "gameroom/RoomExtService.Observe":
                return observe(caller(req));
            case "gameroom/RoomExtService.Prepare":
                return prepare(caller(req), decode(new Messages.Kind(), c).kind);
            case "gameroom/RoomExtService.StartGame":
                return startGame(caller(req));
            case "gameroom/RoomExtService.Kick":
                return kick(caller(req), decode(new Messages.Count(), c).code);
            case "gameroom/RoomExtService.Setting":
                return setting(caller(req), decode(new Messages.Result(), c));
            case "gameroom/RoomExtService.GetSetting":
                return getSetting(caller(req));
            case "gameroom/RoomExtService.SpeechStart":
                return speech(caller(req), true);
            case "gameroom/RoomExtService.SpeechStop":
                return speech(caller(req), false);
            case "gameroom/RoomExtService.SendChatOutside":
                return chat(caller(req), decode(new Messages.Title(), c).heading);
            case "gameroom/RoomExtService.Audiences":
                return audiences(caller(req));
            case "gameroom/RoomExtService.AckJoin":
                caller(req);
                return ok(new Messages.Close());
            case "gameroom/RoomExtService.ConfirmHangup":
                caller(req);
                gameCalls.add(new Object[]{"ConfirmHangup", c});
                return ok(new Messages.Ping());
            case "gameroom/RoomExtService.GetRoomInvitationInfo":
                return invitationInfo(caller(req));
            case "gameroom/RoomExtService.SendRoomInvitation": {
                // Label{text = the invited friend's fakeId, amount = room id}: active = the friend is online.
                requireRoom(caller(req));
                Account invited = byFakeId(decode(new Messages.Label(), c).text);
                Messages.Enabled sent = new Messages.Enabled();
                sent.active = invited != null && invited.token != null;
                return ok(sent);
            }
            case "gameroom/RoomExtService.Leave":
                leave(caller(req));
                return ok(new Messages.Start());
            // other servants
            case "gamestats/GameStatsExtService.GetGameModeStat":
                return gameModeStat(decode(new CacheMessages.Label(), c).text);
            case "credit/CreditExtService.GetReportTypes":
                return reportTypes();
            case "credit/CreditExtService.ReportPlayerOfPlayerID":
                caller(req);
                gameCalls.add(new Object[]{"ReportPlayerOfPlayerID", c});
                return ok(new CreditExtMessages.ReportPlayerResponse());
            case "push/PushExtService.CheckSystemMessage": {
                UserMessages.Count count = new UserMessages.Count();
                count.count = caller(req).systemUnread ? 1 : 0;
                return ok(count);
            }
            case "push/PushExtService.NewSystemMessage":
                return systemMessages(caller(req), decode(new UserMessages.Paging(), c));
            case "aggregation/AggregationExtService.GlobalConfig":
                return ok(globalConfig());
            case "aggregation/AggregationExtService.IndexPage":
                gameCalls.add(new Object[]{"IndexPage", c}); // the user config asked for, in gameCalls() too
                return ok(new FeedMessages.EmptyRequest());
            case "bag/BagExtService.GetOverTimeCard": {
                TimestampMessages.TimestampMessage cards = new TimestampMessages.TimestampMessage();
                cards.timestamp = caller(req).overtimeCards;
                return ok(cards);
            }
            case "sts/StsExtService.AssumeRole":
                return assumeRole(caller(req));
            default:
                // In-game actions: the round itself is driven by the client's gm<n> commands.
                if ("gameroom".equals(req.name) && req.title.startsWith("GameExtService.")) {
                    Account a = caller(req);
                    String action = req.title.substring("GameExtService.".length());
                    gameCalls.add(new Object[]{action, c});
                    switch (action) {
                        case "GrabRole":
                            return grabRole(a, decode(new ProtoMessages.Delta(), c).delta);
                        case "UseOvertimeCard":
                            return useOvertimeCard(a);
                        case "SeerCheckPlayer":
                            return seerCheck(a, decode(new ProtoMessages.Offset(), c).offset);
                        case "SendChatInside": // in-game chat reaches the message board as room chat does
                            chat(a, decode(new ProtoMessages.Caption(), c).caption);
                            return ok(new ProtoMessages.Heartbeat());
                        // Any other in-game action is only recorded and answered with an empty
                        // success; its request is never decoded.
                        default:
                            return ok(null);
                    }
                }
                throw new Failure(404, "unknown call " + call);
        }
    }

    // --- user ------------------------------------------------------------------------------------

    private Account newAccount(String phone, String password, String nick) {
        Account a = new Account();
        a.uid = nextUid++;
        // The fakeId is derived from the uid, not drawn: the first account, uid 10001, gets
        // 8010001.
        a.fakeId = String.valueOf(8000000 + a.uid);
        a.phone = phone == null ? "" : phone;
        a.password = password == null ? "" : password;
        a.nick = empty(nick) ? "user" + a.uid : nick;
        a.createTime = (int) (System.currentTimeMillis() / 1000);
        a.locks.put(1L, true);
        a.locks.put(2L, true);
        accountsByUid.put(a.uid, a);
        return a;
    }

    private String issueToken(Account a) {
        // One token per account: a second login gets the same token back, so Logout from either
        // device ends it for both.
        if (a.token == null) {
            a.token = "tok-" + a.uid + "-" + (nextToken++);
            accountsByToken.put(a.token, a);
        }
        return a.token;
    }

    /** Record as UserInfo.applyGameUnlock reads it. */
    private static WireMessages.Record record(Account a) {
        WireMessages.Record r = new WireMessages.Record();
        r.timestamp = a.uid;
        r.kind = a.nick;
        r.owner = a.avatar;
        r.url = a.fakeId;
        r.width = a.level;
        r.height = a.createTime;
        r.tag = a.signature;
        r.level = a.gender;
        r.flags = new HashMap<>(a.locks);
        r.version = a.courseRead;
        return r;
    }

    private byte[] mobileLogin(WireMessages.TripleStrings req) throws Failure {
        Account a = accountsByPhone.get(req.first);
        if (a == null) {
            throw new Failure(1001, "账号不存在");
        }
        if (!a.password.equals(req.second)) {
            throw new Failure(1002, "密码错误");
        }
        WireMessages.ItemRef2 rsp = new WireMessages.ItemRef2();
        rsp.name = issueToken(a);
        rsp.detail = record(a);
        return ok(rsp);
    }

    private byte[] sendVerifyCode(WireMessages.LabelledEntry req) throws Failure {
        // The client puts the phone in label (value and unit carry a captcha session and code).
        String phone = req.label == null ? "" : req.label;
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 0) {
            throw new Failure(1003, "手机号码错误");
        }
        // The code is fixed by the phone: 13800138000 gives 138000, a five-digit 12345 gives
        // 012345; non-digits are dropped first.
        String code = digits.length() >= 6 ? digits.substring(digits.length() - 6)
                : String.format("%6s", digits).replace(' ', '0');
        String session = req.value == null ? "" : req.value;
        if (session.length() > 0) {
            // The captcha session is used up whatever the answer, so after a wrong answer a new
            // captcha has to be fetched.
            String answer = captchas.remove(session);
            if (answer == null || !answer.equals(req.unit)) {
                throw new Failure(1003, "图片验证码错误");
            }
        } else if (sentCodes.containsKey(phone)) {
            // Only a code still stored triggers the captcha; Register and ResetPassword remove it,
            // and after that a plain request sends again.
            WireMessages.BinaryBlob captcha = new WireMessages.BinaryBlob();
            captcha.name = "captcha-" + (nextToken++);
            captcha.data = CAPTCHA_PNG;
            // The answer is the code without its first two digits: 138000 gives 8000, the phone's
            // last four digits.
            captchas.put(captcha.name, code.substring(2));
            return ok(captcha);
        }
        sentCodes.put(phone, code);
        // An empty name means "code sent".
        return ok(new WireMessages.BinaryBlob());
    }

    private void checkCode(String phone, String code) throws Failure {
        String sent = sentCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Failure(1003, "验证码错误");
        }
    }

    private byte[] register(WireMessages.SixStrings req) throws Failure {
        if (accountsByPhone.containsKey(req.first)) {
            throw new Failure(1005, "手机号已注册");
        }
        // Only the code is checked; password and nick are taken as sent, and an empty nick becomes
        // "user<uid>".
        checkCode(req.first, req.fourth);
        sentCodes.remove(req.first);
        Account a = newAccount(req.first, req.second, req.third);
        accountsByPhone.put(a.phone, a);
        String session = "reg-" + (nextToken++);
        pendingSessions.put(session, a);
        WireMessages.TextFour rsp = new WireMessages.TextFour();
        rsp.value = session;
        return ok(rsp);
    }

    private byte[] thirdLogin(WireMessages.ArticleDetail req) throws Failure {
        // Accounts are keyed by status and slug alone: the same pair always returns the same
        // account, and other fields are ignored.
        String key = "third:" + req.status + ":" + req.slug;
        Account a = thirdPartyAccounts.get(key);
        if (a == null) {
            a = newAccount("", "", null);
            thirdPartyAccounts.put(key, a);
        }
        String session = "third-" + (nextToken++);
        pendingSessions.put(session, a);
        WireMessages.TextSix rsp = new WireMessages.TextSix();
        rsp.value = session;
        return ok(rsp);
    }

    private byte[] checkRegisterStatus(WireMessages.TextThree req) throws Failure {
        WireMessages.ItemContainer rsp = new WireMessages.ItemContainer();
        // Holding only answers for sessions that exist; an unknown session still fails with 401
        // while held.
        if (holdRegistrations && pendingSessions.containsKey(req.value)) {
            rsp.type = 1;
            rsp.width = 20;
            return ok(rsp);
        }
        // A session completes only once: it is removed here, so asking again with it gives 401.
        Account a = pendingSessions.remove(req.value);
        if (a == null) {
            throw new Failure(401, "session invalid");
        }
        rsp.type = 2;
        rsp.name = issueToken(a);
        rsp.detail = record(a);
        return ok(rsp);
    }

    private byte[] refreshToken(WireMessages.PairStrings req) throws Failure {
        Account a = accountsByToken.get(req.key);
        if (a == null) {
            throw new Failure(401, "登录已过期，请重新登录");
        }
        WireMessages.ItemRef rsp = new WireMessages.ItemRef();
        // The token is returned unchanged, not renewed.
        rsp.name = a.token;
        rsp.detail = record(a);
        return ok(rsp);
    }

    private byte[] resetPassword(WireMessages.NameTriple req) throws Failure {
        Account a = accountsByPhone.get(req.first);
        if (a == null) {
            throw new Failure(1001, "账号不存在");
        }
        checkCode(req.first, req.last);
        sentCodes.remove(req.first);
        a.password = req.middle;
        return ok(new WireMessages.EmptyReply());
    }

    private byte[] logout(WireMessages.TextFive req) {
        // An unknown token still answers success.
        Account a = accountsByToken.remove(req.value);
        if (a != null) {
            a.token = null;
            if (linkUid == a.uid) {
                linkUid = 0;
            }
        }
        return ok(new WireMessages.EmptyMessage());
    }

    private Account byFakeId(String fakeId) {
        for (Account a : accountsByUid.values()) {
            if (a.fakeId.equals(fakeId)) {
                return a;
            }
        }
        return null;
    }

    /** ArticleInfo as ProfileManager.fetchUser reads it. */
    private byte[] getUserProfile(WireMessages.TextOne req) throws Failure {
        // No token is needed here: any account's profile is given for its fakeId.
        Account a = byFakeId(req.value);
        if (a == null) {
            throw new Failure(1001, "用户不存在");
        }
        WireMessages.ArticleInfo rsp = new WireMessages.ArticleInfo();
        rsp.id = a.nick;
        rsp.slug = a.avatar;
        rsp.status = a.gender;
        rsp.headline = a.birthday;
        rsp.summary = a.planet;
        rsp.body = a.signature;
        rsp.views = a.level;
        rsp.createdAt = a.uid;
        rsp.language = a.fakeId;
        rsp.rank = a.createTime;
        return ok(rsp);
    }

    /** ArticleSummary fields as ProfileManager sends them; unset (empty/0) fields are kept. */
    private byte[] updateUserProfile(Account a, WireMessages.ArticleSummary req) {
        WireMessages.TextTwo rsp = new WireMessages.TextTwo();
        if (!empty(req.id)) {
            a.nick = req.id;
        }
        if (req.status != 0) {
            a.gender = req.status;
        }
        if (!empty(req.headline)) {
            a.birthday = req.headline;
        }
        if (!empty(req.summary)) {
            a.planet = req.summary;
        }
        if (!empty(req.body)) {
            // The uploaded key is appended to AVATAR_BASE unchanged; rsp.value stays unset when no
            // avatar is sent.
            a.avatar = AVATAR_BASE + req.body;
            rsp.value = a.avatar;
        }
        if (req.views != 0) {
            a.courseRead = req.views;
        }
        return ok(rsp);
    }

    /** PageItem as the friend lists read it: title nick, author avatar, kind gender, count level,
     *  url signature, timestamp room id, enabled online, note fakeId. */
    private byte[] batchGetUserStatus(WireMessages.StringList req) {
        WireMessages.PageMap rsp = new WireMessages.PageMap();
        rsp.pages = new HashMap<>();
        if (req.values != null) {
            for (String fakeId : req.values) {
                Account a = byFakeId(fakeId);
                // Unknown fakeIds are left out of the map rather than answered with an error.
                if (a == null) {
                    continue;
                }
                WireMessages.PageItem item = new WireMessages.PageItem();
                item.title = a.nick;
                item.author = a.avatar;
                item.kind = a.gender;
                item.count = a.level;
                item.url = a.signature;
                Room room = roomOf(a.uid);
                item.timestamp = room == null ? 0 : room.id;
                item.enabled = a.token != null;
                item.note = a.fakeId;
                rsp.pages.put(fakeId, item);
            }
        }
        return ok(rsp);
    }

    // --- rooms -----------------------------------------------------------------------------------

    /** Players for a mode: 1 = twelve, 2 = nine, 3 = six (as on the home screen); 6..12 as is. */
    private static int playersFor(int mode) {
        switch (mode) {
            case 2:
                return 9;
            case 3:
                return 6;
            default:
                // Mode 1, and any mode outside 2, 3 and 6..12, gets twelve seats; mode 7 gets
                // seven.
                return mode >= 6 && mode <= 12 ? mode : 12;
        }
    }

    private Room roomOf(long uid) {
        for (Room r : rooms.values()) {
            if (r.seats.containsValue(uid) || r.audience.contains(uid)) {
                return r;
            }
        }
        return null;
    }

    private Room requireRoom(Account a) throws Failure {
        Room r = roomOf(a.uid);
        if (r == null) {
            throw new Failure(1009, "不在房间中");
        }
        return r;
    }

    private static int seatOf(Room r, long uid) {
        for (Map.Entry<Integer, Long> e : r.seats.entrySet()) {
            if (e.getValue() == uid) {
                return e.getKey();
            }
        }
        return 0;
    }

    private static int freeSeat(Room r) {
        for (int seat = 1; seat <= r.maxPlayers; seat++) {
            if (!r.seats.containsKey(seat)) {
                return seat;
            }
        }
        return 0;
    }

    private Room newRoom(Account owner, int mode, String password) {
        Room r = new Room();
        r.id = nextRoomId++;
        r.mode = mode;
        r.maxPlayers = playersFor(mode);
        r.password = password == null ? "" : password;
        r.ownerUid = owner.uid;
        r.speechCutIn = cutInRooms;
        ItemMessages.ItemList rules = globalConfig().entries.get(mode);
        // globalConfig is rebuilt on each call; mode 2 gets rule 2, the first of its list, and a
        // mode other than 1, 2 or 3 gets rule 0.
        r.ruleId = rules == null ? 0 : rules.items[0].stamp;
        rooms.put(r.id, r);
        return r;
    }

    /** Leaves whatever room the account is in; an emptied room is closed. */
    private void leave(Account a) {
        Room r = roomOf(a.uid);
        if (r == null) {
            return;
        }
        int seat = seatOf(r, a.uid);
        if (seat > 0) {
            r.seats.remove(seat);
        }
        r.audience.remove(a.uid);
        if (r.seats.isEmpty() && r.audience.isEmpty()) {
            rooms.remove(r.id);
        } else if (r.ownerUid == a.uid) {
            // Ownership passes to the lowest occupied seat (seats is a TreeMap) or, with no one
            // seated, to the first watcher.
            r.ownerUid = r.seats.isEmpty() ? r.audience.get(0) : r.seats.values().iterator().next();
        }
    }

    /** Seat occupant as RoomDetail.copyFrom reads it: kind seat, rank seat left, url fakeId,
     *  updatedAt uid, description nick, title avatar (deleted, set by the callers: room owner). */
    private Messages.Item seatItem(long uid, int seat, int seatLeft) {
        Messages.Item item = new Messages.Item();
        item.kind = seat;
        item.rank = seatLeft;
        Account a = accountsByUid.get(uid);
        if (a != null) {
            item.url = a.fakeId;
            item.updatedAt = a.uid;
            item.description = a.nick;
            item.title = a.avatar;
        }
        return item;
    }

    /** Room record as RoomInfoData/RoomService.updateRoomInfo read it. */
    private Messages.Record roomRecord(Room r) {
        Messages.Record rec = new Messages.Record();
        rec.created = r.id;
        rec.kind = r.mode;
        rec.score = r.maxPlayers;
        rec.flagA = r.autoStart; // the camera setting (Setting, push 111)
        rec.flagB = r.speechCutIn;
        rec.flagC = r.started;
        rec.flagE = !empty(r.password);
        rec.expires = r.ownerUid;
        rec.label = String.valueOf(r.id);
        rec.rank = r.seats.size();
        rec.level = r.audience.size();
        rec.attributes = new HashMap<>();
        for (int seat = 1; seat <= r.maxPlayers; seat++) {
            Messages.ItemRef ref = new Messages.ItemRef();
            Long uid = r.seats.get(seat);
            if (uid != null) {
                ref.item = seatItem(uid, seat, 0);
                ref.item.deleted = uid == r.ownerUid;
            }
            rec.attributes.put(seat, ref);
        }
        return rec;
    }

    /** Push 108 (audience sync) as RoomService.onAudienceSync reads it: length viewers, the new viewer with kind 0. */
    private Messages.ItemSet viewerJoined(Room r, long uid) {
        Messages.ItemSet viewers = new Messages.ItemSet();
        viewers.length = r.audience.size();
        viewers.list = new Messages.Item[]{seatItem(uid, 0, 0)};
        return viewers;
    }

    /** Push 101 for a seat taken (or moved to); push 105 (to the audience, kind = the seat left) when seat is 0. */
    private void pushSeat(Room r, long uid, int seat, int seatLeft) {
        if (seat == 0) {
            Messages.ItemBatch batch = new Messages.ItemBatch();
            batch.total = r.audience.size();
            batch.entries = new Messages.Item[]{seatItem(uid, seatLeft, 0)};
            push(105, batch);
            return;
        }
        Messages.ItemPage page = new Messages.ItemPage();
        page.itemCount = r.audience.size();
        page.items = new Messages.Item[]{seatItem(uid, seat, seatLeft)};
        page.items[0].deleted = uid == r.ownerUid;
        push(101, page);
    }

    /** Options as RoomSvr.doCreateRoom fills them: mode, verbose the camera switch, tag password, limit rule id. */
    private byte[] createRoom(Account a, Messages.Options req) {
        leave(a);
        Room r = newRoom(a, req.mode, req.tag);
        r.autoStart = req.verbose;
        // A limit of 0 keeps the mode's first rule.
        r.ruleId = req.limit > 0 ? req.limit : r.ruleId;
        r.seats.put(1, a.uid);
        Messages.Wrapper rsp = new Messages.Wrapper();
        rsp.payload = roomRecord(r);
        return ok(rsp);
    }

    private byte[] joinRoom(Account a, Messages.Tag req) throws Failure {
        Room r = rooms.get(req.token);
        if (r == null) {
            throw new Failure(1006, "房间不存在");
        }
        // A player already in this room rejoins without the password check and keeps their place.
        if (roomOf(a.uid) != r) {
            if (!empty(r.password) && !r.password.equals(req.value)) {
                throw new Failure(1004, "房间密码错误");
            }
            leave(a);
            // A started or full room takes the player into the audience; only that case pushes
            // (108), and a seat taken here pushes nothing.
            int seat = r.started ? 0 : freeSeat(r);
            if (seat > 0) {
                r.seats.put(seat, a.uid);
            } else {
                r.audience.add(a.uid);
                push(108, viewerJoined(r, a.uid));
            }
        }
        Messages.Holder rsp = new Messages.Holder();
        rsp.payload = roomRecord(r);
        return ok(rsp);
    }

    /**
     * Puts the account on a free seat of an open public room of this mode and rule (0: any), or of
     * a new one.
     */
    private Room matchInto(Account a, int mode, long ruleId) {
        Room current = roomOf(a.uid);
        // A player already in an unstarted room of this mode and rule stays there, so repeated
        // matching does not move them.
        if (current != null && current.mode == mode && (ruleId == 0 || current.ruleId == ruleId) && !current.started) {
            return current;
        }
        leave(a);
        for (Room r : rooms.values()) {
            // The first matching room in creation order wins, and the player gets its lowest free
            // seat.
            if (r.mode == mode && (ruleId == 0 || r.ruleId == ruleId) && empty(r.password)
                    && !r.started && freeSeat(r) > 0) {
                r.seats.put(freeSeat(r), a.uid);
                return r;
            }
        }
        Room r = newRoom(a, mode, "");
        r.ruleId = ruleId > 0 ? ruleId : r.ruleId;
        r.seats.put(1, a.uid);
        return r;
    }

    /** MatchOptions as RoomSvr reads them: isPublic = already placed in settings' room. */
    private RoomMessages.MatchOptions matchOptions(Room r, long ruleId, String jobId) {
        RoomMessages.MatchOptions options = new RoomMessages.MatchOptions();
        options.name = jobId;
        options.isPublic = true;
        options.createdAt = ruleId;
        options.maxPlayers = r.maxPlayers;
        options.settings = roomRecord(r);
        return options;
    }

    private byte[] quickMatch(Account a, RoomMessages.QuickMatchRequest req) {
        // RoomSvr.doQuickMatchRoom sends the rule id in timeoutMillis.
        Room r = matchInto(a, req.mode, req.timeoutMillis);
        RoomMessages.QuickMatchResponse rsp = new RoomMessages.QuickMatchResponse();
        rsp.options = matchOptions(r, r.ruleId, "");
        return ok(rsp);
    }

    /**
     * Replies with the job id (message) and a wait in seconds (code); push 109 follows after that
     * wait, as a real match would, so the client has stored the job id when it arrives.
     */
    private byte[] matchGame(Account a, RoomMessages.MatchGameRequest req) {
        String jobId = "job-" + (nextToken++);
        Room r = matchInto(a, req.mode, req.roomId);
        RoomMessages.MatchGameResponse rsp = new RoomMessages.MatchGameResponse();
        // The wait is always one second, so push 109 is held back for 1000 ms.
        rsp.code = 1;
        rsp.message = jobId;
        // MatchGame's roomId field is used as the rule id, just as matchInto used it above.
        push(109, matchOptions(r, req.roomId, jobId), rsp.code * 1000L);
        return ok(rsp);
    }

    /** A cancelled match takes the account out of the room MatchGame put it in. */
    private void cancelMatch(Account a) {
        Room r = roomOf(a.uid);
        // A player in a started room is not taken out.
        if (r != null && !r.started) {
            leave(a);
        }
    }

    private byte[] roomList() {
        RoomMessages.RoomListResponse rsp = new RoomMessages.RoomListResponse();
        List<RoomMessages.RoomEntry> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Room r : rooms.values()) {
            RoomMessages.RoomEntry e = new RoomMessages.RoomEntry();
            e.roomId = r.id;
            e.seatCount = (int) r.ruleId; // RoomListAdapter reads it as the room's rule id
            // The state is whole minutes since the room was made: 150 s gives 2.
            e.state = (int) ((now - r.createdAt) / 60000);
            list.add(e);
        }
        rsp.rooms = list.toArray(new RoomMessages.RoomEntry[0]);
        return ok(rsp);
    }

    /** Flags as RoomWatcher reads them: offset room id, forced = in a started game. */
    private byte[] inGame(Account a) {
        Messages.Flags rsp = new Messages.Flags();
        Room r = roomOf(a.uid);
        if (r != null && r.started && seatOf(r, a.uid) > 0) {
            rsp.offset = r.id;
            rsp.forced = true;
        }
        return ok(rsp);
    }

    private byte[] sitDown(Account a, int seat) throws Failure {
        Room r = requireRoom(a);
        seat = seat == 0 ? freeSeat(r) : seat; // the sit-down button asks for any free seat
        // Seat 0 in a full room stays 0 after freeSeat and fails here with 1007.
        if (seat < 1 || seat > r.maxPlayers || r.seats.containsKey(seat) || r.started) {
            throw new Failure(1007, "座位已被占用");
        }
        int old = seatOf(r, a.uid);
        if (old > 0) {
            r.seats.remove(old);
        }
        r.audience.remove(a.uid);
        r.seats.put(seat, a.uid);
        pushSeat(r, a.uid, seat, old);
        return ok(new Messages.Flush());
    }

    private byte[] observe(Account a) throws Failure {
        Room r = requireRoom(a);
        int old = seatOf(r, a.uid);
        if (old > 0) {
            r.seats.remove(old);
            r.audience.add(a.uid);
            Messages.ItemGroup left = new Messages.ItemGroup(); // push 102: seated to audience, kind = the seat left
            left.size = r.audience.size();
            left.elements = new Messages.Item[]{seatItem(a.uid, old, 0)};
            push(102, left);
        }
        return ok(new Messages.Pause());
    }

    private byte[] prepare(Account a, int ready) throws Failure {
        Room r = requireRoom(a);
        int seat = seatOf(r, a.uid);
        if (seat > 0) {
            if (ready == 1) {
                Messages.PackedIntList list = new Messages.PackedIntList();
                list.packed = new int[]{seat};
                push(103, list);
            } else {
                Messages.IntList list = new Messages.IntList();
                list.values = new int[]{seat};
                push(104, list);
            }
        }
        return ok(new Messages.Refresh());
    }

    /**
     * Push 110 (game id) and push 200 with the roles the client's player may see. Every seated
     * player is dealt a role: the roles of the rule table below in seat order (wolves first),
     * villagers for any seat beyond it.
     */
    private byte[] startGame(Account a) throws Failure {
        Room r = requireRoom(a);
        // Neither the player count nor readiness is checked, so the owner may start alone.
        if (r.ownerUid != a.uid) {
            throw new Failure(1008, "只有房主可以开始游戏");
        }
        r.started = true;
        Messages.Delay start = new Messages.Delay();
        start.delay = nextGameId++;
        push(110, start);
        List<Integer> roles = new ArrayList<>();
        for (int[] counter : rolesFor(r.maxPlayers)) {
            for (int i = 0; i < counter[1]; i++) {
                roles.add(counter[0]);
            }
        }
        ProtoMessages.IndexMap dealt = new ProtoMessages.IndexMap();
        dealt.entries = new HashMap<>();
        int i = 0;
        for (Integer seat : r.seats.keySet()) {
            // Seats are dealt in ascending order: in a nine-seat room with seats 1, 2 and 5 taken,
            // all three get 2, because the wolves come first; seats beyond the table get 3.
            dealt.entries.put(seat, i < roles.size() ? roles.get(i) : 3);
            i++;
        }
        r.roles = new HashMap<>(dealt.entries);
        // Push 200 tells the client's player its own role and, to a wolf, the other wolves' seats.
        int mine = seatOf(r, linkUid);
        // When the long-link account has no seat, mine is 0, wolf is false and push 200 carries no
        // seats.
        boolean wolf = Integer.valueOf(2).equals(r.roles.get(mine));
        for (Map.Entry<Integer, Integer> seat : r.roles.entrySet()) {
            if (seat.getKey() != mine && !(wolf && seat.getValue() == 2)) {
                dealt.entries.remove(seat.getKey());
            }
        }
        dealt.total = dealt.entries.size();
        push(200, dealt);
        return ok(new Messages.Pong());
    }

    /** GrabRole: the caller's seat takes the role; the reply carries the role taken. */
    private byte[] grabRole(Account a, int role) throws Failure {
        Room r = requireRoom(a);
        // Neither the role nor the seat is checked; a watcher's grab is stored under seat 0.
        r.roles.put(seatOf(r, a.uid), role);
        ProtoMessages.Ticks rsp = new ProtoMessages.Ticks();
        rsp.ticks = role;
        return ok(rsp);
    }

    /**
     * SeerCheckPlayer: the result goes out as push 231 (seat, seconds to show it, whether the
     * seat's dealt role is a wolf).
     */
    private byte[] seerCheck(Account a, int seat) throws Failure {
        Room r = requireRoom(a);
        ProtoMessages.Dimensions result = new ProtoMessages.Dimensions();
        result.height = seat;
        // The seconds to show the result are always 5.
        result.width = 5;
        // This reads the stored role, so a wolf taken with GrabRole counts too; an empty seat
        // reads as not a wolf.
        result.visible = Integer.valueOf(2).equals(r.roles.get(seat));
        push(231, result);
        return ok(new ProtoMessages.Nudge());
    }

    /** Kick by seat (Messages.Count.code), as the player list and bottom sheet send it. */
    private byte[] kick(Account a, int seat) throws Failure {
        Room r = requireRoom(a);
        if (r.ownerUid != a.uid) {
            throw new Failure(1008, "只有房主可以踢人");
        }
        // An empty seat gives uid 0 but is still pushed as emptied (105); seat 0 removes no seated
        // player.
        long uid = r.seats.containsKey(seat) ? r.seats.get(seat) : 0;
        if (seat > 0) {
            r.seats.remove(seat);
            pushSeat(r, uid, 0, seat);
        }
        r.audience.remove((long) uid);
        if (uid == a.uid) {
            Messages.Bounds kicked = new Messages.Bounds();
            kicked.minimum = uid;
            kicked.maximum = r.ownerUid;
            push(112, kicked);
        }
        return ok(new Messages.Done());
    }

    private byte[] setting(Account a, Messages.Result req) throws Failure {
        Room r = requireRoom(a);
        r.settingSeat = req.status;
        r.autoStart = req.dirty;
        r.settingLabel = req.label;
        // The same label becomes both the setting label and the join password, so any non-empty
        // label locks the room.
        r.password = req.label; // the room's join password (empty: none)
        Messages.Toggle mode = new Messages.Toggle();
        mode.enabled = req.dirty;
        push(111, mode);
        return ok(new Messages.Retry());
    }

    private byte[] getSetting(Account a) throws Failure {
        Room r = requireRoom(a);
        Messages.Status rsp = new Messages.Status();
        rsp.ok = r.autoStart;
        rsp.retry = r.ownerUid == a.uid; // the owner may change the camera setting
        rsp.reason = r.settingLabel;
        return ok(rsp);
    }

    /** Push 107 with the speaker's seat on start, 0 on stop. */
    private byte[] speech(Account a, boolean start) throws Failure {
        Room r = requireRoom(a);
        Messages.Version speaker = new Messages.Version();
        // A watcher who starts a speech sends seat 0, the same as a stop.
        speaker.version = start ? seatOf(r, a.uid) : 0;
        push(107, speaker);
        return ok(start ? new Messages.Reset() : new Messages.Hello());
    }

    private byte[] chat(Account a, String text) throws Failure {
        requireRoom(a);
        Messages.StringList lines = new Messages.StringList();
        // A null text gives a line of just the nick and ": ".
        lines.names = new String[]{a.nick + ": " + (text == null ? "" : text)};
        push(106, lines);
        return ok(new Messages.Heartbeat());
    }

    private byte[] audiences(Account a) throws Failure {
        Room r = requireRoom(a);
        Messages.ItemArray rsp = new Messages.ItemArray();
        List<Messages.Item> items = new ArrayList<>();
        for (Long uid : r.audience) {
            items.add(seatItem(uid, 0, 0));
        }
        rsp.records = items.toArray(new Messages.Item[0]);
        return ok(rsp);
    }

    /** GetRoomInvitationInfo: name = the address of the room's share image on the CDN (standin.CdnServer serves it). */
    private byte[] invitationInfo(Account a) throws Failure {
        Room r = requireRoom(a);
        Messages.Name rsp = new Messages.Name();
        rsp.name = AVATAR_BASE + "share/room_" + r.id + ".png";
        return ok(rsp);
    }

    // --- set-up for tests: what other players do -------------------------------------------------

    /**
     * The account with this phone opens a room of this mode (seated on seat 1), with this password
     * ("" for none); a started room's game is on. Returns the room id.
     */
    public synchronized long openRoom(String phone, int mode, String password, boolean started) {
        // The phone is not checked: an unknown one gives a null account here.
        Account a = accountsByPhone.get(phone);
        leave(a);
        Room r = newRoom(a, mode, password);
        r.seats.put(1, a.uid);
        r.started = started;
        return r.id;
    }

    /**
     * The account with this phone joins this room on a free seat (as an audience member when there
     * is none); the seat update (push 101) goes to the client. Returns the seat, 0 when watching.
     */
    public synchronized int joinRoom(String phone, long roomId) {
        Account a = accountsByPhone.get(phone);
        Room r = rooms.get(roomId);
        leave(a);
        int seat = r.started ? 0 : freeSeat(r);
        if (seat > 0) {
            r.seats.put(seat, a.uid);
            Messages.ItemPage page = new Messages.ItemPage();
            page.itemCount = r.audience.size();
            page.items = new Messages.Item[]{seatItem(a.uid, seat, 0)};
            // Unlike Join from the client, this pushes a taken seat too (101), without the owner
            // flag.
            sendPush(101, page);
        } else {
            r.audience.add(a.uid);
            sendPush(108, viewerJoined(r, a.uid));
        }
        return seat;
    }

    /** UseOvertimeCard: one card less in the caller's bag, the new count as push 247. */
    private byte[] useOvertimeCard(Account a) throws Failure {
        // The count starts at 1 and drops only past this check, so it never goes below 0.
        if (a.overtimeCards == 0) {
            throw new Failure(1010, "没有延时卡了");
        }
        a.overtimeCards--;
        ProtoMessages.IntValue count = new ProtoMessages.IntValue();
        count.value = a.overtimeCards;
        push(247, count);
        return ok(new ProtoMessages.Probe());
    }

    /** Rooms opened from now on let players cut in on a speech (room record flagB), or not. */
    public synchronized void openCutInRooms(boolean open) {
        cutInRooms = open;
    }

    /**
     * The game in the room of the account with this fakeId is over: push 248 (game end), then push
     * 226 with the room record, the room waiting again (not started, no roles).
     */
    public synchronized void endGame(String fakeId) {
        Room r = roomOf(byFakeId(fakeId).uid);
        // Whoever played the game to its end has done the new-user course (record version), and
        // has one more game of this mode.
        for (long uid : r.seats.values()) {
            // Only seated players are counted, watchers are not; courseRead is set to 1, not
            // incremented, and the seats stay taken.
            accountsByUid.get(uid).courseRead = 1;
            accountsByUid.get(uid).games.merge(r.mode, 1, Integer::sum);
        }
        r.started = false;
        r.roles = new HashMap<>();
        sendPush(248, new ProtoMessages.EmptyMessage());
        Messages.Envelope end = new Messages.Envelope();
        end.payload = roomRecord(r);
        sendPush(226, end);
    }

    /** The account with this phone leaves its room, as Leave would; an emptied room closes. */
    public synchronized void leaveRoom(String phone) {
        leave(accountsByPhone.get(phone));
    }

    /**
     * The account with this phone logs in on another device: it is online (friend lists,
     * SendRoomInvitation) until it logs out. Returns its fakeId.
     */
    public synchronized String logIn(String phone) {
        Account a = accountsByPhone.get(phone);
        issueToken(a);
        return a.fakeId;
    }

    /**
     * The account with this phone, in a room, invites the account on the long link into it: push
     * 117 (Messages.ContactInfo: createdAt invite time, title nick, body avatar, start room id,
     * source inviter's fakeId, target room password).
     */
    public synchronized void inviteFromRoom(String phone) {
        Account a = accountsByPhone.get(phone);
        Room r = roomOf(a.uid);
        Messages.ContactInfo invite = new Messages.ContactInfo();
        invite.createdAt = System.currentTimeMillis();
        invite.title = a.nick;
        invite.body = a.avatar;
        invite.start = r.id;
        invite.source = a.fakeId;
        invite.target = r.password;
        sendPush(117, invite);
    }

    /**
     * In-game actions (gameroom GameExtService calls) and reports (ReportPlayerOfPlayerID)
     * received so far, oldest first, each as {function name, encoded request message}.
     */
    public List<Object[]> gameCalls() {
        return new ArrayList<>(gameCalls);
    }

    /** The heartbeat type the client last asked for (cmd 7: 1 normal, 2 in a room, 3 in a game). */
    public int heartbeatType() {
        return heartbeatType;
    }

    /** The id of the room the account with this fakeId is in (seated or watching), or 0. */
    public synchronized long roomOf(String fakeId) {
        Account a = byFakeId(fakeId);
        Room r = a == null ? null : roomOf(a.uid);
        return r == null ? 0 : r.id;
    }

    /** Page of the caller's system messages; revision = how many there are in all. */
    private byte[] systemMessages(Account a, UserMessages.Paging req) {
        a.systemUnread = false;
        UserMessages.ItemList rsp = new UserMessages.ItemList();
        // A size of 0 or less means 11, and pages 0 and 1 both mean the first: page 2 of size 11
        // is items 11 to 21, cut off at the list's end.
        int size = req.size > 0 ? req.size : 11;
        int from = Math.max(req.page - 1, 0) * size;
        List<UserMessages.KeyValue> page = a.systemMessages.subList(Math.min(from, a.systemMessages.size()),
                Math.min(from + size, a.systemMessages.size()));
        rsp.items = page.toArray(new UserMessages.KeyValue[0]);
        rsp.revision = a.systemMessages.size();
        return ok(rsp);
    }

    /**
     * Keeps a system message for the account with this fakeId and sends push 2 (new system
     * message); false if there is no such account.
     */
    public synchronized boolean sendSystemMessage(String fakeId, String text) {
        Account a = byFakeId(fakeId);
        if (a == null) {
            return false;
        }
        UserMessages.KeyValue message = new UserMessages.KeyValue();
        message.key = text;
        message.version = System.currentTimeMillis() / 1000;
        a.systemMessages.add(0, message);
        a.systemUnread = true;
        sendPush(2, new UserMessages.EmptyRequest());
        return true;
    }

    // --- other servants --------------------------------------------------------------------------

    /**
     * The records of each mode (1 standard, 2 recreation, 3 getting started) as UserInfo reads
     * them: message = mode name, start = games played to their end (endGame), tag = the record's
     * web page.
     */
    private byte[] gameModeStat(String fakeId) {
        Account a = byFakeId(fakeId);
        String[] names = {"标准局", "娱乐局", "入门局"};
        CacheMessages.PageMap rsp = new CacheMessages.PageMap();
        rsp.entries = new HashMap<>();
        for (int mode = 1; mode <= 3; mode++) {
            CacheMessages.PageEntry entry = new CacheMessages.PageEntry();
            entry.code = mode;
            entry.message = names[mode - 1];
            // An unknown fakeId still gets all three modes, each with 0 games.
            entry.start = a == null || !a.games.containsKey(mode) ? 0 : a.games.get(mode);
            entry.tag = AVATAR_BASE + "web/record.html?fakeId=" + fakeId + "&mode=" + mode;
            rsp.entries.put(mode, entry);
        }
        return ok(rsp);
    }

    private byte[] reportTypes() {
        String[] labels = {"言语辱骂", "恶意捣乱", "作弊", "其他"};
        CreditExtMessages.GetReportTypesResponse rsp = new CreditExtMessages.GetReportTypesResponse();
        rsp.types = new CreditExtMessages.ReportTypeInfo[labels.length];
        for (int i = 0; i < labels.length; i++) {
            CreditExtMessages.ReportTypeInfo type = new CreditExtMessages.ReportTypeInfo();
            type.typeId = i + 1;
            type.label = labels[i];
            type.priority = i + 1;
            rsp.types[i] = type;
        }
        rsp.total = labels.length;
        return ok(rsp);
    }

    /** {role, count}: 1 guard, 2 wolf, 3 villager, 4 seer, 5 witch, 6 hunter. */
    private static int[][] rolesFor(int players) {
        if (players <= 6) {
            return new int[][]{{2, 2}, {4, 1}, {5, 1}, {3, 2}};
        }
        if (players <= 9) {
            return new int[][]{{2, 3}, {4, 1}, {5, 1}, {6, 1}, {3, 3}};
        }
        return new int[][]{{2, 4}, {4, 1}, {5, 1}, {6, 1}, {1, 1}, {3, 4}};
    }

    private static ItemMessages.Item rule(long ruleId, int mode, String name) {
        ItemMessages.Item rule = new ItemMessages.Item();
        rule.stamp = ruleId;
        rule.first = mode;
        rule.second = playersFor(mode);
        rule.third = 0; // level needed to create a room with this rule
        rule.name = name;
        int[][] roles = rolesFor(playersFor(mode));
        rule.counters = new ItemMessages.Counters[roles.length];
        for (int i = 0; i < roles.length; i++) {
            rule.counters[i] = new ItemMessages.Counters();
            rule.counters[i].first = roles[i][0];
            rule.counters[i].second = roles[i][1];
        }
        return rule;
    }

    /**
     * Match rules per mode (AppSvr: entries mode -> rules, rule.stamp = rule id, counts rule id ->
     * match type: 1 = QuickMatch for rule 2, 2 = MatchGame for the others). Mode 1 twelve players
     * (rule 1), mode 2 nine players (rules 2 roles hidden and 4 roles shown), mode 3 six players
     * (rule 3).
     */
    private static FeedMessages.FeedPage globalConfig() {
        FeedMessages.FeedPage page = new FeedMessages.FeedPage();
        page.entries = new HashMap<>();
        page.counts = new HashMap<>();
        ItemMessages.Item[][] rules = {
                {rule(1, 1, "12人标准局")},
                {rule(2, 2, "9人局（隐藏身份）"), rule(4, 2, "9人局（公开身份）")},
                {rule(3, 3, "6人新手局")},
        };
        for (int mode = 1; mode <= 3; mode++) {
            ItemMessages.ItemList list = new ItemMessages.ItemList();
            list.items = rules[mode - 1];
            page.entries.put(mode, list);
            for (ItemMessages.Item rule : list.items) {
                // Rule 2 maps to 1 (QuickMatch); rules 1, 3 and 4 map to 2 (MatchGame).
                page.counts.put(rule.stamp, rule.stamp == 2 ? 1 : 2);
            }
        }
        page.title = "";
        // One recommend banner (RecommendManager: createTime id, name article link, url image
        // name, desc image URL): it links to the match of the nine-player rule with roles shown.
        com.cyvovel.wolf.service.common.StatsProto.StatsMessage banner =
                new com.cyvovel.wolf.service.common.StatsProto.StatsMessage();
        banner.createTime = 1;
        banner.name = "mewewolf://m.demo.example?meweaction=matchroom&gamemode=2&ruleid=4&type=1";
        banner.url = "banner_nine";
        banner.desc = AVATAR_BASE + "banner/nine.png";
        page.items = new com.cyvovel.wolf.service.common.StatsProto.StatsMessage[]{banner};
        return page;
    }

    private byte[] assumeRole(Account a) {
        StsMessages.AssumeRoleResponse rsp = new StsMessages.AssumeRoleResponse();
        rsp.accessKeyId = "standin-key-" + a.uid;
        rsp.accessKeySecret = "standin-secret";
        rsp.securityToken = "standin-token-" + (nextToken++);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The keys are fixed strings, and the expiry is always one hour ahead, formatted in UTC.
        rsp.expiration = iso.format(new Date(System.currentTimeMillis() + 3600_000L));
        rsp.requestId = "standin";
        return ok(rsp);
    }
}
