/*
 * A partial ChannelInfo. Subclasses supply getChannelId and the remaining members, while the
 * channel name is the id itself and the local, publisher, video and audio flags are fixed.
 */
package com.cyvovel.wolf.service.live.api;

/**
 * ChannelInfo for joining a game room's channel: the caller gives the channel id and the user id;
 * the user joins as publisher, sees remote video and mutes nothing of its own.
 */
public abstract class JoinChannelInfo implements ChannelInfo {

    public abstract String getChannelId();

    @Override
    public String getChannelName() {
        return getChannelId();
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public boolean isPublisher() {
        return true;
    }

    @Override
    public boolean isVideoEnabled() {
        return true;
    }

    @Override
    public boolean isAudioEnabled() {
        return true;
    }
}
