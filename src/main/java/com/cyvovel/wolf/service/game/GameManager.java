/*
 * Keeps the local client's picture of one game: players keyed by seat index, the local user's
 * MasterPlayer, phase, speaker, votes, seat order, captain and timing items, all held in one
 * GameState that initState replaces wholesale. Outside callers write that state through setters,
 * and the GameSession getters read it back, several of them under other names. Players arrive
 * through syncPlayers, addPlayer or setSeatPlayer, and a new entry for the local user is the
 * master instance, matched by comparing user ids with getMyUid. The next speaker comes from the
 * candidate's position in seatOrder. A Handler-posted task clears every player's play status once
 * the delay given to scheduleReset runs out.
 */
package com.cyvovel.wolf.service.game;

import android.os.Handler;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.game.action.items.LabelItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.GameTimedAction;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameManager implements GameSession {
    private static final String TAG_MEWE_GAME = "[MeWeGame]";

    private GameState state;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * resetStatusTask runs there unless setHandler swaps it.
     */
    private Handler handler = new Handler();
    /**
     * Null until setRoomManager; removePlayer, canStartElection and setSeatPlayer use it
     * unchecked, so it must be set before they run.
     */
    private RoomService roomManager;

    /**
     * One shared instance, so scheduleReset can cancel a pending run with removeCallbacks before
     * posting again.
     */
    private Runnable resetStatusTask = new Runnable() {
        @Override
        public void run() {
            Logger.info(TAG_MEWE_GAME, "do resetAllPlayStatus");
            resetAllPlayers();
            // Called only after every player has been reset.
            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
    };

    @Override
    public PlayerState getPlayerByUid(long uid) {
        return findPlayerByUid(uid);
    }

    @Override
    public Map getPlayersByStatus(int role) {
        return getPlayersWithRole(role);
    }

    @Override
    public PlayerStatus getPlayerStatus(int index) {
        return getPlayer(index);
    }

    @Override
    public PlayerStatus getCurrentPlayerStatus() {
        return getCurrentPlayer();
    }

    @Override
    public PlayerView getMyPlayer() {
        return getMaster();
    }


    /**
     * All per-game mutable data lives here, so the new GameState made by initState drops the
     * players, votes, captain and rule of the previous game in one step.
     */
    private class GameState {
        /**
         * the local user's own player state
         */
        private MasterPlayer master;
        /**
         * Keyed by seat index. Iteration order is unspecified, so the linear searches below return
         * the first match in no fixed order when several players qualify.
         */
        private Map<Integer, PlayerStatus> players = new ConcurrentHashMap<>();
        private boolean active = false;
        private int currentSpeaker = 0;
        private int currentSeat = 0;
        private int round = 0;
        private boolean paused = false;
        private ArrayList<Integer> votes = new ArrayList<>();
        private int phase;
        private LabelItem stage;
        /**
         * Null until setSeatOrder; pickNextSpeaker treats null or a single entry as having no next
         * speaker.
         */
        private int[] seatOrder;
        private boolean autoPlay = false;
        private TimedItem rule;
        private int day;
        /**
         * Starts at 0, so until setCaptainSeat runs, getCaptain returns whatever player is stored
         * at index 0.
         */
        private int captainSeat;
        private boolean captainChosen;
        private boolean allMuted;
    }

    public GameManager() {
        initState();
    }

    public void setRoomManager(RoomService roomManager) {
        this.roomManager = roomManager;
    }

    /**
     * The constructor calls this while roomManager is still null, so the master then gets no
     * PlayerInfo. Calling it again after setRoomManager sets that info, and it also discards all
     * players and other game state.
     */
    public void initState() {
        state = new GameState();
        state.master = new MasterPlayer();
        state.master.setMe(true);
        if (roomManager != null) {
            state.master.setPlayer(roomManager.getMasterInfo());
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public long getMyUid() {
        // Looks up UserService on every call, so syncPlayers and addPlayer repeat the lookup for
        // each player they check.
        return ServiceLocator.getService(UserService.class).getMyProfile().getUid();
    }

    /**
     * Only adds or overwrites entries, so seats absent from the given map stay. Each other user
     * gets a fresh PlayerState, which drops earlier status on that seat, while the local user
     * reuses master. Example: {1: other, 3: me} puts a new state at seat 1 and master, reindexed
     * to 3, at seat 3.
     */
    public void syncPlayers(Map<Integer, PlayerInfo> players) {
        for (Map.Entry<Integer, PlayerInfo> entry : players.entrySet()) {
            PlayerInfo player = entry.getValue();
            PlayerState p;
            if (player.getUserId() == getMyUid()) {
                p = state.master;
            } else {
                p = new PlayerState();
                p.setMe(false);
                p.setPlayer(player);
            }
            p.setIndex(entry.getKey());
            state.players.put(entry.getKey(), p);
        }
    }

    public void addPlayer(int index, PlayerInfo player) {
        Logger.info(TAG_MEWE_GAME, "addPlayer %d", index);
        // An entry already at this index is kept as it is, so its PlayerInfo is not replaced by
        // the given player; only an empty seat gets master or a new PlayerState.
        PlayerState p = getPlayer(index);
        if (p == null) {
            if (player.getUserId() == getMyUid()) {
                p = state.master;
            } else {
                p = new PlayerState();
                p.setPlayer(player);
            }
        }
        p.setIndex(index);
        state.players.put(index, p);
    }

    public void removePlayer(int index) {
        // While a game runs the seat keeps its entry, marked as not playing, so its data stays
        // readable. Before the game starts the entry is removed.
        boolean isGameStarted = roomManager.isGameStarted();
        Logger.info(TAG_MEWE_GAME, "removePlayer %b-%d", isGameStarted, index);
        if (isGameStarted) {
            PlayerState p = getPlayer(index);
            if (p != null) {
                p.setPlaying(false);
            }
        } else {
            state.players.remove(index);
        }
    }

    public void setPhase(int phase) {
        state.phase = phase;
    }

    public void setCurrentSpeaker(int otherRole) {
        state.currentSpeaker = otherRole;
    }

    /**
     * Clears the flag on the old current player first, so the current flag follows
     * state.currentSeat; moving to an empty seat leaves nobody flagged.
     */
    public void setCurrentSeat(int seat) {
        PlayerState p = getCurrentPlayer();
        if (p != null) {
            p.setCurrent(false);
        }
        state.currentSeat = seat;
        p = getPlayer(seat);
        if (p != null) {
            p.setCurrent(true);
        }
    }

    public void setRound(int round) {
        state.round = round;
    }

    @Override
    public int getCurrentSpeaker() {
        return state.currentSpeaker;
    }

    public void clearVotes() {
        state.votes.clear();
    }

    public void addVote(int vote) {
        // Duplicates are ignored: calling addVote(3) twice leaves one entry.
        if (!state.votes.contains(vote)) {
            state.votes.add(vote);
        }
    }

    public void removeVote(int vote) {
        if (state.votes.contains(vote)) {
            // The Object cast picks remove(Object). Without it, removeVote(3) would call
            // remove(int) and drop the element at index 3 instead.
            state.votes.remove((Object) vote);
        }
    }

    public void setActive(boolean active) {
        state.active = active;
    }

    public void setStage(LabelItem stage) {
        state.stage = stage;
    }

    public void setPaused(boolean paused) {
        state.paused = paused;
    }

    public void setPlayerStatus(int seat, int playStatus) {
        PlayerState p = getPlayer(seat);
        if (p != null) {
            p.setPlayStatus(playStatus);
        }
    }

    /**
     * Because getPlayersWithRole keys its result by seat index, two players of the same role
     * sharing a seat index yield only one reset.
     */
    public void resetRoleStatus() {
        Map<Integer, PlayerStatus> mapWolf = getPlayersWithRole(2);
        Map<Integer, PlayerStatus> mapSeer = getPlayersWithRole(7);

        for (Map.Entry<Integer, PlayerStatus> entry : mapWolf.entrySet()) {
            ((PlayerState) entry.getValue()).setPlayStatus(0);
        }

        for (Map.Entry<Integer, PlayerStatus> entry : mapSeer.entrySet()) {
            ((PlayerState) entry.getValue()).setPlayStatus(0);
        }
    }

    public void setSeatOrder(int[] orders) {
        this.state.seatOrder = orders;
    }

    public void setRule(TimedItem rule) {
        state.rule = rule;
    }

    public void setAutoPlay(boolean auto) {
        state.autoPlay = auto;
    }

    @Override
    public boolean isActive() {
        return state.active;
    }

    @Override
    public int getPhase() {
        return state.phase;
    }

    @Override
    public Map<Integer, PlayerStatus> getPlayers() {
        return state.players;
    }

    public PlayerState getPlayer(int index) {
        // Returns null for an empty seat; the cast holds for entries stored by this class, all of
        // which are PlayerState.
        return (PlayerState) state.players.get(index);
    }

    /**
     * Linear search that returns null when no player has this uid. For the master, getPlayer reads
     * from RoomService rather than from stored info.
     */
    public PlayerState findPlayerByUid(long uid) {
        PlayerState target = null;
        for (Map.Entry<Integer, PlayerStatus> entry : state.players.entrySet()) {
            PlayerState p = (PlayerState) entry.getValue();
            if (p.getPlayer().getUserId() == uid) {
                target = p;
                break;
            }
        }
        return target;
    }

    @Override
    public PlayerStatus findPlayer(String fakeId) {
        PlayerStatus target = null;
        for (Map.Entry<Integer, PlayerStatus> entry : state.players.entrySet()) {
            PlayerStatus p = entry.getValue();
            // Calls equals on each stored id, so every player must carry a non-null fakeId;
            // returns null if none matches.
            if (p.getPlayer().getFakeId().equals(fakeId)) {
                target = p;
                break;
            }
        }
        return target;
    }

    public long getUidOfSeat(int seat) {
        PlayerState state = getPlayer(seat);
        return state != null ? state.getPlayer().getUserId() : 0;
    }

    @Override
    public PlayerInfo getPlayerInfo(int seat) {
        PlayerStatus state = getPlayer(seat);
        return state != null ? state.getPlayer() : null;
    }

    /**
     * The result is keyed by getSeatIndex, not by the players map's key, so two players sharing a
     * seat index keep only the later one. It is a new HashMap the caller may change.
     */
    public HashMap<Integer, PlayerStatus> getPlayersWithRole(int role) {
        HashMap<Integer, PlayerStatus> target = new HashMap<>();
        for (Map.Entry<Integer, PlayerStatus> entry : state.players.entrySet()) {
            PlayerState p = (PlayerState) entry.getValue();
            if (p.getRole() == role) {
                target.put(p.getSeatIndex(), p);
            }
        }
        return target;
    }

    public MasterPlayer getMaster() {
        return state.master;
    }

    public PlayerState getCurrentPlayer() {
        // currentSeat starts at 0, so before setCurrentSeat runs this reads the player at index 0,
        // or null.
        return getPlayer(state.currentSeat);
    }

    /**
     * The day of the last night or day push (applyDayAndNight); the tapped seat is kept apart.
     */
    public int getRound() {
        return state.day;
    }

    /**
     * Returns the first candidate met in map order, or null when there is none.
     */
    public PlayerStatus findCandidate() {
        PlayerStatus target = null;
        for (Map.Entry<Integer, PlayerStatus> entry : state.players.entrySet()) {
            PlayerState p = (PlayerState) entry.getValue();
            if (p.isCandidate()) {
                target = p;
                break;
            }
        }
        return target;
    }

    public int[] getSeatOrder() {
        return state.seatOrder;
    }

    @Override
    public LabelItem getLabel() {
        return state.stage;
    }

    /**
     * Returns true only when all of these hold: the master is playing and has not voted, the room
     * has elections, the master's election is not id 5, the phase is 2, no candidate is speaking,
     * the master is wolf or seer, and the state is not active. Example: phase 2, no candidate, a
     * wolf master and an inactive state give true; the same inputs at phase 1 give false.
     */
    @Override
    public boolean canStartElection() {
        if (isGameRunning() &&
                !getMaster().isVoted() &&
                roomManager.getRoomInfo().hasElection()) {
            GameTimedAction election = getMaster().getElection();
            if (election != null && election.getId() == 5) {
                return false;
            }
            if (getPhase() == 2) {
                PlayerStatus p = findCandidate();
                if (p != null && p.isSpeaking()) {
                    return false;
                }
                if (getMaster().isWolfOrSeer() &&
                        !isActive() &&
                        !getMaster().isVoted()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getVoteCount() {
        return state.votes.size();
    }

    @Override
    public boolean isPaused() {
        return state.paused;
    }

    /**
     * It is the master's turn when the entry after the current candidate in seat order equals the
     * master's seat index.
     */
    @Override
    public boolean isMyTurn() {
        return getMaster().isPlaying() &&
                !getMaster().isCandidate()
                && getNextSpeaker() == getMaster().getSeatIndex();
    }

    public int getNextSpeaker() {
        int nextSpeaker;
        // 0 means there is no next speaker; isMyTurn compares this value with the master's seat
        // index.
        if (findCandidate() == null) {
            Logger.warn(TAG_MEWE_GAME, "next speaker is null");
            nextSpeaker = 0;
        } else {
            nextSpeaker = pickNextSpeaker(findCandidate().getSeatIndex(), getSeatOrder());
        }
        return nextSpeaker;
    }

    @Override
    public boolean isGameRunning() {
        return state.master.isPlaying();
    }

    @Override
    public TimedItem getTimedItem() {
        return state.rule;
    }

    public boolean isAutoPlay() {
        return this.state.autoPlay;
    }

    /**
     * Finds cur in seatOrder and returns the entry after it, wrapping to the first. Example with
     * {3,5,8}: cur 5 gives 8, and cur 8 wraps to 3. A cur missing from the list also gives
     * seatOrder[0]. Returns 0 for a null or one-entry order, or when the next player skips votes
     * outside auto play.
     */
    private int pickNextSpeaker(int cur, int[] seatOrder) {
        if (seatOrder != null && seatOrder.length > 1) {
            int next = 0;
            int i = 0;
            while (i < seatOrder.length) {
                if (cur == seatOrder[i]) {
                    next = i + 1;
                    break;
                } else {
                    i++;
                }
            }
            if (next >= seatOrder.length) {
                next = 0;
            }
            // no next speaker when that player gave up the election
            if (next > 0) {
                // This check runs only for next > 0, so a wrap or a missing cur returns
                // seatOrder[0] without it.
                PlayerState nextGuy = getPlayer(seatOrder[next]);
                if (nextGuy != null && nextGuy.isSkipVote() && !isAutoPlay()) {
                    Logger.warn(TAG_MEWE_GAME, "player isGiveUpElection");
                    return 0;
                }
            }
            Logger.debug(TAG_MEWE_GAME, "cur:%d,next:%d", cur, next);
            return seatOrder[next];
        }
        return 0;
    }

    /**
     * The last tapped seat (setRound).
     */
    public PlayerState getRoundPlayer() {
        return getPlayer(state.round);
    }

    /**
     * Clears the master's stored election only when the update has the same id; the reset is
     * rescheduled either way.
     */
    public void onElectionUpdate(GameTimedAction action) {
        GameTimedAction old = state.master.getElection();
        if (old != null && old.getId() == action.getId()) {
            state.master.setElection(null);
        }
        scheduleReset(action.getDurationMillis());
    }

    /**
     * Removing before posting keeps a single pending reset, and each call pushes it back: 5000 ms
     * posted at t=0 and again at t=2000 fires at t=7000.
     */
    public void scheduleReset(int duration) {
        Logger.info(TAG_MEWE_GAME, "post resetAllPlayStatus %d", duration);
        handler.removeCallbacks(resetStatusTask);
        handler.postDelayed(resetStatusTask, duration);
    }

    /**
     * Runs on the handler's thread and clears the play status and speaking flag of every player,
     * the master included.
     */
    private void resetAllPlayers() {
        Logger.info(TAG_MEWE_GAME, "resetAllPlayStatus");
        for (Map.Entry<Integer, PlayerStatus> entry : getPlayers().entrySet()) {
            PlayerState p = (PlayerState) entry.getValue();
            p.resetPlayStatus();
            p.setSpeaking(false);
        }
    }

    /**
     * Night is the active state (see setActive).
     */
    @Override
    public boolean isNight() {
        return state.active;
    }

    /**
     * The day counter is 0 after the night actions are in (onNightAction) and before the first
     * day starts.
     */
    @Override
    public boolean isDayEnd() {
        // A fresh GameState also reads as day end, because day starts at 0 and active starts
        // false.
        return state.day == 0 && !state.active;
    }

    /**
     * Cut-in speech is locked while the speaker has muted the others (MuteMic until UnmuteMic).
     */
    @Override
    public boolean isSpeechCutInLocked() {
        return isPaused();
    }

    @Override
    public boolean isVoting() {
        return state.master.isVoted();
    }

    public void setDay(int day) {
        state.day = day;
    }

    /**
     * The player on the captain seat, or null while no seat is set (seat 0).
     */
    @Override
    public PlayerStatus getCaptain() {
        return getPlayer(state.captainSeat);
    }

    /**
     * Moves the captain mark from the old captain's seat to this one, like setCurrentSeat.
     */
    public void setCaptainSeat(int seat) {
        PlayerState p = getPlayer(state.captainSeat);
        if (p != null) {
            p.setCaptain(false);
        }
        state.captainSeat = seat;
        p = getPlayer(seat);
        if (p != null) {
            p.setCaptain(true);
        }
    }

    public void setCaptainChosen(boolean chosen) {
        state.captainChosen = chosen;
    }

    public void setAllMuted(boolean muted) {
        state.allMuted = muted;
    }

    /**
     * Push 202 binds a seat to a user: the seat's player is taken from the room's seat list.
     */
    public void setSeatPlayer(int seat, int user) {
        // A null lookup changes nothing. Otherwise addPlayer runs, and an occupied seat keeps its
        // existing PlayerState and info.
        PlayerInfo player = roomManager.getPlayerList().get(seat);
        if (player != null) {
            addPlayer(seat, player);
        }
    }
}
