/*
 * Read-only view of one channel participant: user, role, media flags, name.
 */
package com.cyvovel.wolf.service.live.api;

public interface ChannelInfo {

    long getUserId();

    boolean isLocal();

    boolean isPublisher();

    boolean isVideoEnabled();

    boolean isAudioEnabled();

    String getChannelName();
}
