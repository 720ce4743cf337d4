/*
 * Read-only query interface over the running game: players keyed by int index, lookups by uid,
 * index or fakeId, and round, phase, night, voting and pause state. PlayerActionFlags reads
 * getMyPlayer, isDayEnd, getPhase and isSpeechCutInLocked from it.
 */
package com.cyvovel.wolf.service.game.action;

import com.cyvovel.wolf.service.game.action.items.LabelItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.room.model.PlayerInfo;

import java.util.Map;

public interface GameSession {

    PlayerStatus getPlayerByUid(long uid);

    int getRound();

    boolean isDayEnd();

    int getPhase();

    Map<Integer, PlayerStatus> getPlayers();

    PlayerInfo getPlayerInfo(int index);

    PlayerStatus getPlayer(int index);

    boolean isNight();

    int getCurrentSpeaker();

    boolean isSpeechCutInLocked();

    boolean isVoting();

    boolean isGameRunning();

    Map<Integer, PlayerStatus> getPlayersByStatus(int status);

    PlayerStatus getCurrentPlayer();

    /**
     * PlayerActionFlags dereferences this result without a null check once both of its setters
     * have run.
     */
    PlayerView getMyPlayer();

    LabelItem getLabel();

    PlayerStatus findPlayer(String fakeId);

    TimedItem getTimedItem();

    PlayerStatus getPlayerStatus(int index);

    PlayerStatus getCurrentPlayerStatus();

    boolean isActive();

    boolean canStartElection();

    /**
     * Number of players speaking at the same time (cut-in); at most three may.
     */
    int getVoteCount();

    boolean isPaused();

    boolean isMyTurn();

    PlayerStatus getCaptain();
}
