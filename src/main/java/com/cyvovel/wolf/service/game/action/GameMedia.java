package com.cyvovel.wolf.service.game.action;

import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.util.ArrayList;

/**
 * Audio and render controls for a game. openMic and closeMic pair with isMicOpen.
 */
public interface GameMedia {

    ArrayList<RenderChannel> getRenderChannels();

    boolean isMicOpen();

    boolean isSpeakerOn();

    boolean isConnected();

    RenderChannel getMyRenderChannel();

    void release();

    void openMic();

    void closeMic();

    void toggleSpeaker();
}
