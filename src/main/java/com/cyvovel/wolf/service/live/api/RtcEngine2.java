/*
 * Core real-time media contract: enabling and muting local audio and video, muting remote streams
 * per user or all at once, broadcaster role switching, leaving, preview control, audio mixing and
 * pushing raw camera frames in.
 */
package com.cyvovel.wolf.service.live.api;

import android.view.View;

public interface RtcEngine2 {

    void enableVideo();

    void enableAudio();

    void muteLocalAudioStream(boolean mute);

    void muteLocalVideoStream(boolean mute);

    /**
     * StMobileStickerManager passes the frame's row stride as width and Rotation converted to
     * degrees.
     */
    void deliverVideoFrame(byte[] data, int width, int height, int rotation, long timestamp);

    void switchRole(boolean broadcaster);

    void leaveChannel();

    View createVideoView();

    StickerManager getStickerManager();

    void startPreview();

    void stopPreview();

    boolean isPreview();

    void muteRemoteAudioStream(long userId, boolean mute);

    void muteRemoteVideoStream(long userId, boolean mute);

    void startAudioMixing(String path, boolean add, boolean repeat, int times);

    void stopAudioMixing();

    boolean isBroadcaster();

    boolean isMuteVideo(long userId);

    void muteAllRemoteVideoStreams(boolean mute);

    void muteAllRemoteAudioStreams(boolean mute);
}
