/*
 * A one-button hint dialog whose title, message, remember checkbox and button are each hidden
 * unless the Builder supplies text for them. Builder collects the values. build() constructs the
 * dialog, whose constructor inflates and binds the views, then writes each value into its view or
 * hides that view; buildAndShow() also shows it. A click on the button dismisses the dialog and
 * reports BUTTON_POSITIVE plus the checkbox state to the ButtonClickListener. With a non-Activity
 * context, the window gets the system-alert type so it can appear without an Activity.
 */
package com.cyvovel.wolf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.wolf.resources.ResourceIds;

public class PermissionHintDialog extends Dialog {
	/**
	 * which is always BUTTON_POSITIVE; checked is read from the checkbox even when the checkbox is
	 * hidden.
	 */
	public interface ButtonClickListener {
		void onButtonClick(int which, boolean checked);
	}

	public static class Builder {
		private boolean cancelable;
		private Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence buttonText;
		private CharSequence rememberText;
		private boolean rememberChecked;
		private ButtonClickListener listener;
		{
			cancelable = true;
			rememberChecked = false;
		}
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Preset for the permission case: the title comes from a string resource, and the message
		 * and button text are fixed.
		 */
		public Builder setAudioPermissionDefaults() {
			return setTitle(AppMetaUtil.getStringResource(ResourceIds.string.common_cannot_use_audio))
					.setMessage("请前往手机设置＞应用权限管理＞饭局狼人杀，将麦克风和相机权限打开")
					.setButtonText("朕知道了");
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			// A null or empty message is ignored, so an earlier non-empty message stays in place.
			if (!TextUtils.isEmpty(message)) {
				this.message = message;
			}
			return this;
		}

		public Builder setButtonText(CharSequence buttonText) {
			this.buttonText = buttonText;
			return this;
		}

		public Builder setRemember(CharSequence rememberText, boolean checked) {
			this.rememberText = rememberText;
			this.rememberChecked = checked;
			return this;
		}

		public Builder setListener(ButtonClickListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public PermissionHintDialog build() {
			PermissionHintDialog dialog = new PermissionHintDialog(context);

			// a lone message is shown as the title
			if (title == null && message != null) {
				// The swap changes the builder's own fields, so any later build() starts from the
				// moved values.
				title = message;
				message = null;
			}

			// GONE rather than INVISIBLE, so the layout collapses around the parts that are
			// missing.
			if (title == null) {
				dialog.title.setVisibility(View.GONE);
			} else {
				dialog.setTitle(title);
			}

			if (message == null) {
				dialog.message.setVisibility(View.GONE);
			} else {
				dialog.setMessage(message);
			}

			if (rememberText == null) {
				dialog.remember.setVisibility(View.GONE);
			} else {
				dialog.setRemember(rememberText, rememberChecked);
			}

			if (buttonText == null) {
				dialog.getPositiveButton().setVisibility(View.GONE);
			} else {
				dialog.setPositiveText(buttonText);
			}

			dialog.setOnButtonClickListener(listener);
			dialog.setCancelable(cancelable);
			if (!(context instanceof Activity)) {
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}

			return dialog;
		}

		public PermissionHintDialog buildAndShow() {
			PermissionHintDialog dialog = build();
			// show() is skipped only when the context is an Activity that is finishing, because
			// adding a window for a finishing Activity can fail; the dialog is returned either
			// way.
			if (!(context instanceof Activity) || !((Activity)context).isFinishing()) {
				dialog.show();
			}
			return dialog;
		}
	}

	/**
	 * position holds the single positive button, not a location.
	 */
	private TextView position;
	private TextView title;
	private TextView message;
	private CheckBox remember;
	private ButtonClickListener listener;

	/**
	 * Order matters: the content view must be set before bindViews can find the views, and the
	 * views must be bound before setupListeners attaches the click handler.
	 */
	protected PermissionHintDialog(Context context) {
		super(context, ResourceIds.style.Widget_Dialog_Alert);
		setContentView(getLayoutId());
		bindViews();
		setupListeners();
	}

	/**
	 * Subclasses may override this to inflate another layout, which must still contain the four
	 * ids looked up in bindViews.
	 */
	protected int getLayoutId() {
		return ResourceIds.layout.dialog_permition_hint_layout;
	}

	private void bindViews() {
		title = (TextView)findViewById(ResourceIds.id.title);
		message = (TextView)findViewById(ResourceIds.id.message);
		position = (TextView)findViewById(ResourceIds.id.button_positive);
		remember = (CheckBox)findViewById(ResourceIds.id.remember_select);
	}

	private void setupListeners() {
		position.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so the listener always sees a
				// closed dialog.
				dismiss();
				if (null != listener) {
					listener.onButtonClick(BUTTON_POSITIVE, remember.isChecked());
				}
			}
		});
	}
	protected View getPositiveButton() {
		return position;
	}

	public void setPositiveText(CharSequence text) {
		position.setText(text);
	}
	@Override
	public void setTitle(CharSequence text) {
		title.setText(text);
	}
	public void setMessage(CharSequence text) {
		message.setText(text);
	}

	public void setRemember(CharSequence text, boolean checked) {
		remember.setText(text);
		remember.setChecked(checked);
	}

	public void setOnButtonClickListener(ButtonClickListener listener) {
		this.listener = listener;
	}
}
