/*
 * Extends the RTC engine contract with a callback handler, the render channel list, and a channel
 * join whose outcome arrives through JoinCallback.
 */
package com.cyvovel.wolf.service.live.api;

import android.os.Handler;

import java.util.ArrayList;

public interface LiveEngine extends RtcEngine2 {

    void setHandler(Handler handler);

    ArrayList<RenderChannel> getRenderChannels();

    void joinChannel(ChannelInfo channelInfo, JoinCallback joinCallback);

    interface JoinCallback {
        void onJoinSuccess();

        void onJoinFailure();
    }

}
