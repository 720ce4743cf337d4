/*
 * Groups small static value classes for room results and events. Result classes extend
 * RoomResultBase, which wraps a RequestException and turns it into a numeric code. Seat-related
 * events extend RoomPlayerBase, which pairs a seat index with a PlayerInfo. The remaining classes
 * carry one to three values or no fields at all, so for those the type alone is the message. None
 * of the classes has setters: values are fixed when constructed, apart from the shared static
 * ErrorInfo.DEFAULT_ERROR_CODE.
 */
package com.cyvovel.wolf.service.room.model;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.service.common.RoomMessages;
import com.cyvovel.wolf.service.messages.Messages.Enabled;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.messages.Messages.Status;

public class RoomModels {

    /**
     * Private, so other code reaches getCode and getResult only through the public subclasses that
     * inherit them.
     */
    private static class RoomResultBase {
        protected RequestException result;

        public RoomResultBase(RequestException result) {
            this.result = result;
        }

        // 返回错误码
        public int getCode() {
            // 0 stands for success. A null exception gives 0; otherwise the exception's own code
            // is passed through, so an exception carrying 3 gives 3.
            return result != null ? result.getErrorCode() : 0;
        }

        public RequestException getResult() {
            return result;
        }
    }

    //房间创建或加入
    public static class RoomResult extends RoomResultBase {
        public RoomResult(RequestException result) {
            super(result);
        }
    }

    //房间拉取成功
    public static class RoomsFetchedEvent extends RoomResultBase {
        /**
         * The array is kept by reference, not copied, so any later change to it by the sender or a
         * reader shows up through getRooms.
         */
        private RoomMessages.RoomEntry[] rooms;

        public RoomsFetchedEvent(RoomMessages.RoomEntry[] rooms, RequestException result) {
            super(result);
            this.rooms = rooms;
        }

        public RoomMessages.RoomEntry[] getRooms() {
            return rooms;
        }
    }

    //-------------------------------------- 房间 --------------------------------------
    // 进入房间
    public static class JoinResult extends RoomResultBase {
        public JoinResult(RequestException result) {
            super(result);
        }
    }

    // 房间人员变动成功
    private static class RoomPlayerBase {
        /**
         * Stored exactly as passed. Nothing here checks that it agrees with the PlayerInfo's own
         * getSeatIndex, so readers should pick one source and keep to it.
         */
        protected int seatIndex;
        protected PlayerInfo player;

        public PlayerInfo getPlayer() {
            return player;
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public RoomPlayerBase(int seatIndex, PlayerInfo player) {
            this.seatIndex = seatIndex;
            this.player = player;
        }
    }

    public static class PlayerJoined extends RoomPlayerBase {
        public PlayerJoined(int seatIndice, PlayerInfo player) {
            super(seatIndice, player);
        }
    }

    public static class PlayerLeft extends RoomPlayerBase {
        public PlayerLeft(int seatIndice, PlayerInfo player) {
            super(seatIndice, player);
        }
    }


    /**
     * Marker class with no fields, like the other empty classes below; receivers tell these events
     * apart by type alone.
     */
    public static class SeatStatusEvent {
    }

    public static class WitnessEvent {
    }

    // 房间模式
    public static class ConfigHolder {
        /**
         * Kept by reference, so the holder shows whatever state the MatchOptions object has when
         * it is read.
         */
        private RoomMessages.MatchOptions config;

        public RoomMessages.MatchOptions getConfig() {
            return config;
        }

        public ConfigHolder(RoomMessages.MatchOptions config) {
            this.config = config;
        }
    }

    public static class PlayerKicked extends RoomPlayerBase {
        public PlayerKicked(int seatIndice, PlayerInfo player) {
            super(seatIndice, player);
        }
    }

    // 玩家准备状态
    public static class PlayerReady extends RoomPlayerBase {
        private boolean ready;

        public PlayerReady(int seatIndice,  PlayerInfo player, boolean ready) {
            super(seatIndice, player);
            this.ready = ready;
        }
    }

    // run游戏
    public static class GameResult extends RoomResultBase {
        /**
         * Set independently of the inherited result, so a GameResult can carry a status and an
         * exception together, or a null status.
         */
        private Status gameInfo;

        public GameResult(Status info, RequestException result) {
            super(result);
            this.gameInfo = info;
        }

        public Status getGameInfo() {
            return gameInfo;
        }
    }


    // 开始游戏
    public static class StartResult extends RoomResultBase {
        public StartResult(RequestException result) {
            super(result);
        }
    }

    // 正在说话的人
    public static class PlayerSpeaking extends RoomPlayerBase {
        public PlayerSpeaking(int seatIndice, PlayerInfo player) {
            super(seatIndice, player);
        }
    }

    //-------------------------------------- matchmaker --------------------------------------
    // 匹配到房间
    public static class MatchResult extends RoomResultBase {
        public MatchResult(RequestException result) {
            super(result);
        }
    }

    public static class QuickMatchResult extends RoomResultBase {
        public QuickMatchResult(RequestException result) {
            super(result);
        }
    }

    // 取消匹配
    public static class CancelResult extends RoomResultBase {
        public CancelResult(RequestException result) {
            super(result);
        }
    }

    // 准备返回
    public static class PrepareResult extends RoomResultBase {
        /**
         * Package-private rather than private, so classes in this package can read it directly as
         * well as through isPrepared.
         */
        boolean prepared;

        public PrepareResult(boolean prepared, RequestException result) {
            super(result);
            this.prepared = prepared;
        }

        public boolean isPrepared() {
            return prepared;
        }
    }

    public static class HangupResult extends RoomResultBase {
        public HangupResult(RequestException result) {
            super(result);
        }
    }

    //锁住或不锁座位回包
    public static class LockResult extends RoomResultBase {
        public LockResult(RequestException result) {
            super(result);
        }
    }

    // 坐下
    public static class SitResult extends RoomResultBase {
        public SitResult(RequestException result) {
            super(result);
        }
    }

    // 座位结果
    public static class SeatResult extends RoomResultBase {
        /**
         * Holds the seat the request was about, so a receiver can match the reply to a seat even
         * when getCode is non-zero.
         */
        private int seatIndex;

        public SeatResult(int seatIndex, RequestException result) {
            super(result);
            this.seatIndex = seatIndex;
        }

        public int getSeatIndex() {
            return seatIndex;
        }
    }

    //有人退出房间回包
    public static class LeaveEvent {
    }

    //有人房间解散
    public static class CancelEvent {
    }

    public static class JoinEvent {
    }

    //有人踢出房间
    public static class KickResult extends RoomResultBase {
        private int seatIndex;

        public KickResult(int seatIndex, RequestException result) {
            super(result);
            this.seatIndex = seatIndex;
        }
    }

    public static class KickEvent {
    }

    public static class MusicEvent {
        /**
         * The Enabled value is stored by reference and returned unchanged by getMusic.
         */
        private Enabled music;

        public MusicEvent(Enabled music) {
            this.music = music;
        }

        public Enabled getMusic() {
            return music;
        }
    }

    public static class ChatEvent {
    }

    public static class PlayerReadyEvent {
    }

    public static class SpeakEvent {
    }

    public static class ReadyFlag {
        private boolean ready;

        public ReadyFlag(boolean ready) {
            this.ready = ready;
        }
    }



    public static class SeatIndex {
        private int index;

        public SeatIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public static class IndexHolder {
        private int index;

        public IndexHolder(int index) {
            this.index = index;
        }
    }

    /**
     * Bundles a switch state with a timestamp and the seat it applies to. All three are returned
     * exactly as constructed; no unit or range is enforced on the timestamp.
     */
    public static class ToggleResult {
        private boolean enabled;
        private long timestamp;
        private int seatIndex;

        public ToggleResult(boolean enabled, long timestamp, int seatIndex) {
            this.enabled = enabled;
            this.timestamp = timestamp;
            this.seatIndex = seatIndex;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getSeatIndex() {
            return seatIndex;
        }
    }

    public static class ErrorInfo {
        /**
         * The publish error code: MatchRoomPresenter shows the publish dialog for it alone. Nothing
         * posts it as a fallback. It is a non-final static, so any assignment changes it for every
         * later reader.
         */
        public static int DEFAULT_ERROR_CODE = 5008;

        /**
         * Independent of DEFAULT_ERROR_CODE: each instance keeps the code it was constructed with,
         * even if the static changes later.
         */
        private int errorCode;
        private String errorMessage;

        public ErrorInfo(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class TimeSlot {
        private long startTime;
        private long endTime;
        private int seatIndex;

        public TimeSlot(long startTime, long endTime, int seatIndex) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.seatIndex = seatIndex;
        }

        public int getSeatIndex() {
            return seatIndex;
        }
    }

    /**
     * NetRoomState has public mutable fields and is held by reference, so changes made to it after
     * this holder is built are visible through getNetState.
     */
    public static class NetStateHolder {
        private NetRoomState netState;

        public NetStateHolder(NetRoomState netState) {
            this.netState = netState;
        }

        public NetRoomState getNetState() {
            return netState;
        }
    }

    public static class InviteEvent {
    }

    public static class WeakNetEvent {
        private boolean enabled;

        public WeakNetEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Reply to MatchGame: the job is queued; code is the server's estimate in seconds.
     */
    public static class MatchJobResult {
        /**
         * Unlike RoomResultBase.getCode, this value does not come from an exception. It is
         * returned exactly as constructed, so 0 here does not mean success.
         */
        private int code;

        public MatchJobResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Result of StartGame; the result is null on success.
     */
    public static class StandResult extends RoomResultBase {
        public StandResult(RequestException result) {
            super(result);
        }
    }

    /**
     * The room state is being checked again with the server (InGame).
     */
    public static class VoiceEvent {
    }

    /**
     * The InGame check failed.
     */
    public static class MicEvent {
    }

    /**
     * Only the player on this seat keeps video on.
     */
    public static class VideoSeatEvent extends RoomPlayerBase {
        /**
         * Passes its arguments straight to RoomPlayerBase, so getSeatIndex and getPlayer return
         * them unchanged.
         */
        public VideoSeatEvent(int seatIndex, PlayerInfo player) {
            super(seatIndex, player);
        }
    }
}
