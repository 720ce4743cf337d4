/*
 * Login choice screen. The WeChat and QQ buttons dispatch actions that LoginPresenter turns into
 * third-party logins, and the phone button opens the phone login route; each click is reported as
 * an event first. The handlers are wired by LoginActivity_ViewBinding through ButterKnife.bind in
 * onCreate.
 */
package com.cyvovel.wolf.login;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.R;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.report.api.ReportApi;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseReportActivity {
  private Throttler clickThrottle = new Throttler();

  @Override
  public LoginPresenter createPresenter(WeakReference<StoreView> view) {
    return new LoginPresenter(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.LayoutRes2.common_activity_login);
    ButterKnife.bind(this);
  }

  /**
   * LoginPresenter opens home itself on success and never calls emitStoreChange, so there is
   * nothing to render here.
   */
  @Override
  public void onStoreChanged() {}

  @OnClick
  void onWeChatLogin() {
    // The three handlers pass different first arguments to the one throttler, each with a 500 ms
    // window; the report and dispatch run only when the throttler does not block the click.
    if (!clickThrottle.isThrottled(R.dimen.dp106, 500)) {
      ServiceLocator.getService(ReportApi.class).reportEvent("login_wechat");
      dispatchAction(new ThirdPartyLoginAction.WeChatLoginAction(this));
    }
  }

  @OnClick
  void onQQLogin() {
    if (!clickThrottle.isThrottled(R.dimen.dp106_half, 500)) {
      ServiceLocator.getService(ReportApi.class).reportEvent("login_qq");
      dispatchAction(new ThirdPartyLoginAction.QqLoginAction(this));
    }
  }

  @OnClick
  void onPhoneLogin() {
    if (!clickThrottle.isThrottled(R.dimen.dp107, 500)) {
      ServiceLocator.getService(ReportApi.class).reportEvent("login_mobile");
      ARouter.getInstance().build("/common/phonelogin").navigation(this);
    }
  }
}
