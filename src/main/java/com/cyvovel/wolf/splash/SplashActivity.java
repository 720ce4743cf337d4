/*
 * Decides at launch whether to open the home screen or the login screen, based on the user
 * service's login manager, and finishes itself only after the router reports that the target
 * screen has arrived.
 */
package com.cyvovel.wolf.splash;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.user.api.UserService;

import java.lang.ref.WeakReference;

/**
 * App启动具体入口的地方
 */

public class SplashActivity extends BaseReportActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //不在任务栈根部且由桌面图标启动时，直接关闭自己，避免重复启动
    if (!isTaskRoot()) {
      Intent intent = getIntent();
      if (intent != null) {
        String action = intent.getAction();
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
          finish();
          return;
        }
      }
    }

    UserService userService = ServiceLocator.getService(UserService.class);
    // A login state of 1 or an already logged-in session both lead to home; every other case goes
    // to the welcome/login route.
    if (userService.getLoginManager().getLoginState() == 1
            || userService.getLoginManager().isLoggedIn()) {
      routeToHome();//open home
    } else {
      routeToWelcome();//open welcome
    }

  }

  //open Home module
  private void routeToHome() {
    // Finishing only in onArrival keeps the splash alive until navigation succeeds, so a route
    // that never arrives leaves it on screen.
    RouterBoard.startHome(this, new NavCallback() {
      @Override
      public void onArrival(Postcard postcard) {
        finish();
      }
    });
  }

  //open Welcome module
  private void routeToWelcome() {
    // The welcome route goes through the router's login entry, with the same close-on-arrival rule
    // as routeToHome.
    RouterBoard.startLogin(this, new NavCallback() {
      @Override
      public void onArrival(Postcard postcard) {
        finish();
      }
    });
  }

  @Override
  public Store createPresenter(WeakReference weakReference) {
    // No store backs this screen, so no presenter is created and onStoreChanged has nothing to
    // render.
    return null;
  }

  @Override
  public void onStoreChanged() {
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

}
