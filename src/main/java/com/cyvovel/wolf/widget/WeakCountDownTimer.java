/*
 * Counts down with the platform CountDownTimer and reports each tick as a whole-second label and
 * the end as a finish event. Both are tagged with a callbackId so one listener can tell several
 * timers apart. The listener is held only through a WeakReference, so the timer does not keep it
 * reachable. Once it has been collected, ticks and the finish event are dropped without error.
 */
package com.cyvovel.wolf.widget;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class WeakCountDownTimer<T extends WeakCountDownTimer.TickListener> extends CountDownTimer {

	public interface TickListener {
		void onTickLabel(int callbackId, String label);
		void onFinished(int callbackId);
	}

	private int callbackId;

	private WeakReference<T> listenerRef;

	public WeakCountDownTimer(long millisInFuture, long countDownInterval, T listener) {
		// Uses callbackId 0.
		this(0, millisInFuture, countDownInterval, listener);
	}

	public WeakCountDownTimer(int callbackId, long millisInFuture, long countDownInterval, T listener) {
		super(millisInFuture, countDownInterval);
		this.callbackId = callbackId;
		this.listenerRef = new WeakReference<>(listener);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		T listener = this.listenerRef.get();
		if (listener != null) {
			// remaining whole seconds, rounded up
			int remaining = (int) Math.ceil(millisUntilFinished / (float) 1000);
			// For example, 4300 ms gives 4.3 and the label "5", while exactly 4000 ms gives "4".
			listener.onTickLabel(callbackId, String.valueOf(remaining));
		}
	}

	@Override
	public void onFinish() {
		T listener = this.listenerRef.get();
		if (listener != null) {
			listener.onFinished(callbackId);
		}
	}
}
