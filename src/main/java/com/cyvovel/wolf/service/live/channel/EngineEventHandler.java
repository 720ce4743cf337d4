/*
 * Receives Agora engine callbacks and hands them to AgoraLiveService. Work that touches the
 * service's state is posted onto its handler, so joins, render changes, token renewal and volume
 * stats run there rather than on the thread that calls this handler. Network-quality and
 * remote-video metrics events go straight to the event bus. Engine uids are signed ints;
 * unsignedUid widens them to their unsigned long value before they reach the service.
 */
package com.cyvovel.wolf.service.live.channel;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.service.live.LiveManagerBase;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.live.api.RemoteStreams;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

public class EngineEventHandler extends IRtcEngineEventHandler {

    private AgoraLiveService service;

    public EngineEventHandler(AgoraLiveService service) {
        this.service = service;
    }

    /**
     * Asks the service to fetch a fresh channel key for the engine.
     */
    @Override
    public void onRequestChannelKey() {

        // Token renewal runs on the service handler like the other state-changing work.
        service.getHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        service.handleChannelKeyRequest();
                    }
                }
        );
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        // The first decoded frame of a remote stream creates or binds its render view.
        Logger.info("onFirstRemoteVideoDecoded " + unsignedUid(uid) + width + " " + height + " " + elapsed);
        service.getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Exceptions are caught and logged so they do not propagate out of
                                // the posted runnable.
                                try {
                                    service.postSetUid(unsignedUid(uid));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Logger.errorFormat("LiveService", "onFirstRemoteVideoDecoded exception %s", ex.getMessage());
                                }
                            }
                        });
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        Logger.debug("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        service.getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                Logger.infoFormat("LiveService", "onUserOffline %d %d", uid, reason);
                                // An offline uid loses its render view.
                                service.postRemoveRender(unsignedUid(uid));
                            }
                        });
    }

    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        service.getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                Logger.infoFormat("LiveService", "onUserMuteVideo %d %b", uid, muted);
                                // Muting video removes the render view and unmuting binds it
                                // again, the same mapping that onUserEnableVideo uses.
                                if (muted) {
                                    service.postRemoveRender(unsignedUid(uid));
                                } else {
                                    service.postSetUid(unsignedUid(uid));
                                }
                            }
                        });
    }

    @Override
    public void onUserMuteAudio(final int uid, final boolean muted) {
        service.getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                Logger.infoFormat("LiveService", "onUserMuteAudio %d %b", uid, muted);
                                // Audio mute changes are only published as a RemoteStream event
                                // carrying the raw signed uid; render state is not touched.
                                ArkUtils.postEvent(new LiveModels.RemoteStream(uid, muted));
                                if (muted) {
                                }
                            }
                        });
    }

    @Override
    public void onUserEnableVideo(final int uid, final boolean enabled) {
        service.getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                Logger.infoFormat("LiveService", "onUserEnableVideo %d %b", uid, enabled);
                                if (enabled) {
                                    service.postSetUid(unsignedUid(uid));
                                } else {
                                    service.postRemoveRender(unsignedUid(uid));
                                }
                            }
                        });
    }

    @Override
    public void onAudioVolumeIndication(
            final AudioVolumeInfo[] speakers,
            final int totalVolume) {
        service.getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The total volume is stored as the count, then the shared stat
                                // items are rewritten in place. Each existing item is reset to
                                // inactive and filled from the speaker at the same index, or
                                // zeroed to uid 0 and type 0 when there are fewer speakers.
                                // Speakers beyond the list get new items appended, so the list
                                // grows here but never shrinks. For example, 3 items and 1 speaker
                                // leave items 2 and 3 zeroed, while 1 item and 3 speakers append
                                // two items.
                                LiveManagerBase.getStats().setCount(totalVolume);
                                List<RemoteStreams.StreamInfo> items = LiveManagerBase.getStatItems();
                                RemoteStreams stats = LiveManagerBase.getStats();
                                for (int i = 0; i < items.size(); i++) {
                                    RemoteStreams.StreamInfo item = items.get(i);
                                    item.setActive(false);
                                    if (speakers.length > i) {
                                        // Speaker entries with uid 0 are flagged active.
                                        if (speakers[i].uid == 0) {
                                            item.setActive(true);
                                        }
                                        item.setUid(unsignedUid(speakers[i].uid));
                                        // The speaker's volume is kept through setType.
                                        item.setType(speakers[i].volume);
                                    } else {
                                        item.setUid(0L);
                                        item.setType(0);
                                    }
                                }
                                if (items.size() < speakers.length) {
                                    for (int i = items.size(); i < speakers.length; i++) {
                                        RemoteStreams.StreamInfo item = new RemoteStreams.StreamInfo();
                                        if (speakers[i].uid == 0) {
                                            item.setActive(true);
                                        }
                                        item.setUid(unsignedUid(speakers[i].uid));
                                        item.setType(speakers[i].volume);
                                        items.add(item);
                                    }
                                }
                                stats.setStreams(items);
                                ArkUtils.postEvent(new LiveModels.StreamHolder(stats));
                            }
                        });
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        Logger.infoFormat("LiveService", "onLocalVideoStats bit:%d fps:%d", stats.sentBitrate, stats.sentFrameRate);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
    }

    @Override
    public void onConnectionLost() {
        Logger.info("LiveService", "onConnectionLost");
    }

    @Override
    public void onLastmileQuality(int quality) {
        Logger.debug("onLastmileQuality " + quality);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Posted directly, not through the handler: first holds the uid, second the send quality
        // and third the receive quality.
        LiveModels.Counters counter = new LiveModels.Counters();
        counter.first = uid;
        counter.third = rxQuality;
        counter.second = txQuality;
        ArkUtils.postEvent(counter);
    }

    @Override
    public void onRemoteVideoStats(final RemoteVideoStats stats) {
        // Publishes a Metrics event directly, then runs updateRemoteStats on the handler to decide
        // the render start or stop signal.
        LiveModels.Metrics metric = new LiveModels.Metrics();
        metric.bitrate = stats.uid;
        metric.frameRate = stats.delay;
        metric.width = stats.receivedBitrate;
        metric.height = stats.receivedFrameRate;
        metric.latency = stats.rxStreamType;
        ArkUtils.postEvent(metric);

        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                service.updateRemoteStats(stats);
            }
        });
    }

    @Override
    public void onError(int error) {
        Logger.error("LiveService", "onError " + error);
        // Codes 17, 102 and 110 take the join failure path, and 1018 reports an audio record
        // failure; every other code is only logged.
        switch (error) {
            case 17:
            case 102:
            case 110:
                service.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        service.handleJoinFail();
                    }
                });
                break;

            case 1018:
                service.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        service.postAudioRecordFail();
                    }
                });
                break;
        }
    }

    @Override
    public void onWarning(int warning) {
        Logger.debug("LiveService", "onWarning " + warning);
    }

    @Override
    public void onJoinChannelSuccess(final String channelName, final int uid, final int elapsed) {
        Logger.debug("onJoinChannelSuccess " + channelName + " " + uid + " " + unsignedUid(uid) + " " + elapsed);

        // Both first joins and rejoins reach handleJoinSuccess, which compares the channel name
        // with the session's.
        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                service.handleJoinSuccess(channelName);
            }
        });
    }

    @Override
    public void onRejoinChannelSuccess(final String channelName, final int uid, final int elapsed) {
        Logger.debug("onRejoinChannelSuccess " + channelName + " " + uid + " " + elapsed);
        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                service.handleJoinSuccess(channelName);
            }
        });
    }

    /**
     * Reinterprets the 32 bits as unsigned, so -1 becomes 4294967295 while a non-negative value
     * such as 42 stays 42.
     */
    private long unsignedUid(int uid) {
        return 0xffffffffL & uid;
    }
}
