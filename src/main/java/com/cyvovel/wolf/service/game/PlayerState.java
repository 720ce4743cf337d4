/*
 * Holds one seat's mutable game state behind the PlayerStatus read view: setters store flags and
 * counters and the getters return them unchanged. Seat index, seated and online state come from
 * the PlayerInfo given to setPlayer, and setRole, isOnline and toString dereference it without a
 * null check. startMic and stopMic form a pair: startMic turns the mic on and schedules micTask on
 * a Handler, which calls stopMic after the given number of seconds unless stopMic runs first.
 */
package com.cyvovel.wolf.service.game;

import android.os.Handler;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.room.model.PlayerInfo;

public class PlayerState implements PlayerStatus {

    /**
     * Separate from the seat index: getIndex returns this field, while getSeatIndex and toString
     * read the PlayerInfo.
     */
    private int index;
    private PlayerInfo player;
    /**
     * Role code, 0 until setRole; canHunt and isWolfOrSeer compare against it and RoleNames maps
     * it to a display name.
     */
    private int role = 0;
    private int playStatus;
    private boolean inMicList = false;
    private boolean isMe = false;
    private boolean dead = false;
    private boolean captain = false;
    /**
     * Set by startMic and cleared to 0 by stopMic.
     */
    private int micDuration = 0;
    private boolean speaking = false;
    private int speakCount = 0;
    private boolean micOn = false;
    private boolean muted = false;
    /**
     * Set false by startMic and true by stopMic; setMicIdle can override either.
     */
    private boolean micIdle = false;
    /**
     * Starts true, so a new player counts as playing until setPlaying clears it.
     */
    private boolean playing = true;
    private boolean escape = false;
    /**
     * Created by startMic and replaced on each call, so it is null until the first startMic.
     */
    private Handler handler;
    private boolean voted = false;
    private boolean selected = false;
    private boolean roleRevealed = false;
    private boolean wolfRevealed = false;
    private boolean skipVote = false;
    private boolean specialTurn = false;
    private boolean gameOver = false;
    private int voteTarget = 0;
    private boolean current = false;
    private boolean cutIn = false;
    private boolean done = false;
    private boolean hasSpoken = false;
    private boolean micEnabled = true;
    private boolean micOpen = false;
    private boolean speechCandidate = false;
    private boolean speechDone = false;
    private boolean speechButtons = false;
    private boolean checked = false;

    /**
     * A single instance so removeCallbacks can find and cancel the pending post by identity.
     */
    private Runnable micTask = new Runnable() {
        @Override
        public void run() {
            stopMic();
        }
    };

    /**
     * getPlayer must return a player: the log reads its seat index and throws NullPointerException
     * otherwise.
     */
    public void setRole(int role) {
        Logger.infoFormat("[MeWeGame]", "setRole %d:%d", getPlayer().getSeatIndex(), role);
        this.role = role;
    }

    public void setPlayStatus(int status) {
        Logger.infoFormat("[MeWeGame]", "setPlayStatus %d", status);
        this.playStatus = status;
    }

    public void setPlayer(PlayerInfo player) {
        this.player = player;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The old handler's pending task is removed before the handler is replaced, since the new
     * Handler cannot see posts queued on the old one. The no-argument Handler binds to the calling
     * thread's Looper and throws if that thread has none, so this must run on a Looper thread.
     * duration is in seconds: 30 schedules stopMic after 30000 ms.
     */
    public void startMic(int duration) {
        Logger.debug("PlayerTest", "startMic");
        if (handler != null) {
            handler.removeCallbacks(micTask);
        }
        handler = new Handler();
        micOn = true;
        micIdle = false;
        micDuration = duration;
        handler.removeCallbacks(micTask);
        handler.postDelayed(micTask, duration * 1000);
    }

    /**
     * Runs from micTask or directly; the null check lets it run before any startMic. It also
     * clears speaking and speakCount and marks the mic idle, so the next turn starts from a zero
     * count.
     */
    public void stopMic() {
        if (handler != null) {
            handler.removeCallbacks(micTask);
        }
        Logger.debug("PlayerTest", "stopMic");
        speaking = false;
        micOn = false;
        micIdle = true;
        micDuration = 0;
        speakCount = 0;
    }

    public void setInMicList(boolean inMicList) {
        this.inMicList = inMicList;
    }

    public void setMicIdle(boolean micIdle) {
        this.micIdle = micIdle;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public void setSpeakCount(int count) {
        this.speakCount = count;
    }

    public void setMuted(boolean muted) {
        Logger.infoFormat("[MeWeGame]", "setMute %b", muted);
        this.muted = muted;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setEscape(boolean escape) {
        this.escape = escape;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Any reveal report sets roleRevealed, even when revealed is false, so isRoleRevealed says a
     * result arrived and isWolfRevealed carries its value.
     */
    public void setWolfRevealed(boolean revealed) {
        this.roleRevealed = true;
        this.wolfRevealed = revealed;
    }

    public void setSkipVote(boolean skipVote) {
        this.skipVote = skipVote;
    }

    public void setSpecialTurn(boolean specialTurn) {
        this.specialTurn = specialTurn;
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    /**
     * Stores the index as given; getVoteTarget returns 0 until this is called.
     */
    public void setVoteTarget(int index) {
        this.voteTarget = index;
    }

    @Override
    public int getSeatIndex() {
        // Returns 0 when no PlayerInfo is set, where isOnline and toString would throw.
        return player == null ? 0 : player.getSeatIndex();
    }

    @Override
    public boolean isMe() {
        return isMe;
    }

    @Override
    public int getRole() {
        return role;
    }

    @Override
    public int getPlayStatus() {
        return playStatus;
    }

    @Override
    public boolean isVoted() {
        return voted;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public boolean isInMicList() {
        return inMicList;
    }

    @Override
    public boolean isMicOn() {
        return micOn;
    }

    @Override
    public boolean isMicIdle() {
        return micIdle;
    }

    @Override
    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * Reads the local dead flag. isSeated below reads PlayerInfo.isSeated instead, and the two can
     * differ.
     */
    @Override
    public boolean isDied() {
        return dead;
    }

    @Override
    public boolean isCaptain() {
        return captain;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * PlayerInfo.isOffline is true for a player who left a running game (onAudienceUpdate), so
     * online is its inverse. Throws if no player is set.
     */
    @Override
    public boolean isOnline() {
        return !getPlayer().isOffline();
    }

    @Override
    public int getSpeakCount() {
        return speakCount;
    }

    @Override
    public boolean isWolfOrSeer() {
        // True only for role codes 2 and 7.
        return getRole() == 2
                || getRole() == 7;
    }

    /**
     * Goes through setPlayStatus, so the reset to 0 is logged too.
     */
    public void resetPlayStatus() {
        setPlayStatus(0);
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isEscape() {
        return escape;
    }

    @Override
    public boolean isRoleRevealed() {
        return roleRevealed;
    }

    @Override
    public boolean isWolfRevealed() {
        return wolfRevealed;
    }

    @Override
    public boolean isSkipVote() {
        return skipVote;
    }

    @Override
    public boolean isSpecialTurn() {
        return specialTurn;
    }

    @Override
    public boolean isGameOver() {
        return gameOver;
    }

    @Override
    public int getVoteTarget() {
        return voteTarget;
    }

    @Override
    public PlayerInfo getPlayer() {
        return player;
    }

    @Override
    public boolean isSeated() {
        // Treats a missing PlayerInfo as not seated and logs a warning instead of throwing.
        if (getPlayer() == null) {
            Logger.warn(this, "playerInfo is null");
            return false;
        }
        return getPlayer().isSeated();
    }

    @Override
    public String toString() {
        // In the output, index is the seat index, myTurn is isMicOn and online is isPlaying; a
        // missing PlayerInfo throws.
        return String.format("index=%d,role=%d,stat=%d,isMe=%b,isDied=%b,isInMicList=%b,isCaptain=%b," +
                        "myTurn:%b,speaking %b,online:%b,escape:%b",
                getPlayer().getSeatIndex(), getRole(), getPlayStatus(), isMe(),
                isDied(), isInMicList(), isCaptain(), isMicOn(), isSpeaking(), isPlaying(), isEscape());
    }

    /**
     * Marks the player whose turn it is (GameManager.setCurrentSeat); read back by isCandidate.
     */
    public void setCurrent(boolean current) {
        this.current = current;
    }

    @Override
    public boolean isCandidate() {
        return current;
    }

    public void setCutIn(boolean cutIn) {
        this.cutIn = cutIn;
    }

    /**
     * Set from a seer check result (push 231) or a status snapshot; either marks the seat checked.
     */
    public void setDone(boolean done) {
        this.done = done;
        this.checked = true;
    }

    /**
     * The seat has a check result to show.
     */
    @Override
    public boolean hasGoldWater() {
        return checked;
    }

    /**
     * A seat checked as a werewolf (the seer report's is_werewolf flag) shows the bad-guy tag.
     */
    @Override
    public boolean isGoldWaterShown() {
        return checked && done;
    }

    @Override
    public boolean isSpeechCandidate() {
        return speechCandidate;
    }

    /**
     * No push carries per-seat kill votes, so the count stays 0.
     */
    @Override
    public int getKillCount() {
        return 0;
    }

    public void setHasSpoken(boolean hasSpoken) {
        this.hasSpoken = hasSpoken;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
    }

    public void setSpeechCandidate(boolean speechCandidate) {
        this.speechCandidate = speechCandidate;
    }

    public void setSpeechDone(boolean speechDone) {
        this.speechDone = speechDone;
    }

    public void setSpeechButtons(boolean speechButtons) {
        this.speechButtons = speechButtons;
    }

    /**
     * Only the hunter (role 6) may shoot.
     */
    public boolean canHunt() {
        return getRole() == 6;
    }
}
