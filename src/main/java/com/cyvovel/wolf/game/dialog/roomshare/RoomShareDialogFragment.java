/*
 * Shows a cancelable share dialog whose buttons either open the friend invite screen or start a
 * share to a platform. A platform share checks that the client is installed and the network is up,
 * shows a progress dialog and dispatches a ShareTargetAction. The presenter then reports a share
 * URL, and the dialog asks it to load the image from that URL. When the image result arrives, the
 * dialog hides the progress and hands the share to the presenter. onStoreChanged drives these
 * steps by consuming one-shot flags from the presenter, and onDestroy recycles the held bitmap.
 */
package com.cyvovel.wolf.game.dialog.roomshare;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;
import com.cyvovel.wolf.game.invitefriend.InviteFriendFragment;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.ShareManager.SharePlatform;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

public class RoomShareDialogFragment extends BaseGameDialogFragment<RoomSharePresenter> {
    /**
     * One throttler is shared by the three platform buttons to drop repeated taps.
     */
    private Throttler clickGuard = new Throttler();

    public static void show(Activity activity) {
        Bundle args = new Bundle();
        showDialog("RoomShareDialogFragment", activity, RoomShareDialogFragment.class, args);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Unlike the base default, this dialog closes on an outside touch or a back press.
        return true;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.dialog_share_title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_share;
    }

    @Override
    public RoomSharePresenter createPresenter(WeakReference<StoreView> viewRef) {
        return new RoomSharePresenter(viewRef);
    }

    @Override
    protected void initViews() {
        super.initViews();

        View friend = findView(R.id.btn_friend);
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the event is reported and the invite screen
                // opened.
                finishDialog();

                // Which event is reported depends on whether the room's game has started.
                if (presenter.isInGame()) {
                    ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_ingame_game");
                } else {
                    ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_game");
                }

                InviteFriendFragment.show(getActivity());
            }
        });

        View weixin = findView(R.id.btn_wechat);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installed check runs before the throttle, so taps with a missing client
                // always show the toast and never reach the throttle.
                if (!presenter.isPlatformAvailable(getActivity(), SharePlatform.WEIXIN)) {
                    Toast2.show("未安装微信客户端");
                } else if (!clickGuard.isThrottled(v)) {
                    if (presenter.isInGame()) {
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_ingame_wx");
                    } else {
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_wx");
                    }
                    shareTo(SharePlatform.WEIXIN);
                }
            }
        });

        View moments = findView(R.id.btn_monments);
        moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments is checked against the WEIXIN client but shared with WX_MONMENTS.
                if (!presenter.isPlatformAvailable(getActivity(), SharePlatform.WEIXIN)) {
                    Toast2.show("未安装微信客户端");
                } else if (!clickGuard.isThrottled(v)) {
                    if (presenter.isInGame()) {
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_ingame_wx_monents");
                    } else {
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_wx_monents");
                    }
                    shareTo(SharePlatform.WX_MONMENTS);
                }
            }
        });

        View qq = findView(R.id.btn_qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!presenter.isPlatformAvailable(getActivity(), SharePlatform.QQ)) {
                    Toast2.show("未安装QQ客户端");
                } else if (!clickGuard.isThrottled(v)) {
                    if (presenter.isInGame()) {
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_ingame_qq");
                    } else {
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_invite_qq");
                    }
                    shareTo(SharePlatform.QQ);
                }
            }
        });
    }

    @Override
    public void onStoreChanged() {
        // Each flag is consumed, so one store change handles one step. The URL step is checked
        // first, and an image flag set alongside it waits for the next store change.
        if (presenter.consumeUrlReady()) {
            String url = presenter.getShareUrl();
            // A null or empty URL ends the flow here with an error toast. Otherwise the progress
            // dialog stays up while the image loads.
            if (TextUtils.isEmpty(url)) {
                hideLoading();
                Toast2.show("分享图片生成失败");
            } else {
                presenter.loadShareImage(url);
            }
        } else if (presenter.consumeImageReady()) {
            hideLoading();
            // The progress is hidden whether or not the image loaded, and only a loaded image goes
            // on to the platform share.
            if (presenter.isImageLoaded()) {
                presenter.shareTo(getActivity());
            } else {
                Toast2.show("分享图片获取失败");
            }
        }
    }

    /**
     * Without a network the flow stops before the progress dialog is shown, so nothing needs
     * hiding.
     */
    public void shareTo(SharePlatform platform) {
        if (!ArkUtils.isNetworkAvailable()) {
            Toast2.show("找不到网络");
            return;
        }
        showLoading("获取分享图片...");
        // The presenter's subscribed handler receives this action, stores the platform and
        // requests the invitation info.
        dispatchAction(new RoomShareAction.ShareTargetAction(platform));
    }

    private void showLoading(String message) {
        // The presenter is passed as the cancel listener, so cancelling the progress dialog stops
        // the pending image load and info request.
        ProgressDialogFragment.showProgress("RoomShareDialogFragment", getActivity(), message, true, true, presenter);
    }

    private void hideLoading() {
        ProgressDialogFragment.dismissProgress("RoomShareDialogFragment", getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees a bitmap that is still held, for example from a share that reported neither
        // success nor failure.
        presenter.recycleBitmap();
    }
}
