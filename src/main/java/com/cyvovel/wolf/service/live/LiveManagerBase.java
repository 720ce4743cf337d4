/*
 * Base for live-stream managers that keeps its state in a shared LiveSession and reports changes
 * as events through ArkUtils.postEvent. Preview, audio, video and remote-mute calls only update
 * session flags here. Join, leave, record and render changes are only announced as events.
 * Subclasses supply the rest of LiveManager, and two static holders for remote-stream stats are
 * shared by every instance.
 */
package com.cyvovel.wolf.service.live;

import android.os.Handler;
import android.view.SurfaceView;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.service.live.api.LiveManager;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.live.api.RemoteStreams;
import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveManagerBase implements LiveManager {

  /**
   * Created in the constructor and replaceable through setHandler.
   */
  protected Handler handler;
  protected LiveSession session;

  public LiveManagerBase(LiveSession session) {
    // The no-argument Android Handler binds to the current thread's Looper, so construction must
    // happen on a thread that has one.
    this.handler = new Handler();
    this.session = session;
  }

  public void setHandler(Handler handler) {
    this.handler = handler;
  }

  public Handler getHandler() {
    return this.handler;
  }

  public void postJoinChannel() {
    ArkUtils.postEvent(new LiveModels.JoinChannel());
  }

  @Override
  public void leaveChannel() {
    ArkUtils.postEvent(new LiveModels.LeaveChannel());
  }

  @Override
  public boolean isPreview() {
    return session.isPreviewing();
  }

  public void startPreviewOnView(SurfaceView surfaceView) {
    session.setPreviewing(true);
  }

  @Override
  public void startPreview() {
    session.setPreviewing(true);
  }

  @Override
  public void stopPreview() {
    session.setPreviewing(false);
  }


  @Override
  public void muteRemoteVideoStream(long uid, boolean mute) {
    // The flag is stored before the event goes out, so the session already holds the new value
    // when SessionOptions is posted.
    session.setRemoteVideoMuted(uid, mute);
    ArkUtils.postEvent(new LiveModels.SessionOptions(uid, mute));
  }

  @Override
  public void muteAllRemoteVideoStreams(boolean muted) {
    // Only unmuting changes state here: it drops every per-user entry, so isMuteVideo then returns
    // false for all users. Muting all records nothing in the session.
    if (!muted) {
      session.clearRemoteMutes();
    }
  }

  @Override
  public boolean isMuteVideo(long uid) {
    return session.isRemoteVideoMuted(uid);
  }

  @Override
  public void enableVideo() {
    session.setVideoEnabled(true);
  }

  public void disableVideo() {
    session.setVideoEnabled(false);
  }

  @Override
  public void enableAudio() {
    session.setAudioEnabled(true);
  }

  public void disableAudio() {
    session.setAudioEnabled(false);
  }

  @Override
  public boolean isBroadcaster() {
    return session.isBroadcaster();
  }

  /**
   * surfaceView must be non-null, since its hashCode is logged before the channel is built.
   */
  protected RenderChannel createRenderChannel(long uid, SurfaceView surfaceView, boolean enabled) {
    RenderChannel renderChannel = new RenderChannel();
    Logger.infoFormat("LiveService", "createRenderChannel %d-%d", uid, surfaceView.hashCode());
    renderChannel.setUid(uid);
    renderChannel.setView(surfaceView);
    renderChannel.setEnabled(enabled);
    return renderChannel;
  }

  public void postStartRecord() {
    ArkUtils.postEvent(new LiveModels.MarkerTwo());
  }

  public void postStopRecord() {
    ArkUtils.postEvent(new LiveModels.PreviewStopEvent());
  }

  public void postAudioRecordFail() {
    Logger.warn("LiveService", "onAudioRecordFail");
    ArkUtils.postEvent(new LiveModels.AudioRecordFail());
  }

  public void postSetUid(long uid) {
    ArkUtils.postEvent(new LiveModels.SessionRef(uid));
  }

  public void postRemoveRender(long uid) {
    ArkUtils.postEvent(new LiveModels.UserRef(uid));
  }

  /**
   * Static, so one stats object and one list are shared by all managers in the process. The
   * getters return these same instances.
   */
  private static RemoteStreams sStats = new RemoteStreams();
  private static List<RemoteStreams.StreamInfo> sStatItems = new ArrayList<>();


  public static RemoteStreams getStats() {
    return sStats;
  }

  public static List<RemoteStreams.StreamInfo> getStatItems() {
    return sStatItems;
  }
}
