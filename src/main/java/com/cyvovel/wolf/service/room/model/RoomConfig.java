package com.cyvovel.wolf.service.room.model;

/**
 * Settings handed to RoomService.createRoom when a new room is opened.
 */
public interface RoomConfig {
    /**
     * 获取最大座位数
     *
     * @return 最大座位数
     */
    int getMaxSeats();

    /**
     * 房间是否私密
     *
     * @return 是否私密
     */
    boolean isPrivate();

    /**
     * 房间密码
     *
     * @return 房间密码
     */
    String getPassword();

    /**
     * 等待超时时间
     *
     * @return 等待超时时间
     */
    long getTimeout();
}
