package com.cyvovel.wolf.service.game.action;

import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.util.ArrayList;

/**
 * Audio and render controls for a game. openMic and closeMic pair with isSpeaking.
 */
public interface GameMedia {

    ArrayList<RenderChannel> getRenderChannels();

    RenderChannel getMyRenderChannel();

    void release();

    boolean openMic();

    void closeMic();

    boolean isMuted();

    boolean isSpeaking();

    void startPreview();

    void stopPreview();

    boolean canPreview();

    boolean canSpeak();

    void onSpeakerChanged();

    void onVideoChanged();
}
