/*
 * DialogFragment base that creates its Store in onCreate, forwards resume, pause and destroy to
 * it, and calls onStoreChanged after every resume. Actions go to ArkUtils.postEvent with no
 * exception handling, so failures reach the caller.
 */
package com.cyvovel.ark.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvovel.ark.ArkUtils;

import java.lang.ref.WeakReference;

public abstract class BaseDialogFragment<T extends Store> extends DialogFragment implements StoreView {
	protected final static String tag = BaseFrameLayout.class.getSimpleName();
	protected T presenter;

	/**
	 * Example: null gives false, a BaseActivity past onSaveInstanceState gives false, and any
	 * other non-null activity gives true.
	 */
	public static boolean isActivityAvailable(Activity act) {
		return (act != null && (!(act instanceof BaseActivity) || !((BaseActivity)act).isStateSaved()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPresenter();
		if (presenter != null) {
			presenter.onCreate();
		}
	}

	@Override
	public void onDestroy() {
		if (presenter != null) {
			presenter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		if (presenter != null) {
			presenter.onResume();
		}
		super.onResume();
		onStoreChanged();
	}

	@Override
	public void onPause() {
		if (presenter != null) {
			presenter.onPause();
		}
		super.onPause();
	}

	protected void initPresenter() {
		presenter = (T) createPresenter(new WeakReference<StoreView>(this));
	}

	/**
	 * Returns null while the fragment has no view, before onCreateView or after the view is
	 * destroyed; the cast is unchecked.
	 */
	protected <V extends View> V findView(int id) {
		return getView() != null ? (V) getView().findViewById(id) : null;
	}

	@Override
	public void onStoreChanged() {
	}

	protected void dispatchAction(Action action) {
		ArkUtils.postEvent(action);
	}

	/**
	 * Another name of dispatchAction.
	 */
	protected void dispatch(Action action) {
		dispatchAction(action);
	}

	/**
	 * Needs an existing dialog, so call it only once getDialog() is non-null; a dimAmount of 0
	 * leaves the content behind the dialog undimmed.
	 */
	protected void configureWindow() {
		//noinspection ConstantConditions
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.dimAmount = 0.0f;
		window.setAttributes(windowParams);
	}
}
