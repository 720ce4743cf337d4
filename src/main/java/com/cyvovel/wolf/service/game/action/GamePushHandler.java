/*
 * Receives pushed game messages and turns each one into changes on the shared game session's
 * player states and into item objects passed to the item dispatcher. The constructor registers
 * this object with the push dispatcher once for each message code and its class. onPush moves
 * every push onto the handler's thread, where dispatchMessage picks a method by code. Most of
 * those methods read and write the inherited game session and room info, then call
 * markPlayersChanged to flag the player list as changed. Room events for joining, kicking and
 * speaking arrive separately through event-bus subscriptions on a background thread.
 */
package com.cyvovel.wolf.service.game.action;

import com.b.b.a.f;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.game.PlayerChangeNotifier;
import com.cyvovel.wolf.service.game.PlayerState;
import com.cyvovel.wolf.service.game.action.slots.ToggleSlot;
import com.cyvovel.wolf.service.game.action.items.DoneItem;
import com.cyvovel.wolf.service.game.action.items.StatusRestoredItem;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.game.action.items.RoomNoteItem;
import com.cyvovel.wolf.service.game.action.items.LockItem;
import com.cyvovel.wolf.service.game.action.items.SeatVoteItem;
import com.cyvovel.wolf.service.game.action.items.CountItem;
import com.cyvovel.wolf.service.game.action.items.RankItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.items.RepeatItem;
import com.cyvovel.wolf.service.game.action.items.ChoiceItem;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.game.action.items.DeathItem;
import com.cyvovel.wolf.service.game.action.items.GameEndItem;
import com.cyvovel.wolf.service.game.action.items.VoteResultItem;
import com.cyvovel.wolf.service.game.action.items.SpeakItem;
import com.cyvovel.wolf.service.game.action.items.ScoreList;
import com.cyvovel.wolf.service.game.action.items.LabelItem;
import com.cyvovel.wolf.service.game.action.items.IdListItem;
import com.cyvovel.wolf.service.game.action.items.Notice;
import com.cyvovel.wolf.service.game.action.items.TextItem;
import com.cyvovel.wolf.service.game.action.items.ValueList;
import com.cyvovel.wolf.service.game.action.items.SeatUpdateItem;
import com.cyvovel.wolf.service.game.action.items.SeatActionItem;
import com.cyvovel.wolf.service.room.model.RoomModels;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Game push handler
 * Applies pushed game messages to the game session and dispatches the matching game items
 */

public class GamePushHandler extends BaseGameAction {

    /**
     * Each code is registered together with the class that the matching case in dispatchMessage
     * casts to. Every code registered here has a case there, so a code and its class must be
     * changed in both places; a mismatched class makes the cast throw, and onPush then catches the
     * exception and reports it.
     */
    public GamePushHandler() {
        PushDispatcher.getInstance().registerWatcher(this, 200, ProtoMessages.IndexMap.class);
        PushDispatcher.getInstance().registerWatcher(this, 218, ProtoMessages.Mark.class);
        PushDispatcher.getInstance().registerWatcher(this, 219, ProtoMessages.Coord.class);
        PushDispatcher.getInstance().registerWatcher(this, 220, ProtoMessages.Readings.class);
        PushDispatcher.getInstance().registerWatcher(this, 214, ProtoMessages.Level.class);
        PushDispatcher.getInstance().registerWatcher(this, 228, ProtoMessages.Span.class);
        PushDispatcher.getInstance().registerWatcher(this, 210, ProtoMessages.Schema.class);
        PushDispatcher.getInstance().registerWatcher(this, 230, ProtoMessages.Matrix2.class);
        PushDispatcher.getInstance().registerWatcher(this, 221, ProtoMessages.Route.class);
        PushDispatcher.getInstance().registerWatcher(this, 207, ProtoMessages.Duration.class);
        PushDispatcher.getInstance().registerWatcher(this, 202, ProtoMessages.Binding.class);
        PushDispatcher.getInstance().registerWatcher(this, 217, ProtoMessages.Grid.class);
        PushDispatcher.getInstance().registerWatcher(this, 229, ProtoMessages.Sentinel.class);
        PushDispatcher.getInstance().registerWatcher(this, 231, ProtoMessages.Dimensions.class);
        PushDispatcher.getInstance().registerWatcher(this, 232, ProtoMessages.Window2.class);
        PushDispatcher.getInstance().registerWatcher(this, 211, ProtoMessages.Note.class);
        PushDispatcher.getInstance().registerWatcher(this, 237, ProtoMessages.Title.class);
        PushDispatcher.getInstance().registerWatcher(this, 236, ProtoMessages.Label.class);
        PushDispatcher.getInstance().registerWatcher(this, 234, ProtoMessages.Pong.class);
        PushDispatcher.getInstance().registerWatcher(this, 235, ProtoMessages.Hangup.class);
        PushDispatcher.getInstance().registerWatcher(this, 225, ProtoMessages.Page.class);
        PushDispatcher.getInstance().registerWatcher(this, 223, ProtoMessages.Attempt.class);
        PushDispatcher.getInstance().registerWatcher(this, 224, ProtoMessages.Version.class);
        PushDispatcher.getInstance().registerWatcher(this, 238, ProtoMessages.Token.class);
        PushDispatcher.getInstance().registerWatcher(this, 215, ProtoMessages.Batch.class);
        PushDispatcher.getInstance().registerWatcher(this, 239, ProtoMessages.Snapshot.class);
        PushDispatcher.getInstance().registerWatcher(this, 241, ProtoMessages.Range.class);
        PushDispatcher.getInstance().registerWatcher(this, 242, ProtoMessages.TimeValue.class);
        PushDispatcher.getInstance().registerWatcher(this, 243, ProtoMessages.SizeValue.class);
        PushDispatcher.getInstance().registerWatcher(this, 244, ProtoMessages.CountValue.class);
        PushDispatcher.getInstance().registerWatcher(this, 245, Messages.Attachment.class);
        PushDispatcher.getInstance().registerWatcher(this, 248, ProtoMessages.EmptyMessage.class);
    }

    /**
     * Runs on an event-bus background thread, not on the handler thread used for pushes. When
     * there is no session it logs and returns before adding the player or notifying.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayerSitDown(RoomModels.PlayerLeft event) {
        ArkLog.info("[MeWeGame]", "onPlayerJoin");
        if (game == null) {
            ArkLog.warn("[MeWeGame]", "mGameSession == null");
            return;
        }
        game.addPlayer(event.getSeatIndex(), event.getPlayer());
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * Leaving and speaking events both go to removePlayer, so each has the same guard and notify.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayerLeave(RoomModels.PlayerKicked event) {
        ArkLog.info("[MeWeGame]", "onPlayerLeave");
        removePlayer(event.getSeatIndex());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayerWitness(RoomModels.PlayerSpeaking event) {
        ArkLog.debug("[MeWeGame]", "onPlayerWitness");
        removePlayer(event.getSeatIndex());
    }

    /**
     * Seat indexes of 0 or less are rejected along with a missing session; onResetGame's loop
     * shows that seats are numbered from 1.
     */
    private void removePlayer(int seatIndex) {
        if (game == null || seatIndex <= 0) {
            ArkLog.warn("[MeWeGame]", "mGameSession == null || seat <= 0", seatIndex);
            return;
        }
        game.removePlayer(seatIndex);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * Posting to the handler runs every push in arrival order on one thread. Any exception is
     * printed and passed to crashIfDebug inside the Runnable, so one bad message does not stop the
     * messages queued after it.
     */
    @Override
    public void onPush(final int msgCode, final f msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dispatchMessage(msgCode, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    ArkUtils.crashIfDebug(e, "message push Exception");
                }
            }
        });
    }

    /**
     * Each case casts params to the class registered for its code in the constructor. A code with
     * no case falls through the switch and does nothing.
     */
    public void dispatchMessage(int msgCode, f params) {
        switch (msgCode) {
            case 232:
                onPlayerRoleUpdate((ProtoMessages.Window2) params);
                break;
            case 200:
                onPushRole((ProtoMessages.IndexMap) params);
                break;
            case 225:
                onPlayerSpeak((ProtoMessages.Page) params);
                break;
            case 220:
                onRoundStart((ProtoMessages.Readings) params);
                break;
            case 228:
                onSpeechEnd((ProtoMessages.Span) params);
                break;
            case 237:
                onSpeechTip((ProtoMessages.Title) params);
                break;
            case 236:
                onAlertMessage((ProtoMessages.Label) params, false);
                break;
            case 234:
                onSpeechOn((ProtoMessages.Pong) params);
                break;
            case 235:
                onSpeechOff((ProtoMessages.Hangup) params);
                break;
            case 218:
                // Code 218 enters night: the mark becomes the day number, isNight is true, the
                // people count is 0 and cmd is false.
                applyDayAndNight(((ProtoMessages.Mark) params).mark, true, 0, false);
                break;
            case 221:
                onSpeechStart((ProtoMessages.Route) params, false);
                break;
            case 211:
                onRoomNote((ProtoMessages.Note) params);
                break;
            case 210:
                resetPlayStatus((ProtoMessages.Schema) params);
                break;
            case 229:
                onResetGame((ProtoMessages.Sentinel) params);
                break;
            case 207:
                onClearSpeech((ProtoMessages.Duration) params);
                break;
            case 214:
                onSeatChange((ProtoMessages.Level) params);
                break;
            case 231:
                onPlayerStateUpdate((ProtoMessages.Dimensions) params);
                break;
            case 238:
                onPlayerEscape((ProtoMessages.Token) params);
                break;
            case 230:
                onScoreUpdate((ProtoMessages.Matrix2) params);
                break;
            case 239:
                onCurrentGameStatus((ProtoMessages.Snapshot) params);
                break;
            case 223:
                onPlayerDown((ProtoMessages.Attempt) params);
                break;
            case 224:
                onPlayerUp((ProtoMessages.Version) params);
                break;
            case 241:
                onPlayerDeath((ProtoMessages.Range) params);
                break;
            case 215:
                onNightAction((ProtoMessages.Batch) params);
                break;
            case 202:
                onPlayerSeatUpdate((ProtoMessages.Binding) params);
                break;
            case 217:
                onVoteResult((ProtoMessages.Grid) params);
                break;
            case 219:
                // Code 219 enters day: the row becomes the day number, isNight is false and the
                // column is passed as the people count.
                applyDayAndNight(((ProtoMessages.Coord) params).row, false, ((ProtoMessages.Coord) params).column, false);
                break;
            case 242:
                onSeatTip((ProtoMessages.TimeValue) params);
                break;
            case 243:
                onCutInOn((ProtoMessages.SizeValue) params);
                break;
            case 244:
                onCutInOff((ProtoMessages.CountValue) params);
                break;
            case 245:
                onGameResult((Messages.Attachment) params);
                break;
            case 248:
                onGameEnd((ProtoMessages.EmptyMessage) params);
                break;
        }

    }

    /**
     * 身份派发
     */
    public void onPushRole(final ProtoMessages.IndexMap msg) {
        applyRoleMessage(msg, true);
    }

    /**
     * Applies each seat-to-role entry to that seat's player and skips seats with no player. A null
     * message or null entries returns before any role change or notify. Only when the entry is the
     * local player's and withMyRole is true is a CountItem of type 5 dispatched carrying the role.
     * For example, entries {3:7} with the local player at seat 3 set role 7 on seat 3 and dispatch
     * a CountItem with count 7.
     */
    public void applyRoleMessage(final ProtoMessages.IndexMap msg, boolean withMyRole) {
        if (msg == null || msg.entries == null) {
            return;
        }
        ArkLog.info("[MeWeGame]", "onPushRoleMessage %s", msg.toString());
        for (Map.Entry<Integer, Integer> entry : msg.entries.entrySet()) {
            PlayerState player = game.getPlayer(entry.getKey());
            if (player == null) {
                ArkLog.warn("[MeWeGame]", "onPushRoleMessage player == null");
                continue;
            }
            player.setRole(entry.getValue());
            if (player.isMe() && withMyRole) {
                ArkLog.info("[MeWeGame]", "myrole %d:%d:%d", player.getSeatIndex(), player.getPlayer().getUserId(),
                        player.getRole());
                CountItem dto = new CountItem();
                dto.setType(5);
                dto.setCount(player.getRole());
                dispatchMessage(dto);
            }
        }
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * 进入天黑模式或者天亮模式
     */
    public void applyDayAndNight(int mark, boolean isNight, int people, boolean cmd) {
        // The session stores mark as its day and isNight as its active flag before the
        // PriorityItem carrying the same values is dispatched. Pushes pass cmd false, and
        // onCurrentGameStatus passes true.
        ArkLog.info("[MeWeGame]", "onDayAndNightMessage day:%d isNight:%b %d", mark, isNight,
                people);
        game.setDay(mark);
        game.setActive(isNight);
        PriorityItem item = new PriorityItem();
        item.setPriority(mark);
        item.setHidden(isNight);
        item.setPeople(people);
        item.setCmd(cmd);
        dispatchMessage(item);
    }

    public void onRoundStart(ProtoMessages.Readings msg) {
        // Every sampled seat with a player gets the special-turn flag. The ValueList still carries
        // all samples, including seats that have no player.
        for (int i = 0; i < msg.samples.length; ++i) {
            PlayerState state = game.getPlayer(msg.samples[i]);
            if (state != null) {
                state.setSpecialTurn(true);
            }
        }
        ValueList dto = new ValueList();
        dto.setValues(msg.samples);
        dto.setChecksum(msg.checksum);
        dispatchMessage(dto);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * Only the seat in the message gets its mic back and its special turn cleared.
     */
    public void onSeatChange(ProtoMessages.Level msg) {
        // The seat number arrives in the message's level field.
        resetPlayerState(msg.level);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    private void onSpeechEnd(ProtoMessages.Span ex) {
        // The finish field is used as the seat and the begin field as the cause.
        showSeatVote(ex.finish, ex.begin);
    }

    /**
     * The order matters here. Vote targets are rebuilt first, then listed seats get their mic back
     * and lose the special turn. A seat vote is shown only when flags is non-zero. The special turn
     * is then cleared for every player before the local result is shown.
     */
    public void resetPlayStatus(ProtoMessages.Schema ex) {
        // The captain is marked as chosen before anything else. The IdListItem is built from the
        // raw message fields here but is dispatched only after the session updates and
        // showVoteResult below.
        game.setCaptainChosen(true);
        IdListItem joinItem = new IdListItem();
        joinItem.setDuration(ex.version);
        joinItem.setOptions(ex.columns);
        joinItem.setTimeout(ex.flags);
        joinItem.setIds(ex.indexes);
        joinItem.setWeights(ex.keys);
        // Clears the vote targets of the listed indexes, then applies each column cell's code to
        // its seats.
        markSeatsState(ex.indexes, ex.columns);
        for (int index = 0; index < ex.keys.length; ++index) {
            resetPlayerState(ex.keys[index]);
        }
        if (ex.flags != 0) {
            showSeatVote(ex.flags, ex.version);
        }
        for (Map.Entry<Integer, PlayerStatus> entry : game.getPlayers().entrySet()) {
            ((PlayerState) entry.getValue()).setSpecialTurn(false);
        }
        // localFakeMsg is true, so showVoteResult uses kick value 14 and schedules a reset of
        // version times 1000; a version of 5 gives scheduleReset(5000).
        showVoteResult(true, ex.version, ex.indexes, ex.columns);
        dispatchMessage(joinItem);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * 投票结果
     */
    public void onVoteResult(final ProtoMessages.Grid msg) {
        VoteResultItem dto = new VoteResultItem();
        dto.setKind(msg.kind);
        dto.setCells(msg.cells);
        dto.setSeats(msg.spacing);
        dto.setSeats(msg.weights);
        // The item is dispatched before the vote targets, deaths and kick values below are applied
        // to the session.
        dispatchMessage(dto);
        markSeatsState(msg.weights, msg.cells);
        // The spacing seats are handed to setPlayerDie; the weights and cells then feed
        // showVoteResult with kick value 11 and a reset delay of kind times 1000.
        setPlayerDie(msg.spacing);
        showVoteResult(false, msg.kind, msg.weights, msg.cells);
    }

    /**
     * Clears the vote target of the given seats, then applies the target of each cell to its seats
     */
    private void markSeatsState(int[] seats, ProtoMessages.Cell[] idMaps) {
        // Because the listed seats are cleared first, a seat that is listed but sits in no cell
        // ends with target 0. A seat that sits in several cells keeps the code of the last cell.
        // For example, seats {2,4} with one cell of code 9 and bits {2} leave seat 2 at 9 and seat
        // 4 at 0.
        for (int i = 0; i < seats.length; ++i) {
            PlayerState player = game.getPlayer(seats[i]);
            if (player != null) {
                player.setVoteTarget(0);
            }
        }
        for (int i = 0; i < idMaps.length; ++i) {
            ProtoMessages.Cell cell = idMaps[i];
            for (int j = 0; j < cell.bits.length; ++j) {
                PlayerState player = game.getPlayer(cell.bits[j]);
                if (player != null) {
                    player.setVoteTarget(cell.code);
                }
            }
        }
    }

    /**
     * The seat is stored as the session's captain seat before the SeatVoteItem is dispatched.
     */
    private void showSeatVote(int seat, int cause) {
        game.setCaptainSeat(seat);
        SeatVoteItem item = new SeatVoteItem();
        item.setSeat(seat);
        item.setCause(cause);
        dispatchMessage(item);
    }

    /**
     * 重置玩家开麦暂时置灰状态
     */
    private void resetPlayerState(int seatIndex) {
        // A seat with no player is ignored.
        PlayerState player = game.getPlayer(seatIndex);
        if (player != null) {
            player.setMicEnabled(true);/*恢复开麦*/
            player.setSpecialTurn(false);//清除状态
        }
    }

    private void showVoteResult(boolean localFakeMsg, int id, int[] seats, ProtoMessages.Cell[] types) {
        ArkLog.info("[MeWeGame]", "showVoteResult captain:%b,%d", localFakeMsg, id);
        // 14 marks a locally built result and 11 marks a server vote result. The same kick value
        // is applied to the listed seats and to the seats of every cell.
        int kick = localFakeMsg ? 14 : 11;
        updatePlayers(seats, kick);
        for (int i = 0; i < types.length; ++i) {
            ProtoMessages.Cell cell = types[i];
            for (int j = 0; j < cell.bits.length; ++j) {
                updatePlayers(cell.bits, kick);
            }
        }
        // The reset delay is id times 1000, so an id of 3 schedules 3000.
        game.scheduleReset(id * 1000);
    }

    /**
     * Writes the value through setRole. onScoreUpdate, onPlayerRoleUpdate and onPlayerSpeak all
     * use this, and a seat with no player is ignored.
     */
    private void setPlayerValue(int seatIndex, int value) {
        PlayerState player = game.getPlayer(seatIndex);
        if (player != null) {
            player.setRole(value);
        }
    }

    private void onScoreUpdate(ProtoMessages.Matrix2 msg) {
        // Only in game mode 1 are values written. Each seat in first is paired with the value at
        // the same index in second, or with 0 when second is shorter. For example, first {1,2,3}
        // and second {5,6} give seat 3 a value of 0.
        if (roomService.getRoomInfo().getGameMode() == 1) {
            for (int i = 0; i < msg.first.length; ++i) {
                int value = i < msg.second.length ? msg.second[i] : 0;
                setPlayerValue(msg.first[i], value);
            }
            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
        // The seat action runs in every game mode, so a ScoreList is dispatched and setPlayersDie
        // is applied even when no values were written.
        showSeatAction(msg.kind, msg.first);
    }

    /**
     * When show is false no ScoreList is dispatched, but setPlayersDie is still applied to the
     * seats.
     */
    private void showSeatAction(int action, int[] seatList, boolean show) {
        ScoreList dto = new ScoreList();
        dto.setAction(action);
        dto.setScores(seatList);
        if (show) {
            dispatchMessage(dto);
        }
        setPlayersDie(seatList);
    }

    private void showSeatAction(int action, int[] seatList) {
        showSeatAction(action, seatList, true);
    }

    /**
     * 发言阶段开始
     */
    public void onSpeechStart(ProtoMessages.Route msg, boolean overrideRequest) {
        // A null message or null stops returns before any session state changes.
        if (msg == null || msg.stops == null) {
            return;
        }
        // The local mic is closed, mute is cleared, the phase is set to 2 and the seat order is
        // stored before the ChoiceItem goes out.
        game.getMaster().setMicOpen(false);//开始时默认关麦
        game.setAllMuted(false);// 刚开始上麦输麦都是不禁麦的
        game.setPhase(2);
        game.setSeatOrder(msg.stops);
        ChoiceItem dto = new ChoiceItem();
        dto.setMode(msg.kind);
        dto.setChoices(msg.stops);
        dto.setOverrideRequest(overrideRequest);
        dispatchMessage(dto);
        // Each listed speaker is reset to not done and marked as a candidate; seats with no player
        // are skipped.
        for (int i = 0; i < msg.stops.length; ++i) {
            PlayerState state = game.getPlayer(msg.stops[i]);
            if (state != null) {
                state.setSpeechDone(false);
                state.setSpeechCandidate(true);
            }
        }
        // The message's kind is passed as the seat and its count as the duration. The direct
        // buttons are set only when that seat has a player.
        PlayerState player = switchSpeech(msg.kind, msg.count, true, overrideRequest);
        if (player != null) {
            player.setSpeechButtons(msg.active);
        }
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * 移除发言权
     */
    public void onClearSpeech(ProtoMessages.Duration msg) {
        // Every player's cut-in flag is cleared before the speech switch, matching the false state
        // that doSwitchSpeechCutIn would otherwise set one seat at a time.
        for (Map.Entry<Integer, PlayerStatus> entry : game.getPlayers().entrySet()) {
            ((PlayerState) entry.getValue()).setCutIn(false);
        }
        // The message's duration is passed to switchSpeech as the seat number, with a duration
        // of 0.
        int number = msg.duration;
        switchSpeech(number, 0, false, false);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * 重置游戏
     */
    private void onResetGame(ProtoMessages.Sentinel msg) {
        // Votes, phase and seat order are cleared, and every player's candidate flag and mic are
        // reset before the per-seat loop runs.
        game.clearVotes();
        game.setPhase(0);
        game.setSeatOrder((int[]) null);
        for (Map.Entry<Integer, PlayerStatus> entry : game.getPlayers().entrySet()) {
            PlayerState player = (PlayerState) entry.getValue();
            player.setSpeechCandidate(false);
            player.stopMic();
        }
        // Calls switchSpeech once per seat from 1 to the room's maximum player count with start
        // false and duration 0. Empty seats return early, so a TimedItem is dispatched only for
        // occupied seats, and a ToggleSlot only for the local seat while the game is running.
        for (int seat = 1; seat <= roomService.getRoomInfo().getMaxPlayerNum(); ++seat) {
            switchSpeech(seat, 0, false, false);
        }
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * The number is a seat and the index is a duration. A seat with no player returns null and
     * dispatches nothing. The item is saved in the session before it is dispatched, and the
     * ToggleSlot is sent only when the seat equals self's getSeatIndex() while the game is running.
     */
    private PlayerState switchSpeech(int number, int index, boolean start, boolean cmd) {
        ArkLog.info("[MeWeGame]", "switchSpeech index:%d isStart:%b,duration:%d", number,
                start, index);
        // This lookup is the only guard; without a player nothing below runs, so no TimedItem or
        // ToggleSlot goes out.
        PlayerState player = game.getPlayer(number);
        if (player == null) {
            ArkLog.debug("[MeWeGame]", "onStopSpeech(%d) player == null ", number);
            return null;
        }
        // Starting passes the duration to startMic, and stopping calls stopMic with no duration.
        if (start) {
            player.startMic(index);
        } else {
            player.stopMic();
        }
        TimedItem dto = new TimedItem();
        dto.setSeat(number);
        dto.setActive(start);
        dto.setDuration(index);
        dto.setCmd(cmd);
        game.setRule(dto);
        dispatchMessage(dto);
        if (number == game.getMaster().getSeatIndex() && game.isGameRunning()) {
            ArkLog.debug("[MeWeGame]", "ActionSpeech");
            ToggleSlot action = new ToggleSlot();
            action.setDuration(index);
            action.setActive(start);
            dispatchMasterActionNoReset(action);
        }
        return player;
    }

    private void onPlayerSeatUpdate(ProtoMessages.Binding msg) {
        // The session binds the left seat to the right user before the SeatUpdateItem with the
        // same pair is dispatched.
        game.setSeatPlayer(msg.left, msg.right);
        SeatUpdateItem dto = new SeatUpdateItem();
        dto.setSeat(msg.left);
        dto.setUser(msg.right);
        dispatchMessage(dto);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * 更新单个玩家的游戏状态
     */
    private void onPlayerStateUpdate(ProtoMessages.Dimensions msg) {
        // The height field is the seat. The item is dispatched first, and the session's done flag
        // is set afterwards only when that seat has a player.
        DoneItem dto = new DoneItem();
        dto.setSeat(msg.height);
        dto.setWidth(msg.width);
        dto.setDone(msg.visible);
        dispatchMessage(dto);
        PlayerState state = game.getPlayer(msg.height);
        if (state != null) {
            state.setDone(msg.visible);
        }
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    public void onPlayerRoleUpdate(ProtoMessages.Window2 msg) {
        // In game mode 1 the bottom field is written as the top seat's value. In every mode a
        // SeatActionItem follows, and then showSeatAction dispatches a ScoreList and applies
        // setPlayersDie for that single seat.
        if (roomService.getRoomInfo().getGameMode() == 1) {
            setPlayerValue(msg.top, msg.bottom);
            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
        SeatActionItem dto = new SeatActionItem();
        dto.setAction(msg.left);
        dto.setSeat(msg.top);
        dispatchMessage(dto);
        showSeatAction(msg.left, new int[]{msg.top});
    }

    private void onRoomNote(ProtoMessages.Note msg) {
        RoomNoteItem dto = new RoomNoteItem();
        // The room and game ids are read from the room info when the note arrives, not from the
        // message.
        long gameId = roomService.getRoomInfo().getGameId();
        dto.setRoomId(roomService.getRoomInfo().getRoomId());
        dto.setGameId(gameId);
        dto.setInfo(msg.note);
        dispatchMessage(dto);
    }

    private void onAlertMessage(ProtoMessages.Label msg, boolean cmd) {
        // A null message or a missing session logs an error and changes nothing. Otherwise the
        // LabelItem is stored as the session's stage before it is dispatched. The cmd flag is
        // false for pushes and for the snapshot trailer, and true for the snapshot header and
        // body.
        if (msg != null && game != null) {
            LabelItem dto = new LabelItem();
            dto.setLabel(msg.text);
            dto.setColor(msg.color);
            dto.setCmd(cmd);
            game.setStage(dto);
            dispatchMessage(dto);
        } else {
            ArkLog.error("[MeWeGame]", "onAlertMessage mGameSession = null");
        }
    }

    private void onSpeechTip(ProtoMessages.Title msg) {
        // The title text is passed on unchanged with no session update.
        TextItem dto = new TextItem();
        dto.setText(msg.title);
        dispatchMessage(dto);
    }

    /**
     * 开启发言
     */
    private void onSpeechOn(ProtoMessages.Pong msg) {
        // Code 234 passes true, which opens the local mic when the guard in setSpeechActive allows
        // it.
        setSpeechActive(true);
    }

    /**
     * 禁麦发言
     */
    private void onSpeechOff(ProtoMessages.Hangup msg) {
        // Code 235 passes false, which closes the local mic under the same guard.
        setSpeechActive(false);
    }

    /**
     * Votes are cleared on every call, even when the guard below blocks the rest.
     */
    private void setSpeechActive(boolean speechLocked) {
        game.clearVotes();
        // The mic state changes and the LockItem is dispatched only while the local player is not
        // muted, the game is running and the local player is not dead.
        if (!game.getMaster().isMuted() && game.isGameRunning() && !game.getMaster().isDied()) {
            game.getMaster().setMicOpen(speechLocked);
            LockItem dto = new LockItem();
            dto.setUnlocked(speechLocked);
            dispatchMessage(dto);
        }
    }

    /**
     * 玩家发言
     */
    public void onPlayerSpeak(ProtoMessages.Page ex) {
        // The speaker's seat gets value 2 before the SpeakItem is dispatched.
        setPlayerValue(ex.pageNumber, 2);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
        SpeakItem dto = new SpeakItem();
        dto.setSeat(ex.pageNumber);
        dto.setAction(ex.pageSize);
        dispatchMessage(dto);
        // With show false, setPlayersDie is applied to the speaker's seat but no ScoreList is
        // dispatched.
        showSeatAction(ex.pageSize, new int[]{ex.pageNumber}, false);
        PlayerState player = game.getPlayer(ex.pageNumber);
        // The hasSpoken and speaking flags are set last, after the notify above, and only when the
        // seat has a player.
        if (player != null) {
            player.setHasSpoken(true);
            player.setSpeaking(true);
        }
    }

    /**
     * 玩家开麦
     */
    private void onPlayerUp(ProtoMessages.Version ex) {
        setPlayerUpDown(ex.version, true);
    }

    /**
     * 玩家开关麦
     */
    private void setPlayerUpDown(int seatIndex, boolean enable) {
        // When the seat has no player only a debug line is logged and no notify follows. Otherwise
        // the mic-list flag is set and the change is flagged.
        ArkLog.info("[MeWeGame]", "onPlayerUpAndDown %d:%b", seatIndex, enable);
        PlayerState player = game.getPlayer(seatIndex);
        if (player == null) {
            ArkLog.debug("[MeWeGame]", "onPlayerUpAndDown(%d) player == null ", seatIndex);
        } else {
            player.setInMicList(enable);
            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
    }

    /**
     * 玩家禁麦
     */
    private void onPlayerDown(ProtoMessages.Attempt ex) {
        setPlayerUpDown(ex.attempts, false);
    }

    /**
     * 玩家离开游戏
     */
    private void onPlayerEscape(ProtoMessages.Token ex) {
        ArkLog.info("[MeWeGame]", "onPlayerEscape %d", ex.token);
        // Follows the same pattern: a missing seat is only logged, and an existing player is
        // flagged as escaped and the change is notified.
        PlayerState player = game.getPlayer(ex.token);
        if (player == null) {
            ArkLog.debug("[MeWeGame]", "onPlayerEscape(%d) player == null ", ex.token);
        } else {
            player.setEscape(true);
            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
    }

    private void onNightAction(ProtoMessages.Batch msg) {
        // The urgent field becomes the wolf-win flag, and the offset and limit become the start
        // and end of the bundle.
        ItemBundle dto = new ItemBundle();
        dto.setWolfWin(msg.urgent);
        dto.loadItems(msg.items);
        dto.setStart(msg.offset);
        dto.setEnd(msg.limit);
        dispatchMessage(dto);
        // After dispatch the session's day is reset to 0 and its phase is set to 4.
        game.setDay(0);
        game.setPhase(4);
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    private void onSeatTip(ProtoMessages.TimeValue msg) {
        RankItem dto = new RankItem();
        // The time field is passed on as the rank with no session update.
        dto.setRank(msg.time);
        dispatchMessage(dto);
    }

    private void onPlayerDeath(ProtoMessages.Range msg) {
        // The start field is the seat and the end field is the duration.
        DeathItem dto = new DeathItem();
        dto.setDuration(msg.end);
        dto.setSeat(msg.start);
        dispatchMessage(dto);
        PlayerState player = game.getPlayer(msg.start);
        if (player != null) {
            // The mic is stopped before it is restarted, so the new duration from end replaces any
            // running one.
            player.stopMic();
            player.startMic(msg.end);
        }
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * 恢复当前游戏状态
     */
    private void onCurrentGameStatus(ProtoMessages.Snapshot msg) {
        // The stamp becomes the room's game id before the pending reset is replaced by
        // scheduleReset(0) and the day state is reapplied with cmd true.
        ArkLog.info("[MeWeGame]", "onCurrentGameStatus gameId:%d", msg.stamp);
        roomService.getRoomInfo().setGameId(msg.stamp);
        game.scheduleReset(0);
        applyDayAndNight(msg.version, msg.enabled, 0, true);
        if (msg.flagsById != null) {
            // Each flag is inverted into the done state, so an entry of {2:true} sets seat 2's
            // done flag to false.
            for (Map.Entry<Integer, Boolean> entry : msg.flagsById.entrySet()) {
                PlayerState state = game.getPlayer(entry.getKey());
                if (state != null) {
                    state.setDone(!entry.getValue());
                }
            }
        }
        if (msg.items != null) {
            // Each item's index is a seat. Its enabled field becomes speaking, visible becomes
            // escape, and locked is inverted into the mic-list flag.
            for (int i = 0; i < msg.items.length; ++i) {
                ProtoMessages.Item uuid = msg.items[i];
                PlayerState state = game.getPlayer(uuid.index);
                if (state != null) {
                    state.setSpeaking(uuid.enabled);
                    state.setEscape(uuid.visible);
                    state.setInMicList(!uuid.locked);
                }
            }
        }
        if (msg.codes != null) {
            for (int i = 0; i < msg.codes.length; ++i) {
                PlayerState state = game.getPlayer(msg.codes[i]);
                if (state != null) {
                    state.setSpecialTurn(true);//说话阶段高亮那些待发言玩家
                }
            }
        }
        // The mode field is restored as the captain seat.
        game.setCaptainSeat(msg.mode);
        // The header and body are applied with cmd true and the trailer with cmd false. Any of
        // them that is null only logs an error, and the StatusRestoredItem is still dispatched
        // last.
        onAlertMessage(msg.header, true);
        onAlertMessage(msg.body, true);
        onAlertMessage(msg.trailer, false);
        dispatchMessage(new StatusRestoredItem());
    }

    private void onCutInOn(ProtoMessages.SizeValue msg) {
        doSwitchSpeechCutIn(msg.size, true);
    }

    private void onCutInOff(ProtoMessages.CountValue msg) {
        doSwitchSpeechCutIn(msg.count, false);
    }

    /**
     * A missing session returns early. A seat with no player changes nothing and dispatches
     * nothing. Otherwise the seat is added to or removed from the session's votes, its cut-in flag
     * follows useSpeak, and a RepeatItem with the same flag is dispatched.
     */
    public void doSwitchSpeechCutIn(int seat, boolean useSpeak) {
        if (game == null) {
            ArkLog.warn("[MeWeGame]", "doSwitchSpeechCutIn mGameSession == null");
            return;
        }
        PlayerState player = game.getPlayer(seat);
        if (player != null) {
            if (useSpeak) {
                game.addVote(seat);
            } else {
                game.removeVote(seat);
            }
            player.setCutIn(useSpeak);
            RepeatItem dto = new RepeatItem();
            dto.setSeat(seat);
            dto.setRepeating(useSpeak);
            dispatchMessage(dto);
            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
    }

    /**
     * 游戏结果
     */
    private void onGameResult(Messages.Attachment ex) {
        // The message fields are copied into the Notice under different names; for example, url
        // becomes the subtitle and mimeType becomes the url.
        Notice dto = new Notice();
        dto.setExpiry(ex.size);
        dto.setTitle(ex.subject);
        dto.setTimestamp(ex.timestamp);
        dto.setSubtitle(ex.url);
        dto.setUrl(ex.mimeType);
        // The timestamp field is compared with the local user id to set the read flag, and it is
        // also the id looked up in getPlayerByUid.
        dto.setRead(ex.timestamp == getSelfUserId());
        PlayerState player = game.getPlayerByUid(ex.timestamp);
        // The role id is the seat of the player found by that id, or 0 when no player matches; for
        // example, a match at seat 4 gives 4.
        if (player == null) {
            dto.setRoleId(0);
        } else {
            dto.setRoleId(player.getSeatIndex());
        }
        dispatchMessage(dto);
    }

    private void onGameEnd(ProtoMessages.EmptyMessage msg) {
        // An empty GameEndItem is dispatched without changing the session.
        GameEndItem dto = new GameEndItem();
        dispatchMessage(dto);
    }

    /**
     * The local user's id is read through the session's master player, so this depends on the
     * master and its player being set.
     */
    private long getSelfUserId() {
        return game.getMaster().getPlayer().getUserId();
    }
}
