/*
 * Turns live-media callbacks into display text for the debug banner. Two event-bus handlers run on
 * the main thread, and each works only in debug mode. Each rebuilds one multi-line string, logs it
 * under "media", and calls emitStoreChange so the bound view can read the string back through the
 * getters.
 */
package com.cyvovel.wolf.game.bannerbar;

import com.cyvovel.ark.AppEnv;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.service.live.api.LiveModels;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerBarPresenter extends GameStore {

	/**
	 * getNetworkStats returns null until the first network event arrives in debug mode; the same
	 * holds for videoStats and getVideoStats.
	 */
	private String networkStats;
	private String videoStats;

	public BannerBarPresenter(WeakReference<StoreView> weakStoreView) {
		super(weakStoreView);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNetworkQuality(LiveModels.Counters network) {
		if (AppEnv.isDebugMode() == false) {
			return;
		}
		// Each event replaces the previous text instead of appending to it, so the string shows
		// only the latest callback, one value per newline-separated line.
		networkStats = String.format("uid:%d\n", network.first);
		networkStats += String.format("下行:%d\n", network.third);
		networkStats += String.format("上行:%d\n", network.second);
		Logger.debug("media", networkStats);
		emitStoreChange();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRemoteVideoStats(LiveModels.Metrics videoStat) {
		if (AppEnv.isDebugMode() == false) {
			return;
		}
		videoStats = String.format("uid:%d\n", videoStat.bitrate);
		videoStats += String.format("delay:%d\n", videoStat.frameRate);
		videoStats += String.format("bit:%d\n", videoStat.width);
		videoStats += String.format("fps:%d\n", videoStat.height);
		Logger.debug("media", videoStats);
		emitStoreChange();
	}

	public String getVideoStats() {
		return videoStats;
	}

	public String getNetworkStats() {
		return networkStats;
	}
}
