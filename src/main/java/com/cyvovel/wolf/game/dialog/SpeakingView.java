/*
 * Microphone activity indicator that polls the local player's speak count on a PeriodicTimer with
 * interval 400 and feeds it to the MicTicker animation. The timer is created once in init and
 * started when the view is attached to a window. It stops on detach or when stopVolumeChecker is
 * called.
 */
package com.cyvovel.wolf.game.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.PeriodicTimer;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.widget.MicTicker;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.PlayerView;

public class SpeakingView extends FrameLayout {

	private PeriodicTimer volumeChecker;

	@BindView(R.Id.speaking_anim) MicTicker mSpeakingAnim;

	public static String TAG = "SpeakingView";

	public SpeakingView(@NonNull Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.Layout.game_speaking, this);
		ButterKnife.bind(this);
		volumeChecker = new PeriodicTimer();
		volumeChecker.setInterval(400);
		volumeChecker.setTask(new Runnable() {
			@Override public void run() {
				GameService gameService = ServiceLocator.getService(GameService.class);
				PlayerView master_player = gameService.getGameSession().getMyPlayer();
				// If the session has no own player yet, this tick makes no update.
				if (master_player != null) {
					Logger.debugFormat(TAG, "master volume %d", master_player.getSpeakCount());
					// unbind sets the bound field to null, so a tick after unbinding skips the
					// animation update instead of throwing.
					if(mSpeakingAnim != null) {
						mSpeakingAnim.setVolume(master_player.getSpeakCount());
					}
				}
			}
		});
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.info(TAG, "volume checker start");
		volumeChecker.start();
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.info(TAG, "volume checker stop on detach");
		volumeChecker.stop();
	}

	/**
	 * Lets an owner stop polling before detach; onDetachedFromWindow stops the timer again.
	 */
	public void stopVolumeChecker() {
		Logger.info(TAG, "volume checker stop on destory");
		volumeChecker.stop();
	}

}
