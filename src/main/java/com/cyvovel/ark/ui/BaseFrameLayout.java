/*
 * FrameLayout base whose Store lives from window attach to window detach. Each constructor runs
 * initView and then initPresenter. Attaching calls the store's onCreate and then onStoreChanged;
 * detaching calls the store's onDestroy and clears queued handler work. Resume, pause and intents
 * reach the store only when a host calls onResume, onPause or handleIntent.
 */
package com.cyvovel.ark.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvovel.ark.ArkUtils;

import java.lang.ref.WeakReference;

public abstract class BaseFrameLayout<T extends Store> extends FrameLayout implements StoreView {
	protected final static String tag = BaseFrameLayout.class.getSimpleName();
	protected T presenter;
	protected Handler handler = new Handler();

	public BaseFrameLayout(Context context) {
		super(context);

		// Runs inside the superclass constructor chain of any subclass, before that subclass's own
		// field initializers, so initView and createPresenter must not rely on subclass fields.
		initView();
		initPresenter();
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
		initPresenter();
	}

	public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView();
		initPresenter();
	}

	protected abstract void initView();

	protected void initPresenter() {
		presenter = (T) createPresenter(new WeakReference<StoreView>(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view that is attached, detached and attached again calls the store's onCreate once per
		// attach.
		onCreateStore();

		dispatchStoreChanged();
	}

	/**
	 * Set on the first focus gain and never cleared, so focus triggers onStoreChanged at most once
	 * per instance.
	 */
	private boolean focusHandled = false;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !focusHandled) {
			focusHandled = true;
			dispatchStoreChanged();
		}
	}

	private void dispatchStoreChanged() {
		try {
			onStoreChanged();
		} catch (Exception e) {
			e.printStackTrace();
			ArkUtils.crashIfDebug(e, "onStoreChanged exception");
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		onDestroyStore();
		handler.removeCallbacksAndMessages(null);
	}

	public void onResume() {
		if (presenter != null) {
			presenter.onResume();
		}
	}

	public void onPause() {
		if (presenter != null) {
			presenter.onPause();
		}
	}

	public void handleIntent(Intent intent) {
		if (presenter != null) {
			presenter.handleIntent(intent);
		}
	}

	protected void onCreateStore() {
		if (presenter != null) {
			presenter.onCreate();
		}
	}

	protected void onDestroyStore() {
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	protected void dispatchAction(Action action) {
		ArkUtils.postEvent(action);
	}

	/**
	 * Null when the context is not itself an Activity, for example a wrapped context.
	 */
	protected Activity getActivity() {
		return getContext() instanceof Activity ? (Activity) getContext() : null;
	}
}
