package com.cyvovel.wolf.service.room.model;

/**
 * 玩家信息接口
 **/
public interface PlayerInfo {
    /**
     * 获取userId
     *
     * @return userId
     */
    long getUserId();

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    String getNickname();

    /**
     * 获取头像url
     *
     * @return avatarUrl
     */
    String getAvatarUrl();

    /**
     * 获取是否准备
     *
     * @return 是否准备
     */
    boolean isReady();

    /**
     * 获取座位
     *
     * @return seatIndex
     */
    int getSeatIndex();

    /**
     * 是否是房主
     *
     * @return 是否是房主
     */
    boolean isMaster();

    /**
     * 是否已离线（游戏中离座）
     *
     * @return 是否离线
     */
    boolean isOffline();

    /**
     * 获取此玩家是否在座位上（座位号非 0）
     *
     * @return 是否在座位上
     */
    boolean isSeated();

    /**
     * 获取fakeId
     */
    public String getFakeId();

    /**
     * 是否已上座参与游戏（观众为 false）
     */
    boolean isPlayer();

}
