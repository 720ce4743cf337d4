/*
 * Live-streaming service that builds a fresh LiveSession and an AgoraLiveService over it in
 * onStart, then forwards LiveEngine calls to that manager. Commands that change state are posted
 * to the handler given in setHandler and run in submission order on that handler's thread.
 * Queries, video view creation and frame delivery run directly on the caller's thread. joinChannel
 * fills the session and applies role and mute settings before announcing the join, and
 * leaveChannel announces the leave before resetting the session.
 */
package com.cyvovel.wolf.service.live;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.wolf.service.live.api.ChannelInfo;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.live.api.RenderChannel;
import com.cyvovel.wolf.service.live.api.StickerManager;
import com.cyvovel.wolf.service.live.channel.AgoraLiveService;

import java.util.ArrayList;

public class LiveSvr extends BaseService implements LiveEngine {
  /**
   * Null until setHandler runs. Every posting method dereferences it, so setHandler must be called
   * before any of them.
   */
  private Handler mHandler;

  private LiveManagerBase mLiveManager;
  private LiveSession mLiveSession;

  @Override
  public void onStart(Service... guardians) {
    super.onStart(guardians);
    // Each start replaces both objects, so state from any earlier session is dropped.
    mLiveSession = new LiveSession();
    mLiveManager = new AgoraLiveService(mLiveSession);
  }

  @Override
  public View createVideoView() {
    return mLiveManager.createVideoView();
  }

  @Override
  public void joinChannel(ChannelInfo channelInfo, JoinCallback callback) {
    // The task runs later on the handler thread, so channelInfo and callback are captured now and
    // read only when it runs.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "joinChannel(%s,%d)", channelInfo.getChannelName(), channelInfo.getUserId());
        mLiveSession.setCallback(callback);
        mLiveSession.setChannelName(channelInfo.getChannelName());
        mLiveSession.setUid(channelInfo.getUserId());
        // Role and local and remote mute settings are applied before the JoinChannel event is
        // posted.
        mLiveManager.switchRole(channelInfo.isPublisher());
        mLiveManager.muteAllRemoteVideoStreams(channelInfo.isLocal());
        mLiveManager.muteLocalAudioStream(!channelInfo.isAudioEnabled());
        mLiveManager.muteLocalVideoStream(!channelInfo.isVideoEnabled());
        // The join is announced last, after the callback, channel name and uid are stored in the
        // session.
        mLiveManager.postJoinChannel();
      }
    });
  }

  @Override
  public ArrayList<RenderChannel> getRenderChannels() {
    return mLiveSession.getRenderChannels();
  }

  @Override
  public void setHandler(Handler handler) {
    mHandler = handler;
    // Also hands the same handler to the manager, replacing the one it created in its constructor.
    mLiveManager.setHandler(mHandler);
  }


  @Override
  public StickerManager getStickerManager() {
    return mLiveManager.getStickerManager();
  }

  @Override
  public void leaveChannel() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "leaveChannel");
        // The leave event is posted before reset, so the session's data is still in place at that
        // moment. Reset then clears render channels, mutes and the callback.
        mLiveManager.leaveChannel();
        mLiveSession.reset();
      }
    });
  }

  @Override
  public boolean isPreview() {
    // Returns false before onStart has created the manager. It reads immediately, so right after
    // startPreview it can still return false until the posted task has run.
    return mLiveManager == null ? false : mLiveManager.isPreview();
  }

  public void startPreview(final SurfaceView surfaceView) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "startPreview");
        // In LiveManagerBase, startPreviewOnView only sets the session's previewing flag.
        mLiveManager.startPreviewOnView(surfaceView);
      }
    });
  }

  @Override
  public void startPreview() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "startPreview");
        mLiveManager.startPreview();
      }
    });
  }

  @Override
  public void switchRole(boolean broadcaster) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "switchRole %b", broadcaster);
        mLiveManager.switchRole(broadcaster);
      }
    });
  }

  @Override
  public boolean isBroadcaster() {
    // Not posted: it reads the role directly, so it may not yet reflect a switchRole still waiting
    // in the handler queue.
    return mLiveManager.isBroadcaster();
  }

  @Override
  public void stopPreview() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "stopPreview");
        mLiveManager.stopPreview();
      }
    });
  }

  @Override
  public void enableVideo() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "enableVideo");
        mLiveManager.enableVideo();
      }
    });
  }

  public void disableVideo() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "disableVideo");
        mLiveManager.disableVideo();
      }
    });
  }

  @Override
  public void enableAudio() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "enableAudio");
        mLiveManager.enableAudio();
      }
    });
  }

  public void disableAudio() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.info("LiveService", "disableAudio");
        mLiveManager.disableAudio();
      }
    });
  }

  @Override
  public void startAudioMixing(final String filePath, final boolean loopback, final boolean replace, final int cycle) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        mLiveManager.startAudioMixing(filePath, loopback, replace, cycle);
      }
    });
  }

  @Override
  public void stopAudioMixing() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        mLiveManager.stopAudioMixing();
      }
    });
  }

  @Override
  public void muteLocalVideoStream(final boolean mute) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "muteLocalVideoStream %b", mute);
        mLiveManager.muteLocalVideoStream(mute);
      }
    });
  }

  @Override
  public void muteRemoteVideoStream(final long uid, final boolean mute) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "muteRemoteVideoStream %d %b", uid, mute);
        mLiveManager.muteRemoteVideoStream(uid, mute);
      }
    });
  }

  @Override
  public void muteAllRemoteVideoStreams(final boolean muted) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "muteAllRemoteVideoStreams %b", muted);
        mLiveManager.muteAllRemoteVideoStreams(muted);
      }
    });
  }


  @Override
  public void muteLocalAudioStream(final boolean mute) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "muteLocalAudioStream %b", mute);
        mLiveManager.muteLocalAudioStream(mute);
      }
    });
  }

  @Override
  public void muteRemoteAudioStream(final long uid, final boolean mute) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "muteRemoteAudioStream %d %b", uid, mute);
        mLiveManager.muteRemoteAudioStream(uid, mute);
      }
    });
  }

  @Override
  public void muteAllRemoteAudioStreams(final boolean muted) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Logger.infoFormat("LiveService", "muteAllRemoteAudioStreams %b", muted);
        mLiveManager.muteAllRemoteAudioStreams(muted);
      }
    });
  }

  @Override
  public boolean isMuteVideo(long uid) {
    // Read immediately like isBroadcaster, so a muteRemoteVideoStream still queued is not yet
    // visible here.
    return mLiveManager.isMuteVideo(uid);
  }

  @Override
  public void deliverVideoFrame(byte[] data, int size, int with, int height, long timestamp) {
    // Called on the caller's thread without posting, so frames are not queued behind pending
    // commands.
    mLiveManager.deliverVideoFrame(data,size,with,height,timestamp);
  }
}
