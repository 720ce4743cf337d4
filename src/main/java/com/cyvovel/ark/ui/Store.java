/*
 * Base Store that holds its view weakly, registers itself with ArkUtils in onCreate and
 * unregisters in onDestroy. Changes reach the view through emitStoreChange, which calls
 * onStoreChanged on the main thread only.
 */
package com.cyvovel.ark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyvovel.ark.ArkUtils;

import java.lang.ref.WeakReference;

public abstract class Store {
	protected WeakReference<StoreView> view;
	protected Bundle savedState;
	protected Handler handler;

	public Store(WeakReference<StoreView> view) {
		this.view = view;
		// Bound to the constructing thread's Looper, so a Store must be built on a thread that has
		// one.
		this.handler = new Handler(Looper.myLooper());
	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onCreate() {
		ArkUtils.registerEvent(this);
	}

	public void handleIntent(Intent intent) {

	}

	public void restoreState(Bundle savedInstanceState) {
		this.savedState = savedInstanceState;
	}

	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		ArkUtils.unregisterEvent(this);
	}

	protected void emitStoreChange() {
		// Off the main thread the change is only logged and dropped; post to the main thread
		// first.
		if(Looper.getMainLooper() != Looper.myLooper()) {
			ArkUtils.logDebug("emitStoreChange must be call in MainThread");
			return;
		}
		try {
			// A view that has already been collected is skipped silently.
			if (view.get() != null) {
				view.get().onStoreChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ArkUtils.crashIfDebug(e, "emitStoreChange exception:%s", e.getMessage());
		}
	}

	/**
	 * emitChange, notifyChanged and notifyChange are other names of emitStoreChange.
	 */
	protected void emitChange() {
		emitStoreChange();
	}

	protected void notifyChanged() {
		emitStoreChange();
	}

	protected void notifyChange() {
		emitStoreChange();
	}
}
