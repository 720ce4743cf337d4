/*
 * Store behind LoginActivity that starts WeChat and QQ logins through the login manager and
 * follows the login events that result. A start event shows a cancellable progress dialog. A
 * success event with count 1 hides it and opens home, and a fail event with level 1 hides it,
 * clears login state and shows the message. Other counts and levels are left to other subscribers,
 * such as PhoneLoginPresenter, which listens for the same event types.
 */
package com.cyvovel.wolf.login;

import android.app.Activity;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends Store {
    private UserService userService;

    public LoginPresenter(WeakReference<StoreView> view) {
        super(view);
        userService = ServiceLocator.getService(UserService.class);
    }

    @Subscribe
    public void onWeChatLoginAction(ThirdPartyLoginAction.WeChatLoginAction action) {
        // This only starts the login; progress and outcome arrive as the events handled below.
        userService.getLoginManager().login(action.getActivity(), 3);
    }

    @Subscribe
    public void onQQLoginAction(ThirdPartyLoginAction.QqLoginAction action) {
        userService.getLoginManager().login(action.getActivity(), 2);
    }

    /**
     * Not filtered, so any login start, phone login included, shows this dialog while this store
     * is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStartEvent(ApiResponse.FeedResult result) {
        ArkLog.info(this, "onLoginStartEvent");
        showLoggingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(ApiResponse.CountResult result) {
        ArkLog.info(this, "onLoginSuccessEvent");
        // Other counts are ignored and belong to other subscribers.
        if (result.getCount() == 1) {
            hideLoggingDialog();
            RouterBoard.openHome(view.get().getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(ApiResponse.ExtraResult result) {
        ArkLog.info(this, "onLoginFailEvent");
        if (result.getLevel() == 1) {
            hideLoggingDialog();
            ServiceLocator.getService(UserService.class).getLoginManager().clearLoginState();
            Toast2.show(result.message);
        }
    }

    public void cancelLogin() {
        userService.getLoginManager().logout();
    }

    private void showLoggingDialog() {
        // If the view has been collected, no dialog is shown.
        StoreView storeView = view.get();
        if (storeView != null) {
            ArkLog.info(this, "showLogging");
            // hideLoggingDialog dismisses by the same "Login" tag, which PhoneLoginPresenter also
            // uses; cancelling the dialog logs out through cancelLogin.
            ProgressDialogFragment.showProgress("Login", (Activity) storeView.getContext(),
                    AppMetaUtil.getStringResource(ResourceIds.StringRes.logining), true, false,
                    new ProgressDialogFragment.CancelListener() {
                        @Override
                        public void onCancel() {
                            cancelLogin();
                        }
                    });
        }
    }

    private void hideLoggingDialog() {
        StoreView storeView = view.get();
        if (storeView != null) {
            ArkLog.info(this, "hideLogging");
            ProgressDialogFragment.dismissProgress("Login", (Activity) storeView.getContext());
        }
    }
}
