/*
 * Drives the live audio/video engine for a game room from event bus messages, muting or unmuting
 * local and remote streams, switching the broadcaster role and starting or stopping the camera
 * preview. Most timed work goes through one Handler, so pending runnables for preview start and
 * stop, video opening and mic open and close can be cancelled or replaced, and release clears them
 * all. Room settings (preview enabled, speech cut-in) and game session state (phase, master's
 * turn, active or running) decide which streams stay muted. setRoom and setGameSession must come
 * before events arrive, because several handlers dereference both without a null check.
 */
package com.cyvovel.wolf.service.game;

import android.os.Handler;
import android.view.SurfaceView;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.game.action.GameMedia;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.game.action.items.CurrentGameMessage;
import com.cyvovel.wolf.service.game.action.items.LockItem;
import com.cyvovel.wolf.service.game.action.items.OverTimeCardMessage;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.slots.CountSlot;
import com.cyvovel.wolf.service.game.action.slots.ToggleSlot;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.live.api.LiveModels;
import com.cyvovel.wolf.service.live.api.RemoteStreams;
import com.cyvovel.wolf.service.live.api.RenderChannel;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRtcController implements GameMedia {


    private final static String TAG = "[WolfGame]";
    private Handler handler = new Handler();
    private RoomService room;
    private GameManager gameSession;
    private ArrayList<RenderChannel> renderChannels = new ArrayList<RenderChannel>();
    private LiveEngine rtcEngine;
    /**
     * Speech task held back until the engine reports PreviewStopEvent; onSpeechAction sets it and
     * onPreviewStop posts and clears it, so a second speech action before that event replaces the
     * first.
     */
    private SpeechPreviewTask pendingSpeech;
    /**
     * Reset and recounted on each speaker report by OnSpeakersInfo; in this class it is read only
     * for the startSpeak log line.
     */
    private AtomicInteger speakerCount = new AtomicInteger(0);
    /**
     * Posted by delayOpenVideo after the computed open delay. It checks canPreview again at run
     * time, then keeps local audio muted and turns local video on.
     */
    private Runnable openVideoRunnable = new Runnable() {
        @Override
        public void run() {
            if (canPreview()) {
                muteLocalStreams(true, false);
            }
        }
    };

    public GameRtcController() {
        rtcEngine = ServiceLocator.getService(LiveEngine.class);
    }

    public void setRoom(RoomService room) {
        this.room = room;
    }

    public void register() {
        ArkUtils.registerEvent(this);
    }

    public void unregister() {
        ArkUtils.unregisterEvent(this);
    }


    public void setGameSession(GameManager gameSession) {
        this.gameSession = gameSession;
    }

    public void setHandler(Handler handler) {
        // Its own handler on the given looper, so release clears only this controller's posts.
        this.handler = new Handler(handler.getLooper());
    }


    /**
     * Re-takes the broadcaster role if the room or game needs it; remote streams are reopened only
     * when speech cut-in is off.
     */
    public void onResume() {
        switchToBroadcasterIfNeeded();
        if (!room.getRoomInfo().isSpeechCutInOpen()) {
            unmuteAllRemote();
        }
    }

    @Override
    public void  release() {
        // removeCallbacksAndMessages(null) drops every pending runnable on this controller's
        // handler, so no delayed preview, video or mic change fires after leaving the channel.
        rtcEngine.leaveChannel();
        muteAllRemote();
        handler.removeCallbacksAndMessages(null);
        pendingSpeech = null;
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageCurrentGame(CurrentGameMessage item) {
        switchToBroadcasterIfNeeded();
    }

    /**
     * Hidden items mute every remote stream and others unmute them; separately, local audio and
     * video are muted whenever the master's mic is not on.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDayAndNightMessage(PriorityItem item) {

        if(item.isHidden()){
            muteAllRemote();
        }else{
            unmuteAllRemote();
        }
        if (!gameSession.getMaster().isMicOn()) {
            muteLocalOnly();
        }
    }

    /**
     * Takes the broadcaster role if needed and starts with the local mic muted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onStartGame(RoomModels.CancelEvent event) {
        switchToBroadcasterIfNeeded();
        rtcEngine.muteLocalAudioStream(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGameOver(RoomModels.LeaveEvent event) {
        Logger.info(TAG, "OnGameOver");
        unmuteAllRemote();
        Map<Integer, PlayerInfo> map = room.getPlayerList();
        for (Map.Entry<Integer, PlayerInfo> entry : map.entrySet()) {
            PlayerInfo info = entry.getValue();
            rtcEngine.muteRemoteAudioStream(info.getUserId(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageSpeech(TimedItem item) {
        // Items whose seat equals the master's seat are skipped, leaving remote mute state
        // unchanged.
        if (item.getSeat() == gameSession.getMaster().getSeatIndex()) {
            return;
        }

        if (item.isActive()) {
            if (room.getRoomInfo().isSpeechCutInOpen()) {
                unmuteAllRemote();
            }

            unmuteRemoteUser(item.getSeat());
            prepareToPreviewIfNeed(item);

        } else {
            // Video is always muted when the seat stops; audio is muted only when the room's speech
            // cut-in is not open.
            muteRemoteUser(item.getSeat(), !room.getRoomInfo().isSpeechCutInOpen(),true);
        }
    }

    /**
     * Runs only while preview is allowed and not already running, and only for turns longer than
     * 1000 ms. A preview with audio and video muted starts after 1000 ms, and delayOpenVideo
     * schedules video opening from the turn's full duration.
     */
    private void prepareToPreviewIfNeed(TimedItem item) {
        Logger.info(TAG, "prepareToPreviewIfNeed:%b", canPreview());
        if (!canPreview()) {
            return;
        }

        if (isPreviewing()) {
            Logger.warn(TAG, "isPreview");
            return;
        }

        final int delay = item.getDurationMillis();
        if (delay <= 1000) {
            Logger.warn(TAG, "duration too short:%d", item.getDuration());
            return;
        }

        final int showTime = 1000;
        Logger.info(TAG, "delay show:%d", showTime);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canPreview()) {
                    postMuteState(true, true);
                }
            }
        }, showTime);

        delayOpenVideo(delay);
    }

    /**
     * The video opens 7000 ms before the turn ends, and only if that leaves more than 2000 ms of
     * delay. Example: 15000 ms gives 15000 - 7000 = 8000, posted; 9000 ms gives 2000, which is not
     * above 2000, so nothing is scheduled.
     */
    private void delayOpenVideo(int delay) {
        final int offset = 7000;
        final int minDelay = 2000;
        int openDelay = delay - offset;
        if (openDelay <= minDelay) {
            Logger.warn(TAG, "delayOpenVideo %d", openDelay);
            return;
        }

        Logger.info(TAG, "openVideoForPrepare:%d", openDelay);

        // Keep local audio and video muted until the video is opened after the delay
        muteLocalStreams(true, true);
        // Removing first keeps at most one pending open, so a later turn or overtime card moves
        // the time instead of adding another.
        handler.removeCallbacks(openVideoRunnable);
        handler.postDelayed(openVideoRunnable, openDelay);
    }


    /**
     * True only with both collaborators set, preview enabled in the room settings and the game
     * running.
     */
    @Override
    public boolean canPreview() {
        return gameSession != null
                && room != null
                && isRoomPreviewEnabled()
                && gameSession.isGameRunning();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPreviewStop(LiveModels.PreviewStopEvent ark) {
        Logger.info(TAG, "onPreviewStop");
        if (pendingSpeech != null) {
            handler.post(pendingSpeech);
            pendingSpeech = null;
        }
    }

    /**
     * A pending video open is cancelled first. If the local player has a render channel, its view
     * is detached and a preview stop is posted, and the task waits for PreviewStopEvent; otherwise
     * the task is posted at once.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSpeechAction(ToggleSlot slot) {
        Logger.info(TAG, "onSpeechAction %b", slot.isActive());
        handler.removeCallbacks(openVideoRunnable);


        SpeechPreviewTask task = new SpeechPreviewTask();
        task.slot = slot;

        RenderChannel myChannel = getMyRenderChannel();
        if (myChannel != null) {
            myChannel.setView((SurfaceView) null);
            stopPreview();
            pendingSpeech = task;
        } else {
            handler.post(task);
        }
    }

    /**
     * On the master's own turn the pending preview stop moves to the card's new duration;
     * otherwise, if preview is allowed, the video-open time is recomputed from that duration.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUseOverTimeCard(OverTimeCardMessage item) {
        Logger.info(TAG, "onUseOverTimeCard preview:%b myturn:%b duration:%d", isPreviewing(), gameSession.getMaster().isMicOn(), item.getDuration());

        if (gameSession.getMaster().isMicOn()) {
            stopPreviewDelayed(item.getDurationMillis());
        } else {
            if (canPreview()) {
                delayOpenVideo(item.getDurationMillis());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onKillPrepareAction(CountSlot slot) {

        // Enter phase 1; after the delay refresh the streams, then mute everything and return to phase 0
        gameSession.setPhase(1);

        // Example: getCount2() of 3 posts this after 3000 ms. The stop-preview runnable and the
        // inner mute are both posted with the slot's duration, so the stop is queued first and
        // runs first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMuteState();

                stopPreviewDelayed(slot.getDurationMillis());

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        muteLocalOnly();
                        muteAllRemote();
                        gameSession.setPhase(0);
                    }
                },slot.getDurationMillis());
            }
        },slot.getCount2()*1000);
    }



    /**
     * Blanket mutes are applied first, then the same state is set per user for the players
     * gathered by collectRemoteUsers.
     */
    private void refreshMuteState() {
        // Remote and local audio follow isSpeechCutInOpen here.
        boolean freeSpeech = room.getRoomInfo().isSpeechCutInOpen();
        rtcEngine.muteAllRemoteVideoStreams(!isRoomPreviewEnabled());
        rtcEngine.muteAllRemoteAudioStreams(!freeSpeech);

        List<PlayerStatus> seats = collectRemoteUsers();

        for (PlayerStatus info : seats) {
            rtcEngine.muteRemoteVideoStream(info.getPlayer().getUserId(), !isRoomPreviewEnabled());
            rtcEngine.muteRemoteAudioStream(info.getPlayer().getUserId(), !freeSpeech);
        }

        // With preview enabled, the local change is posted and video stays on with a preview
        // start; otherwise local video is muted at once after any role switch.
        if (isRoomPreviewEnabled()) {
            boolean mute = freeSpeech ? false : true;
            setVideoAndAudio(mute);
        } else {
            switchToBroadcasterIfNeeded();
            boolean mute = freeSpeech ? false : true;
            muteLocalStreams(mute, true);
        }
    }

    /**
     * Joins the players returned for role values 2 and 7 into one list, the first map's entries
     * first.
     */
    private List<PlayerStatus> collectRemoteUsers() {
        List<PlayerStatus> list = new ArrayList<PlayerStatus>();
        Map<Integer, PlayerStatus> wolfSeats = gameSession.getPlayersWithRole(2);
        Map<Integer, PlayerStatus> seerSeats = gameSession.getPlayersWithRole(7);
        for (Map.Entry<Integer, PlayerStatus> entry : wolfSeats.entrySet()) {
            PlayerStatus info = entry.getValue();
            list.add(info);
        }
        for (Map.Entry<Integer, PlayerStatus> entry : seerSeats.entrySet()) {
            PlayerStatus info = entry.getValue();
            list.add(info);
        }
        return list;
    }

    /**
     * Entries flagged active are given the local player's uid. Entries whose uid is 0 are skipped,
     * and each entry matching a known player counts as a speaker and passes its type to
     * setSpeakCount.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnSpeakersInfo(LiveModels.StreamHolder event) {
        if (gameSession == null) {
            return;
        }

        speakerCount.set(0);

        List<RemoteStreams.StreamInfo> infos = event.getStream().getStreams();
        for (RemoteStreams.StreamInfo info : infos) {
            if (info.isActive()) {
                info.setUid(gameSession.getMyUid());
            }
            if (0 == info.getUid()) {
                continue;
            }
            PlayerState player = gameSession.findPlayerByUid(info.getUid());
            if (player != null) {
                speakerCount.incrementAndGet();
                player.setSpeakCount(info.getType());
            }
            Logger.verbose(TAG, "OnSpeakersInfo %d:%d", info.getUid(), info.getType());
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSwitchMuteMic(LockItem item) {
        // The mic lock is ignored on the local player's own turn or when seated. An unlocked item
        // mutes local audio, a locked one unmutes it.
        if (gameSession.getMaster().isMicOn() || gameSession.getMaster().isSeated()) {
            return;
        }

        rtcEngine.muteLocalAudioStream(item.isUnlocked());
    }

    /**
     * A mute resets the player's speak count to 0; a change notice is sent for any known player,
     * muted or not.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnRemoteAudioMute(LiveModels.RemoteStream stream) {
        if (gameSession == null) {
            return;
        }
        PlayerState player = gameSession.findPlayerByUid(stream.getUid());
        if (player != null) {
            if (stream.isMuted()) {
                player.setSpeakCount(0);
            }

            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
    }

    /**
     * Runs on the event bus background thread rather than the posting thread, unlike the other
     * handlers here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayerJoin(RoomModels.PlayerLeft event) {
        if (gameSession == null) {
            Logger.warn(TAG, "mGameSession == null");
            return;
        }
       switchToBroadcasterIfNeeded();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPlayerWitness(RoomModels.PlayerSpeaking event) {
        if (gameSession == null) {
            Logger.warn(TAG, "mGameSession == null");
            return;
        }

        if (event.getPlayer().getUserId() == gameSession.getMyUid()) {
            switchRole(false);
            muteLocalOnly();
        }
    }

    private Runnable startPreviewRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.info(TAG, "doStartMyPreview preview:%b,isVideoOn:%b,myTurn:%b", isPreviewing(), isRoomPreviewEnabled(), gameSession.getMaster().isMicOn());
            // Rechecked at run time, because conditions may change between posting and running:
            // audio and video are unmuted only if no preview runs, preview is enabled and it is
            // the master's turn.
            if (!isPreviewing() && isRoomPreviewEnabled() && gameSession.getMaster().isMicOn()) {
                setVideoAndAudio(false);
            }
        }
    };

    private Runnable stopPreviewRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.info(TAG, "real doStopMyPreview");

            muteLocalOnly();
            rtcEngine.stopPreview();
        }
    };


    /**
     * Removing before posting leaves at most one pending start, however many times this is called
     * before the handler runs.
     */
    public void startPreviewDelayed() {
        handler.removeCallbacks(startPreviewRunnable);
        handler.post(startPreviewRunnable);
    }

    private void setVideoAndAudio(boolean mute) {
        postMuteState(mute, false);
    }


    /**
     * Posted so that the role switch, the mute state and startPreview run together, in that order,
     * on the handler's thread.
     */
    private void postMuteState(final boolean muteAudio, final boolean muteVideo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                switchToBroadcasterIfNeeded();
                muteLocalStreams(muteAudio, muteVideo);
                rtcEngine.startPreview();
            }
        });
    }
    @Override
    public void startPreview() {
        startPreviewDelayed();
    }

    @Override
    public void stopPreview() {
        stopPreviewDelayed(0);
    }

    /**
     * Wolf or seer players in phase 1 get the full mute refresh; otherwise the master's own turn
     * starts a preview, and anyone else gets the candidate's remote video unmuted.
     */
    @Override
    public void onSpeakerChanged() {
        if (gameSession.getMaster().isWolfOrSeer() && gameSession.getPhase() == 1) {
            refreshMuteState();
        }  else if (gameSession.getMaster().isMicOn()) {
            startPreviewDelayed();
        } else {
            PlayerStatus status = gameSession.findCandidate();
            if (status != null) {
                rtcEngine.muteRemoteVideoStream(status.getPlayer().getUserId(), false);
            }
        }
    }

    /**
     * A preview that runs while it is no longer allowed is stopped with local video muted;
     * otherwise the candidate's remote video is muted.
     */
    @Override
    public void onVideoChanged() {
        if (isPreviewing() && !canPreview()) {
            rtcEngine.muteLocalVideoStream(true);
            rtcEngine.stopPreview();
        } else {
            PlayerStatus status = gameSession.findCandidate();
            if (status != null) {
                rtcEngine.muteRemoteVideoStream(status.getPlayer().getUserId(), true);
            }
        }
    }

    /**
     * Replaces any pending stop, so the latest delay wins; a delay of 0 still runs through the
     * handler rather than inline.
     */
    public void stopPreviewDelayed(final int delay) {

        Logger.info(TAG, "doStopMyPreview %d", delay);
        handler.removeCallbacks(stopPreviewRunnable);
        handler.postDelayed(stopPreviewRunnable, delay);
    }


    public boolean isPreviewing() {
        return rtcEngine.isPreview();
    }

    /**
     * False with no session or master, or with preview off. An active wolf or seer may speak only
     * in phase 1; otherwise the candidate's video must not be muted and at least one render
     * channel must be shown.
     */
    @Override
    public boolean canSpeak() {
        if (gameSession == null || gameSession.getMaster() == null) {
            Logger.warn(TAG, "mGameSession == NULL || master == null ");
            return false;
        }

        if (!isRoomPreviewEnabled()) {
            return false;
        } else if (gameSession.getMaster().isWolfOrSeer() && gameSession.isActive()) {
            return gameSession.getPhase() == 1;
        } else if (isRoomPreviewEnabled()) {
            PlayerStatus player = gameSession.findCandidate();
            if (player != null && rtcEngine.isMuteVideo(player.getPlayer().getUserId())) {
                return false;
            }
            ArrayList<RenderChannel> channels = getRenderChannels();
            if (channels == null || channels.size() <= 0) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Returns a new empty list when the session or master is missing, so the loops below it run
     * zero times.
     */
    private ArrayList<RenderChannel> rawGetRenderChannels() {
        if (gameSession == null || gameSession.getMaster() == null) {
            Logger.error(TAG, "mGameSession == null || mGameSession.getMaster == null");
            return new ArrayList<>();
        }
        ArrayList<RenderChannel> channels = rtcEngine.getRenderChannels();
        Logger.verbose(TAG, "rawGetRenderChannels preview %b,wolf come %b,night:%b,size:%d", isPreviewing(), gameSession.getMaster().isWolfOrSeer(), gameSession.isActive(), channels.size());
        return channels;
    }


    /**
     * While the session is active, only wolf and seer channels are returned; otherwise at most one
     * channel is returned, that of the first player whose mic is on.
     */
    @Override
    public ArrayList<RenderChannel> getRenderChannels() {
        ArrayList<RenderChannel> channels;

        if (gameSession.isActive()) {
            channels = getWolfChannels();
        } else {
            channels = new ArrayList<RenderChannel>();
            RenderChannel channel = getFirstNonWolfChannel();
            if (channel != null) {
                channels.add(channel);
            }
        }
        Logger.info(TAG, "getRenderChannels isNight:%b,size:%d", gameSession.isActive(), channels.size());
        return channels;
    }


    public ArrayList<RenderChannel> getWolfChannels() {
        ArrayList<RenderChannel> channels = new ArrayList<RenderChannel>();
        ArrayList<RenderChannel> allChannel = rawGetRenderChannels();
        // Channels whose uid matches no known player are logged and left out.
        for (RenderChannel channel : allChannel) {
            if (gameSession.isActive()) {
                PlayerStatus player = gameSession.findPlayerByUid(channel.getUid());
                if (player == null) {
                    Logger.warn(TAG, "getWolfChannels %d is null", channel.getUid());
                    continue;
                }

                if (player.isWolfOrSeer()) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    public RenderChannel getFirstNonWolfChannel() {
        ArrayList<RenderChannel> allChannel = rawGetRenderChannels();
        // The active check skips every channel, so this returns null whenever the session is
        // active.
        for (RenderChannel channel : allChannel) {
            if (gameSession.isActive()) {
                continue;
            }

            PlayerStatus player = gameSession.findPlayerByUid(channel.getUid());

            if (player != null
                    && player.isMicOn()) {
                return channel;
            }
        }
        return null;
    }


    @Override
    public RenderChannel getMyRenderChannel() {

        ArrayList<RenderChannel> all = rawGetRenderChannels();
        for (RenderChannel channel : all) {
            if (channel.getUid() == gameSession.getMyUid()) {
                return channel;
            }
        }

        return null;
    }


    /**
     * Cancels both a pending close and a pending open before posting, so an open right after
     * closeMic keeps the mic on; it always returns true.
     */
    @Override
    public boolean openMic() {
       handler.removeCallbacks(stopSpeakRunnable);
       handler.removeCallbacks(startSpeakRunnable);
       handler.post(startSpeakRunnable);
       return true;
    }

    /**
     * Takes the broadcaster role if needed before unmuting, because switchRole itself mutes local
     * streams.
     */
    private Runnable startSpeakRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "startSpeak speaker:%d mute:%b broadcast:%b", speakerCount.get(), gameSession.getMaster().isMuted(), rtcEngine.isBroadcaster());

            switchToBroadcasterIfNeeded();

            gameSession.getMaster().setSpeaking(true);
            rtcEngine.muteLocalAudioStream(false);
            PlayerChangeNotifier.getInstance().markPlayersChanged();
        }
    };

    @Override
    public void closeMic() {
        handler.removeCallbacks(stopSpeakRunnable);
        // The 500 ms delay lets an openMic within that window cancel the mute.
        handler.postDelayed(stopSpeakRunnable, 500);
    }

    /**
     * The speaking flag is always cleared, but local audio is muted only when the master's mic is
     * off or preview is disabled.
     */
    private Runnable stopSpeakRunnable = new Runnable() {
        @Override
        public void run() {

            gameSession.getMaster().setSpeaking(false);
            if (!gameSession.getMaster().isMicOn() || !isRoomPreviewEnabled()) {
                rtcEngine.muteLocalAudioStream(true);
                PlayerChangeNotifier.getInstance().markPlayersChanged();
            }
        }
    };


    private void muteMicAndCamera() {
        muteLocalStreams(false, false);
    }

    private void muteLocalOnly() {
        muteLocalStreams(true, true);
    }

    private void muteLocalStreams(boolean audio, boolean video) {
        rtcEngine.muteLocalAudioStream(audio);
        rtcEngine.muteLocalVideoStream(video);
    }

    private void muteRemoteUser(int seat, boolean audio, boolean video) {
        long uid = gameSession.getUidOfSeat(seat);
        rtcEngine.muteRemoteVideoStream(uid, video);
        rtcEngine.muteRemoteAudioStream(uid, audio);
    }

    private void unmuteRemoteUser(int seat) {
        long uid = gameSession.getUidOfSeat(seat);
        rtcEngine.muteRemoteVideoStream(uid, false);
        rtcEngine.muteRemoteAudioStream(uid, false);
    }

    private void unmuteAllRemote() {
        rtcEngine.muteAllRemoteVideoStreams(false);
        rtcEngine.muteAllRemoteAudioStreams(false);
    }

    private void muteAllRemote() {
        rtcEngine.muteAllRemoteVideoStreams(true);
        rtcEngine.muteAllRemoteAudioStreams(true);
    }

    /**
     * Switches only when the local user is room master or the game is running, and only if not
     * already a broadcaster.
     */
    private void switchToBroadcasterIfNeeded() {
        if (room.getMasterInfo().isMaster() || gameSession.isGameRunning()) {
            if (!rtcEngine.isBroadcaster()) {
                switchRole(true);
            }
        }
    }

    /**
     * Every role change, in either direction, leaves local audio and video muted until later code
     * unmutes them.
     */
    private void switchRole(final boolean broadcaster) {
        rtcEngine.switchRole(broadcaster);
        muteLocalOnly();
    }


    private boolean isRoomPreviewEnabled() {
        return room.getRoomInfo().isPreviewEnabled() ;
    }


    /**
     * Holds the toggle slot from onSpeechAction and runs on the handler, at once or after the
     * preview stops.
     */
    private class SpeechPreviewTask implements Runnable {
        public ToggleSlot slot;

        @Override
        public void run() {
            if (slot.isActive()) {
                unmuteAllRemote();
                if (isRoomPreviewEnabled()) {
                    startPreviewDelayed();
                    muteMicAndCamera();
                }
                // Schedules the end of this preview for when the slot's duration runs out; an
                // inactive slot stops it at once.
                stopPreviewDelayed(slot.getDurationMillis());
            } else {
                stopPreviewDelayed(0);
            }
        }
    }

    @Override
    public boolean isMuted() {
        return gameSession.getMaster().isMuted();
    }

    @Override
    public boolean isSpeaking() {
        return gameSession.getMaster().isSpeaking();
    }
}
