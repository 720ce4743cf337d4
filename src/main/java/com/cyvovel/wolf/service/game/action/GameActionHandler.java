/*
 * Receives game pushes from PushDispatcher, moves each one onto the UI handler's thread, and maps
 * each message id to one action object that is sent to the master through the base-class helpers.
 * Most handlers build an action from the message's duration and id list, dispatch it with a
 * play-status reset, and then set those players to a handler-specific status code. The rank,
 * toggle, sample and int-map slots are dispatched without a reset or player updates. After any id,
 * known or not, dispatchAction marks players changed. The send methods feed local messages through
 * the same onPush path.
 */
package com.cyvovel.wolf.service.game.action;

import com.b.b.a.f;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.service.game.PlayerChangeNotifier;
import com.cyvovel.wolf.service.game.PlayerState;
import com.cyvovel.wolf.service.game.action.slots.CountSlot;
import com.cyvovel.wolf.service.game.action.slots.FlagSlot;
import com.cyvovel.wolf.service.game.action.slots.MapSlot;
import com.cyvovel.wolf.service.game.action.slots.CaptainHandoverSlot;
import com.cyvovel.wolf.service.game.action.slots.HuntSlot;
import com.cyvovel.wolf.service.game.action.skill.CheckAction;
import com.cyvovel.wolf.service.game.action.skill.PoisonAction;
import com.cyvovel.wolf.service.game.action.skill.ProtectAction;
import com.cyvovel.wolf.service.game.action.slots.CaptainVoteAction;
import com.cyvovel.wolf.service.game.action.slots.RunForCaptainSlot;
import com.cyvovel.wolf.service.game.action.slots.SpeechOrderSlot;
import com.cyvovel.wolf.service.game.action.slots.VoteSlot;
import com.cyvovel.wolf.service.cache.ProtoMessages.Bundle2;
import com.cyvovel.wolf.service.cache.ProtoMessages.Chart;
import com.cyvovel.wolf.service.cache.ProtoMessages.Histogram;
import com.cyvovel.wolf.service.cache.ProtoMessages.IntMap;
import com.cyvovel.wolf.service.cache.ProtoMessages.Rank;
import com.cyvovel.wolf.service.cache.ProtoMessages.Record;
import com.cyvovel.wolf.service.cache.ProtoMessages.Sample;
import com.cyvovel.wolf.service.cache.ProtoMessages.Sequence;
import com.cyvovel.wolf.service.cache.ProtoMessages.Series;
import com.cyvovel.wolf.service.cache.ProtoMessages.Tally;
import com.cyvovel.wolf.service.proto.game.GameProto.Toggle;
import com.cyvovel.wolf.service.cache.ProtoMessages.Total;

public class GameActionHandler extends BaseGameAction {

    /**
     * Watchers are registered in the constructor, pairing each push id with a message class. Any
     * id added here also needs a matching case in dispatchAction; otherwise its push only triggers
     * markPlayersChanged.
     */
    public GameActionHandler() {
        PushDispatcher.getInstance().registerWatcher(this, 201, Total.class);
        PushDispatcher.getInstance().registerWatcher(this, 203, Bundle2.class);
        PushDispatcher.getInstance().registerWatcher(this, 204, Toggle.class);
        PushDispatcher.getInstance().registerWatcher(this, 205, Chart.class);
        PushDispatcher.getInstance().registerWatcher(this, 206, Sample.class);
        PushDispatcher.getInstance().registerWatcher(this, 212, Tally.class);
        PushDispatcher.getInstance().registerWatcher(this, 213, Series.class);
        PushDispatcher.getInstance().registerWatcher(this, 222, Sequence.class);
        PushDispatcher.getInstance().registerWatcher(this, 209, Histogram.class);
        PushDispatcher.getInstance().registerWatcher(this, 227, Record.class);
        PushDispatcher.getInstance().registerWatcher(this, 216, Rank.class);
        PushDispatcher.getInstance().registerWatcher(this, 240, IntMap.class);
    }

    @Override
    public void onPush(final int messageId, final f data) {
        // setHandler must have been called before the first push, because onPush posts to handler
        // without a check. The work then runs on that handler's thread, in the order the pushes
        // were posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Exceptions thrown by a handler method are printed and passed to crashIfDebug
                // instead of escaping the posted Runnable, so one bad push does not stop later
                // ones.
                try {
                    dispatchAction(messageId, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    ArkUtils.crashIfDebug(e, "action push Exception");
                }
            }
        });
    }

    public void dispatchAction(int messageId, f data) {
        // Each cast assumes the id arrived with the class registered for it in the constructor. An
        // id with no case falls straight through to markPlayersChanged.
        switch (messageId) {
            case 201://201
                handleTotal((Total) data);
                break;
            case 203://203
                handleBundle2((Bundle2) data);
                break;
            case 204://204
                handleToggle((Toggle) data);
                break;
            case 205://205
                handleChart((Chart) data);
                break;
            case 206://206
                handleSample((Sample) data);
                break;
            case 212://212
                handleTally((Tally) data);
                break;
            case 213://213
                handleSeries((Series) data);
                break;
            case 222://222
                handleSequence((Sequence) data);
                break;
            case 209://209
                handleHistogram((Histogram) data);
                break;
            case 227://227
                handleRecord((Record) data);
                break;
            case 216://216
                handleRank((Rank) data);
                break;
            case 240://240
                handleIntMap((IntMap) data);
                break;
        }
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }

    /**
     * Rank and the other slot-only messages leave player statuses alone and rely on the
     * markPlayersChanged in dispatchAction.
     */
    public void handleRank(Rank rank) {
        SpeechOrderSlot s = new SpeechOrderSlot();
        s.setCount(rank.rank);
        dispatchMasterActionNoReset(s);
    }

    public void handleTotal(Total total) {
        ProtectAction s = new ProtectAction();
        s.setDuration(total.kind);
        s.setIds(total.values);
        dispatchMasterAction(s,true);
        // The reset runs inside dispatchMasterAction before the listed players get status 3, so
        // the new status is written after onElectionUpdate.
        updatePlayers(total.values, 3);
    }

    public void handleBundle2(Bundle2 bundle) {
        CheckAction s = new CheckAction();
        s.setDuration(bundle.kind);
        s.setIds(bundle.parts);
        dispatchMasterAction(s,true);
        updatePlayers(bundle.parts, 12);
    }

    public void handleToggle(Toggle toggle) {
        FlagSlot s = new FlagSlot();
        s.setDuration(toggle.delay);
        s.setTimeout(toggle.retries);
        s.setEnabled(toggle.enabled);
        s.setVisible(toggle.verbose);
        dispatchMasterActionNoReset(s);
    }

    public void handleChart(Chart chart) {
        PoisonAction s = new PoisonAction();
        s.setDuration(chart.kind);
        s.setIds(chart.points);
        dispatchMasterAction(s,true);
        updatePlayers(chart.points, 10);
    }

    public void handleSample(Sample sample) {
        RunForCaptainSlot s = new RunForCaptainSlot();
        s.setCount(sample.sample);
        dispatchMasterActionNoReset(s);
    }

    public void handleTally(Tally tally) {
      // The tally's total field is used as the player id. That player is given role 6 before
      // canHunt is asked. If canHunt is false, nothing is dispatched, but players are still marked
      // changed.
      PlayerState player = game.getPlayer(tally.total);
      if (player == null) {
        ArkLog.warn("[GameCore]", "onHunt player == null");
      } else {
        player.setRole(6);
        if (player.canHunt()) {
          HuntSlot s = new HuntSlot();
          s.setDuration(tally.kind);
          s.setIds(tally.counts);
          dispatchMasterAction(s,true);
          updatePlayers(tally.counts, 4);
        }
        PlayerChangeNotifier.getInstance().markPlayersChanged();
      }
    }

    public void handleSeries(Series series) {
        CaptainHandoverSlot s = new CaptainHandoverSlot();
        s.setDuration(series.kind);
        s.setIds(series.values);
        dispatchMasterAction(s,true);
        updatePlayers(series.values, 7);
    }

    public void handleHistogram(Histogram histogram) {

      // The phase is set before dispatch, so it is already 3 when the action reaches the master
      // and the event bus.
      game.setPhase(3);

        CaptainVoteAction s = new CaptainVoteAction();
        s.setDuration(histogram.kind);
        s.setIds(histogram.bins);
        dispatchMasterAction(s,true);
        updatePlayers(histogram.bins, 13);
    }

    public void handleSequence(Sequence sequence) {
        VoteSlot s = new VoteSlot();
        // Here the duration comes from seqNo, not from a kind field as in the other handlers.
        s.setDuration(sequence.seqNo);
        s.setIds(sequence.values);
        // While the game runs, the vote resets play status and gives the listed players status 5.
        // Otherwise the action still reaches the master and the event bus, but there is no reset
        // and no player update.
        if (game.isGameRunning()){
            dispatchMasterAction(s,true);
            updatePlayers(sequence.values, 5);
        }else{
            dispatchMasterActionNoReset(s);
        }
    }

    public void handleRecord(Record distribution) {
        // Role status is reset before the CountSlot goes out, and its listed players are set to
        // status 1 afterwards. recordKind goes into count2.
        game.resetRoleStatus();

        CountSlot s = new CountSlot();
        s.setDuration(distribution.recordNo);
        s.setIds(distribution.entries);
        s.setCount2(distribution.recordKind);
        dispatchMasterAction(s,true);
        updatePlayers(distribution.entries, 1);
    }

    public void handleIntMap(IntMap map) {
        // The action carries total as its duration and the message's entries as its value map, and
        // touches no player state.
        MapSlot s = new MapSlot();
        s.setDuration(map.total);
        s.setValueMap(map.entries);
        dispatchMasterActionNoReset(s);
    }

    /**
     * The send methods hand a locally made message to onPush under its push id, as if the server
     * had pushed it (GmCommandHandler's gm commands).
     */
    public void sendTotal(Total total) {
        // Going through onPush means the message is handled later on the handler thread, not
        // before this method returns.
        onPush(201, total);
    }

    public void sendBundle(Bundle2 bundle) {
        onPush(203, bundle);
    }

    public void sendChart(Chart chart) {
        onPush(205, chart);
    }

    public void sendTally(Tally tally) {
        onPush(212, tally);
    }

    public void sendHistogram(Histogram histogram) {
        onPush(209, histogram);
    }

    public void sendSequence(Sequence sequence) {
        onPush(222, sequence);
    }
}
