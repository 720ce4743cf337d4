/*
 * Actions that LoginActivity dispatches to start a WeChat or QQ login; each carries the Activity
 * that LoginPresenter passes to the login manager. The nested types are package-private, so only
 * code in this package can create them.
 */
package com.cyvovel.wolf.login;

import android.app.Activity;

import com.cyvovel.ark.ui.Action;

public class ThirdPartyLoginAction extends Action {

  static class WeChatLoginAction extends ThirdPartyLoginAction {
    private Activity activity;

    public WeChatLoginAction(Activity activity) {
      this.activity = activity;
    }

    public Activity getActivity() {
      return activity;
    }
  }

  static class QqLoginAction extends ThirdPartyLoginAction {
    private Activity activity;

    public QqLoginAction(Activity activity) {
      this.activity = activity;
    }

    public Activity getActivity() {
      return activity;
    }
  }
}
