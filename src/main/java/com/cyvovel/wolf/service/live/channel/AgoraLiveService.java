/*
 * Runs a live-broadcast session on the Agora RTC engine, building on LiveManagerBase and the
 * shared LiveSession. The constructor creates and configures the engine once and applies the role.
 * Joining first fetches a channel token through TokenFetcher and then joins, while a 6-second
 * timeout races the outcome. EngineEventHandler posts engine callbacks back onto the handler,
 * reaching handleJoinSuccess, handleJoinFail, postSetUid and postRemoveRender. Local and remote
 * videos are bound by uid to RenderChannel views kept in the session. When the sticker manager is
 * licensed, local video comes from its own camera view and from frames pushed through an external
 * video source, not from the engine's preview.
 */
package com.cyvovel.wolf.service.live.channel;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.StorageManager;
import com.cyvovel.wolf.service.live.LiveManagerBase;
import com.cyvovel.wolf.service.live.LiveSession;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.live.api.RenderChannel;
import com.cyvovel.wolf.service.live.api.StickerManager;
import com.cyvovel.wolf.service.live.render.LiveCameraView;
import com.cyvovel.wolf.service.live.render.StMobileStickerManager;
import com.cyvovel.wolf.service.res.ResourceIds;

import io.agora.extvideo.AgoraVideoSource;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.videoprp.AgoraYuvEnhancer;

public class AgoraLiveService extends LiveManagerBase {

    private StMobileStickerManager stickerManager;
    /**
     * Camera view from the sticker manager, used only in licensed mode. It is detached and nulled
     * on stop or leave, and replaced by createMyPreviewView.
     */
    private LiveCameraView myPreview;
    /**
     * Created only in initEngine, and only when the sticker manager is licensed; deliverVideoFrame
     * pushes frames into it.
     */
    private AgoraVideoSource videoSource;
    private int clientRole;
    private RtcEngine engine;
    private AgoraYuvEnhancer yuvEnhancer = null;
    /**
     * Holds the channel name that each token request is made for; postJoinChannel sets it before
     * requesting.
     */
    private TokenFetcher tokenFetcher;

    /**
     * Engine setup has to happen here because every other method calls engine. The value 20 is
     * passed through as the video profile, and the broadcaster flag picks the initial client role.
     */
    public AgoraLiveService(LiveSession params) {
        super(params);
        configEngine(params.isBroadcaster(), 20);
        tokenFetcher = new TokenFetcher();
    }

    @Override
    public void postJoinChannel() {
        super.postJoinChannel();
        // Leaves any current channel first, then joins asynchronously once a token arrives; a
        // failed token fetch goes straight to the join failure path.
        engine.leaveChannel();
        tokenFetcher.setToken(session.getChannelName());
        tokenFetcher.requestToken(new TokenFetcher.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                Logger.info("LiveService", "requestAuth success");
                // The uid is narrowed to int, so a uid above the int range such as 4294967295 is
                // sent as -1; unsignedUid in EngineEventHandler maps it back.
                engine.joinChannel(token, session.getChannelName(), "OpenLive", (int) session.getUid());
            }

            @Override
            public void onFailure() {
                Logger.error("LiveService", "requestAuth fail");
                handleJoinFail();
            }
        });
        // The timeout is scheduled right away, so the 6000 ms covers both the token request and
        // the join; handleJoinSuccess and handleJoinFail cancel it.
        handler.postDelayed(joinTimeoutTask, 6000L);
    }

    /**
     * Acts only if no join outcome has cleared the session callback and a channel name is set. It
     * then leaves and reports failure through the normal failure path.
     */
    private Runnable joinTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (session.getCallback() != null && !TextUtils.isEmpty(session.getChannelName())) {
                Logger.warn("LiveService", "JoinTimeout");
                leaveChannel();
                handleJoinFail();
            }
        }
    };


    /**
     * Runs on the handler for both first joins and rejoins. The timeout is cancelled and a
     * JoinSuccessEvent is posted whatever the channel name. The session callback is told and
     * cleared only when the joined channel matches the session's, so a mismatch keeps the callback
     * for a later match. Clearing it makes later successes and the timeout skip the callback.
     */
    public void handleJoinSuccess(String channelId) {
        Logger.info("LiveService", "onJoinChannelSuccess");
        handler.removeCallbacks(joinTimeoutTask);
        ArkUtils.postEvent(new LiveModels.JoinSuccessEvent());
        if (session.getCallback() != null) {
            if (!session.getChannelName().equals(channelId)) {
                Logger.warnFormat("LiveService", "channelId not equip %s-%s", session.getChannelName(), channelId);
            } else {
                session.getCallback().onJoinSuccess();
                session.setCallback((LiveEngine.JoinCallback) null);
            }
        }
    }

    /**
     * Shared failure path for token errors, the join timeout and some engine error codes. Clearing
     * the callback means it hears only one outcome per join.
     */
    public void handleJoinFail() {
        Logger.info("LiveService", "onJoinChannelFail");
        handler.removeCallbacks(joinTimeoutTask);
        ArkUtils.postEvent(new LiveModels.JoinFailEvent());
        if (session.getCallback() != null) {
            session.getCallback().onJoinFailure();
            session.setCallback((LiveEngine.JoinCallback) null);
        }
    }

    /**
     * Called when the engine asks for a new key. It reuses the channel name stored in tokenFetcher
     * by the last postJoinChannel. A failed fetch is only logged, and nothing retries.
     */
    public void handleChannelKeyRequest() {
        Logger.info("LiveService", "onRequestChannelKey");
        tokenFetcher.requestToken(new TokenFetcher.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                Logger.info("LiveService", "renewChannelKey");
                engine.renewChannelKey(token);
            }

            @Override
            public void onFailure() {
                Logger.error("LiveService", "requestAuth fail");
            }
        });
    }

    @Override
    public View createVideoView() {
        return RtcEngine.CreateRendererView(BaseApp.getContext());
    }

    /**
     * Leaves on the base and the engine, then drops the enhancer and the custom camera view, so a
     * later startPreview builds a fresh view.
     */
    @Override
    public void leaveChannel() {
        Logger.info("LiveService", "leaveChannel");
        super.leaveChannel();
        engine.leaveChannel();
        releaseYuvEnhancer();
        if (myPreview != null) {
            myPreview.detach();
            myPreview = null;
        }
    }

    /**
     * Binds the engine's local video to a view the caller supplies and starts the engine preview,
     * bypassing the sticker-manager path that startPreview uses.
     */
    @Override
    public void startPreviewOnView(SurfaceView view) {
        super.startPreviewOnView(view);
        prepareLocalVideo();
        engine.setupLocalVideo(createCanvas(view, session.getUid()));
        engine.startPreview();
    }

    /**
     * Reuses the local uid's render channel if the session has one; otherwise it makes a view and
     * a new channel. In licensed mode the view is the sticker manager's camera view and the engine
     * preview is not started, because frames reach the engine through deliverVideoFrame. Otherwise
     * the engine's own renderer view is bound as local video. Either way the channel is stored in
     * the session and recording is signalled.
     */
    @Override
    public void startPreview() {
        super.startPreview();
        RenderChannel channel = session.findRenderChannel(session.getUid());
        if (channel == null) {
            SurfaceView view;
            if (useMyPreview()) {
                Logger.info("LiveService", "UseMyPreview");
                view = createMyPreviewView();
            } else {
                view = (SurfaceView) createVideoView();
            }
            channel = createRenderChannel(session.getUid(), view, true);
        } else {
            if (useMyPreview()) {
                channel.setView(createMyPreviewView());
            }
            channel.setEnabled(true);
        }
        if (!useMyPreview()) {
            prepareLocalVideo();
            engine.setupLocalVideo(createCanvas(channel.getView(), session.getUid()));
            engine.startPreview();
        }
        session.addRenderChannel(channel);
        postStartRecord();
    }

    /**
     * Changes only the client role and the session broadcaster flag; preview and channel
     * membership are left as they are.
     */
    @Override
    public void switchRole(boolean broadcaster) {
        applyRole(broadcaster);
    }

    /**
     * Undoes startPreview for whichever mode is active. In licensed mode the camera view is
     * detached; otherwise the engine preview stops and local video is unbound by a canvas with a
     * null view.
     */
    @Override
    public void stopPreview() {
        super.stopPreview();
        if (useMyPreview()) {
            if (myPreview != null) {
                myPreview.detach();
                myPreview = null;
            }
        } else {
            releaseYuvEnhancer();
            engine.stopPreview();
            engine.setupLocalVideo(createCanvas(null, session.getUid()));
        }
        session.removeRenderChannel(session.getUid());
        postStopRecord();
    }

    /**
     * A licensed sticker manager selects the custom camera path. stickerManager is set in
     * initEngine, so this needs the engine to exist.
     */
    private boolean useMyPreview() {
        return stickerManager.isLicensed();
    }

    /**
     * Runs on the handler when a remote uid's video should appear. A missing channel gets a new
     * engine renderer view. The view is then bound to the uid and the uid's stream type is set to
     * 0, before the channel is stored and the base is told.
     */
    @Override
    public void postSetUid(long uid) {
        RenderChannel channel = session.findRenderChannel(uid);
        if (channel == null) {
            channel = createRenderChannel(uid, (SurfaceView) createVideoView(), false);
        } else {
            channel.setEnabled(false);
        }
        Logger.infoFormat("LiveService", "setupRemoteVideo %d-%d", uid, channel.getView().hashCode());
        engine.setupRemoteVideo(createCanvas(channel.getView(), uid));
        engine.setRemoteVideoStreamType((int) uid, 0);
        session.addRenderChannel(channel);
        super.postSetUid(uid);
    }

    /**
     * Unbinds the engine view first. The base is notified only when the session really held a
     * channel for the uid, so repeated offline or mute events for one uid reach it once.
     */
    @Override
    public void postRemoveRender(long uid) {
        engine.setupRemoteVideo(createCanvas(null, uid));
        if (session.removeRenderChannel(uid)) {
            super.postRemoveRender(uid);
        }
    }

    @Override
    public void enableVideo() {
        super.enableVideo();
        engine.enableVideo();
    }

    @Override
    public void disableVideo() {
        super.disableVideo();
        engine.disableVideo();
    }

    @Override
    public void enableAudio() {
        super.enableAudio();
        engine.enableAudio();
    }

    @Override
    public void disableAudio() {
        super.disableAudio();
        engine.disableAudio();
    }

    @Override
    public void startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        int ok = engine.startAudioMixing(filePath, loopback, replace, cycle);
        Logger.debugFormat("LiveService", "startAudioMixing %b:%s", ok, filePath);
    }

    @Override
    public void stopAudioMixing() {
        engine.stopAudioMixing();
    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        engine.muteLocalVideoStream(muted);
    }

    @Override
    public void muteRemoteVideoStream(long uid, boolean muted) {
        // In these paired calls the base is updated before the engine, and remote uids are
        // narrowed to int as in postJoinChannel.
        super.muteRemoteVideoStream(uid, muted);
        engine.muteRemoteVideoStream((int) uid, muted);
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean muted) {
        super.muteAllRemoteVideoStreams(muted);
        engine.muteAllRemoteVideoStreams(muted);
    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        engine.muteLocalAudioStream(muted);
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean muted) {
        engine.muteRemoteAudioStream((int) uid, muted);
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean muted) {
        engine.muteAllRemoteAudioStreams(muted);
    }

    public final void prepareLocalVideo() {
        if (session.isBroadcaster()) {
        }
    }

    public final void releaseYuvEnhancer() {
        if (yuvEnhancer != null) {
            yuvEnhancer.StopPreProcess();
            yuvEnhancer = null;
        }
    }

    /**
     * Builds the engine if needed and applies fixed audio and video settings. applyRole has to
     * come after initEngine because it calls the engine.
     */
    public final void configEngine(boolean cameraOn, int videoProfile) {

        initEngine();
        engine.setVideoProfile(videoProfile, true);

        // Volume reports every 500 ms drive onAudioVolumeIndication in EngineEventHandler.
        engine.enableAudioVolumeIndication(500, 3);
        engine.setEnableSpeakerphone(true);
        engine.setSpeakerphoneVolume(200);
        engine.adjustAudioMixingVolume(100);

        applyRole(cameraOn);

        Logger.debugFormat("LiveService", "configEngine %b %d", cameraOn, videoProfile);
    }

    /**
     * Keeps the session flag and the engine role in step: true maps to broadcaster and false to
     * audience.
     */
    private void applyRole(boolean cameraOn) {

        session.setBroadcaster(cameraOn);
        clientRole =
                cameraOn
                        ? IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
                        : IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE;
        engine.setClientRole(clientRole, "");
    }

    /**
     * Creates the engine only once; later calls return the existing one. An empty app id resource
     * throws before anything is built.
     */
    private RtcEngine initEngine() {

        if (engine == null) {

            String appId = BaseApp.getContext().getString(ResourceIds.StringIds.private_app_id);

            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException(
                        "NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }

            engine = RtcEngine.create(BaseApp.getContext(), appId, new EngineEventHandler(this));

            // Sets the channel profile of the Agora RtcEngine.
            // CHANNEL_PROFILE_COMMUNICATION(0): (Default) The Communication profile.
            // Use this profile in one-on-one calls or group calls, where all users can talk freely.
            // CHANNEL_PROFILE_LIVE_BROADCASTING(1): The Live-Broadcast profile. Users in a live-
            // broadcast
            // channel have a role as either broadcaster or audience. A broadcaster can both send and
            // receive streams; an audience can only receive streams.
            engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // The sticker manager must exist before useMyPreview is asked. In licensed mode the
            // external video source is attached before video is enabled.
            initStickerManager();
            if (useMyPreview()) {
                startVideoSource();
            }
            engine.enableVideo();
            // Sets the log file for the Agora RtcEngine.
            engine.setLogFile(String.format("%s/%s/%s", StorageManager.getInstance().getDir(StorageManager.StorageType.SDCard).getParentFile(), Logger.subDir, "/agora-rtc.log"));
            engine.enableDualStreamMode(true);
            engine.setVideoQualityParameters(true);
        }

        return engine;
    }

    private void startVideoSource() {
        videoSource = new AgoraVideoSource();
        videoSource.Attach();
    }

    private void initStickerManager() {
        stickerManager = new StMobileStickerManager(this);
        stickerManager.init();
    }

    /**
     * Forwards camera frames to the external source. videoSource exists only if initEngine ran in
     * licensed mode, so this expects that mode.
     */
    @Override
    public void deliverVideoFrame(byte[] data, int width, int height, int format, long timestamp) {
        videoSource.DeliverFrame(data, width, height, 0, 0, 0, 0, format, timestamp, 4);
    }

    @Override
    public StickerManager getStickerManager() {
        return stickerManager;
    }

    /**
     * Turns each remote stats report into a render signal for that uid's listener. A received
     * frame rate of 0 or less signals stop, and any positive rate such as 15 signals start. It
     * runs on every report, so listeners may get repeated start or stop calls.
     */
    public void updateRemoteStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

        RenderChannel channel = session.findRenderChannel(stats.uid);
        if (channel != null) {
            RenderChannel.RenderListener listener = channel.getListener();
            if (listener != null) {
                if (stats.receivedFrameRate <= 0) {
                    listener.onRenderStop();
                } else {
                    listener.onRenderStart();
                }
            }
        }
    }

    /**
     * Keeps at most one custom camera view: the old one is detached before the sticker manager
     * creates a new one.
     */
    private SurfaceView createMyPreviewView() {
        if (myPreview != null) {
            myPreview.detach();
        }
        myPreview = stickerManager.createCameraView();
        Logger.infoFormat("LiveService", "createMyPreviewView %d", myPreview.hashCode());
        return myPreview;
    }

    /**
     * Every canvas uses render mode 1 and the uid narrowed to int; a null view unbinds that uid.
     */
    private VideoCanvas createCanvas(SurfaceView view, long uid) {
        return new VideoCanvas(view, 1, (int) uid);
    }

}
