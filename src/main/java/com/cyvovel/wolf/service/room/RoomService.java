/*
 * Keeps the client-side state of a game room: the room info, the local user, seated players and
 * their seat status keyed by seat number, and the audience keyed by uid. Server pushes arrive
 * through a RoomPushRouter and callbacks such as updateRoomInfo, onAudienceSync and onSeatUpdate,
 * which change these maps under one lock and then post events through ArkUtils for the UI. init
 * must run before setHandler, because setHandler passes the handler on to the router. The game and
 * speech controllers must be set before any speak request or game callback. Speaking goes to the
 * game controller while a game runs, and to the speech controller and mic otherwise.
 */
package com.cyvovel.wolf.service.room;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.game.action.items.DescriptionItem;
import com.cyvovel.wolf.service.game.action.items.Notice;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.common.RoomMessages.MatchOptions;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.SeatStatus;
import com.cyvovel.wolf.service.user.api.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomService {

    /**
     * Seated players keyed by the same seat numbers as seatStatusMap. Every value stored is a
     * RoomDetail, which the casts below depend on.
     */
    private Map<Integer, PlayerInfo> usersById = new ConcurrentHashMap<Integer, PlayerInfo>();
    private Map<Integer, SeatStatus> seatStatusMap = new ConcurrentHashMap<Integer, SeatStatus>();
    /**
     * Audience keyed by user id. setRoomUsers replaces it entirely, and resetState leaves it
     * untouched.
     */
    private Map<Long, PlayerInfo> usersByUid = new ConcurrentHashMap<Long, PlayerInfo>();

    protected Handler handler;

    private RoomPushRouter roomConnection;
    private RoomNavigator speechController;

    private GameService gameController;

    /**
     * Starts true, so chat text piles up in pendingMessages instead of being posted until
     * setCollectMessages(false) is called.
     */
    private boolean collectMessages = true;
    private ArrayList<String> pendingMessages = new ArrayList<String>();

    /**
     * Guards compound updates that touch several maps, and the replacement of roomInfo inside
     * updateRoomInfo.
     */
    private final Object lock = new Object();

    // 当前房间
    private RoomInfoData roomInfo = new RoomInfoData();

    // 自己
    private RoomDetail selfUser = new RoomDetail();

    private boolean joined = false;
    private int viewerCount = 0;
    /**
     * Set only by a successful requestSpeak outside a game. onGameStart reads it to close that
     * speech first.
     */
    private boolean speaking = false;

    public RoomService() {
    }

    public void init() {
        roomConnection = new RoomPushRouter();
        roomConnection.setRoomListener(this);
        roomConnection.register();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
        roomConnection.setHandler(handler);
    }

    public void setGameController(GameService gameController) {
        this.gameController = gameController;
    }

    public void setSpeechController(RoomNavigator speechController) {
        this.speechController = speechController;
    }

    /**
     * The lock covers only the field read. Callers get the live map, so they see, and race with,
     * later push updates.
     */
    public Map<Integer, PlayerInfo> getUsersById() {
        synchronized (lock) {
            return usersById;
        }
    }

    public Map<Integer, SeatStatus> getSeatStatusMap() {
        synchronized (lock) {
            return seatStatusMap;
        }
    }

    public Map<Long, PlayerInfo> getUsersByUid() {
        synchronized (lock) {
            return usersByUid;
        }
    }

    /**
     * Returns a new list, so callers may iterate it while pushes keep changing the audience map.
     */
    public List<PlayerInfo> getUserList() {
        synchronized (lock) {
            List<PlayerInfo> userList = new ArrayList<>();

            for (Map.Entry<Long, PlayerInfo> item : usersByUid.entrySet()) {
                userList.add(item.getValue());
            }
            return userList;
        }
    }

    public PlayerInfo getSelfUser() {
        return selfUser;
    }

    public void setSelfReady(boolean ready) {
        if (selfUser != null) {
            selfUser.setReady(ready);
        }
    }

    public RoomInfoData getRoomInfo() {
        return roomInfo;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    /**
     * The same isGameStarted flag also decides rejoin handling and whether
     * onAudienceUpdate keeps seats.
     */
    public boolean isGameStarted() {
       return  roomInfo.isGameStarted();
    }

    public boolean isJoined() {
        return joined;
    }

    /**
     * Clears the audience and rebuilds it from the items. Two items with the same uid leave only
     * the later one. JoinEvent is posted after the lock is released.
     */
    public void setRoomUsers(Messages.Item[] items) {
        synchronized (lock) {
            usersByUid.clear();
            for (Messages.Item item : items) {
                RoomDetail roomDetail = new RoomDetail();
                roomDetail.copyFrom(item, false);
                usersByUid.put(roomDetail.getUserId(), roomDetail);
            }
        }

        postEvent(new RoomModels.JoinEvent());
    }

    public void onRoomJoined(Messages.Record record) {

        // Room state is rebuilt before joined is set and the router's push cache is flushed.
        updateRoomInfo(record);

        joined = true;
        roomConnection.flushPushCache();
    }

    /**
     * 离开房间
     */
    public void leaveRoom() {
        // resetState does not clear usersByUid or viewerCount, so both keep their last values
        // after leaving.
        joined = false;
        roomConnection.clearPushCache();
       resetState();
    }

    /**
     * Runs without the lock. It replaces roomInfo and selfUser with new objects, so references
     * that callers took earlier no longer track room state.
     */
    private void resetState() {
        // 当前房间
        this.roomInfo = new RoomInfoData();

        // 自己
        this.selfUser = new RoomDetail();

        usersById.clear();
        seatStatusMap.clear();
    }

    /**
     * Runs only while the game is started. A local user who is not seated re-acknowledges the join
     * with the owner id. A seated one marks the game ended and hands over to the game controller.
     */
    public void rejoinGame() {
        //游戏中退出再加入
        if (roomInfo.isGameStarted()) {
            Logger.info("RoomSvr", "do rejoinGame");

            // 重新加入游戏
            onGameStart(null, true);

            if (!selfUser.isSeated()) {
                Logger.info("RoomSvr", "AckJoin");
                Messages.Duration req = new Messages.Duration();
                // The owner id goes in the request's interval field.
                req.interval = roomInfo.getOwnerId();

                // 重连游戏服务器
                new GameRoomService.AckJoinCall(req) {
                    @Override
                    public void onResponse(Messages.Close object, boolean fromCache) {
                        Logger.info("RoomSvr", "AckJoin success");

                    }

                    @Override
                    public void onError(RequestException error, boolean fromCache) {
                        Logger.info("RoomSvr", "AckJoin fail");
                        if (error.getErrorCode() > 0) {
                        }
                    }
                }.execute();
            } else {
                roomInfo.setEnded(true);
                gameController.rejoinGame();
            }

            // onGameStart above has just marked the game started, so ReadyFlag carries true here.
            postEvent(new RoomModels.ReadyFlag(roomInfo.isGameStarted()));
        }
    }

    /**
     * A null record, or a record with null attributes, returns inside the lock, so nothing
     * changes, including the selfUser uid at the end.
     */
    public void updateRoomInfo(Messages.Record record) {
        synchronized (lock) {

            if (record == null) {
                return;
            }
            Map<Integer, Messages.ItemRef> users = record.attributes;
            if (users == null) {
                return;
            }

            long gameId = 0L;
            if (roomInfo != null) {
                gameId = roomInfo.getGameId();
            }

            // The new RoomInfoData keeps the previous game id. If the old id was 42, the rebuilt
            // one is also 42 whatever the record holds.
            roomInfo = new RoomInfoData(record);
            roomInfo.setGameId(gameId);

            // The record's level field is used as the viewer count.
            viewerCount = record.level;

            Logger.infoFormat(this, "viewer count: %d", viewerCount);

            Logger.debug(this, roomInfo.toString());

            // Each seat becomes LOCK when selected, USED when it has an item, and EMPTY otherwise.
            // Seats missing from the record keep their earlier entries.
            for (Map.Entry<Integer, Messages.ItemRef> item : users.entrySet()) {
                Integer key = item.getKey();
                Messages.ItemRef itemRef = item.getValue();

                if (itemRef.selected) {
                    seatStatusMap.put(key, SeatStatus.STATUS_LOCK);
                } else if (itemRef.item != null) {
                    seatStatusMap.put(key, SeatStatus.STATUS_USED);

                    RoomDetail roomDetail = (RoomDetail) usersById.get(key);
                    if (roomDetail == null) {
                        // The local user's seat reuses the selfUser object, so later changes to
                        // the seat entry also show on selfUser.
                        if (isSelf(itemRef.item)) {
                            roomDetail = selfUser;
                            roomDetail.setPlaying(true);

                        } else {
                            roomDetail = new RoomDetail(itemRef.item, false);
                        }
                    }

                    // Existing entries are refreshed from the item, and the item's hidden flag
                    // becomes the spectating state.
                    roomDetail.copyFrom(itemRef.item, false);

                    roomDetail.setSpectating(itemRef.hidden);

                    // 有状态
                    usersById.put(key, roomDetail);
                } else {
                    seatStatusMap.put(key, SeatStatus.STATUS_EMPTY);
                }
            }
        }

        // Runs outside the lock after every non-empty update, so selfUser always carries the
        // profile uid even after resetState creates a new one.
        selfUser.setUserId(ServiceLocator.getService(UserService.class).getMyProfile().getUid());
    }

    public void setCollectMessages(boolean collect) {
        this.collectMessages = collect;
    }

    public void clearMessages() {
        pendingMessages.clear();
    }

    public ArrayList<String> getMessages() {
        return pendingMessages;
    }

    /**
     * Asynchronous. A response replaces the whole audience through setRoomUsers, and an error only
     * logs, leaving the list as it was.
     */
    public void updateAudienceList() {
        Logger.info("RoomSvr", "begin update audience list");
        Messages.Init req = new Messages.Init();
        new GameRoomService.AudiencesCall(req) {
            @Override
            public void onResponse(Messages.ItemArray object, boolean fromCache) {
                super.onResponse(object, fromCache);
                if (object != null) {
                    setRoomUsers(object.records);
                }
            }

            @Override
            public void onError(RequestException error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.error("RoomSvr", "get audience list error");
            }
        }.execute();
    }

    /**
     * 请求上麦
     *
     * @return 是否成功
     */
    public boolean requestSpeak() {
        if (isGameStarted()) {
            // 开启自已的直播通道
            return gameController.startSpeak();
        } else {
            // A vote count of 3 or more refuses with a toast and returns false. At 2, the mic
            // opens and speaking becomes true.
            if (gameController.getGameSession().getVoteCount() >= 3) {
                postEvent(new GameEvent.ToastEvent("说话人数过多，稍后操作"));
                return false;
            }
            speechController.requestSpeechStart();
            gameController.getGameMedia().openMic();
            speaking = true;
        }
        return true;
    }

    /**
     * 停止说话
     */
    public void stopSpeak() {
        if (isGameStarted()) {
            gameController.stopSpeak();
        } else {
            speechController.requestSpeechStop();
            gameController.getGameMedia().closeMic();
        }
        // Cleared in both branches, so onGameStart will not try to stop again.
        speaking = false;
    }

    public void setRoomLocked(boolean locked) {
        // The locked value is stored through setMuted, and SpeakEvent tells listeners to refresh.
        this.roomInfo.setMuted(locked);
        postEvent(new RoomModels.SpeakEvent());
    }

    public void onChatMessages(Messages.StringList messages) {
        if (messages == null || messages.names.length <= 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        boolean first = true;
        String message;
        // Empty entries are dropped and the rest joined with newlines. For example, ["a", "", "b"]
        // becomes "a\nb", and all-empty input posts nothing.
        for (int i = 0; i < messages.names.length; i++) {
            message = messages.names[i];
            if (!TextUtils.isEmpty(message)) {
                if (first) {
                    builder.append(message);
                    first = false;
                } else {
                    builder.append("\n").append(message);
                }
            }
        }

        String messageData = builder.toString();
        if (TextUtils.isEmpty(messageData)) {
            return;
        }
        // While collecting, the joined text waits in pendingMessages for getMessages. It is posted
        // as a DescriptionItem only after collection is turned off.
        if (collectMessages) {
            pendingMessages.add(messageData);
            return;
        }

        DescriptionItem descItem = new DescriptionItem();
        descItem.setDescription(messageData);
        postEvent(descItem);
    }

    private boolean isSelf(Messages.Item info) {
        // The item's updatedAt field is compared with the local profile uid.
        return info.updatedAt == ServiceLocator.getService(UserService.class).getMyProfile().getUid();
    }

    private boolean isSelf(PlayerInfo info) {
        return info.getUserId() == ServiceLocator.getService(UserService.class).getMyProfile().getUid();
    }

    private void postEvent(Object event) {
        ArkUtils.postEvent(event);
    }

    /**
     * A positive kind is a seat key: the item is upserted there, marked used and announced as
     * PlayerLeft. A kind of 0 or less is an audience member with seat index 0, video off and not
     * ready.
     */
    public void onAudienceSync(Messages.ItemSet itemSet) {
        if (itemSet != null) {
            // The set's length field becomes the viewer count, separate from the number of list
            // entries walked below.
            viewerCount = itemSet.length;

            Logger.infoFormat(this, "viewer count: %d", viewerCount);

            boolean audienceReloaded = false;
            Messages.Item item;
            int kind;
            RoomDetail roomDetail;
            for (int i = 0; i < itemSet.list.length; i++) {
                item = itemSet.list[i];
                if (item != null) {
                    kind = item.kind;
                    if (kind > 0) {
                        synchronized (lock) {
                            if (usersById.get(kind) == null) {
                                roomDetail = new RoomDetail(item, false);
                                usersById.put(kind, roomDetail);
                            } else {
                                roomDetail = (RoomDetail) usersById.get(kind);
                                roomDetail.copyFrom(item, false);
                            }
                            seatStatusMap.put(kind, SeatStatus.STATUS_USED);

                            if (isSelf(item)) {
                                selfUser.copyFrom(item, false);
                                selfUser.setPlaying(true);
                                roomDetail.setPlaying(true);
                            }
                        }
                        //上座
                        postEvent(new RoomModels.PlayerLeft(kind, roomDetail));
                    } else {
                        //离座
                        roomDetail = new RoomDetail(item, false);
                        roomDetail.setSeatIndex(0);
                        roomDetail.setVideoOn(false);
                        roomDetail.setReady(false);

                        if (isSelf(item)) {
                            selfUser.copyFrom(item, false);
                        }

                        // Posted before the audience map is updated. The single JoinEvent after
                        // the loop signals the finished list.
                        postEvent(new RoomModels.PlayerSpeaking(kind, roomDetail));

                        synchronized (lock) {
                            usersByUid.put(roomDetail.getUserId(), roomDetail);

                            if (!audienceReloaded) {
                                audienceReloaded = true;
                            }
                        }
                    }
                }
            }

            if (audienceReloaded) {
                postEvent(new RoomModels.JoinEvent());//(刷新显示列表)
            }
        }
    }

    /**
     * Skips null items and kind 0 or below. For kind 4, seat 4 becomes EMPTY if it is known, the
     * seat-4 player is removed, and the item joins the audience with seat 0 and video off.
     */
    public void onAudienceLeave(Messages.ItemGroup group) {
        if (group != null) {
            viewerCount = group.size;

            Logger.infoFormat(this, "viewer count: %d", viewerCount);

            boolean audienceReloaded = false;
            Messages.Item item;
            int kind;

            RoomDetail playerInfo;
            for (int index = 0; index < group.elements.length; index++) {
                item = group.elements[index];

                if (item == null || item.kind <= 0) {
                    continue;
                }
                kind = item.kind;

                synchronized (lock) {
                    // The containsKey guard leaves unknown seats absent rather than adding them as
                    // EMPTY.
                    if (seatStatusMap.containsKey(kind)) {
                        seatStatusMap.put(kind, SeatStatus.STATUS_EMPTY);
                    }
                    if (usersById.containsKey(kind)) {
                        usersById.remove(kind);
                    }

                    if (isSelf(item)) {
                        selfUser.copyFrom(item, false);
                        // Only the seat index is reset on selfUser. Video and ready state come
                        // from the copied item.
                        selfUser.setSeatIndex(0);
                    }
                }

                playerInfo = new RoomDetail(item, false);
                playerInfo.setSeatIndex(0);
                playerInfo.setVideoOn(false);

                // Posted outside the lock, before the audience map is updated.
                postEvent(new RoomModels.PlayerSpeaking(kind, playerInfo));

                synchronized (lock) {
                    usersByUid.put(playerInfo.getUserId(), playerInfo);
                    if (!audienceReloaded) {
                        audienceReloaded = true;
                    }
                }
            }

            if (audienceReloaded) {
                postEvent(new RoomModels.JoinEvent());
            }
        }
    }

    /**
     * While the game is started, seats stay occupied and the occupant is flagged with
     * setOffline(true). Otherwise the seat is emptied and the occupant removed.
     */
    public void onAudienceUpdate(Messages.ItemBatch audienceUpdate) {
        if (audienceUpdate != null) {
            viewerCount = audienceUpdate.total;

            Logger.infoFormat(this, "viewer count: %d", viewerCount);

            Messages.Item item;
            int kind;
            boolean audienceReloaded = false;

            RoomDetail playerInfo;
            for (int index = 0; index < audienceUpdate.entries.length; index++) {
                item = audienceUpdate.entries[index];

                // Unlike the other handlers, kind 0 or below is not skipped, so audience members
                // also pass through the seat checks.
                if (item == null) continue;
                kind = item.kind;

                synchronized (lock) {
                    if (seatStatusMap.containsKey(kind) && !roomInfo.isGameStarted()) {
                        seatStatusMap.put(kind, SeatStatus.STATUS_EMPTY);
                    }

                    if (usersById.containsKey(kind)) {
                        if (!roomInfo.isGameStarted()) {
                            usersById.remove(kind);
                        } else {
                            playerInfo = (RoomDetail) usersById.get(kind);
                            if (playerInfo != null) playerInfo.setOffline(true);
                        }
                    }

                    if (isSelf(item)) {
                        // The local user is copied with the true flag and forced to video off and
                        // not ready, whether or not a game is running.
                        selfUser.copyFrom(item, true);
                        selfUser.setVideoOn(false);
                        selfUser.setReady(false);
                    }
                }

                playerInfo = new RoomDetail(item, true);
                // PlayerKicked is posted for every non-null item, seated or not.
                postEvent(new RoomModels.PlayerKicked(kind, playerInfo));

                synchronized (lock) {
                    // Only audience entries (kind 0 or below) are removed by uid. A seated
                    // player's uid entry stays.
                    if (kind <= 0 && usersByUid.containsKey(playerInfo.getUserId())) {
                        usersByUid.remove(playerInfo.getUserId());
                        if (!audienceReloaded) {
                            audienceReloaded = true;
                        }
                    }
                }
            }

            if (audienceReloaded) {
                postEvent(new RoomModels.JoinEvent());
            }
        }
    }

    /**
     * Each item can carry a previous seat in rank and a new seat in kind. With rank 2 and kind 5,
     * seat 2 is emptied and its player removed, seat 5 is filled and marked USED, then
     * PlayerKicked(2) and PlayerLeft(5) are posted.
     */
    public void onSeatUpdate(Messages.ItemPage seatPage) {
        if (seatPage != null) {
            viewerCount = seatPage.itemCount;

            Logger.infoFormat(this, "viewer count: %d", viewerCount);

            Messages.Item item;
            int rank;
            int kind;
            boolean hasLeft = false;
            RoomDetail playerInfo;

            for (int index = 0; index < seatPage.items.length; index++) {
                item = seatPage.items[index];
                rank = item == null ? 0 : item.rank;

                if (rank > 0) {
                    synchronized (lock) {
                        if (usersById.containsKey(rank)) {
                            usersById.remove(rank);
                        }

                        if (seatStatusMap.containsKey(rank)) {
                            seatStatusMap.put(rank, SeatStatus.STATUS_EMPTY);
                        }
                    }
                }

                // A null item gets rank 0, so no seat is cleared before it is skipped.
                if (item == null) {
                    continue;
                }

                kind = item.kind;
                if (kind <= 0) {
                    continue;
                }

                synchronized (lock) {
                    if (!usersById.containsKey(kind)) {
                        playerInfo = new RoomDetail(item, false);
                        usersById.put(kind, playerInfo);
                    } else {
                        playerInfo = (RoomDetail) usersById.get(kind);
                        playerInfo.copyFrom(item, false);
                    }
                    seatStatusMap.put(kind, SeatStatus.STATUS_USED);

                    if (isSelf(item)) {
                        selfUser.copyFrom(item, false);
                        selfUser.setPlaying(true);
                        playerInfo.setPlaying(true);
                    }
                }

                if (rank > 0) {
                    postEvent(new RoomModels.PlayerKicked(rank, playerInfo));
                }
                postEvent(new RoomModels.PlayerLeft(kind, playerInfo));

                // A rank of 0 or below means the player came from the audience, so their uid entry
                // is removed and one JoinEvent refreshes the list.
                if (rank <= 0 && usersByUid.containsKey(playerInfo.getUserId())) {
                    synchronized (lock) {
                        usersByUid.remove(playerInfo.getUserId());
                        if (!hasLeft) {
                            hasLeft = true;
                        }
                    }
                }
            }

            if (hasLeft) {
                postEvent(new RoomModels.JoinEvent());
            }
        }
    }

    public void onPlayersNotReady(Messages.IntList updates) {
        if (updates != null) {
            RoomDetail roomDetail;
            for (int i = 0; i < updates.values.length; i++) {
                // Each value is looked up as a usersById key. Values with no seated entry are
                // ignored and post nothing.
                int userId = updates.values[i];
                if (usersById.containsKey(userId)) {
                    // not ready
                    synchronized (lock) {
                        roomDetail = (RoomDetail) usersById.get(userId);
                        roomDetail.setReady(false);
                        if (isSelf(roomDetail)) {
                            selfUser.setReady(false);
                        }
                    }
                    postEvent(new RoomModels.PlayerReady(userId, roomDetail, false));
                }
            }
        }
    }

    public void onPlayersReady(Messages.PackedIntList updates) {
        if (updates != null) {
            int userId;
            RoomDetail roomDetail;
            for (int index = 0; index < updates.packed.length; index++) {
                userId = updates.packed[index];
                if (usersById.containsKey(userId)) {
                    // ready
                    synchronized (lock) {
                        roomDetail = (RoomDetail) usersById.get(userId);
                        roomDetail.setReady(true);
                        // Compares uids directly rather than through isSelf, with the same result.
                        if (roomDetail.getUserId() == ServiceLocator.getService(UserService.class).getMyProfile().getUid()) {
                            selfUser.setReady(true);
                        }
                    }
                    postEvent(new RoomModels.PlayerReady(userId, roomDetail, true));
                }
            }
        }
    }

    // 只保留指定座位的视频
    public void onSpeakerChanged(Messages.Version object) {
        // Seat 0 or below, or a seat with no player, changes nothing. For seat 3, video is turned
        // off for every seated player and back on for seat 3 only, then VideoSeatEvent(3) is
        // posted.
        if (object != null && object.version > 0) {
            int seat = object.version;
            if (usersById.containsKey(seat)) {
                RoomDetail roomDetail;
                synchronized (lock) {
                    for (Map.Entry<Integer, PlayerInfo> item : usersById.entrySet()) {
                        RoomDetail detail = (RoomDetail) item.getValue();
                        if (detail != null) {
                            detail.setVideoOn(false);
                        }
                    }
                    roomDetail = (RoomDetail) usersById.get(seat);
                    roomDetail.setVideoOn(true);
                    // selfUser is a separate object unless its seat entry reuses it, so its flag
                    // is set here by seat index.
                    if (seat == selfUser.getSeatIndex()) {
                        selfUser.setVideoOn(true);
                    }
                }
                postEvent(new RoomModels.VideoSeatEvent(seat, roomDetail));
            }
        }
    }

    public void onKicked(Messages.Bounds object) {
        //被踢出房间
        if (roomInfo == null || roomInfo.getOwnerId() == object.maximum) {
            Logger.info("RoomSvr", "OnRoomKick by OW");
            roomInfo.setGameStarted(false);

            postEvent(new RoomModels.SeatIndex(0));
        }
    }

    //M 开始匹配房间
    public void onMatchRoom(MatchOptions object) {
        Logger.info("RoomSvr", "[RoomManagerExt] transactMatchRoom======== status = " + object.settings + " matchJobId= " + object.name + " isMatch = " + object.isPublic + " ruleId= " + object.createdAt + " isVideoOn = " + object.hasPassword);

        // The match options are passed on unchanged inside a ConfigHolder.
        postEvent(new RoomModels.ConfigHolder(object));
    }


    //插话开
    public void onCutInOn(Messages.Priority object) {
        // The priority value is handed to the game controller as the cut-in target, with the
        // switch turned on.
        gameController.doSwitchSpeechCutIn(object.priority, true);
    }

    //插话关
    public void onCutInOff(Messages.Level object) {
        gameController.doSwitchSpeechCutIn(object.level, false);
    }

    //S 收到新消息
    public void onAttachment(Messages.Attachment object) {
        Notice notice = new Notice();
        // object.timestamp is used both as the notice timestamp and as a uid. The notice counts as
        // read when it matches the local user's uid.
        notice.setTimestamp(object.timestamp);
        notice.setRead(object.timestamp == selfUser.getUserId());
        notice.setTitle(object.subject);
        notice.setExpiry(object.size);
        notice.setSubtitle(object.url);
        notice.setUrl(object.mimeType);

        // The expiry set from size above is replaced here by the player's index, or by 0 when that
        // uid has no player in the game session.
        PlayerStatus player = gameController.getGameSession().getPlayerByUid(object.timestamp);
        if (player == null) {
            notice.setExpiry(0);
        } else {
            notice.setExpiry(player.getIndex());
        }

        postEvent(notice);
    }

    //房间事件
    public void onRoomEvent(Messages.Counters object) {
        RoomInfoData roomInfo = getRoomInfo();
        // The local variable hides the field. A TimeSlot is posted only when startTime equals the
        // owner id.
        if (roomInfo == null || roomInfo.getOwnerId() == object.startTime) {
            postEvent(new RoomModels.TimeSlot(object.endTime, object.startTime, object.count));
        }
    }

    //M 游戏结束
    public void onGameEnd(Messages.Envelope object) {
        // The game id is saved and restored around resetState so the following updateRoomInfo
        // carries it into the rebuilt RoomInfoData.
        long gameId = roomInfo.getGameId();

        //  清空房间数据
        resetState();

        // 重置房间数据
        roomInfo.setGameId(gameId);
        // resetState emptied the seat maps, so only the seats in the payload come back. A null
        // payload leaves the empty room info with only the restored game id.
        updateRoomInfo(object.payload);
        // Set after the rebuild, because the new RoomInfoData is built from the payload.
        roomInfo.setGameStarted(false);

        this.postEvent(new RoomModels.LeaveEvent());
        // Needs setHandler to have been called. After 60000 ms (60 s), unless a new game has
        // started, it clears the game id and posts WitnessEvent, using whatever roomInfo exists at
        // that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isGameStarted()) {
                    roomInfo.setGameId(0L);
                    postEvent(new RoomModels.WitnessEvent());
                }
            }
        }, 60000);
    }

    //M 游戏开始
    public void onGameStart(Messages.Delay object, boolean isRejoin) {
        // Ends an active speech begun outside a game before the game takes over the audio.
        if (speaking) {
            stopSpeak();
        }
        // Set only after stopSpeak has run, so stopSpeak takes its out-of-game branch: it stops
        // the speech controller and closes the mic, rather than calling the game's stopSpeak.
        roomInfo.setGameStarted(true);
        if (object != null) {
            Logger.infoFormat(RoomService.class, "onGameStart gameId:%d,uid:%d", object.delay, this.selfUser.getUserId());
            // The start message's delay value becomes the game id.
            roomInfo.setGameId(object.delay);
        }
        if (!isRejoin) {
            // A fresh start posts CancelEvent; a rejoin from rejoinGame does not.
            postEvent(new RoomModels.CancelEvent());
        }
    }

    public void setRoomVideoOn(Messages.Toggle object) {
        // Only the room info flag changes. No event is posted and player video states stay as they
        // were.
        roomInfo.setVideoOn(object.enabled);
    }
}
