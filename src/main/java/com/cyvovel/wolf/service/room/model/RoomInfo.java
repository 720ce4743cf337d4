package com.cyvovel.wolf.service.room.model;

/**
 * Read view of one room's state; of its facts, only the game id and the camera setting can be
 * set through this interface.
 */
public interface RoomInfo {
    /**
     * The id of the current game in this room, as the game-start push (110) gives it.
     *
     * @return gameId
     */
    long getGameId();

    /**
     * The game id is writable here; of the other room facts only the camera setting is
     * (setVideoOn).
     */
    void setGameId(long gameId);

    /**
     * Whether the room's game has started: record.flagC, then set at game start and cleared at
     * game end or a kick.
     *
     * @return true once started
     */
    boolean isGameStarted();

    /**
     * 房间状态，是否开始
     *
     * @return true 已开始
     */
    boolean isStarted();

    /**
     * 获取房间号
     *
     * @return roomId
     */
    long getRoomId();

    /**
     * Sets the room's camera setting, as push 111 or a successful settings call gives it.
     *
     * @param videoOn whether the camera is on
     */
    void setVideoOn(boolean videoOn);

    /**
     * The room's game mode (record.kind); 3, 2 and 1 are the 6-, 9- and 12-player games.
     *
     * @return gameMode
     */
    int getGameMode();

    /**
     * 获取最大可坐人数
     *
     * @return 座位数
     */
    int getMaxPlayerNum();

    /**
     * Whether the room's camera setting is on (record.flagA, then setVideoOn). isPreviewEnabled
     * reads the same setting.
     *
     * @return whether the camera is on
     */
    boolean isVideoOn();

    /**
     * The room's roles text (record.slug), which the message board shows in its roles line.
     *
     * @return roles
     */
    String getRoles();

    /**
     * 是否已满
     *
     * @return 是否已满
     */
    boolean isFull();

    /**
     * 房主userId
     *
     * @return 房主userId
     */
    long getOwnerId();

    /**
     * Whether the room has a join password (record.flagE).
     *
     * @return true when a password is set
     */
    boolean hasPassword();

    /**
     * Whether role info is hidden, as the room settings' hide-role switch sets it (not in the
     * record).
     *
     * @return true when hidden
     */
    boolean isRoleInfoHidden();

    /**
     * 是否开启语音
     *
     * @return 是否开启
     */
    boolean isVoiceEnabled();

    /**
     * 获取描述
     *
     * @return 描述
     */
    String getDescription();

    /**
     * 获取玩家数量
     * @return 玩家数量
     */
    int getPlayerCount();

    /**
     * 是否禁麦
     */
    boolean isMicLocked();

    /**
     * 是否允许插话
     */
    boolean isSpeechCutInOpen();

    /**
     * 是否有警长竞选
     */
    boolean hasElection();

    /**
     * 是否开启视频
     */
    boolean isPreviewEnabled();
}
