/*
 * Shows a modal progress dialog with one line of text, keyed by a caller-chosen string so that
 * several can exist at once under tags of the form class name + ":" + key. showProgress stores the
 * text and the cancel flags in the fragment arguments. onCreate reads them back, and onViewCreated
 * applies them to the view and the dialog. dismissProgress finds the fragment under the same tag
 * and removes it, and onCancel forwards user cancellation to an optional CancelListener.
 */
package com.cyvovel.wolf.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.AppUtils;
import com.cyvovel.wolf.resources.ResourceIds;

import java.lang.ref.WeakReference;

public class ProgressDialogFragment extends BaseDialogFragment {

	public interface CancelListener {
		void onCancel();
	}

	private String content;

	private boolean cancelable;

	private boolean cancelableOutside;

	private CancelListener cancelListener;

	public static void showProgress(String key, Activity activity, String content, boolean cancelable, boolean cancelableOutside, CancelListener listener) {
		// For key "login" the tag is "ProgressDialogFragment:login"; dismissProgress must be given
		// the same key.
		String tag = ProgressDialogFragment.class.getSimpleName() + ":" + key;

		FragmentManager fm = activity.getFragmentManager();
		ProgressDialogFragment fragment = (ProgressDialogFragment)fm.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = new ProgressDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key_content", content);
			bundle.putBoolean("cancelable", cancelable);
			bundle.putBoolean("cancelable_outside", cancelableOutside);
			fragment.setArguments(bundle);
		} else {
			if (isActivityAvailable(activity)) {
				fragment.dismiss();
			}
		}

		// The listener is kept only in the instance field and is not stored in the Bundle.
		fragment.cancelListener = listener;
		if (isActivityAvailable(activity)) {
			fragment.show(activity.getFragmentManager(), tag);
		}
	}

	public static void dismissProgress(String key, Activity activity) {
		// Base tag with no key; the key is appended at lookup, giving the same tag that
		// showProgress builds.
		String tag = ProgressDialogFragment.class.getSimpleName() + ":";

		if (activity == null) {
			Logger.error(tag, "dismiss Progress dialog failure, Activity is null");
			return;
		}

		final FragmentManager fragmentManager = activity.getFragmentManager();
		if (fragmentManager == null) {
			Logger.error(tag, "dismiss Progress dialog failure, FragmentManager is null");
			return;
		}

		AppUtils.logFragments(tag, fragmentManager);

		final FragmentManager fm = activity.getFragmentManager();
		// A missing fragment is logged and ignored. dismissAllowingStateLoss below lets dismissal
		// go ahead even after the Activity has saved its state, where plain dismiss() would throw.
		Fragment fragment = fm.findFragmentByTag(tag + key);
		if (fragment == null) {
			Logger.error(tag, "dismiss Progress dialog failure, Fragment is null");
			return;
		}

		((ProgressDialogFragment)fragment).dismissAllowingStateLoss();
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read and setStyle is called before super.onCreate, because the style must
		// be set before the dialog is created later in the lifecycle.
		Bundle bundle = getArguments();
		if (bundle != null) {
			setContent(bundle.getString("key_content"));
			cancelable = bundle.getBoolean("cancelable");
			cancelableOutside = bundle.getBoolean("cancelable_outside");
		}

		setStyle(DialogFragment.STYLE_NO_TITLE, ResourceIds.style.Widget_ProgressDialog);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Store createPresenter(WeakReference reactor) {
		// This fragment has no presenter.
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(ResourceIds.layout.common_progress_dialog, container, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView contentTextView = (TextView)findView(ResourceIds.id.text_content);
		contentTextView.setText(content);

		// The dialog already exists by onViewCreated, so the cancel flags from the arguments can
		// be applied to it here.
		getDialog().setCanceledOnTouchOutside(cancelableOutside);

		setCancelable(cancelable);

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs on back press or an allowed outside touch, not on dismissProgress, so the listener
		// hears only user cancellation.
		super.onCancel(dialog);

		if (cancelListener != null) {
			cancelListener.onCancel();
		}
	}
}
