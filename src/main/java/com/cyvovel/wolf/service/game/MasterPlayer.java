/*
 * PlayerState for the local user: it carries an election action for GameManager, takes its
 * PlayerInfo from RoomService and reports itself as the local user.
 */
package com.cyvovel.wolf.service.game;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.game.action.GameTimedAction;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;

public class MasterPlayer extends PlayerState implements PlayerView {
    private GameTimedAction election;

    public void setElection(GameTimedAction election) {
        this.election = election;
    }

    public GameTimedAction getElection() {
        return election;
    }

    @Override
    public PlayerInfo getPlayer() {
        // Each call looks up RoomService and returns its master info.
        RoomService roomService = ServiceLocator.getService(RoomService.class);
        return roomService.getMasterInfo();
    }

    @Override
    public boolean isMe() {
        // Returns true regardless of setMe.
        return true;
    }
}
