/*
 * Shows the app settings screen. It builds one row per setting from the presenter, forwards user
 * edits and button taps as actions, and redraws version, cache size and reset-password visibility
 * whenever the store changes. Rows report edits through one shared listener that wraps the edited
 * item in a ChangeSettingAction. The feedback, about and reset-password buttons open their screens
 * directly instead of dispatching an action.
 */
package com.cyvovel.wolf.home.appsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.appsetting.api.AppSettingItem;

import java.lang.ref.WeakReference;

public class AppSettingActivity extends BaseReportActivity {
    @BindView(R.id.logout)
    TextView mLogout;
    @BindView(R.id.version)
    TextView mVersionView;

    @BindView(R.id.switcherContainer)
    LinearLayout mSwitcherContainer;
    @BindView(R.id.cache_size)
    TextView mCacheSizeView;
    @BindView(R.id.reset_password)
    RelativeLayout mResetPasswordLayout;

    @Override
    public Store createPresenter(WeakReference ref) {
        return createAppSettingPresenter(ref);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity_main);
        // Binding must follow setContentView, and initSwitchers must follow binding because it
        // adds rows to mSwitcherContainer.
        ButterKnife.bind(this);
        initSwitchers();
    }

    @Override
    public void onStoreChanged() {
        // Version text, cache size and reset-password visibility are refreshed on every store
        // change.
        mVersionView.setText(((AppSettingPresenter)presenter).getVersionText());
        mCacheSizeView.setText(((AppSettingPresenter)presenter).getCacheSize());
        // isAllowed() true hides the reset-password row; false shows it.
        if (((AppSettingPresenter)presenter).isAllowed())
            mResetPasswordLayout.setVisibility(View.GONE);
        else {
            mResetPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    public AppSettingPresenter createAppSettingPresenter(WeakReference ref) {
        return new AppSettingPresenter(ref);
    }

    @OnClick(R.id.logout)
    public void onLogout() {
        dispatchAction(new AppSettingAction.LogoutAction());
    }

    @OnClick(R.id.user_feedback)
    public void onUserFeedback() {
        // The feedback SDK is initialized on every tap, right before its screen is opened.
        FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY");
        FeedbackAPI.openFeedbackActivity();
    }

    @OnClick(R.id.app_about)
    public void onAppAbout() {
        ARouter.getInstance().build("/home/appsetting/about").navigation(this);
    }

    @OnClick(R.id.reset_password)
    public void onResetPassword() {
        ARouter.getInstance().build("/common/resetpassword").navigation(this);
    }

    @OnClick(R.id.clear_cache)
    public void onClearCache() {
        dispatchAction(new AppSettingAction.ClearCacheAction());
    }

    @OnClick(R.id.open_market)
    public void onOpenMarket() {
        dispatchAction(new AppSettingAction.OpenMarketAction(this));
    }

    // Settings with a single option become a switch, the others a radio group.
    public void initSwitchers() {
        // One LayoutParams with the dp44 height is shared by every row, so all rows get full width
        // and the same fixed height.
        int height = (int) getResources().getDimension(R.dimen.dp44);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        for (AppSettingItem setting : ((AppSettingPresenter) presenter).getSettings()) {
            // A setting with zero items falls to the radio branch, where no button is created and
            // nothing is checked.
            if (setting.getItems().size() == 1) {
                SwitcherView switcher = new SwitcherView(this);
                switcher.setOrientation(LinearLayout.HORIZONTAL);
                // The listener is attached after setSetting, so loading the initial state
                // dispatches no ChangeSettingAction.
                switcher.setSetting(setting);
                switcher.setCheckedChangedListener(settingChangeListener);
                mSwitcherContainer.addView(switcher, params);
            } else {
                RadioGroupView group = new RadioGroupView(this);
                group.setOrientation(LinearLayout.HORIZONTAL);
                // As with the switch, the initial check made inside setSetting updates the item
                // but reaches no listener yet.
                group.setSetting(setting);
                group.setCheckedChangedListener(settingChangeListener);
                mSwitcherContainer.addView(group, params);
            }
        }
    }

    /**
     * Shared by all rows; each row calls it after writing the new value into its item, so the
     * action carries the already-updated item.
     */
    private SettingChangeListener settingChangeListener = new SettingChangeListener() {
        @Override
        public void onSettingChanged(AppSettingItem setting) {
            dispatchAction(new AppSettingAction.ChangeSettingAction(setting));
        }
    };

    public interface SettingChangeListener {
        public void onSettingChanged(AppSettingItem setting);
    }
}
