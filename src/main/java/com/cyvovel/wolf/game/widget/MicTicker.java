/*
 * Shows a talking icon whose level follows the current voice volume. setVolume turns the volume
 * into an index and finds a child view tagged with that index, creating it hidden on first use. It
 * then shows that child and hides the one shown before, so no more than one icon is visible at a
 * time.
 */
package com.cyvovel.wolf.game.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvovel.wolf.game.GameResources;

/**
 * 语音图标
 */
public class MicTicker extends FrameLayout {

	public MicTicker(Context context) {
		super(context);
		initView();
	}

	public MicTicker(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MicTicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private static final int[] talkingIcons = {
		GameResources.DrawableRes2.icon_wolf_talking1, GameResources.DrawableRes2.icon_wolf_talking2, GameResources.DrawableRes2.icon_wolf_talking3,
		GameResources.DrawableRes2.icon_wolf_talking4, GameResources.DrawableRes2.icon_wolf_talking5, GameResources.DrawableRes2.icon_wolf_talking6};

	/**
	 * Volumes are scaled against this value. Anything above it is clamped to it.
	 */
	private int maxVolume = 200;

	private void initView() {

	}


	public void setMaxVolume(int maxVolume) {
		this.maxVolume = maxVolume;
	}

	public void setVolume(int volume) {
		// adjust volume
		volume = volume > maxVolume ? maxVolume : volume;

		// compute volume index
		int iconIndex = (int) Math.floor(talkingIcons.length * ((volume * 1.0f) / maxVolume));

		// Example with the default maxVolume of 200: volume 100 gives floor(6 × 0.5) = 3, volume
		// 200 or more gives 6, and volume 0 to 33 gives 0. The tag match relies on the boxed
		// Integer set in createIconView.
		View iconView = findViewWithTag(iconIndex);
		if (iconView == null) {
			iconView = createIconView(iconIndex);
		}
		if (iconView != null) {
			// Visibility is swapped only when the level changes, so repeated calls at the same
			// level do nothing.
			if (currentIconView != iconView) {
				iconView.setVisibility(VISIBLE);
				if (currentIconView != null)
					currentIconView.setVisibility(GONE);

				currentIconView = iconView;
			}
		}
	}

	private View createIconView(int index) {
		ImageView iconView = new ImageView(getContext());
		// Tag index 1..6 maps to icons 0..5. Index 0 and negative indexes use the first icon, so
		// levels 0 and 1 keep separate child views with the same image.
		iconView.setImageResource(talkingIcons[index - 1 >= 0 ? index - 1 : 0]);
		// New icons start hidden and become visible only through setVolume.
		iconView.setVisibility(GONE);
		iconView.setTag(index);

		addView(iconView);

		return iconView;

	}

	private View currentIconView;

}
