// Stand-in for Agora RTC SDK 1.x/2.0 io.agora.rtc.IRtcEngineEventHandler: the callbacks and value
// classes the project uses. Every callback does nothing unless overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = 1;
        public static final int CLIENT_ROLE_AUDIENCE = 2;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int delay;
        public int receivedBitrate;
        public int receivedFrameRate;
        public int rxStreamType;
    }

    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    /**
     * The RtcEngine here never calls this. It also never calls onConnectionLost,
     * onLastmileQuality, onNetworkQuality, onRtcStats, onLocalVideoStats, onRemoteVideoStats,
     * onError, onWarning or onRejoinChannelSuccess, all of which the SDK raises from its network
     * and encoder.
     */
    public void onRequestChannelKey() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onConnectionLost() {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }
}
