/*
 * Bottom-anchored full-screen text input popup. show reuses or creates the fragment under one tag,
 * and onCreateDialog makes its window transparent, undimmed and resized by the soft keyboard.
 * onCreateView wires up the input, focus and keyboard tracking. The popup closes itself when the
 * keyboard hides or the mic button is pressed. A send action from the keyboard dispatches the
 * typed text as a chat action and clears the field. Two keyboard observers run side by side: the
 * root layout's listener drives dismissal, while KeyboardVisibilityHelper only adjusts the input
 * row's bottom margin.
 */
package com.cyvovel.wolf.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.KeyboardStateListener;
import com.cyvovel.ark.ui.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.ark.util.KeyboardUtils;
import com.cyvovel.ark.util.KeyboardVisibilityHelper;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.operationbar.OperationBarAction;

import java.lang.ref.WeakReference;

/**
 * 输入弹层
 */
public class InputPopupDialog extends BaseDialogFragment {

	/**
	 * This is also the fragment manager tag used to find an existing instance. It is public and
	 * non-final, so reassigning it would stop show from finding the previous popup.
	 */
	public static String TAG = "InputPopupDialog";

	public static void show(Activity activity) {
		// If a popup with this tag exists, it is dismissed and that same instance is shown again,
		// so no second popup is added.
		InputPopupDialog inputPopupDialog = (InputPopupDialog)activity.getFragmentManager().findFragmentByTag(TAG);
		if (inputPopupDialog == null) {
			inputPopupDialog = new InputPopupDialog();
		} else {
			inputPopupDialog.dismiss();
		}
		inputPopupDialog.show(activity.getFragmentManager(), TAG);
	}

	EditText input;
	Button micButton;
	LinearLayout inputLayout;
	/**
	 * The last visibility reported by the layout listener. It starts false, so only a change to
	 * hidden after the keyboard was seen as visible triggers dismissal.
	 */
	boolean keyboardVisible = false;
	private KeyboardVisibilityHelper keyboardHelper;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.Style.Widget_FullScreenFloatDialog);
		// Sets the hosting activity's window to resize for the keyboard and to show it, in
		// addition to the dialog window settings in onCreateDialog.
		getActivity().getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.Layout.layout_input, container, false);
		inputLayout = (LinearLayout)view.findViewById(R.Id.input_layout);
		input = (EditText)view.findViewById(R.Id.et_input);

		input.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				KeyboardUtils.showKeyboard(getActivity(), input);
				return false;
			}
		});
		input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		micButton = (Button)view.findViewById(R.Id.btn_mic);
		micButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				input.clearFocus();
				KeyboardUtils.hideKeyboard(getActivity(), input);
				dismissAllowingStateLoss();
			}
		});

		ListenIntoKeyboardShowOrHideRelativeLayout listenKeyboardLayout = (ListenIntoKeyboardShowOrHideRelativeLayout)view;
		listenKeyboardLayout.setKeyboardStateListener(new KeyboardStateListener() {
			@Override
			public void onKeyboardVisibilityChanged(boolean isVisible) {
				Logger.info("InputPopupDialogFragment",
						"stateChange isKeyboardVisible = " + isVisible + " mKeyboardVisiable = " + keyboardVisible);
				// Repeated callbacks with the same state are ignored, and only a change from
				// visible to hidden closes the popup.
				if (keyboardVisible != isVisible) {
					keyboardVisible = isVisible;
					if (!keyboardVisible) {
						Logger.info("InputPopupDialogFragment", "stateChange hideIme");
						input.clearFocus();
						KeyboardUtils.hideKeyboard(getActivity(), input);
						// Dismissal is posted to the view's handler, so it runs after the current
						// keyboard callback returns rather than inside it.
						getView().getHandler().post(new Runnable() {
							@Override
							public void run() {
								dismissAllowingStateLoss();
							}
						});
					}
				}
			}
		});
		input.setFocusableInTouchMode(true);
		input.requestFocus();
		// Moves the cursor to the end when the field already holds text.
		if (input.getText() != null && input.getText().length() > 0) {
			input.setSelection(input.getText().length());
		}

		keyboardHelper = new KeyboardVisibilityHelper(inputLayout.getRootView());
		keyboardHelper.addListener(new KeyboardVisibilityHelper.KeyboardListener() {
			@Override
			public void onKeyboardOpened(int keyboardHeightInPx) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)inputLayout.getLayoutParams();
				if (isLandscape()) {
					// In landscape the input row keeps a 10dp gap above the keyboard; in portrait
					// it sits directly on top of it.
					params.bottomMargin = DimenUtil.dpToPx(getActivity(), 10.0F);
				} else {
					params.bottomMargin = 0;
				}
				inputLayout.setLayoutParams(params);
				Logger.info("InputPopupDialogFragment", "onSoftKeyboardOpened keyboardHeightInPx = " + keyboardHeightInPx);
			}

			@Override
			public void onKeyboardClosed() {
				Logger.info("InputPopupDialogFragment", "onSoftKeyboardClosed");
			}
		});

		view.findViewById(R.Id.view_stand).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.info("InputPopupDialogFragment", "view_stand close");
			}
		});
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the send action dispatches text, and returning false still lets the
				// editor's default action handling run.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					dispatchAction(new OperationBarAction.ChatTextAction(input.getText().toString()));
					input.setText("");
				}
				return false;
			}
		});

		return view;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setWindowAnimations(R.Style.slide_dialog_animation);
		dialog.getWindow().setBackgroundDrawableResource(R.DrawableRes.transparent);
		// The fullscreen flag is set only in landscape, which hides the status bar while the popup
		// is open.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// -1 is MATCH_PARENT for both dimensions, so the dialog window fills the screen.
		dialog.getWindow().setLayout(-1, -1);
		return dialog;
	}

	private boolean isLandscape() {
		return getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@Override
	public Store createPresenter(WeakReference weakRef) {
		return null;
	}
}
