/*
 * Runs the game screen's top strip: room number, mode icon, viewer count and toggle, message
 * entry, clock, network quality and battery level. Presenter changes arrive in onStoreChanged,
 * which checks the presenter's flags in a fixed order and handles only the first one that is set,
 * falling back to a room info refresh. Battery updates come from a receiver that is registered
 * when the store is created and removed when the view leaves the window. Clicks either dispatch
 * TopBarActions to the presenter or open dialogs and screens directly.
 */
package com.cyvovel.wolf.game.topbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.ImageConcatView;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.ark.util.NetworkUtil;
import com.cyvovel.ark.util.TimeUtils;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.room.model.RoomInfo;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

public class TopBarView extends BaseFrameLayout {
    @BindView(R.id.room_number) ImageConcatView mRoomNumber;
    @BindView(R.id.img_mode) ImageView mImgMode;
    @BindView(R.id.layout_viewer) LinearLayout mLayoutViewer;
    @BindView(R.id.check_viewer) CheckBox mCheckViewer;
    @BindView(R.id.viewer_number) ImageConcatView mViewerNumber;
    @BindView(R.id.layout_msg) FrameLayout mLayoutMsg;
    @BindView(R.id.view_msg) View mViewMsg;
    @BindView(R.id.view_new_msg) View mViewNewMsg;
    @BindView(R.id.view_time) ImageConcatView mViewTime;
    @BindView(R.id.img_net) ImageView mImgNet;
    @BindView(R.id.img_net_state) ImageView mImgNetState;
    @BindView(R.id.progress_battery) ProgressBar mProgressBattery;

    /**
     * Forwards every battery broadcast to onBatteryChanged; this field is never reassigned, so the
     * same instance is registered and later unregistered.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    /**
     * The base class calls this to build its store, and newPresenter supplies the TopBarPresenter.
     */
    @Override public Store createPresenter(WeakReference weakReference) {
        return newPresenter(weakReference);
    }

    public TopBarView(Context context) {
        super(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void initView() {
        ViewUtils.inflate(getContext(), R.layout.game_topbar, this, true);
        ButterKnife.bind(this);
    }

    @Override protected void onCreateStore() {
        super.onCreateStore();
        // Battery status is a sticky broadcast, so registering delivers the current level at once
        // and the bar does not start empty. The receiver goes on the application context, and the
        // unregister in onDetachedFromWindow uses that same context.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BaseApp.getContext().registerReceiver(batteryReceiver, filter);
        // Draws the network icons once at start rather than waiting for the first network refresh.
        dispatchStoreChanged();
    }

    @Override protected void onDetachedFromWindow() {
        // This relies on onCreateStore having run before detach, because unregistering a receiver
        // that was never registered throws.
        if (batteryReceiver != null) {
            BaseApp.getContext().unregisterReceiver(batteryReceiver);
        }
        super.onDetachedFromWindow();
    }

    public TopBarPresenter newPresenter(WeakReference<StoreView> weakReference) {
        return new TopBarPresenter(weakReference);
    }

    private void onBatteryChanged(Intent intent) {
        // A missing intent or missing extras give -1 for both, and -1 / -1 * 100 yields 100.
        // Otherwise, level 37 of scale 100 gives 37, and level 9 of 200 gives 4 after truncation.
        int level = intent != null ? intent.getIntExtra("level", -1) : -1;
        int scale = intent != null ? intent.getIntExtra("scale", -1) : -1;
        int percent = (int) (level / (float) scale * 100);
        ArkLog.verboseFormat(TopBarView.class, "battery %d", percent);
        // The percentage is logged before this check; returning here covers a broadcast that
        // arrives while the views are unbound.
        if (mProgressBattery == null) return;
        // At 10 percent or less the low-battery drawable is used, so 10 switches and 11 does not;
        // the drawable is swapped before setProgress so the new level draws with it.
        if (percent <= 10) {
            mProgressBattery.setProgressDrawable(
                    ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.game_battery_progress_bar_low));
        } else {
            mProgressBattery.setProgressDrawable(
                    ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.game_battery_progress_bar));
        }
        mProgressBattery.setProgress(percent);
    }

    private void updateRoomInfo() {
        // The mode icon handles missing room info itself, so it runs before the null check below.
        updateModeIcon();
        RoomInfo roomInfo = ((TopBarPresenter) presenter).getRoomService().getRoomInfo();
        if (roomInfo == null) {
            ArkLog.error(this, "getRoomInfo is null");
        } else {
            mRoomNumber.setText(String.valueOf(roomInfo.getRoomId()));
            mViewerNumber.setText(String.valueOf(((TopBarPresenter) presenter).getAudienceNum()));

            // The clock moves only on periodic refreshes; other refreshes keep its last text.
            if (((TopBarPresenter) presenter).isPeriodicRefreshing()) {
                long time = System.currentTimeMillis();
                mViewTime.setText(TimeUtils.formatTime(time));
            }
        }
    }

    public void dispatchStoreChanged() {
        // With no connection, both icons show the no-network images whatever quality values the
        // presenter holds.
        if (!NetworkUtil.isNetworkConnected(BaseApp.getContext())) {
            ArkLog.verbose("TopBarView", "no network");
            // 没有网络效果
            mImgNetState.setImageResource(R.drawable.icon_wolf_net_no);
            mImgNet.setImageResource(R.drawable.icon_wolf_netno);
        } else {
            // The smaller of the upload and download numbers picks the icons, so up 2 and down 4
            // give 2. Values outside 1 to 6 match no case and leave the icons as they were.
            int level = Math.min(((TopBarPresenter) presenter).getUpQuality(),
                    ((TopBarPresenter) presenter).getDownQuality());
            switch (level) {
                // Levels 5 and 6 draw the same pair; levels 1 and 2 share the full-bar icon but
                // differ in the state image.
                case 6: {
                    mImgNet.setImageResource(
                            pickNetIcon(R.drawable.icon_wolf_wifi0, R.drawable.icon_wolf_net0));
                    mImgNetState.setImageResource(R.drawable.icon_wolf_net_worst);
                    break;
                }
                case 5: {
                    mImgNet.setImageResource(
                            pickNetIcon(R.drawable.icon_wolf_wifi0, R.drawable.icon_wolf_net0));
                    mImgNetState.setImageResource(R.drawable.icon_wolf_net_worst);
                    break;
                }
                case 4: {
                    mImgNet.setImageResource(
                            pickNetIcon(R.drawable.icon_wolf_wifi1, R.drawable.icon_wolf_net1));
                    mImgNetState.setImageResource(R.drawable.icon_wolf_net_bad);
                    break;
                }
                case 3: {
                    mImgNet.setImageResource(
                            pickNetIcon(R.drawable.icon_wolf_wifi2, R.drawable.icon_wolf_net2));
                    mImgNetState.setImageResource(R.drawable.icon_wolf_net_nor);
                    break;
                }
                case 2: {
                    mImgNet.setImageResource(
                            pickNetIcon(R.drawable.icon_wolf_wifi3, R.drawable.icon_wolf_net3));
                    mImgNetState.setImageResource(R.drawable.icon_wolf_net_good);
                    break;
                }
                case 1: {
                    mImgNet.setImageResource(
                            pickNetIcon(R.drawable.icon_wolf_wifi3, R.drawable.icon_wolf_net3));
                    mImgNetState.setImageResource(R.drawable.icon_wolf_net_exc);
                    break;
                }
            }
        }
    }

    public int pickNetIcon(@DrawableRes int wifi, @DrawableRes int net) {
        // The wifi variant is used only when wifi is connected; any other link gets the generic
        // bar icon.
        return !NetworkUtil.isWifiConnected(BaseApp.getContext()) ? net : wifi;
    }

    @Override public void onStoreChanged() {
        // The branches exclude each other: one change causes at most one update, and room info,
        // mode and clock refresh only when no earlier flag is set.
        if (((TopBarPresenter) presenter).isViewerDialogClosing()) {
            // Unchecking fires onViewChecked through the checked listener, which clears the
            // pressed background.
            mCheckViewer.setChecked(false);
        } else if (((TopBarPresenter) presenter).isNetworkRefreshing()) {
            dispatchStoreChanged();
        } else if (((TopBarPresenter) presenter).hasMessageRedPoint()) {
            mViewNewMsg.setVisibility(((TopBarPresenter) presenter).isMessageRed() ? VISIBLE : GONE);
        } else if (((TopBarPresenter) presenter).isGameStarted2()) {
            updateMessageBadge();
        } else if (((TopBarPresenter) presenter).isGameOver()) {
            // This is the only place that shows the message entry again after updateMessageBadge
            // has hidden it.
            mLayoutMsg.setVisibility(View.VISIBLE);
        } else if (((TopBarPresenter) presenter).consumeSettingPending()) {
            // The loader opened by onClickSetting is closed before the result is shown, on success
            // and on failure alike.
            hideLoading();
            Messages.Status status = ((TopBarPresenter) presenter).getRoomSetting();
            if (status == null) {
                // A null status means the setting request failed, so the user gets a toast and no
                // dialog.
                Toast2.show("获取房间配置失败");
            } else {
                GameDialogs.showRoomSetting(getActivity(), status.ok, status.retry,
                        status.reason);
            }
        } else {
            updateRoomInfo();
        }
    }

    /**
     * Maps game modes 3, 2 and 1 to the beginner, etm and classic icons. Any other value, or
     * missing room info, keeps the current icon.
     */
    private void updateModeIcon() {
        RoomInfo roomInfo = ((TopBarPresenter) presenter).getRoomService().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        switch (roomInfo.getGameMode()) {
            case 3:
                mImgMode.setImageResource(R.drawable.icon_wolf_beginner);
                break;
            case 2:
                mImgMode.setImageResource(R.drawable.icon_wolf_etm);
                break;
            case 1:
                mImgMode.setImageResource(R.drawable.icon_wolf_classic);
                break;
            default:
                break;
        }
    }

    @OnClick void onClickExit() {
        // The exit button and the room area send the same ExitEvent, so the presenter cannot tell
        // them apart.
        dispatchAction(new TopBarActions.ExitEvent());
    }

    @OnClick void onLayoutRoomExit() {
        dispatchAction(new TopBarActions.ExitEvent());
    }

    /**
     * When a request is already busy or the room is not active, the default settings dialog opens
     * without a request. Otherwise the loader stays up until onStoreChanged handles the result.
     */
    @OnClick void onClickSetting() {
        if (((TopBarPresenter) presenter).isSettingBusy() || !((TopBarPresenter) presenter).isRoomActive()) {
            GameDialogs.showRoomSettingDefault(getActivity());
        } else {
            showLoading("获取房间配置...");
            dispatchAction(new TopBarActions.SettingEvent());
        }
    }

    @OnClick void onClickMsg() {
        ARouter.getInstance()
                .build("/home/conversation")
                .navigation(getContext());
    }

    /**
     * This only hides the message entry for a seated player and never shows it; the game-over
     * branch of onStoreChanged shows it again.
     */
    private void updateMessageBadge() {
        PlayerView player = ((TopBarPresenter) presenter).getSelfPlayer();
        // A null self player, or a viewer, leaves the entry as it is.
        if (player != null && player.getPlayer().isPlayer()) {
            mLayoutMsg.setVisibility(View.GONE);
        }
    }

    @OnClick public void onClickViewer() {
        // Tapping the layout only flips the box; the box's checked listener then runs
        // onViewChecked, which does the work.
        mCheckViewer.setChecked(!mCheckViewer.isChecked());
    }

    @OnCheckedChanged public void onViewChecked() {
        if (mCheckViewer.isChecked()) {
            // Opening the viewer list is reported as room_audience each time the box becomes
            // checked.
            ServiceLocator.getService(ReportApi.class).reportEvent("room_audience");
            GameDialogs.showViewer(getActivity());
            mLayoutViewer.setBackgroundResource(R.drawable.img_wolf_topbg_pressed);
        } else {
            mLayoutViewer.setBackgroundResource(0);
        }
    }

    @Override protected void onDestroyStore() {
        // Frees the bitmaps held by the three ImageConcatView displays once the base store
        // teardown is done.
        super.onDestroyStore();
        mRoomNumber.recycleBitmaps();
        mViewerNumber.recycleBitmaps();
        mViewTime.recycleBitmaps();
    }

    private void showLoading(String msg) {
        // The presenter must implement ProgressDialogFragment.CancelListener or this cast throws,
        // so cancelling the loader reaches it. The tag must match the one in hideLoading so that
        // the same dialog is dismissed.
        ProgressDialogFragment.showProgress("TopBarView", getActivity(), msg, true, false,
                (ProgressDialogFragment.CancelListener) presenter);
    }

    private void hideLoading() {
        ProgressDialogFragment.dismissProgress("TopBarView", getActivity());
    }

}
