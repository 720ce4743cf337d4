package com.cyvovel.wolf.service.room.model;

/**
 * Settings handed to RoomService.createRoom when a new room is opened.
 */
public interface RoomConfig {
    /**
     * The new room's game mode; 3, 2 and 1 are the 6-, 9- and 12-player games.
     *
     * @return gameMode
     */
    int getGameMode();

    /**
     * Whether the new room's camera setting is on.
     *
     * @return whether the camera is on
     */
    boolean isVideoOn();

    /**
     * 房间密码
     *
     * @return 房间密码
     */
    String getPassword();

    /**
     * The id of the rule the new room plays by.
     *
     * @return ruleId
     */
    long getRuleId();
}
