/*
 * Plays a rules guide video for one game mode and lets the user leave it. setupVideo reads the
 * mode extra, picks that mode's URL from HomeUrlConfig and starts playback filling the screen.
 * setupTip then sets the skip label and a tip for the mode. onPause stores the position and
 * pauses. onResume flags a pending seek and seeks back, and the seek-complete listener added in
 * onPrepared restarts playback once that seek ends. Tapping the jump text finishes the activity.
 */
package com.cyvovel.wolf.home.guide;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.HomeUrlConfig;
import com.cyvovel.wolf.resources.BaseReportActivity;

import java.lang.ref.WeakReference;

public class NewUserVideoActivity extends BaseReportActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener {
	@BindView(HomeResources.IdRes.video_guide)
	VideoView mVideoView;
	@BindView(HomeResources.IdRes.progressBar)
	ProgressBar mProgressBar;
	@BindView(HomeResources.IdRes.txt_jump)
	TextView mJumpTxt;
	/**
	 * Stays -1 until the first onPause, so the first onResume seeks to -1.
	 */
	private int savedPosition = -1;
	private MediaController mediaController;
	@BindView(HomeResources.IdRes.video_tip)
	TextView mVideoTipTxt;

	/**
	 * Set only in onResume and cleared on the next seek completion, so only that seek restarts
	 * playback.
	 */
	private boolean seekPending = false;
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(HomeResources.Layouts.layout_new_user_video);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		setupVideo();
		setupTip();
	}

	private void setupVideo() {
		// Modes 3, 2 and 1 select the 6-, 9- and 12-player video and tip; 3 is the default when
		// the extra is absent. Any other value gets no tip text.
		mode = getIntent().getIntExtra("intent_key_mode", 3);
		mediaController = new MediaController(this);
		mVideoView.setMediaController(mediaController);
		// A timeout of 0 keeps the controller showing until it is hidden explicitly.
		mediaController.show(0);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnTouchListener(this);
		Uri uri = Uri.parse(getVideoUrl(mode));
		mVideoView.setVideoURI(uri);
		// Format 1 stretches the view to all four parent edges.
		setVideoLayout(1);
		// VideoView accepts start before the video is prepared and begins playing once it is.
		mVideoView.start();
		mVideoView.setFocusable(true);
	}

	private void setupTip() {
		mJumpTxt.setText("跳过");
		if (mode == 3) {
			mVideoTipTxt.setText("若已熟悉6人局规则，可跳过");
		} else if (mode == 2) {
			mVideoTipTxt.setText("若已熟悉9人局规则，可跳过");
		} else if (mode == 1) {
			mVideoTipTxt.setText("若已熟悉12人局规则，可跳过");
		}
	}

	public String getVideoUrl(int mode) {
		String path = "";
		switch (mode) {
			case 3:
				path = HomeUrlConfig.getInstance().sixVideoUrl;
				break;
			case 2:
				path = HomeUrlConfig.getInstance().nineVideoUrl;
				break;
			case 1:
				path = HomeUrlConfig.getInstance().twelveVideoUrl;
				break;
		}
		return path;
	}

	public void setVideoLayout(int format) {
		if (1 == format) {
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			mVideoView.setLayoutParams(relativeParams);
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			// 获取屏幕信息
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// Other formats centre the view at 50 pixels less than the screen in each dimension; a
			// 1080 by 1920 screen gives 1030 by 1870.
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

			int resolutionWidth = screenWidth - 50;
			int resolutionHeight = screenHeight - 50;

			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(resolutionWidth, resolutionHeight);
			relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mVideoView.setLayoutParams(relativeParams);
		}
	}

	@OnClick(HomeResources.IdRes.txt_jump)
	public void onJump() {
		finish();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The seek-complete listener can only be attached here, because the MediaPlayer is handed
		// over only once it is prepared.
		mProgressBar.setVisibility(View.GONE);
		mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			public void onSeekComplete(MediaPlayer mp) {
				if (seekPending) {
					seekPending = false;
					mVideoView.start(); // now it's safe to start
				}
			}
		});

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// After playback ends only the label changes; the same click still just finishes the
		// activity.
		mJumpTxt.setText("开始游戏");
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The audio service is taken from the application context, so an AudioManager requested
		// through this activity is not bound to it. All other services are resolved through the
		// base context as usual.
		super.attachBaseContext(new ContextWrapper(newBase) {
			@Override
			public Object getSystemService(String name) {

				if (Context.AUDIO_SERVICE.equals(name)) {
					return getApplicationContext().getSystemService(name);
				}
				return super.getSystemService(name);
			}
		});
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The what and extra codes are logged separately. Returning false lets VideoView go on to
		// its own error handling.
		switch (what) {
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				Logger.error(this, "发生未知错误");
				break;
			case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
				Logger.error(this, "媒体服务器死机");
				break;
			default:
				Logger.error(this, "onError+" + what);
				break;
		}
		switch (extra) {
			case MediaPlayer.MEDIA_ERROR_IO:
				// 文件或网络相关的IO操作错误
				Logger.error(this, "文件或网络相关的IO操作错误");
				break;
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				// 比特流编码标准或文件不符合相关规范
				Logger.error(this, "比特流编码标准或文件不符合相关规范");
				break;
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				// 比特流编码标准或文件符合相关规范,但媒体框架不支持该功能
				Logger.error(this, "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");
				break;
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				// 操作超时
				Logger.error(this, "操作超时");
				break;
			default:
				Logger.error(this, "onError+" + extra);
				break;
		}
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written under the key exactly as spelled.
		outState.putInt("save_insatnce_pos", savedPosition);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set before seeking so that the completion of this seek restarts playback.
		seekPending = true;
		mVideoView.seekTo(savedPosition);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The position is read before pausing so that onResume can return to it.
		savedPosition = mVideoView.getCurrentPosition();
		mVideoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mVideoView != null) {
			// stopPlayback releases the view's player when the activity is destroyed.
			mVideoView.stopPlayback();
			mVideoView = null;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false passes the touch on to VideoView's own handling, which toggles the media
		// controller.
		return false;
	}

	@Override
	public GuidePresenter createPresenter(WeakReference<StoreView> store) {
		return new GuidePresenter(store);
	}

	@Override
	public void onStoreChanged() {

	}
}
