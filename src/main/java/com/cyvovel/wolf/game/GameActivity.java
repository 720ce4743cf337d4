/*
 * Hosts the game room screen and redraws parts of it each time GameRoomStore emits a change.
 * onStoreChanged reads the store's flags in a fixed priority order and acts only on the first one
 * that is set. Flags read through consume methods are cleared by that read, so a lower branch
 * waits for a later emit. Touches restart the store's idle timer, and the back key posts an exit
 * event that the store answers with a confirm dialog. The current room id is written when state is
 * saved.
 */
package com.cyvovel.wolf.game;

import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.game.gameresult.GameResultFragment;
import com.cyvovel.wolf.game.mediaArea.MediaAreaAction;
import com.cyvovel.wolf.game.topbar.TopBarActions;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.widget.ImageHelper;
import com.cyvovel.wolf.game.util.DayNightFade;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameActivity extends BaseReportActivity {
    //游戏背景
    @BindView(GameResources.Id.img_banner)
    ImageView mImgBanner;
    @BindView(GameResources.Id.layout_root)
    RelativeLayout mLayoutRoot;
    @BindView(GameResources.Id.layout_audio_tip)
    LinearLayout mLayoutAudioTip;
    //语音
    @BindView(GameResources.Id.icon_audio_tip)
    ImageView mIconAudioTip;
    //关闭摄像头提示
    @BindView(GameResources.Id.layout_camera_close_tip)
    LinearLayout mLayoutCameraCloseTip;
    //邀请好友
    @BindView(GameResources.Id.btn_room_invite)
    Button mBtnRoomInvite;

    private final DayNightFade mDayNightFade = new DayNightFade();

    @Override
    public Store createPresenter(WeakReference<StoreView> weak) {
        // Every cast of store to GameRoomStore in this class expects the store built by this
        // method.
        return buildPresenter(weak);
    }

    public GameRoomStore buildPresenter(WeakReference<StoreView> weak) {
        return new GameRoomStore(weak);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole game; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(GameResources.Layout.game_activity_main);
        // Binding must come before initBanner, which reads mIconAudioTip's layout params.
        ButterKnife.bind(this);
        initBanner();
    }


    private void initBanner() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIconAudioTip.getLayoutParams();
        // Shifts the audio tip icon up; layout margins are in pixels.
        lp.topMargin = -4;
        mIconAudioTip.setLayoutParams(lp);

        ImageHelper.loadResource(mImgBanner, GameResources.DrawableRes2.img_wolf_banner_ready);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        GameRoomStore presenter = (GameRoomStore) store;
        outState.putLong("KEY_GAME_ON_SAVE", presenter.getRoomService().getRoomInfo().getRoomId());

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Example: round 0 shows the ready banner and leaves the background alone. Round 2 with an
     * active session fades the background to night and loads the night banner, and with an
     * inactive session loads the day banner. The root background must be a TransitionDrawable for
     * the cast in the fade.
     */
    private void updateBannerAndBackground() {
        // 回合不大于 0 表示还未开始第一个回合
        boolean isRestore = ((GameRoomStore)store).getRoundNumber() <= 0;
        boolean nightTime = false;
        if (!isRestore) {
            nightTime = ((GameRoomStore)store).isSessionActive();
            mDayNightFade.show((TransitionDrawable) mLayoutRoot.getBackground(), nightTime);
        }
        if (isRestore) {
            ImageHelper.loadResourceWithFade(mImgBanner, GameResources.DrawableRes2.img_wolf_banner_ready);
        } else if (nightTime) {
            ImageHelper.loadResourceWithFade(mImgBanner, GameResources.DrawableRes2.img_wolf_banner_night);
        } else {
            ImageHelper.loadResourceWithFade(mImgBanner, GameResources.DrawableRes2.img_wolf_banner_day);
        }
    }

    private void updateAudioTipVisibility() {
        // The checks run in order. The tip is hidden once the mic was prompted, when the own
        // player is not seated, or when the room has started, and shown only if the game has not
        // started; otherwise it is left as is. checkRoomReady also sets micPrompted, so after it
        // returns true later calls stop at the first check.
        if (((GameRoomStore)store).isMicPrompted()) {
            mLayoutAudioTip.setVisibility(View.GONE);
        } else if (!((GameRoomStore)store).isSelfSeated()) {
            mLayoutAudioTip.setVisibility(View.GONE);
        } else if (((GameRoomStore)store).checkRoomReady()) {
            mLayoutAudioTip.setVisibility(View.GONE);
        } else if (!((GameRoomStore)store).isGameStarted()) {
            mLayoutAudioTip.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraCloseTipVisible(MediaAreaAction.VideoVisibilityAction action) {
        // The tip appears only while the stored one-time flag is unset, and marking it at once
        // keeps later video events from showing it again. Any hidden-video event hides it.
        if (action.isVisible() && ((GameRoomStore)store).shouldShowCameraTip()) {
            ((GameRoomStore)store).markCameraTipClosed();
            mLayoutCameraCloseTip.setVisibility(View.VISIBLE);
        } else if (!action.isVisible()) {
            mLayoutCameraCloseTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStoreChanged() {
        // Example: if a day/night change and a game over are both pending, this call only updates
        // the banner, and gameOverPending stays set until the next emit. A refreshing store
        // finishes the activity before any other check.
        if (((GameRoomStore)store).isRefreshing()) {
            finish();
        } else if (((GameRoomStore)store).consumeDayNightChanged()) {
            updateBannerAndBackground();
        } else if (((GameRoomStore)store).isGameStarting()) {
            // Only a living own player hides the invite button; dead or absent players keep it.
            PlayerView self = ((GameRoomStore)store).getGameSession().getMyPlayer();
            if (self != null && !self.isDied()) {
                mBtnRoomInvite.setVisibility(View.GONE);
            }
        } else if (((GameRoomStore)store).consumeGameOver()) {
            // Game over brings the invite button back, stops the idle check and shows the result
            // screen with the stored result.
            mBtnRoomInvite.setVisibility(View.VISIBLE);

            ((GameRoomStore)store).cancelHangupTimer();

            GameResultFragment.show(this, ((GameRoomStore)store).getGameOverResult());
        } else if (((GameRoomStore)store).consumePlayerChanged()) {
            updateAudioTipVisibility();
        } else {
            updateAudioTipVisibility();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly; leaving goes through the
        // store's exit dialog.
        postEvent(new TopBarActions.ExitEvent());
    }

    @OnClick(GameResources.Id.btn_room_invite)
    public void onBtnRoomInvite() {
        GameDialogs.showRoomInvite(this);
    }

    /**
     * Any touch anywhere restarts the idle timer before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ((GameRoomStore)store).resetHangupTimer();
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(GameResources.Id.camera_tip_close)
    public void onCameraTipClose() {
        // Hides the tip and stores the flag, so the camera event no longer shows it.
        mLayoutCameraCloseTip.setVisibility(View.GONE);
        ((GameRoomStore)store).markCameraTipClosed();
    }
}
