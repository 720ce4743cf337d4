package com.cyvovel.wolf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.wolf.resources.ResourceIds;

/**
 * Dialog with a title, a message, up to three text buttons and an optional custom view. Any button
 * click reports to one shared listener and always dismisses the dialog.
 */
public class WolfAlertDialog extends Dialog {

    /**
     * Both colors are resolved once, when the class loads, from the application context. BaseApp
     * must already hold a context before this class is first used, and later resource changes are
     * not picked up.
     */
    private static final int whiteColor = BaseApp.getContext().getResources().getColor(ResourceIds.ColorRes.white);
    private static final int grayColor = BaseApp.getContext().getResources().getColor(ResourceIds.ColorRes.color_666666);

    /**
     * Collects settings and applies them all in create(). A null text leaves the matching view
     * hidden.
     */
    public static class Builder {
        private Context context;
        private int theme;

        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private CharSequence positiveText;
        private boolean cancelable = true;
        private boolean positiveBold = true;
        private boolean negativeBold = false;
        private boolean neutralBold = false;
        private View customView;

        private OnClickListener clickListener;
        private OnCancelListener cancelListener;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder(Context context) {
            this(context, 0);
        }

        /**
         * <p>Apply a supported preset configuration to this builder.</p>
         * <p>Supported presets:</p>
         * <ul>
         * <li>1: cancel and confirm buttons</li>
         * <li>2: confirm button only, not cancelable</li>
         * </ul>
         * @param preset The preset to apply
         * @return This Builder object with the preset applied to the configuration
         */
        public Builder applyPreset(int preset) {
            // A preset value other than 1 or 2 matches no case, so the builder is returned
            // unchanged.
            Builder pBuilder = this;
            switch (preset) {
                case 1:
                    pBuilder = pBuilder
                            .setNegativeButton(ResourceIds.StringRes.common_alert_cancel)
                            .setPositiveButton(ResourceIds.StringRes.common_alert_confirm);
                    break;
                case 2:
                    pBuilder = pBuilder
                            .setPositiveButton(ResourceIds.StringRes.common_alert_confirm)
                            .setCancelable(false);
                    break;
            }
            return pBuilder;
        }

        /**
         * Set the dialog title from a {@link CharSequence}
         *
         * @param title The {@link CharSequence} title
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(CharSequence title) {
            // A null or empty title is ignored and any earlier title is kept, so a title cannot be
            // cleared by passing "".
            if (!TextUtils.isEmpty(title)) {
                this.title = title;
            }
            return this;
        }

        /**
         * Set the message text of the dialog from a string resource.
         *
         * @param resId The resource used for the message
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(int resId) {
            // Resource id 0 is never valid, so it means "no message" here rather than being looked
            // up.
            if (resId != 0) {
                setMessage(context.getString(resId));
            }
            return this;
        }

        /**
         * Set the message text of the dialog from a {@link CharSequence}
         *
         * @param message The {@link CharSequence} message
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(CharSequence message) {
            if (!TextUtils.isEmpty(message)) {
                this.message = message;
            }
            return this;
        }

        /**
         * Set the negative button text from a string resource.
         *
         * @param resId The resource used for the button text
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(int resId) {
            return setNegativeButton(resId, false);
        }

        /**
         * Set the negative button text from a string resource. Optionally bold the text.
         *
         * @param resId The resource used for the button text
         * @param bold Whether the text should be bolded
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(int resId, boolean bold) {
            // The id is resolved right away with the builder's context, so it must name an
            // existing string resource.
            setNegativeButton(context.getString(resId), bold);
            return this;
        }

        /**
         * Set the negative button text from a {@link CharSequence}.
         *
         * @param text The {@link CharSequence} for the button text
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(CharSequence text) {
            return setNegativeButton(text, false);
        }

        /**
         * Set the negative button text from a {@link CharSequence}. Optionally bold the text.
         *
         * @param text The {@link CharSequence} for the button text
         * @param bold Whether the text should be bolded
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(CharSequence text, boolean bold) {
            // A null text hides this button in create(). An empty string keeps the button visible
            // with no label.
            negativeText = text;
            negativeBold = bold;
            return this;
        }

        /**
         * Set the positive button text from a string resource.
         * <p>By default, positive buttons are <b>bolded</b></p>
         *
         * @param resId The resource used for the button text
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(int resId) {
            // Positive buttons default to bold, which create() renders as white fake-bold text.
            return setPositiveButton(context.getString(resId), true);
        }

        /**
         * Set the positive button text from a {@link CharSequence}.
         * <p>By default, positive buttons are <b>bolded</b></p>
         *
         * @param text The {@link CharSequence} for the button text
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text) {
            return setPositiveButton(text, true);
        }

        /**
         * Set the positive button text from a {@link CharSequence}.
         *
         * @param text The {@link CharSequence} for the button text
         * @param bold Whether the text should be bolded
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text, boolean bold) {
            positiveText = text;
            positiveBold = bold;
            return this;
        }

        /**
         * Set a click listener for all the dialog buttons.
         *
         * @param listener The {@link DialogInterface.OnClickListener} to be invoked
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnClickListener(OnClickListener listener) {
            clickListener = listener;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.  Default is true.
         *
         * @param cancelable Whether the dialog can be cancelled
         * @return The builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Create a new {@link WolfAlertDialog} with the arguments supplied to this builder. Calling this method does not display the dialog.
         * <p>To create and display the dialog at once, use {@link #show()}.</p>
         * <p>If no title was set, the message is shown as the title.</p>
         *
         * @return A new {@link WolfAlertDialog} with the parameters specified in this builder.
         */
        public WolfAlertDialog create() {
            final WolfAlertDialog dialog = new WolfAlertDialog(context);

            // With only a message set, the message moves into the title slot and the message view
            // is hidden. This changes the builder's own fields, so a second create() also sees the
            // moved text as the title.
            if (this.title == null && this.message != null) {
                this.title = this.message;
                this.message = null;
            }

            // Each null part is set to GONE rather than shown empty, so the layout closes the gap.
            if (title == null) {
                dialog.titleView.setVisibility(View.GONE);
            } else {
                dialog.setTitle(title);
            }
            if (this.message == null) {
                dialog.messageView.setVisibility(View.GONE);
            } else {
                dialog.setMessage(this.message);
            }
            if (this.negativeText == null) {
                dialog.getNegativeButton().setVisibility(View.GONE);
            } else {
                dialog.setNegativeButtonText(this.negativeText);
            }
            if (this.neutralText == null) {
                dialog.getNeutralButton().setVisibility(View.GONE);
            } else {
                dialog.setNeutralButtonText(this.neutralText);
            }

            if (this.positiveText == null) {
                dialog.getPositiveButton().setVisibility(View.GONE);
            } else {
                dialog.setPositiveButtonText(this.positiveText);
            }

            // Styling is applied to all three buttons, including hidden ones. Bold means white
            // fake-bold text, otherwise gray regular text.
            styleButton(dialog.positiveButton, positiveBold);
            styleButton(dialog.negativeButton, negativeBold);
            styleButton(dialog.neutralButton, neutralBold);

            dialog.setClickListener(this.clickListener);
            dialog.setOnCancelListener(this.cancelListener);

            // With false, the back key and touches outside the dialog do not cancel it. Only a
            // button click closes it.
            dialog.setCancelable(this.cancelable);

            if (this.customView != null) {
                dialog.setCustomView(this.customView);
            }

            // A context that is not an Activity has no window token, so the window is typed as a
            // system alert overlay. This requires the app to hold the system-alert-window
            // permission.
            if (!(context instanceof Activity)) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            return dialog;
        }

        /**
         * Creates and shows a new {@link WolfAlertDialog} with the arguments supplied to this builder.
         * The dialog is not shown if the context is a finishing Activity.
         * @return A new {@link WolfAlertDialog} with the parameters specified in this builder.
         */
        public WolfAlertDialog show() {
            WolfAlertDialog dialog = create();
            // Showing a dialog on a finishing Activity would attach a window to a dying token, so
            // show is skipped. The dialog is still returned. Contexts that are not Activities are
            // always shown.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
    }

    private DialogInterface.OnClickListener clickListener;

    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView neutralButton;
    private TextView positiveButton;
    private FrameLayout customViewContainer;

    // region View Setup


    protected WolfAlertDialog(Context context) {
        // The order matters. The content view must exist before findViews(), and the views must be
        // found before the subclass hook and the listeners use them.
        super(context, ResourceIds.Style.Widget_Dialog_Alert);
        setContentView((getLayoutId()));
        findViews();
        onViewsReady();
        setButtonListeners();
    }

    /**
     * A subclass layout must contain all six ids with the same view types, or the casts and
     * listener setup fail.
     */
    protected int getLayoutId() {
        return ResourceIds.LayoutRes2.common_wolf_alert;
    }

    private void findViews() {
        titleView = (TextView) findViewById(ResourceIds.IdRes2.title);
        messageView = (TextView) findViewById(ResourceIds.IdRes2.message);
        negativeButton = (TextView) findViewById(ResourceIds.IdRes2.button_negative);
        neutralButton = (TextView) findViewById(ResourceIds.IdRes2.button_neutral);
        positiveButton = (TextView) findViewById(ResourceIds.IdRes2.button_positive);
        customViewContainer = (FrameLayout) findViewById(ResourceIds.IdRes2.custom_view);
    }

    /**
     * Every click dismisses, whether or not a listener is set. Negative and neutral notify before
     * dismissing, while positive dismisses first and then notifies.
     */
    private void setButtonListeners() {
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(WolfAlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });

        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(WolfAlertDialog.this, DialogInterface.BUTTON_NEUTRAL);
                }
                dismiss();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(WolfAlertDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    /**
     * Subclass hook. It runs after the views are found and before the click listeners are
     * attached.
     */
    protected void onViewsReady() {}

    // endregion

    protected View getNegativeButton() { return negativeButton; }
    protected View getNeutralButton() { return neutralButton; }
    protected View getPositiveButton() { return positiveButton; }

    // region setters

    public static void styleButton(TextView button, boolean bold) {
        if (button != null) {
            if (bold) {
                button.setTextColor(whiteColor);
                button.getPaint().setFakeBoldText(true);
            } else {
                button.setTextColor(grayColor);
                button.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Overridden so the text goes into the layout's own title view, not the window title.
     */
    @Override
    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    public void setNegativeButtonText(CharSequence text) {
        negativeButton.setText(text);
    }

    public void setNeutralButtonText(CharSequence text) {
        neutralButton.setText(text);
    }


    public void setPositiveButtonText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Replaces any earlier custom view and stretches the new one to fill the container.
     */
    public void setCustomView(View view) {
        customViewContainer.removeAllViews();
        customViewContainer.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        customViewContainer.setVisibility(View.VISIBLE);
    }

    // endregion

}
