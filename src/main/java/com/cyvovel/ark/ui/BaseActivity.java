/*
 * Activity base that ties a Store to the Android lifecycle and to event registration. onCreate
 * injects routing arguments, sets up the LifeCycleManager, builds the store through
 * createPresenter and hands it the saved state. Later callbacks forward resume, pause and destroy
 * to the store. With the default maximum level ON_RESUME, the activity is registered for events on
 * each resume and unregistered on each pause. onStoreChanged runs when the window gains focus and
 * after an activity result, with any exception caught and passed to ArkUtils.crashIfDebug.
 */
package com.cyvovel.ark.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.util.OptionsMenuHandler;
import com.cyvovel.ark.util.StatusBarUtil;

import java.lang.ref.WeakReference;

public abstract class BaseActivity<T extends Store> extends Activity implements StoreView {
	protected T presenter;
	/** The same object as presenter, under the name some screens use. */
	protected T store;
	protected OptionsMenuHandler menuHandler = new OptionsMenuHandler(this);
	protected LifeCycleManager lifeCycleManager = new LifeCycleManager(this);

	/**
	 * True between onSaveInstanceState and the next resume, restore or activity result;
	 * BaseDialogFragment.isActivityAvailable reads it through isStateSaved.
	 */
	private boolean stateSaved = false;
	private boolean initialLoadPending = true;
	protected Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ARouter.getInstance().inject(this);

		// The maximum level must be set before onCreate is dispatched; while it is unset,
		// LifeCycleManager changes no registration.
		lifeCycleManager.setMaxLevel(getMaxLifecycle());
		lifeCycleManager.onCreate();

		// restoreState runs before the store's onCreate, so the store can read savedState there;
		// savedState is null on a fresh start.
		initPresenter();
		if (presenter != null) {
			presenter.restoreState(savedInstanceState);
			presenter.onCreate();
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuHandler.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifeCycleManager.onStart();
	}

	/**
	 * Called whenever activity contents are set.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Status bar setup runs at most once per instance, and only in subclasses whose
		// shouldLoadStore returns true.
		if (shouldLoadStore() && initialLoadPending) {
			StatusBarUtil.setupStatusBar(this);
			initialLoadPending = false;
		}
	}

	protected void initPresenter() {
		presenter = (T) createPresenter(new WeakReference<StoreView>(this));
		store = presenter;
	}

	protected void dispatchAction(Action action) {
		try {
			ArkUtils.postEvent(action);
		} catch (Exception e) {
			e.printStackTrace();
			ArkUtils.crashIfDebug(e, "dispatchAction exception");
		}
	}

	/**
	 * sendEvent and postEvent are other names of dispatchAction.
	 */
	protected void sendEvent(Action action) {
		dispatchAction(action);
	}

	protected void postEvent(Action action) {
		dispatchAction(action);
	}

	public boolean shouldLoadStore() {
		return false;
	}

	protected int getMaxLifecycle() {
		return LifeCycleManager.ON_RESUME;
	}

	@Override
	protected void onResume() {
		super.onResume();
		stateSaved = false;
		lifeCycleManager.onResume();

		if (presenter != null) {
			presenter.onResume();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			emitStoreChange();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		stateSaved = false;
		emitStoreChange();
	}

	/**
	 * Shared by the focus and activity-result paths: an exception from onStoreChanged is caught,
	 * printed and passed to ArkUtils.crashIfDebug.
	 */
	private void emitStoreChange() {
		try {
			onStoreChanged();
		} catch (Exception e) {
			e.printStackTrace();
			ArkUtils.crashIfDebug(e, "onStoreChanged exception");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		lifeCycleManager.onPause();

		if (presenter != null) {
			presenter.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		lifeCycleManager.onStop();
	}

	public boolean isStateSaved() {
		return stateSaved;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		stateSaved = true;
		ArkLog.debug(BaseActivity.class, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		stateSaved = false;
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the LifeCycleManager sees ON_DESTROY; with the default ON_RESUME
		// level that manager does nothing at destroy, since only ON_PAUSE matches it.
		ArkUtils.unregisterEvent(this);
		super.onDestroy();

		lifeCycleManager.onDestroy();

		if(presenter != null) {
			presenter.onDestroy();
		}
		// Drops every callback and message still queued on this activity's handler, so none runs
		// after destroy.
		handler.removeCallbacksAndMessages(null);
	}
}
