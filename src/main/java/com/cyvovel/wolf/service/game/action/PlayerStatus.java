package com.cyvovel.wolf.service.game.action;

import com.cyvovel.wolf.service.room.model.PlayerInfo;

/**
 * Read view of one player. isDied and isSeated are distinct: in PlayerState the first is a local
 * dead flag and the second comes from PlayerInfo.
 */
public interface PlayerStatus {

    boolean isMe();

    int getSeatIndex();

    int getRole();

    int getPlayStatus();

    boolean isVoted();

    int getIndex();

    boolean isInMicList();

    boolean isMicOn();

    boolean isMicIdle();

    boolean isSpeaking();

    boolean isDied();

    boolean isCaptain();

    boolean isSelected();

    boolean isOnline();

    int getSpeakCount();

    boolean isWolfOrSeer();

    boolean isPlaying();

    boolean isEscape();

    boolean isRoleRevealed();

    boolean isWolfRevealed();

    boolean isSkipVote();

    boolean isSpecialTurn();

    boolean isGameOver();

    int getVoteTarget();

    PlayerInfo getPlayer();

    boolean isSeated();

    boolean isCandidate();

    boolean isSpeechCandidate();

    boolean hasGoldWater();

    boolean isGoldWaterShown();

    int getKillCount();
}
