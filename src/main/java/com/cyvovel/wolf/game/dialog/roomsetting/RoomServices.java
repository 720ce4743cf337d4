/*
 * Answers two room questions by fetching UserService and RoomService from ServiceLocator on every
 * call, holding no state of its own, so each answer follows the services' current data.
 * getSelfInfo matches the profile's uid against the player map, and getPlayerCount reads the count
 * from the room info.
 */
package com.cyvovel.wolf.game.dialog.roomsetting;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.UserService;

import java.util.Map;

/**
 * Room lookups the in-game dialogs share: the local player's seat entry and the room's head count.
 */
public final class RoomServices {

    /**
     * Built eagerly when the class loads; since it keeps no fields, sharing one instance carries
     * no state between callers.
     */
    private static final RoomServices INSTANCE = new RoomServices();

    private RoomServices() {
    }

    public static RoomServices getRoomService() {
        return INSTANCE;
    }

    /**
     * The seated player whose uid is the logged-in user's, or null for a viewer.
     */
    public PlayerInfo getSelfInfo() {
        long myUid = ServiceLocator.getService(UserService.class).getMyProfile().getUid();
        Map<Integer, PlayerInfo> players = ServiceLocator.getService(RoomService.class).getPlayerList();
        if (players != null) {
            // Null entries are skipped, the map's keys are never used, and the first player with a
            // matching uid is returned.
            for (PlayerInfo player : players.values()) {
                if (player != null && player.getUserId() == myUid) {
                    return player;
                }
            }
        }
        // Reached when the player map is null or empty, or when no player has the logged-in uid.
        return null;
    }

    public int getPlayerCount() {
        return ServiceLocator.getService(RoomService.class).getRoomInfo().getPlayerCount();
    }
}
