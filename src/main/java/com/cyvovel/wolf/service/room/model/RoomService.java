package com.cyvovel.wolf.service.room.model;

import com.cyvovel.wolf.service.common.GameRoomService.ConfirmHangupCall;
import com.cyvovel.wolf.service.common.GameRoomService.GetSettingCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Entry point for room actions such as matching, seating, speaking and starting; the getters
 * return the state of the room the client is in.
 */
public interface RoomService {

    /**
     * 获取房间信息
     *
     * @return 房间信息
     */
    RoomInfo getRoomInfo();

    /**
     * 获取房主
     *
     * @return 房主信息
     */
    PlayerInfo getMasterInfo();

    /**
     * 获取玩家列表
     *
     * @return 玩家列表
     */
    Map<Integer, PlayerInfo> getPlayerList();

    /**
     * 获取观众列表
     *
     * @return 观众列表
     */
    List<PlayerInfo> getAudienceInfoList();

    /**
     * 是否隐藏角色信息
     *
     * @return 是否隐藏
     */
    boolean isHideRoleInfo();

    /**
     * 设置是否隐藏角色信息
     *
     * @param allow 是否隐藏
     */
    void setRoleInfoHide(boolean allow);

    /**
     * 获取房间邀请功能
     *
     * @return 房间邀请功能
     */
    RoomInvite getRoomInvite();

    /**
     * 创建房间
     *
     * @param request 创建请求
     */
    void createRoom(RoomConfig request);

    /**
     * 拉取房间列表
     */
    void fetchRoomList();

    /**
     * 发消息
     *
     * @param message 消息内容
     */
    void sendChat(String message);

    /**
     * 开始匹配
     */
    void matchRoom(int maxSeats, long roundCount);

    /**
     * Takes the same arguments as matchRoom; roundCount is a long here while
     * RoomInfo.getMaxPlayerNum returns an int.
     */
    void quickMatchRoom(int maxSeats, long roundCount);

    /**
     * Switches weak-network testing on or off according to open.
     */
    void testWeakNet(boolean open);

    /**
     * 是否已进入房间
     *
     * @return true 已进入
     */
    boolean isEnterRoom();

    /**
     * 获取房间音乐设置
     *
     * @return 房间音乐设置
     */
    RoomMusic getRoomMusic();

    /**
     * 主动离开当前房间。
     */
    void leaveRoom();

    /**
     * 坐下
     *
     * @param seatIndex 座位号
     */
    void sitDown(int seatIndex);

    /**
     * 开始说话
     */
    boolean startSpeak();

    /**
     * 结束说话
     */
    void stopSpeak();

    /**
     * Locks (true) or unlocks the mic for chat outside the game.
     */
    void banChatOutside(boolean ban);

    /**
     * 开始游戏
     */
    void startGame();

    /**
     * 取消匹配
     */
    void cancelMatch();

    /**
     * 更新观众列表
     */
    void updateAudienceList();

    /**
     * 加入房间
     */
    void joinRoom(RoomSession roomSession);

    /**
     * 踢人
     */
    void kickPlayer(int seatIndex);

    /**
     * 是否游戏开始
     *
     * @return 是否游戏开始
     */
    boolean isGameStarted();

    /**
     * 设置准备
     *
     * @param readyState 准备状态
     */
    void prepareGame(boolean readyState);

    /**
     * 设置房间
     *
     * @param seatInfo 座位信息
     */
    void setting(SeatInfo seatInfo);

    /**
     * 请求房间设置
     */
    GetSettingCall requestSetting();

    /**
     * 设置发送房间信息的缓存标志
     */
    void setNeedCachedRoomMsg(boolean need);

    /**
     * 获取缓存的房间消息
     *
     * @return 房间消息列表
     */
    ArrayList<String> getRoomMsgCached();

    /**
     * Empties the messages returned by getRoomMsgCached; caching itself is switched by
     * setNeedCachedRoomMsg.
     */
    void cleanRoomMsgCached();

    void checkNetRoomState();

    void toWitness();

    /**
     * The returned NetRoomState has public fields, so callers can read and write them directly as
     * well as through its getters.
     */
    NetRoomState getNetRoomState();

    /**
     * 确认挂断
     */
    ConfirmHangupCall confirmHangup();

    /**
     * 获取观众数
     *
     * @return 观众数
     */
    int getAudienceNum();

    /**
     * 获取座位状态列表
     */
    Map<Integer, SeatStatus> getSeatStatusList();

}
