// Stand-in for the Agora RTC SDK 1.x/2.0 engine (io.agora.rtc.RtcEngine), with the members the project calls.
// It renders and sends no audio or video. Instead every engine created in this process joins an
// in-process channel registry (channel name -> uid -> engine), and each engine hears about the others
// through the IRtcEngineEventHandler it was created with, on the main looper as the SDK's own thread would:
// joins, leaves, role changes, audio/video mutes, video enable/first frame, and speaking volumes.
// What a member "says" is set with setSpeakingVolume(channel, uid, volume), since no microphone is read.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtcEngine {

    /** channel name -> uid -> engine of every member in this process. */
    private static final Map<String, LinkedHashMap<Integer, RtcEngine>> CHANNELS = new HashMap<>();
    private static int sNextUid = 10000;
    private static Handler sMain;

    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER;
    private String channelKey;
    private String channel;
    private int uid;
    private long joinTime;

    private boolean audioEnabled = true;
    private boolean videoEnabled = false;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<Integer> mutedRemoteVideo = new HashSet<>();
    /** Remote uids whose first video frame this engine has been told about. */
    private final Set<Integer> decodedVideo = new HashSet<>();
    private int speakingVolume;

    private int volumeInterval;
    private Runnable volumeTask;

    private boolean previewing;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private String mixingFile;
    private int mixingVolume = 100;
    private String logFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtcEngine(handler);
    }

    /**
     * A plain SurfaceView. This engine never draws into it, so local and remote video views stay
     * blank, unlike the SDK's renderer view.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Sets how loud member uid of channel is speaking (0 = silent), as its microphone would.
     * Reported to every member that enabled audio volume indication.
     */
    public static void setSpeakingVolume(String channel, int uid, int volume) {
        synchronized (CHANNELS) {
            Map<Integer, RtcEngine> members = CHANNELS.get(channel);
            RtcEngine engine = members == null ? null : members.get(uid);
            if (engine != null) {
                engine.speakingVolume = volume;
            }
        }
    }

    public int setChannelProfile(int profile) {
        synchronized (CHANNELS) {
            channelProfile = profile;
        }
        return 0;
    }

    public int setClientRole(int role, String permissionKey) {
        synchronized (CHANNELS) {
            boolean wasVisible = isVisible();
            clientRole = role;
            if (channel != null && wasVisible != isVisible()) {
                for (RtcEngine other : others()) {
                    if (isVisible()) {
                        announceTo(other);
                    } else {
                        // Leaving uses 0 and becoming audience uses 2, as in the SDK. Reason 1,
                        // the SDK's code for a dropped connection, is never sent here, since no
                        // connection exists to drop.
                        other.forget(uid, 2);
                    }
                }
            }
        }
        return 0;
    }

    public int joinChannel(String key, String channelName, String optionalInfo, int optionalUid) {
        synchronized (CHANNELS) {
            if (channelName == null || channelName.isEmpty()) {
                return -2;
            }
            if (channel != null) {
                return -17;
            }
            LinkedHashMap<Integer, RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(channelName, members);
            }
            // A uid of 0 takes the next number from a per-process counter starting at 10000, where
            // the SDK would have its server assign one. For example, two engines joining with 0
            // get 10000 and then 10001.
            int newUid = optionalUid != 0 ? optionalUid : sNextUid++;
            if (members.containsKey(newUid)) {
                return -17;
            }
            channelKey = key;
            channel = channelName;
            uid = newUid;
            joinTime = SystemClock.elapsedRealtime();
            decodedVideo.clear();
            members.put(uid, this);
            final String joined = channel;
            final int joinedUid = uid;
            post(new Runnable() {
                @Override
                public void run() {
                    // Elapsed is always 0 here, whereas the SDK reports the time since joinChannel
                    // was called.
                    handler.onJoinChannelSuccess(joined, joinedUid, 0);
                }
            });
            for (RtcEngine other : others()) {
                if (isVisible()) {
                    announceTo(other);
                }
                if (other.isVisible()) {
                    other.announceTo(this);
                }
            }
            scheduleVolume();
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            for (RtcEngine other : others()) {
                if (isVisible()) {
                    other.forget(uid, 0);
                }
            }
            Map<Integer, RtcEngine> members = CHANNELS.get(channel);
            members.remove(uid);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
            stats.users = members.size() + 1;
            channel = null;
            decodedVideo.clear();
            speakingVolume = 0;
            scheduleVolume();
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onLeaveChannel(stats);
                }
            });
        }
        return 0;
    }

    /**
     * Only stores the key. No key is ever checked, so this engine never fires onRequestChannelKey,
     * unlike the SDK, which asks for a new key when the old one expires.
     */
    public int renewChannelKey(String key) {
        channelKey = key;
        return 0;
    }

    public int enableVideo() {
        synchronized (CHANNELS) {
            videoEnabled = true;
            notifyVideoEnabled();
        }
        return 0;
    }

    public int disableVideo() {
        synchronized (CHANNELS) {
            videoEnabled = false;
            notifyVideoEnabled();
        }
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    /**
     * Only stores the path. No log is written there, unlike the SDK, which writes its log to this
     * file.
     */
    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    /**
     * Does nothing and returns 0. There is no encoder, so no low-quality second stream is
     * produced.
     */
    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    /**
     * Ignored and returns 0. The SDK would trade frame rate against image quality here.
     */
    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return 0;
    }

    /**
     * Ignored and returns 0. No resolution or frame rate is applied, and first-frame events keep
     * reporting 640x480.
     */
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    /**
     * interval in ms; 0 or less turns the indication off.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        // smooth is ignored. Any running report is cancelled and the timer restarts from now with
        // the new interval.
        synchronized (CHANNELS) {
            volumeInterval = interval;
            scheduleVolume();
        }
        return 0;
    }

    /**
     * Ignored and returns 0. Audio is never played, so output routing and speaker volume change
     * nothing, unlike the SDK.
     */
    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setSpeakerphoneVolume(int volume) {
        return 0;
    }

    /**
     * Only stores the volume. Nothing is mixed, so the value has no effect.
     */
    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    /**
     * Only remembers the path. The file is not read or played, and loopback, replace and cycle are
     * ignored. The SDK, by contrast, mixes the file into the sent audio.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || filePath.isEmpty()) {
            return -2;
        }
        mixingFile = filePath;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        return 0;
    }

    /**
     * The canvas is kept but never drawn into, unlike the SDK, which renders the camera into its
     * view. A null canvas, or one with a null view, clears it.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas != null && canvas.view != null ? canvas : null;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas != null) {
            if (canvas.view == null) {
                remoteCanvases.remove(canvas.uid);
            } else {
                remoteCanvases.put(canvas.uid, canvas);
            }
        }
        return 0;
    }

    /**
     * No camera is opened. Only a fixed 640x480 first-frame event is posted, once per start and
     * only while video is enabled, whereas the SDK reports the camera's real frame size.
     */
    public int startPreview() {
        if (!previewing && videoEnabled) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onFirstLocalVideoFrame(640, 480, 0);
                }
            });
        }
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    /**
     * Ignored and returns 0. Every sender is treated alike whichever stream type is asked for.
     */
    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (CHANNELS) {
            localAudioMuted = muted;
            for (RtcEngine other : visibleOthers()) {
                other.postMuteAudio(uid, muted);
            }
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (CHANNELS) {
            localVideoMuted = muted;
            for (RtcEngine other : visibleOthers()) {
                other.postMuteVideo(uid, muted);
                if (!muted) {
                    other.receiveVideoFrom(this);
                }
            }
        }
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        synchronized (CHANNELS) {
            if (muted) {
                mutedRemoteAudio.add(uid);
            } else {
                mutedRemoteAudio.remove(uid);
            }
        }
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        synchronized (CHANNELS) {
            allRemoteAudioMuted = muted;
        }
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        synchronized (CHANNELS) {
            if (muted) {
                mutedRemoteVideo.add(uid);
            } else {
                mutedRemoteVideo.remove(uid);
                RtcEngine sender = member(uid);
                if (sender != null) {
                    receiveVideoFrom(sender);
                }
            }
        }
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        synchronized (CHANNELS) {
            allRemoteVideoMuted = muted;
            if (!muted) {
                for (RtcEngine sender : others()) {
                    receiveVideoFrom(sender);
                }
            }
        }
        return 0;
    }

    // ---- in-process channel logic (all called holding CHANNELS) ----

    /** In the live-broadcast profile only broadcasters are seen by the others. */
    private boolean isVisible() {
        return channelProfile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                || clientRole == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER;
    }

    private boolean sendsAudio() {
        return isVisible() && audioEnabled && !localAudioMuted;
    }

    private boolean sendsVideo() {
        return isVisible() && videoEnabled && !localVideoMuted;
    }

    private List<RtcEngine> others() {
        List<RtcEngine> list = new ArrayList<>();
        if (channel != null) {
            for (RtcEngine engine : CHANNELS.get(channel).values()) {
                if (engine != this) {
                    list.add(engine);
                }
            }
        }
        return list;
    }

    private List<RtcEngine> visibleOthers() {
        return isVisible() ? others() : new ArrayList<RtcEngine>();
    }

    private RtcEngine member(int memberUid) {
        Map<Integer, RtcEngine> members = channel == null ? null : CHANNELS.get(channel);
        return members == null ? null : members.get(memberUid);
    }

    /** Tells receiver that this member is in the channel, with its current mute and video state. */
    private void announceTo(RtcEngine receiver) {
        final int joinedUid = uid;
        final int elapsed = receiver.elapsed();
        final IRtcEngineEventHandler h = receiver.handler;
        receiver.post(new Runnable() {
            @Override
            public void run() {
                h.onUserJoined(joinedUid, elapsed);
            }
        });
        if (localAudioMuted) {
            receiver.postMuteAudio(uid, true);
        }
        if (localVideoMuted) {
            receiver.postMuteVideo(uid, true);
        }
        receiver.receiveVideoFrom(this);
    }

    /** Member gone from this engine's view: left (reason 0) or became audience (reason 2). */
    private void forget(final int goneUid, final int reason) {
        decodedVideo.remove(goneUid);
        post(new Runnable() {
            @Override
            public void run() {
                handler.onUserOffline(goneUid, reason);
            }
        });
    }

    private void receiveVideoFrom(RtcEngine sender) {
        final int senderUid = sender.uid;
        if (!sender.sendsVideo() || allRemoteVideoMuted || mutedRemoteVideo.contains(senderUid)
                || !decodedVideo.add(senderUid)) {
            return;
        }
        final int elapsed = elapsed();
        post(new Runnable() {
            @Override
            public void run() {
                // Always 640x480 here, not the sender's real frame size as the SDK reports it.
                handler.onFirstRemoteVideoDecoded(senderUid, 640, 480, elapsed);
            }
        });
    }

    private void notifyVideoEnabled() {
        for (RtcEngine other : visibleOthers()) {
            final IRtcEngineEventHandler h = other.handler;
            final int senderUid = uid;
            final boolean enabled = videoEnabled;
            other.post(new Runnable() {
                @Override
                public void run() {
                    h.onUserEnableVideo(senderUid, enabled);
                }
            });
            if (enabled) {
                other.receiveVideoFrom(this);
            } else {
                other.decodedVideo.remove(uid);
            }
        }
    }

    private void postMuteAudio(final int senderUid, final boolean muted) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.onUserMuteAudio(senderUid, muted);
            }
        });
    }

    private void postMuteVideo(final int senderUid, final boolean muted) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.onUserMuteVideo(senderUid, muted);
            }
        });
    }

    private void scheduleVolume() {
        if (volumeTask != null) {
            mainHandler().removeCallbacks(volumeTask);
            volumeTask = null;
        }
        if (volumeInterval <= 0 || channel == null) {
            return;
        }
        final int interval = volumeInterval;
        volumeTask = new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler.AudioVolumeInfo[] speakers;
                int total = 0;
                synchronized (CHANNELS) {
                    if (volumeTask != this) {
                        return;
                    }
                    List<IRtcEngineEventHandler.AudioVolumeInfo> list = new ArrayList<>();
                    if (sendsAudio() && speakingVolume > 0) {
                        list.add(volumeInfo(0, speakingVolume));
                    }
                    for (RtcEngine other : others()) {
                        if (other.sendsAudio() && other.speakingVolume > 0 && !allRemoteAudioMuted
                                && !mutedRemoteAudio.contains(other.uid)) {
                            list.add(volumeInfo(other.uid, other.speakingVolume));
                        }
                    }
                    for (IRtcEngineEventHandler.AudioVolumeInfo info : list) {
                        // The total is the loudest single speaker, not the mixed volume the SDK
                        // reports as totalVolume. For example, speakers at 40 and 90 give a total
                        // of 90.
                        total = Math.max(total, info.volume);
                    }
                    speakers = list.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[list.size()]);
                    mainHandler().postDelayed(this, interval);
                }
                handler.onAudioVolumeIndication(speakers, total);
            }
        };
        mainHandler().postDelayed(volumeTask, interval);
    }

    private static IRtcEngineEventHandler.AudioVolumeInfo volumeInfo(int speakerUid, int volume) {
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = speakerUid;
        // Clamped to 255, the top of the SDK's volume range. A setSpeakingVolume value of 300, for
        // example, is reported as 255.
        info.volume = Math.min(255, volume);
        return info;
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinTime);
    }

    private void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    private static synchronized Handler mainHandler() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }
}
