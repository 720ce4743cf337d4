/*
 * Renders the in-game video region from presenter state. Each store change picks one of three
 * modes in order: countdown running, video shown or everything hidden. It then refreshes a
 * separate preview holding the local player's own video. The camera-close button either opens a
 * confirm dialog or reopens the camera, chosen by the cameraSuspended flag, which also sets its
 * icon. Choices go out through dispatchAction, and a countdown timer sends tick labels back
 * through the TickListener callbacks.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.util.PlayerOrder;
import com.cyvovel.wolf.widget.WeakCountDownTimer;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;

public class MediaAreaView extends BaseFrameLayout<MediaAreaPresenter>
        implements WeakCountDownTimer.TickListener {
    @BindView(GameResources.Id.videoMainArea) ViewGroup mVideoMainArea;
    @BindView(GameResources.Id.videoContainer) VideoViewList mVideoContainer;
    @BindView(GameResources.Id.video_close) ImageView mImageVideoClose;
    @BindView(GameResources.Id.layout_nomic) FrameLayout mLayoutNomic;
    @BindView(GameResources.Id.tv_video_tip) TextView mTvVideoTip;

    @BindView(GameResources.Id.prepareVideoArea) ViewGroup mPrepareVideoArea;
    @BindView(GameResources.Id.prepareVideoContainer) ViewGroup mPrepareVideoContainer;
    @BindView(GameResources.Id.stickerView) StickerView mStickerView;

    /**
     * At most one timer is kept: showCountDown cancels the previous one, and onFinished drops the
     * reference.
     */
    private WeakCountDownTimer<MediaAreaView> countDownTimer;
    /**
     * Set after the user confirms closing while video stays on. It shows the reopen icon and makes
     * the next click reopen without asking. It is reset whenever the whole area is hidden.
     */
    private boolean cameraSuspended = false;

    public MediaAreaView(Context context) {
        super(context);
    }

    public MediaAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        ViewUtils.inflate(getContext(), GameResources.Layout.game_mediaarea, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateStore() {
        super.onCreateStore();
        mVideoContainer.setup();
    }

    @Override
    public MediaAreaPresenter createPresenter(WeakReference<StoreView> storeViewWeakReference) {
        return new MediaAreaPresenter(storeViewWeakReference);
    }

    /**
     * Looks the label up on every call and does nothing if the layout has no such view; the time
     * string is inserted into a format resource.
     */
    public void setNoticeTime(String time) {
        TextView videoSecond = findViewById(GameResources.Id.video_second);
        if (videoSecond != null) {
            videoSecond.setText(
                    String.format(
                            BaseApp.getContext().getString(GameResources.StringRes.notice_second),
                            time));
        }
    }

    private void showCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TextView title = findViewById(GameResources.Id.video_title);
        // While PlayerOrder reports the game running, the title is a fixed string; otherwise it is
        // formatted with the presenter's maximum countdown.
        if (PlayerOrder.isGameRunning()) {
            title.setText(GameResources.StringRes.media_wolf_kill);
        } else {
            title.setText(
                    String.format(
                            getContext().getString(GameResources.StringRes.media_speech_target),
                            presenter.getMaxCountdown()));
        }
        // The full count is shown at once, before the first tick arrives.
        setNoticeTime(String.valueOf(presenter.getCountdown()));
        // Seconds are scaled to milliseconds with a tick every 500 ms, so a countdown of 10 runs
        // for 10000 ms.
        countDownTimer =
                new WeakCountDownTimer<>(presenter.getCountdown() * 1000, 500L, MediaAreaView.this);
        countDownTimer.start();
    }

    @Override
    public void onStoreChanged() {
        // The column mode is updated before any channels are set, so setRenderChannels passes the
        // adapter the current multi-video flag.
        mVideoContainer.setMultiVideoEnabled(presenter.isVideoOn());
        // An active update wins over the media state, and in that case the video and tip views
        // keep their previous state.
        if (presenter.isUpdating()) {
            ArkLog.info(this, "startCountDown");
            showCountDown();
        } else if (presenter.isGameMediaMuted()) {
            ArkLog.info(this, "showVideo");
            if (presenter.isVideoOn()) {
                ArkLog.info(this, "showMultiVideo");
                String tip = "语音交流";
                // Only a room whose game has not started shows the no-mic overlay and gets the
                // second tip text.
                if (!presenter.isGameStarted()) {
                    mLayoutNomic.setVisibility(VISIBLE);
                    tip = "禁止语音";
                }
                mTvVideoTip.setText(String.format("%s，点击头像选择击杀目标", tip));
                mTvVideoTip.setVisibility(VISIBLE);
                setStickerVisible(false);
            } else {
                dispatchAction(new MediaAreaAction.VideoVisibilityAction(true));
                setStickerVisible(true);
            }
            // Refreshes the close-button icon before the channels are rendered and the area is
            // shown.
            dispatchStoreChanged();
            mVideoContainer.setRenderChannels(presenter.getGameMediaChannels());
            mVideoContainer.setVisibility(VISIBLE);
            mVideoMainArea.setVisibility(VISIBLE);
        } else {
            // Clears channels with null, which VideoViewList turns into an empty list, and resets
            // cameraSuspended so the next showing starts with the close icon. The main area
            // becomes INVISIBLE rather than GONE, so it keeps its space.
            ArkLog.info(this, "hide all");
            cameraSuspended = false;
            mVideoContainer.setRenderChannels(null);
            mTvVideoTip.setVisibility(GONE);
            mLayoutNomic.setVisibility(GONE);
            dispatchAction(new MediaAreaAction.VideoVisibilityAction(false));
            mVideoContainer.setVisibility(GONE);
            mVideoMainArea.setVisibility(INVISIBLE);
            setStickerVisible(false);
        }
        // Runs after all three branches, the countdown one included.
        switchPreparePreview();
    }

    /**
     * Keeps the prepare container holding the local channel's view while the player is speaking,
     * and empties and hides it when there is no channel or no speaking.
     */
    private void switchPreparePreview() {
        ArkLog.infoFormat(
                "MediaArea",
                "switchPreparePreview,canShow:%b,prepare:%b,myChannel:%s",
                presenter.isGameMediaMuted(),
                presenter.isGameMediaSpeaking(),
                presenter.getGameMediaChannel());

        if (presenter.getGameMediaChannel() == null || !presenter.isGameMediaSpeaking()) {
            mPrepareVideoContainer.removeAllViews();
            mPrepareVideoArea.setVisibility(GONE);
        } else {
            View firstChild = mPrepareVideoContainer.getChildAt(0);
            View selfVideoView = presenter.getGameMediaChannel().getView();
            // A different view at index 0 is removed so the local view can take its place; the
            // same view is left where it is.
            if (firstChild != null && firstChild != selfVideoView) {
                mPrepareVideoContainer.removeViewAt(0);
                firstChild = null;
            }
            if (firstChild == null) {
                // A View can have only one parent, so a view still attached elsewhere is not
                // added; that case is only logged and the area is still shown. A free view is cast
                // to SurfaceView and set as a media overlay before being added.
                if (selfVideoView.getParent() == null) {
                    ((SurfaceView) selfVideoView).setZOrderMediaOverlay(true);
                    mPrepareVideoContainer.addView(selfVideoView, 0);
                } else {
                    ArkLog.error("MediaArea", "videoview has parent!");
                }
            }
            mPrepareVideoArea.setVisibility(VISIBLE);
        }
    }

    /**
     * Video off gives the closed icon. Video on gives the reopen icon when suspended and the close
     * icon otherwise. The null check covers calls made while the view is not bound.
     */
    public void dispatchStoreChanged() {
        if (mImageVideoClose != null) {
            if (presenter.isVideoOn()) {
                if (cameraSuspended) {
                    mImageVideoClose.setImageResource(
                            GameResources.DrawableRes2.icon_wolf_recamera_normal);
                } else {
                    mImageVideoClose.setImageResource(
                            GameResources.DrawableRes2.icon_wolf_closecamera_normal);
                }
            } else {
                mImageVideoClose.setImageResource(
                        GameResources.DrawableRes2.icon_wolf_cameraclosed);
            }
        }
    }

    /**
     * Stickers appear only when requested and the local player's own video is on.
     */
    private void setStickerVisible(boolean visible) {
        int visible2 = visible && presenter.isSelfVideoOn() ? VISIBLE : GONE;
        mStickerView.setVisibility(visible2);
    }

    /**
     * A click while suspended clears the flag, updates the icon and asks for the camera to reopen,
     * with no dialog.
     */
    @OnClick(GameResources.Id.video_close)
    public void onVideoClose() {
        if (cameraSuspended) {
            cameraSuspended = false;
            dispatchStoreChanged();
            dispatchAction(new MediaAreaAction.ReopenCameraAction());
        } else {
            showCloseConfirm();
        }
    }

    /**
     * Every button except the negative one confirms. After CloseVideoAction the presenter is read
     * again. If video is now off, the main area goes GONE and HideVideoAction follows. If it is
     * still on, the camera counts as suspended and the icon switches to reopen.
     */
    private void showCloseConfirm() {
        WolfAlertDialog.Builder builder = new WolfAlertDialog.Builder(getContext());
        builder.applyPreset(1)
                .setMessage("确定要关闭视频吗？")
                .setOnClickListener(
                        (dialog, which) -> {
                            if (which != DialogInterface.BUTTON_NEGATIVE) {
                                dispatchAction(new MediaAreaAction.CloseVideoAction());
                                if (!presenter.isVideoOn()) {
                                    mVideoMainArea.setVisibility(GONE);
                                    dispatchAction(new MediaAreaAction.HideVideoAction());
                                } else {
                                    cameraSuspended = true;
                                    dispatchStoreChanged();
                                }
                            }
                        })
                .show();
    }

    @Override
    public void onTickLabel(int latestTickSeconds, String labelContext) {
        // Labels are dropped while this view is not VISIBLE; the timer itself keeps running.
        if (getVisibility() == VISIBLE) {
            setNoticeTime(labelContext);
        }
    }

    @Override
    public void onFinished(int latestTickSeconds) {
        // With the reference cleared, the next showCountDown has nothing to cancel.
        countDownTimer = null;
    }
}
