package com.cyvovel.wolf.service.room.model;

/**
 * 房间背景音乐接口
 */
public interface RoomMusic {
    /**
     * 设置音乐
     * @param path 音乐路径
     */
    void setMusic(String path);

    /**
     * 停止音乐
     */
    void stopMusic();
}
