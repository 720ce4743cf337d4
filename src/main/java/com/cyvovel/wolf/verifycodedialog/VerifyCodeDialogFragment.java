/*
 * Shows a modal captcha dialog and reports whether the code was accepted. The caller passes
 * account, session, image bytes and request type, which the fragment hands to its presenter as an
 * init action once its view exists. Clicks become load-image or send-code actions. The presenter
 * answers through onStoreChanged, which redraws the image and closes the dialog after a successful
 * send. When the fragment is destroyed, the caller's callback receives the presenter's code-sent
 * flag.
 */
package com.cyvovel.wolf.verifycodedialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.resources.ResourceIds;

import java.lang.ref.WeakReference;

public class VerifyCodeDialogFragment extends BaseDialogFragment<VerifyCodePresenter> {
  /**
   * These four values are set by showVerifyCode and only reach the presenter through the init
   * action in onViewCreated.
   */
  private String account;

  private String sessionId;

  private byte[] imageBytes;

  private int requestType;

  private Throttler clickFilter = new Throttler();

  @BindView(ResourceIds.IdRes2.verify_code_image) ImageView mVerifyCodeImage;//验证码图片

  @BindView(ResourceIds.IdRes2.edit_verify_code) EditText mEditVerifyCode;//验证码输入

  /**
   * May be null, in which case onDestroy reports nothing.
   */
  private ResultCallback callback;

  public interface ResultCallback {
    /**
     * 校验结果
     */
    void onResult(boolean isSuccess);
  }

  //显示验证码对话框
  public static boolean showVerifyCode(Activity activity, String account, String sessionId, byte[] imageBytes, int requestType, ResultCallback callback) {
    // One fragment per activity is kept under this fixed tag. An existing one is dismissed and
    // refilled. Values are plain fields rather than fragment arguments, so a fragment recreated by
    // the system starts with them empty.
    String tag = "VerifyCodeDialogFragment";
    boolean isSuccess = false;
    VerifyCodeDialogFragment fragment = (VerifyCodeDialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    if (fragment == null) {//没有Fragment
      fragment = new VerifyCodeDialogFragment();
    } else if (isActivityAvailable(activity)) {//有Fragment并且是可以用的
      fragment.dismiss();
    }
    fragment.account = account;
    fragment.sessionId = sessionId;
    fragment.imageBytes = imageBytes;
    fragment.requestType = requestType;
    fragment.callback = callback;
    // When the activity cannot host the dialog, nothing is shown and false is returned, although
    // the fields have already been assigned.
    if (isActivityAvailable(activity)) {
      fragment.show(activity.getFragmentManager(), tag);
      isSuccess = true;
    }
    return isSuccess;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, ResourceIds.Style.Widget_VerifyCodeDialog);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(ResourceIds.LayoutRes2.common_verifycode_dialog, container, false);
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Touches outside the dialog are ignored, but the back key still cancels it, which also ends
    // in onDestroy and the callback.
    getDialog().setCanceledOnTouchOutside(false);
    setCancelable(true);
    // The values must be assigned before the view is created, because this is the only point where
    // they are passed to the presenter.
    dispatchAction(new VerifyCodeAction.InitDataAction(account, sessionId, imageBytes, requestType));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs on every destroy: close button, back key, or dismissal once the code was sent. The
    // value passed is the presenter's code-sent flag.
    if (callback != null) {
      callback.onResult(presenter.isCodeSent());
    }
  }


  @Override
  public VerifyCodePresenter createPresenter(WeakReference<StoreView> reference) {
    return new VerifyCodePresenter(reference);
  }

  /**
   * Renders presenter state. It shows the captcha or a fallback image, clears the input during a
   * refresh, and closes the dialog once the code was sent.
   */
  @Override
  public void onStoreChanged() {
    Bitmap bitmap = presenter.getCaptchaBitmap();
    if (bitmap != null) {
      mVerifyCodeImage.setImageBitmap(bitmap);
    } else {
      mVerifyCodeImage.setImageResource(ResourceIds.DrawableRes2.img_app_verificationlost);
    }
    // Refreshing is checked first because the presenter sets it only for the duration of a
    // new-captcha emit, so a refresh clears the old input instead of being mistaken for a sent
    // code.
    if (presenter.isRefreshing()) {
      mEditVerifyCode.setText("");//刷新验证码
    } else if (presenter.isCodeSent()) {
      dismiss();
    }
  }

  /**
   * Closing before a successful send still reaches onDestroy, which then reports false.
   */
  @OnClick
  public void onImageClose() {
    dismiss();
  }

  /**
   * Both click handlers share one clickFilter but check it with different resource ids before
   * dispatching.
   */
  @OnClick
  public void onLoadVerifyCodeImage() {
    //防止重复调用接口
    if (!clickFilter.isThrottled(R.dimen.dp122)) {
      dispatchAction(new VerifyCodeAction.LoadImageAction());
    }
  }

  @OnClick
  public void onSendVerifyCode() {
    if (!clickFilter.isThrottled(R.dimen.dp122_half)) {//防止重复调用接口
      // The code is trimmed but not checked for emptiness, so an empty string is still dispatched.
      String code = mEditVerifyCode.getText().toString().trim();
      dispatchAction(new VerifyCodeAction.SendCodeAction(code));
    }
  }
}
