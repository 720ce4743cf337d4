/*
 * Fragment base that creates its Store in onCreate, forwards lifecycle calls to it, and turns
 * resume, pause and visibility-hint changes into the onBecomeVisible, onBecomeHidden and
 * onResumeHidden hooks. Its LifeCycleManager uses level ON_CREATE, so the fragment is registered
 * for events at onCreate and unregistered at onDestroy.
 */
package com.cyvovel.ark.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.cyvovel.ark.ArkUtils;

import java.lang.ref.WeakReference;

public abstract class BaseFragment<T extends Store> extends Fragment implements StoreView {
	protected T presenter;
	/** The same object as presenter, under the name some screens use. */
	protected T store;
	/**
	 * Used as the visibility hint only on SDK 14 and below; newer versions refresh it from
	 * getUserVisibleHint on each check.
	 */
	private boolean userVisible = true;
	private LifeCycleManager lifeCycleManager = new LifeCycleManager(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initPresenter();
		if (presenter != null) {
			presenter.onCreate();
		}

		// Set before the manager's onCreate, so that the ON_CREATE match registers the fragment.
		lifeCycleManager.setMaxLevel(getMaxLifecycle());
		lifeCycleManager.onCreate();
	}

	private void initPresenter() {
		presenter = (T) createPresenter(new WeakReference<StoreView>(this));
		store = presenter;
	}

	@Override
	public void onDestroy() {
		if (presenter != null) {
			presenter.onDestroy();
		}
		super.onDestroy();

		lifeCycleManager.onDestroy();
	}

	protected int getMaxLifecycle() {
		return LifeCycleManager.ON_CREATE;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifeCycleManager.onViewCreated();
	}

	@Override
	public void onDestroyView() {
		lifeCycleManager.onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		if (presenter != null) {
			presenter.onResume();
		}
		super.onResume();

		lifeCycleManager.onResume();

		// After super.onResume, a visible fragment gets onBecomeVisible; one resumed with a false
		// hint or while not shown gets onResumeHidden.
		if (isVisibleToUser()) {
			onBecomeVisible();
		} else {
			onResumeHidden();
		}
	}

	@Override
	public void onPause() {
		if (presenter != null) {
			presenter.onPause();
		}
		super.onPause();

		lifeCycleManager.onPause();

		if (!isVisibleToUser()) {
			onBecomeHidden();
		}
	}

	public void onBecomeVisible() {
	}

	public void onBecomeHidden() {
	}

	public void onResumeHidden() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		// Goes through isVisibleToUser, so while the fragment is not resumed even a true hint
		// leads to onBecomeHidden.
		if (isVisibleToUser()) {
			onBecomeVisible();
		} else {
			onBecomeHidden();
		}
	}

	@Override
	public void onStoreChanged() {
	}

	@Override
	public void onStart() {
		super.onStart();

		lifeCycleManager.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		lifeCycleManager.onStop();
	}

	@SuppressLint("ObsoleteSdkInt")
	public boolean isVisibleToUser() {
		if (Build.VERSION.SDK_INT > 14) {
			userVisible = getUserVisibleHint();
		}
		// All three must hold: the hint is true, the fragment is resumed, and it is added and
		// shown with its view attached.
		return userVisible && isResumed() && isVisible();
	}

	protected void dispatchAction(Action action) {
		ArkUtils.postEvent(action);
	}
}
