/*
 * Wraps an AlertDialog built from the held context to show a progress-style dialog with a
 * caller-supplied layout, and routes hiding and the back key to an optional DialogCallback.
 * showProgressDialog checks that the hosting Activity is still usable, replaces any dialog already
 * showing, and installs the key listener. dismiss and the back key both close the current dialog,
 * but only dismiss also calls onHide and the onDismiss hook. The builder is created once in the
 * constructor and reused for every dialog made afterwards.
 */
package com.cyvovel.ark.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

import com.cyvovel.ark.log.Logger;

public class BaseDialog {
    /**
     * Current dialog; null until the first successful showProgressDialog call and replaced by each
     * later one.
     */
    protected Dialog dialog;
    protected Context context;
    private DialogCallback listener;
    protected AlertDialog.Builder builder;

    public BaseDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Returns false when there is no context, when the Activity is finishing, or, on API 17 and
     * above where isDestroyed exists, when it is already destroyed; showProgressDialog then shows
     * nothing.
     */
    protected boolean isActivityValid() {
        if (context == null) {
            Logger.warn(this, "Dialog " + this + " not attached to Activity");
            return false;
        }
        if (((Activity) context).isFinishing()) {
            Logger.warn(this, "activity is finishing");
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isDestroyed()) {
                Logger.warn(this, "activity is isDestroyed");
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing if no dialog was shown or it has no window. For an Activity context the hide is
     * skipped while the Activity is finishing; any other context hides straight away.
     */
    public void dismiss() {
        if (context == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                hideDialog();
            }
        } else {
            hideDialog();
        }
    }

    /**
     * show progress dialog
     */
    protected boolean showProgressDialog(boolean cancelable, boolean cancelOutSideTouch, int layoutResource) {
        if (!isActivityValid()) {
            Logger.info(this, "showProgressDialog ActivityInvalid");
            return false;
        }
        // Closes a dialog still on screen so two progress dialogs never stack; the old instance is
        // then dropped.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(cancelable);
        // 点击屏幕是否取消窗口
        dialog.setCanceledOnTouchOutside(cancelOutSideTouch);
        if (context != null) {
            // show() runs AlertDialog's own content setup, so the custom layout is set after it to
            // replace that content.
            dialog.show();
        }
        dialog.setContentView(layoutResource);
        setupKeyListener();

        return true;
    }

    /**
     * Order matters: the callback runs first, then the subclass hook, then the actual dismiss.
     */
    private void hideDialog() {
        if (listener != null) {
            listener.onHide();
        }
        onDismiss();
        dialog.dismiss();
    }

    /**
     * Hook for subclasses, run just before the dialog is dismissed through dismiss(); empty by
     * default.
     */
    protected void onDismiss() {

    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public void setupKeyListener() {
        // 监听键盘事件
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the dialog directly and bypasses hideDialog, so onHide and
                    // onDismiss are not called here. Returning true consumes the key so the
                    // dialog's own back handling does not run.
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        BaseDialog.this.dialog.dismiss();
                        if (BaseDialog.this.listener != null) {
                            BaseDialog.this.listener.onBackPressed();
                        }
                        return true;
                    } else {
                        // 默认返回 false
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Receives onHide from dismiss() and onBackPressed after the back key has closed the dialog.
     */
    public interface DialogCallback {
        void onHide();

        void onBackPressed();
    }
}
