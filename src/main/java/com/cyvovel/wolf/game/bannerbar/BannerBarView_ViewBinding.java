/*
 * ButterKnife binding for BannerBarView. The constructor finds each required child by id, assigns
 * the five view fields, and installs click listeners that forward to the four handler methods;
 * unbind reverses all of this. The helper keeps its own references to the clickable views, so
 * their listeners can still be removed after the target's fields are cleared.
 */
package com.cyvovel.wolf.game.bannerbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;

public class BannerBarView_ViewBinding implements Unbinder {
	private BannerBarView target;

	/**
	 * These are kept apart from the target's fields because enableMedia and disableMedia have no
	 * field on the target, and unbind needs all four views to detach their listeners.
	 */
	private View openVideoView;
	private View closeVideoView;
	private View enableMediaView;
	private View disableMediaView;

	@UiThread
	public BannerBarView_ViewBinding(final BannerBarView target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, and the description string
		// names the field and method in that error message.
		view = Utils.findRequiredView(source, R.Id.openVideo, "field 'openVideo' and method 'openVideo'");
		target.openVideo = Utils.castView(view, R.Id.openVideo, "field 'openVideo'", Button.class);
		openVideoView = view;
		// DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
		// run the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.openVideo();
			}
		});
		view = Utils.findRequiredView(source, R.Id.closeVideo, "field 'closeVideo' and method 'closeVideo'");
		target.closeVideo = Utils.castView(view, R.Id.closeVideo, "field 'closeVideo'", Button.class);
		closeVideoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeVideo();
			}
		});
		target.mUidView = Utils.findRequiredViewAsType(source, R.Id.uid, "field 'mUidView'", TextView.class);
		target.mVideoStat = Utils.findRequiredViewAsType(source, R.Id.videoStat, "field 'mVideoStat'", TextView.class);
		target.mNetStat = Utils.findRequiredViewAsType(source, R.Id.netStat, "field 'mNetStat'", TextView.class);
		view = Utils.findRequiredView(source, R.Id.enableMedia, "method 'enableMedia'");
		enableMediaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.enableMedia();
			}
		});
		view = Utils.findRequiredView(source, R.Id.disableMedia, "method 'disableMedia'");
		disableMediaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.disableMedia();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BannerBarView target = this.target;
		// A second unbind throws because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.openVideo = null;
		target.closeVideo = null;
		target.mUidView = null;
		target.mVideoStat = null;
		target.mNetStat = null;

		// The listeners are cleared because each anonymous listener holds the target, which would
		// keep the target reachable from the views.
		openVideoView.setOnClickListener(null);
		openVideoView = null;
		closeVideoView.setOnClickListener(null);
		closeVideoView = null;
		enableMediaView.setOnClickListener(null);
		enableMediaView = null;
		disableMediaView.setOnClickListener(null);
		disableMediaView = null;
	}
}
