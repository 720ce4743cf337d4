/*
 * Connects AppSettingActivity to its layout through ButterKnife. It looks up each required view by
 * id, stores the five field views on the activity, and attaches click listeners that call the
 * matching activity methods. Logout and reset password are both fields and click targets, while
 * feedback, about, clear cache and open market are click targets kept only in this class. unbind
 * reverses all of it and may be called once.
 */
package com.cyvovel.wolf.home.appsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  /**
   * Click views are kept here so unbind can detach their listeners.
   */
  private View logoutView;

  private View resetPasswordView;

  private View userFeedbackView;

  private View appAboutView;

  private View clearCacheView;

  private View openMarketView;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target, View root) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description text names
    // the field and method that needed it.
    view = Utils.findRequiredView(root, R.id.logout, "field 'mLogout' and method 'onLogout'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", TextView.class);
    logoutView = view;
    // Debouncing listeners share one gate, so a second tap on any of these views before the main
    // thread reopens it is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    target.mVersionView = Utils.findRequiredViewAsType(root, R.id.version, "field 'mVersionView'", TextView.class);
    target.mSwitcherContainer = Utils.findRequiredViewAsType(root, R.id.switcherContainer, "field 'mSwitcherContainer'", LinearLayout.class);
    target.mCacheSizeView = Utils.findRequiredViewAsType(root, R.id.cache_size, "field 'mCacheSizeView'", TextView.class);
    // The reset-password row must be a RelativeLayout; castView fails if the layout puts another
    // view type under this id.
    view = Utils.findRequiredView(root, R.id.reset_password, "field 'mResetPasswordLayout' and method 'onResetPassword'");
    target.mResetPasswordLayout = Utils.castView(view, R.id.reset_password, "field 'mResetPasswordLayout'", RelativeLayout.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPassword();
      }
    });
    // No field is set for this and the next three views; each is only a click target.
    view = Utils.findRequiredView(root, R.id.user_feedback, "method 'onUserFeedback'");
    userFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserFeedback();
      }
    });
    view = Utils.findRequiredView(root, R.id.app_about, "method 'onAppAbout'");
    appAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppAbout();
      }
    });
    view = Utils.findRequiredView(root, R.id.clear_cache, "method 'onClearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCache();
      }
    });
    view = Utils.findRequiredView(root, R.id.open_market, "method 'onOpenMarket'");
    openMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenMarket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogout = null;
    target.mVersionView = null;
    target.mSwitcherContainer = null;
    target.mCacheSizeView = null;
    target.mResetPasswordLayout = null;

    // Listeners are removed so these views stop calling into the activity after unbind.
    logoutView.setOnClickListener(null);
    logoutView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    userFeedbackView.setOnClickListener(null);
    userFeedbackView = null;
    appAboutView.setOnClickListener(null);
    appAboutView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    openMarketView.setOnClickListener(null);
    openMarketView = null;
  }
}
