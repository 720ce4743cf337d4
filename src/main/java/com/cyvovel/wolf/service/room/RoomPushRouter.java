/*
 * Routes server pushes, keyed by integer command id, to a RoomService listener on the handler's
 * thread. register() puts this router on the match push (109) and a caching receiver on the
 * in-room commands. In-room pushes that arrive before the listener reports joined are queued, then
 * replayed in arrival order ahead of the next in-room push or through flushPushCache. setHandler
 * and setRoomListener must be called before any push arrives, because the receivers post to
 * handler and call roomListener. dispatchPush and dispatchInRoomPush map each id to one listener
 * callback.
 */
package com.cyvovel.wolf.service.room;

import android.os.Handler;

import com.b.b.a.f;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.common.RoomMessages;
import com.cyvovel.wolf.service.messages.Messages;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class RoomPushRouter implements PushListener {

    private RoomService roomListener;
    private Handler handler;
    /**
     * The bounded queue holds 50 entries. ArrayBlockingQueue.offer returns false when it is full,
     * so an in-room push arriving while 50 are already cached is not stored.
     */
    private Queue<CachedPush> pushCache = new ArrayBlockingQueue<>(50);

    /**
     * Created in register(). It stays null until then.
     */
    private PushListener pushReceiver;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRoomListener(RoomService roomListener) {
        this.roomListener = roomListener;
    }

    /**
     * pushReceiver must be assigned before registerPushCommands runs, because each watcher
     * registration takes the current reference. Reversing the two steps would register null for
     * every in-room command.
     */
    public void register() {
        pushReceiver = new CachingPushReceiver();
        // Command 109 goes to this router directly rather than through the cache, so match pushes
        // are delivered whether or not the room has been joined.
        PushDispatcher.getInstance().registerWatcher(this, 109, RoomMessages.MatchOptions.class);
        registerPushCommands();
    }

    private void registerPushCommands() {
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 106, Messages.StringList.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 108, Messages.ItemSet.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 102, Messages.ItemGroup.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 105, Messages.ItemBatch.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 101, Messages.ItemPage.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 103, Messages.PackedIntList.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 104, Messages.IntList.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 107, Messages.Version.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 110, Messages.Delay.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 226, Messages.Envelope.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 112, Messages.Bounds.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 113, Messages.Priority.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 114, Messages.Level.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 115, Messages.Attachment.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 116, Messages.Counters.class);
        PushDispatcher.getInstance().registerWatcher(pushReceiver, 111, Messages.Toggle.class);
    }

    /**
     * Replays the cache on the caller's thread rather than posting to handler. It shares the
     * router's lock with the replay done by the caching receiver.
     */
    public void flushPushCache() {
        processPushCache();
    }

    /**
     * Drops every cached push without dispatching it.
     */
    public void clearPushCache() {
        pushCache.clear();
    }

    /**
     * Polls until the queue is empty, dispatching each entry in arrival order. A push is removed
     * before it is dispatched. If cached pushes A, B, C are replayed and B's handler throws, A has
     * been delivered, B is gone, and C stays queued for the next replay.
     */
    private synchronized void processPushCache() {
        while (pushCache.size() > 0) {
            Logger.infoFormat("RoomSvr", "processPushCache:%d", pushCache.size());
            CachedPush push = pushCache.poll();
            dispatchInRoomPush(push.cmdId, push.message);
        }
    }

    @Override
    public void onPush(final int cmdId, final f message) {
        // The push callback only posts. The dispatch and the catch that reports failures through
        // crashIfDebug both run later on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dispatchPush(cmdId, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    ArkUtils.crashIfDebug(e, "message push Exception");
                }
            }
        });

    }

    /**
     * Only id 109 is acted on. Any other id is logged and ignored.
     */
    public void dispatchPush(int cmdId, f message) {
        Logger.debugFormat("RoomSvr", "cmdId：%d", cmdId);

        switch (cmdId) {
            case 109:
                roomListener.onMatchRoom((RoomMessages.MatchOptions) message);
                break;
            default:
        }
    }

    /**
     * Some cases check the message type before casting and silently skip a mismatch. The others
     * cast directly, so a mismatched message throws ClassCastException out of this method.
     */
    public void dispatchInRoomPush(int cmdId, f message) {
        Logger.debugFormat("RoomSvr", "inRoom cmdId：%d", cmdId);
        switch (cmdId) {
            case 106:
                if (message instanceof Messages.StringList) {
                    roomListener.onChatMessages((Messages.StringList) message);
                }
                break;
            case 110:
                roomListener.onGameStart((Messages.Delay) message, false);
                break;
            case 226:
                roomListener.onGameEnd((Messages.Envelope) message);
                break;
            case 107:
                if (message instanceof Messages.Version) {
                    roomListener.onSpeakerChanged((Messages.Version) message);
                }
                break;
            case 101:
                if (message instanceof Messages.ItemPage) {
                    roomListener.onSeatUpdate((Messages.ItemPage) message);
                }
                break;
            case 105:
                if (message instanceof Messages.ItemBatch) {
                    roomListener.onAudienceUpdate((Messages.ItemBatch) message);
                }
                break;
            case 108:
                if (message instanceof Messages.ItemSet) {
                    roomListener.onAudienceSync((Messages.ItemSet) message);
                }
                break;
            case 102:
                if (message instanceof Messages.ItemGroup) {
                    roomListener.onAudienceLeave((Messages.ItemGroup) message);
                }
                break;
            case 112:
                roomListener.onKicked((Messages.Bounds) message);
                break;
            case 103:
                if (message instanceof Messages.PackedIntList) {
                    roomListener.onPlayersReady((Messages.PackedIntList) message);
                }
                break;
            case 104:
                if (message instanceof Messages.IntList) {
                    roomListener.onPlayersNotReady((Messages.IntList) message);
                }
                break;
            case 113:
                roomListener.onCutInOn((Messages.Priority) message);
                break;
            case 114:
                roomListener.onCutInOff((Messages.Level) message);
                break;
            case 116:
                roomListener.onRoomEvent((Messages.Counters) message);
                break;
            case 115:
                roomListener.onAttachment((Messages.Attachment) message);
                break;
            case 111:
                roomListener.setRoomVideoOn((Messages.Toggle) message);
                break;
            default:
        }
    }

    /**
     * Keeps the command id with its message so a replay can pick the same dispatch case the push
     * would have hit live.
     */
    private class CachedPush {
        public int cmdId;
        public f message;

        public CachedPush(int cmdId, f message) {
            this.cmdId = cmdId;
            this.message = message;
        }
    }


    /**
     * Holds in-room pushes back until the room has been joined, then flushes them in order.
     */
    private class CachingPushReceiver implements PushListener {

        /**
         * Both the joined check and the queueing run inside the posted Runnable, so they happen on
         * the handler's thread in post order.
         */
        @Override
        public void onPush(final int cmdId, final f message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // If the room is not joined, the push is cached. Once joined, the cache is
                    // drained before the current push is dispatched, which keeps arrival order.
                    // For example, A and B arrive before joining and C after: the listener sees A,
                    // B, C.
                    if (!roomListener.isJoined()) {
                        pushCache.offer(new CachedPush(cmdId, message));
                        Logger.warnFormat("RoomSvr", "!isEnterRoom().caching...(%d)", pushCache.size());
                    } else {
                        try {
                            processPushCache();
                            dispatchInRoomPush(cmdId, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ArkUtils.crashIfDebug(e, "inRoom message push Exception");
                        }

                    }
                }
            });

        }
    }
}
