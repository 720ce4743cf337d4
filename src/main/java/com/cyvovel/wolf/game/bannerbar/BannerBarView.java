/*
 * Debug-only banner that shows the local user and game ids plus the latest media statistics held
 * by BannerBarPresenter, and wires four test buttons to room, live and game service calls.
 * initView inflates the layout and binds the fields, and createPresenter supplies the presenter.
 * Each handler casts the inherited presenter field to BannerBarPresenter, so those casts hold only
 * while createPresenter returns that type.
 */
package com.cyvovel.wolf.game.bannerbar;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.AppEnv;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.UiUtils;
import com.cyvovel.wolf.game.R;

import java.lang.ref.WeakReference;

public class BannerBarView extends BaseFrameLayout {

	@BindView(R.Id.openVideo) Button openVideo;
	@BindView(R.Id.closeVideo) Button closeVideo;

	@BindView(R.Id.uid) TextView mUidView;
	@BindView(R.Id.videoStat) TextView mVideoStat;
	@BindView(R.Id.netStat) TextView mNetStat;

	@Override
	public Store createPresenter(WeakReference reference) {
		return newPresenter(reference);
	}

	public BannerBarView(Context context) {
		super(context);
	}

	public BannerBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initView() {
		// The layout is attached to this view before ButterKnife.bind, because binding looks up
		// the annotated ids among the inflated children and fails on a required view it cannot
		// find.
		UiUtils.ViewUtils.inflate(getContext(), R.Layout.game_bannerbar, this, true);
		ButterKnife.bind(this);

	}

	public BannerBarPresenter newPresenter(WeakReference<StoreView> weakRef) {
		return new BannerBarPresenter(weakRef);
	}

	@Override
	public void onResume() {
		// Visibility is re-evaluated on every resume, so a non-debug build keeps the banner GONE
		// even though the text below is still filled in.
		if (AppEnv.isDebugMode()) {
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}

		// Shown as "userId-gameId", for example 1024-77. Both ids go through %d, so they must be
		// integral types.
		mUidView.setText(String.format("%d-%d",
				((BannerBarPresenter) presenter).getSelfPlayer().getPlayer().getUserId(),
				((BannerBarPresenter) presenter).getRoomService().getRoomInfo().getGameId()));
		// These read the cached strings, which are null before any debug stat event, and
		// setText(null) shows empty text.
		mVideoStat.setText(((BannerBarPresenter) presenter).getVideoStats());
		mNetStat.setText(((BannerBarPresenter) presenter).getNetworkStats());
	}

	@OnClick(R.Id.openVideo)
	void openVideo() {
		((BannerBarPresenter) presenter).getRoomService().sendChat("gm98");
	}

	@OnClick(R.Id.closeVideo)
	void closeVideo() {
		((BannerBarPresenter) presenter).getRoomService().testWeakNet(false);
		((BannerBarPresenter) presenter).getRoomService().sendChat(SystemClock.currentThreadTimeMillis() + "");
	}

	@OnClick(R.Id.enableMedia)
	void enableMedia() {
		((BannerBarPresenter) presenter).getLiveService().enableVideo();
		((BannerBarPresenter) presenter).getLiveService().enableAudio();
	}

	@OnClick(R.Id.disableMedia)
	void disableMedia() {
		((BannerBarPresenter) presenter).getGameService().sendChat("gm107");
	}
}
