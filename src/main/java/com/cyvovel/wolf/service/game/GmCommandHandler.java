/*
 * Turns text commands that begin with gm into game traffic built locally from fixed sample values.
 * The number after gm picks a case, which posts an item on the event bus, calls the push or action
 * handler, or drives the live engine. A RefreshEvent follows every gm command, whether its code is
 * known or not. It is a lazily made singleton: the LiveEngine is fetched in the constructor, while
 * setSenders and setGameManager must be called before the codes that use eventSender, stateSender
 * or gameManager. Code 98 replays a role push and then runs codes 101 and 20 through recursive
 * calls.
 */
package com.cyvovel.wolf.service.game;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.cache.ProtoMessages.Cell;
import com.cyvovel.wolf.service.cache.ProtoMessages.Bundle2;
import com.cyvovel.wolf.service.cache.ProtoMessages.Chart;
import com.cyvovel.wolf.service.cache.ProtoMessages.Duration;
import com.cyvovel.wolf.service.cache.ProtoMessages.Grid;
import com.cyvovel.wolf.service.cache.ProtoMessages.Histogram;
import com.cyvovel.wolf.service.cache.ProtoMessages.IndexMap;
import com.cyvovel.wolf.service.cache.ProtoMessages.Item;
import com.cyvovel.wolf.service.cache.ProtoMessages.Level;
import com.cyvovel.wolf.service.cache.ProtoMessages.Readings;
import com.cyvovel.wolf.service.cache.ProtoMessages.Route;
import com.cyvovel.wolf.service.cache.ProtoMessages.Schema;
import com.cyvovel.wolf.service.cache.ProtoMessages.Sequence;
import com.cyvovel.wolf.service.cache.ProtoMessages.Tally;
import com.cyvovel.wolf.service.cache.ProtoMessages.Total;
import com.cyvovel.wolf.service.cache.ProtoMessages.Window2;
import com.cyvovel.wolf.service.game.action.items.ScoreList;
import com.cyvovel.wolf.service.game.action.items.TextItem;
import com.cyvovel.wolf.service.game.action.items.CountItem;
import com.cyvovel.wolf.service.game.action.items.DoneItem;
import com.cyvovel.wolf.service.game.action.items.IdListItem;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.game.action.items.Notice;
import com.cyvovel.wolf.service.game.action.items.WaitItem;
import com.cyvovel.wolf.service.game.action.slots.CountdownSlot;
import com.cyvovel.wolf.service.game.action.slots.FlagSlot;
import com.cyvovel.wolf.service.game.action.slots.MapSlot;
import com.cyvovel.wolf.service.game.action.slots.SeatListSlot;
import com.cyvovel.wolf.service.game.action.slots.TimerSlot;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.game.action.GamePushHandler;
import com.cyvovel.wolf.service.game.action.GameActionHandler;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.room.model.RoomModels;

import java.util.HashMap;
import java.util.Map;

public class GmCommandHandler {

    private static GmCommandHandler sInstance;
    /**
     * Shared sample payload: the same array object is handed to many messages, so a receiver that
     * changes it also changes later payloads.
     */
    private int[] seatIds = new int[]{1, 2, 3, 4, 5, 6};
    private GameManager gameManager;
    private LiveEngine liveService;
    private GameActionHandler stateSender;
    private GamePushHandler eventSender;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static GmCommandHandler getInstance() {
        if (sInstance == null) {
            synchronized (GmCommandHandler.class) {
                sInstance = new GmCommandHandler();
            }
        }
        return sInstance;
    }

    private GmCommandHandler() {
        // Only LiveEngine is looked up here; the other collaborators arrive through the setters.
        liveService = ServiceLocator.getService(LiveEngine.class);
    }


    public void setGameManager(GameManager gameManager) {
        this.gameManager = gameManager;
    }


    public void setSenders(GameActionHandler stateSender, GamePushHandler eventSender) {
        this.stateSender = stateSender;
        this.eventSender = eventSender;
    }

    /**
     * Builds one Item for a seat: the seat id goes to index, the status goes to kind, and the
     * other fields get fixed values.
     */
    private Item makeSeatInfo(int seatId, int status) {
        Item item = new Item();
        item.count = 0;
        item.enabled = true;
        item.visible = false;
        item.locked = false;
        item.index = seatId;
        item.timestamp = 0;
        item.kind = status;
        return item;
    }

    public void handleCommand(String cmd) {
        // Anything not starting with gm is ignored, and no RefreshEvent is posted either.
        if (!cmd.startsWith("gm")) {
            return;
        }
        int seatId, common;
        // The text after gm must be an integer, or Integer.valueOf throws NumberFormatException:
        // gm104 gives code 104 with seatId 0, while gmx throws before any event is posted.
        if (cmd.substring(0, 2).equals("gm")) {
            seatId = 0;
            common = Integer.valueOf(cmd.substring(2));
        } else {
            seatId = Integer.valueOf(cmd.substring(0, 1));
            common = Integer.valueOf(cmd.substring(1, 2));
        }
        // Known codes are 1 to 8, 20 to 38, 98 and 100 to 107; any other number leads only to the
        // RefreshEvent below.
        switch (common) {
            case 1:
                Duration duration = new Duration();
                // seatId is 0 on this path, so the duration sent is 0.
                duration.duration = seatId;
                eventSender.onClearSpeech(duration);
                break;
            case 2:
                ArkUtils.postEvent(new RoomModels.CancelEvent());
                // The cancel event is posted before the Route from sendSeatUpdate, whose kind here
                // is seatId.
                sendSeatUpdate(seatId);
                break;
            case 3:
                Notice notice = new Notice();
                // With seatId 0 the notice is unread with expiry 0. Its title is the text after
                // gm, which for code 3 is just "3", and its URL is the fixed prefix followed by
                // the seat id.
                notice.setRead(seatId == 1 ? true : false);
                notice.setExpiry(seatId);
                notice.setTitle(cmd.substring(2));
                notice.setUrl("玩家" + seatId);
                ArkUtils.postEvent(notice);
                break;
            case 4:
                Total total = new Total();
                // Codes 4 to 8 and code 102 each send seatIds, tagged with kind or sequence number
                // 10, through a different stateSender method.
                total.values = seatIds;
                total.kind = 10;
                stateSender.sendTotal(total);
                break;
            case 5:
                Chart chart = new Chart();
                chart.kind = 10;
                chart.points = seatIds;
                stateSender.sendChart(chart);
                break;
            case 6:
                Bundle2 mutualCheckInfo = new Bundle2();
                mutualCheckInfo.kind = 10;
                mutualCheckInfo.parts = seatIds;
                stateSender.sendBundle(mutualCheckInfo);
                break;
            case 7:
                Tally voteReportResponse = new Tally();
                voteReportResponse.kind = 10;
                voteReportResponse.counts = seatIds;
                stateSender.sendTally(voteReportResponse);
                break;
            case 8:
                Sequence nightDealBloodMarkResult = new Sequence();
                nightDealBloodMarkResult.seqNo = 10;
                nightDealBloodMarkResult.values = seatIds;
                stateSender.sendSequence(nightDealBloodMarkResult);
                break;
            case 20:
                // Code 20 first enables video and audio and unmutes the local stream and all
                // remote streams, then posts a 12-seat SeatListSlot with duration 200 and mode 1.
                liveService.enableVideo();
                liveService.enableAudio();
                liveService.muteLocalVideoStream(false);
                liveService.muteLocalAudioStream(false);
                liveService.muteAllRemoteAudioStreams(false);
                liveService.muteAllRemoteVideoStreams(false);
                SeatListSlot seatListSlot = new SeatListSlot();
                seatListSlot.setDuration(200);
                seatListSlot.setSeats(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
                seatListSlot.setMode(1);
                ArkUtils.postEvent(seatListSlot);
                break;
            case 21:
                // Codes 21 and 22 differ only in the done flag.
                DoneItem doneItem = new DoneItem();
                doneItem.setDone(false);
                doneItem.setTimeout(3);
                doneItem.setDuration(5);
                ArkUtils.postEvent(doneItem);
                break;
            case 22:
                doneItem = new DoneItem();
                doneItem.setDone(true);
                doneItem.setTimeout(3);
                doneItem.setDuration(5);
                ArkUtils.postEvent(doneItem);
                break;
            case 23:
                WaitItem pi = new WaitItem();
                pi.setTimeout(3);
                pi.setDuration(5);
                ArkUtils.postEvent(pi);
                break;
            case 24:
                // FlagSlot variants: 24 is enabled and visible with timeout 2, 25 is neither with
                // timeout 0, and 30 is visible only with timeout 1. Codes 36 and 37 use duration
                // 10: 36 is enabled and visible with timeout 1, and 37 is visible only with
                // timeout 0.
                FlagSlot fs = new FlagSlot();
                fs.setDuration(5);
                fs.setTimeout(2);
                fs.setEnabled(true);
                fs.setVisible(true);
                ArkUtils.postEvent(fs);
                break;
            case 25:
                fs = new FlagSlot();
                fs.setDuration(5);
                fs.setTimeout(0);
                fs.setEnabled(false);
                fs.setVisible(false);
                ArkUtils.postEvent(fs);
                break;
            case 26:
                IdListItem sec = new IdListItem();
                // Two weights, two ids and two option cells, each cell with its own bit list.
                sec.setWeights(new int[]{1, 3});
                sec.setIds(new int[]{2, 4});
                Cell firstOption = new Cell();
                firstOption.code = 5;
                firstOption.bits = new int[]{6, 7, 8, 12};
                Cell secondOption = new Cell();
                secondOption.code = 9;
                secondOption.bits = new int[]{10, 11};
                sec.setOptions(new Cell[]{firstOption, secondOption});
                ArkUtils.postEvent(sec);
                break;
            case 27:
                // Codes 27 to 29 post a ScoreList with two scores, one score and an empty array
                // respectively.
                ScoreList svl = new ScoreList();
                svl.setDuration(5);
                svl.setScores(new int[]{1, 2});
                ArkUtils.postEvent(svl);
                break;
            case 28:
                svl = new ScoreList();
                svl.setDuration(3);
                svl.setScores(new int[]{5});
                ArkUtils.postEvent(svl);
                break;
            case 29:
                svl = new ScoreList();
                svl.setDuration(5);
                svl.setScores(new int[0]);
                ArkUtils.postEvent(svl);
                break;
            case 30:
                fs = new FlagSlot();
                fs.setDuration(5);
                fs.setTimeout(1);
                fs.setEnabled(false);
                fs.setVisible(true);
                ArkUtils.postEvent(fs);
                break;
            case 31:
                TimerSlot si = new TimerSlot();
                si.setDuration(5);
                ArkUtils.postEvent(si);
                break;
            case 32:
                CountdownSlot s15 = new CountdownSlot();
                s15.setDuration(5);
                ArkUtils.postEvent(s15);
                break;
            case 33:
                CountItem cmi = new CountItem();
                cmi.setDuration(5);
                cmi.setCount(6);
                ArkUtils.postEvent(cmi);
                break;
            case 34:
                ItemBundle scmd = new ItemBundle();
                scmd.setEnabled(true);
                ArkUtils.postEvent(scmd);
                break;
            case 35:
                MapSlot bso = new MapSlot();
                // Raw HashMap that maps keys 6 and 4 to 100.
                Map map = new HashMap();
                map.put(6, 100);
                map.put(4, 100);
                bso.setValueMap(map);
                bso.setDuration(10);
                ArkUtils.postEvent(bso);
                break;
            case 36:
                fs = new FlagSlot();
                fs.setDuration(10);
                fs.setTimeout(1);
                fs.setEnabled(true);
                fs.setVisible(true);
                ArkUtils.postEvent(fs);
                break;
            case 37:
                fs = new FlagSlot();
                fs.setDuration(10);
                fs.setTimeout(0);
                fs.setEnabled(false);
                fs.setVisible(true);
                ArkUtils.postEvent(fs);
                break;
            case 38:
                scmd = new ItemBundle();
                // All 12 slots are filled, at index i - 1 for seat i: seats 1 to 4 get kind 2,
                // seats 5 to 8 kind 3, and seats 9 to 12 kinds 6, 1, 5 and 4.
                Item[] items = new Item[12];
                for (int i = 1; i <= 4; i++) {
                    items[i - 1] = makeSeatInfo(i, 2);
                }
                for (int i = 5; i <= 8; i++) {
                    items[i - 1] = makeSeatInfo(i, 3);
                }
                items[9 - 1] = makeSeatInfo(9, 6);
                items[10 - 1] = makeSeatInfo(10, 1);
                items[11 - 1] = makeSeatInfo(11, 5);
                items[12 - 1] = makeSeatInfo(12, 4);
                scmd.loadItems(items);
                scmd.setEnabled(true);
                scmd.setStart(0);
                scmd.setEnd(0);
                ArkUtils.postEvent(scmd);
                break;

            case 100:
                // Fetches LiveEngine from the locator again, then sends a Route with kind 1.
                ServiceLocator.getService(LiveEngine.class).switchRole(true);
                sendSeatUpdate(1);
                break;
            case 101:
                eventSender.applyDayAndNight(1, true, 10, false);
                break;
            case 102:
                Histogram ssoMessage = new Histogram();
                ssoMessage.kind = 10;
                ssoMessage.bins = seatIds;
                stateSender.sendHistogram(ssoMessage);
                break;
            case 103:
                Level level = new Level();
                level.level = 4;
                // Code 103 sends a seat change with level 4, then a Schema through
                // resetPlayStatus, in that order.
                eventSender.onSeatChange(level);

                Schema voteResultMessage = new Schema();
                voteResultMessage.version = 10;
                voteResultMessage.flags = 1;
                voteResultMessage.indexes = new int[]{2, 3};
                voteResultMessage.keys = new int[]{4, 5};
                voteResultMessage.columns = new Cell[1];
                voteResultMessage.columns[0] = new Cell();
                voteResultMessage.columns[0].code = 1;
                voteResultMessage.columns[0].bits = new int[]{6, 7, 8};
                eventSender.resetPlayStatus(voteResultMessage);
                break;
            case 104:
                Grid wwaSet = new Grid();
                wwaSet.kind = 10;
                wwaSet.spacing = 1;
                wwaSet.weights = new int[]{2, 3};
                wwaSet.cells = new Cell[1];
                wwaSet.cells[0] = new Cell();
                wwaSet.cells[0].code = 1;
                wwaSet.cells[0].bits = new int[]{6, 7, 8};
                eventSender.onVoteResult(wwaSet);
                break;
            case 105:
                Readings readings = new Readings();
                readings.samples = seatIds;
                readings.checksum = 1000;
                eventSender.onRoundStart(readings);
                break;
            case 106:
                Window2 sensorSet = new Window2();
                sensorSet.left = 10;
                sensorSet.right = 1;
                sensorSet.top = 3;
                eventSender.onPlayerRoleUpdate(sensorSet);
                break;
            case 107:
                // Requires gameManager to be set.
                dumpPlayers();
                break;
            case 98:
                // Code 98 switches role, posts a cancel event, pushes a role map that gives value
                // 2 to keys 1 to 3 with total 5, then runs gm101 and gm20. Each nested call posts
                // its own RefreshEvent, so code 98 ends with three.
                liveService.switchRole(true);
                ArkUtils.postEvent(new RoomModels.CancelEvent());
                IndexMap changeRole = new IndexMap();
                Map<Integer, Integer> mapRole = new HashMap<>();
                mapRole.put(1, 2);
                mapRole.put(2, 2);
                mapRole.put(3, 2);
                changeRole.entries = mapRole;
                changeRole.total = 5;
                eventSender.onPushRole(changeRole);

                handleCommand("gm101");
                handleCommand("gm20");
                break;
        }
        // Posted once per call, after whatever the case did.
        ArkUtils.postEvent(new GameEvent.RefreshEvent());
    }

    /**
     * The duration argument becomes the Route's kind; count is fixed at 100, stops are seatIds,
     * and onSpeechStart gets false as its second argument.
     */
    private void sendSeatUpdate(int duration) {
        Route alarm = new Route();
        alarm.kind = duration;
        alarm.count = 100;
        alarm.stops = seatIds;
        eventSender.onSpeechStart(alarm, false);
    }

    /**
     * Lists each seat as seat index, hashCode and toString, one line per seat, and posts the text.
     * gameManager must be set, and every player must be a PlayerState.
     */
    private void dumpPlayers() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Integer, PlayerStatus> entry : gameManager.getPlayers().entrySet()) {
            PlayerState p = (PlayerState) entry.getValue();
            // Reads the seat index from each player, not from the map key.
            builder.append(String.format("[%d-%d]%s\n", p.getSeatIndex(), p.hashCode(), p));
        }
        // The dump reaches listeners as a TextItem on the event bus.
        TextItem textItem = new TextItem();
        textItem.setText(builder.toString());
        ArkUtils.postEvent(textItem);

    }
}
