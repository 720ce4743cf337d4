/*
 * Holds the state of one live session in a single SessionState object: user id, channel, role,
 * media flags, preview flag, join callback, render channels and per-user video mutes. reset swaps
 * in a fresh SessionState, so every field returns to its default at once.
 */
package com.cyvovel.wolf.service.live;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveSession {

  /**
   * Replaced as a whole by reset. A list obtained from getRenderChannels before a reset is the old
   * list, not the session's current one.
   */
  private SessionState state;


  public LiveSession() {
    reset();
  }

  public void reset() {
    state = new SessionState();
  }

  public long getUid() {
    return state.uid;
  }

  public void setUid(long uid) {
    state.uid = uid;
  }

  public String getChannelName() {
    return state.channelName;
  }

  public void setChannelName(String channelName) {
    state.channelName = channelName;
  }

  public boolean isBroadcaster() {
    return state.broadcaster;
  }

  public void setBroadcaster(boolean broadcaster) {
    state.broadcaster = broadcaster;
  }

  public void setVideoEnabled(boolean videoEnabled) {
    state.videoEnabled = videoEnabled;
  }

  public void setAudioEnabled(boolean audioEnabled) {
    state.audioEnabled = audioEnabled;
  }

  public boolean isPreviewing() {
    return state.previewing;
  }

  public void setPreviewing(boolean previewing) {
    state.previewing = previewing;
  }

  public void clearRemoteMutes() {
    state.remoteVideoMuted.clear();
  }

  public void setRemoteVideoMuted(long uid, boolean mute) {
    state.remoteVideoMuted.put(uid, mute);
  }

  public boolean isRemoteVideoMuted(long uid) {
    // A user with no entry counts as unmuted. ConcurrentHashMap stores no nulls, so get returns
    // null only for an absent key.
    return state.remoteVideoMuted.get(uid) == null ? false : state.remoteVideoMuted.get(uid);
  }

  public void setCallback(LiveEngine.JoinCallback callback) {
    state.callback = callback;
  }

  public LiveEngine.JoinCallback getCallback() {
    return state.callback;
  }


  /**
   * Returns the session's own list, so changes made by callers affect the session directly.
   */
  public ArrayList<RenderChannel> getRenderChannels() {
    Logger.debugFormat("LiveService", "getRenderChannels %d %s", state.renderChannels.size(), this);
    return state.renderChannels;
  }

  /**
   * Linear search that returns the first channel with the given uid, or null if none matches.
   */
  public RenderChannel findRenderChannel(long uid) {
    if (state.renderChannels != null) {
      for (RenderChannel renderChannel : state.renderChannels) {
        if (renderChannel.getUid() == uid) {
          return renderChannel;
        }
      }
    }
    return null;
  }

  public void addRenderChannel(RenderChannel channel) {
    // Duplicates are detected with contains, which relies on RenderChannel's equals.
    if (!state.renderChannels.contains(channel)) {
      Logger.debugFormat("LiveService", "addRenderChannel %d", channel.getUid());
      state.renderChannels.add(channel);
    }
  }

  /**
   * Removes only the first channel with that uid. With channels for 5 and 7,
   * removeRenderChannel(7) returns true and leaves [5]. removeRenderChannel(9) logs a warning and
   * returns false.
   */
  public boolean removeRenderChannel(long uid) {
    boolean ret = false;
    RenderChannel renderChannel = findRenderChannel(uid);
    if (renderChannel == null) {
      Logger.warnFormat("LiveService", "removeRenderChannel fail.%d", uid);
    } else {
      Logger.debugFormat("LiveService", "removeRenderChannel %d", uid);
      ret = state.renderChannels.remove(renderChannel);
    }
    return ret;
  }

  private class SessionState {
    private long uid;
    private String channelName;
    private LiveEngine.JoinCallback callback;
    /**
     * Defaults after construction or reset: uid 0, no channel name or callback, not a broadcaster,
     * video and audio enabled, and not previewing.
     */
    private boolean broadcaster = false;

    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    private boolean previewing = false;


    private ArrayList<RenderChannel> renderChannels = new ArrayList<>();

    private Map<Long, Boolean> remoteVideoMuted = new ConcurrentHashMap<>();
  }
}
