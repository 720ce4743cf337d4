/*
 * Phone number login screen. It pre-fills the saved phone number and sends the trimmed number and
 * password to PhoneLoginPresenter as a PhoneLoginAction. It then reacts in onStoreChanged: on
 * login success it opens home and finishes itself once home arrives, and on a register request it
 * opens the register route. Forgot password opens its route directly, and views and clicks are
 * bound by PhoneLoginActivity_ViewBinding.
 */
package com.cyvovel.wolf.login;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.user.api.ILoginModel;

import java.lang.ref.WeakReference;

public class PhoneLoginActivity extends BaseReportActivity {

  @BindView(ResourceIds.IdRes2.edit_phone_number)
  EditText mEditPhoneNumber;

  @BindView(ResourceIds.IdRes2.edit_passwd)
  EditText mEditPassword;

  private Throttler clickThrottle = new Throttler();

  @Override
  public PhoneLoginPresenter createPresenter(WeakReference<StoreView> view) {
    return new PhoneLoginPresenter(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.LayoutRes2.activity_phone_login);
    ButterKnife.bind(this);
    // Must follow ButterKnife.bind, which sets mEditPhoneNumber.
    fillSavedPhoneNumber();
  }

  private void fillSavedPhoneNumber() {
    mEditPhoneNumber.setText(((PhoneLoginPresenter) presenter).getSavedPhoneNumber());
  }

  @OnClick
  public void onTextRegister() {
    dispatchAction(new LoginAction.RegisterAction());
  }

  @OnClick
  public void onBtnLogin() {
    // The 500 ms throttle keeps repeated taps from dispatching several login actions.
    if (!clickThrottle.isThrottled(R.dimen.dp105, 500)) {
      // Both fields are trimmed here; the length and emptiness checks happen in
      // PhoneLoginPresenter.
      String phoneNumber = mEditPhoneNumber.getText().toString().trim();
      String passWord = mEditPassword.getText().toString().trim();
      ILoginModel.LoginInfo info = new ILoginModel.LoginInfo();
      info.setAccount(phoneNumber);
      info.setPassword(passWord);
      dispatchAction(new LoginAction.PhoneLoginAction(info));
    }
  }

  @OnClick
  void onForgotPassword() {
    ARouter.getInstance().build("/common/resetpassword").navigation(this);
  }

  @Override
  public void onStoreChanged() {
    // Success is checked first and returns, so a pending register request is not acted on in the
    // same change.
    if (((PhoneLoginPresenter) presenter).isLoginSucceeded()) {
      RouterBoard.startHome(
          this,
          new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
              finish();
            }
          });
      return;
    }
    // The flag is cleared before navigating so a later store change, such as a login result, does
    // not open the register screen again.
    if (((PhoneLoginPresenter) presenter).isRegistered()) {
      ((PhoneLoginPresenter) presenter).setRegistered(false);
      ARouter.getInstance().build("/common/register").navigation(this);
    }
  }
}
