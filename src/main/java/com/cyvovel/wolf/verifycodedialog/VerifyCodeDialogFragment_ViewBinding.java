/*
 * Connects VerifyCodeDialogFragment to its inflated layout. It looks up the captcha image, the
 * code input, the close button and the send button by id, stores the two views the fragment uses,
 * and wires the click listeners that call the fragment's reload, close and send handlers. unbind
 * reverses this, so the views and the fragment stop referencing each other.
 */
package com.cyvovel.wolf.verifycodedialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class VerifyCodeDialogFragment_ViewBinding implements Unbinder {
  private VerifyCodeDialogFragment target;

  private View verifyCodeImageView;
  private View closeButton;
  private View sendButton;

  @UiThread
  public VerifyCodeDialogFragment_ViewBinding(final VerifyCodeDialogFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so renamed fields
    // or handlers need these strings updated.
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.verify_code_image, "field 'mVerifyCodeImage' and method 'onLoadVerifyCodeImage'");
    target.mVerifyCodeImage = Utils.castView(view, ResourceIds.IdRes2.verify_code_image, "field 'mVerifyCodeImage'", ImageView.class);
    verifyCodeImageView = view;
    // The debouncing listener drops rapid repeated clicks before the fragment's own clickFilter
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadVerifyCodeImage();
      }
    });
    target.mEditVerifyCode = Utils.findRequiredViewAsType(source, ResourceIds.IdRes2.edit_verify_code, "field 'mEditVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.image_close, "method 'onImageClose'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClose();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.IdRes2.btn_send, "method 'onSendVerifyCode'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVerifyCode();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VerifyCodeDialogFragment target = this.target;
    // A second call fails because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mVerifyCodeImage = null;
    target.mEditVerifyCode = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, before the view
    // references are released.
    verifyCodeImageView.setOnClickListener(null);
    verifyCodeImageView = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
