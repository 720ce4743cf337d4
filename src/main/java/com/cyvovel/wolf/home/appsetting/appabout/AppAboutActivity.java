/*
 * Shows the about screen: it fills in the version text and opens the user agreement page through
 * the router, with a presenter that holds no state.
 */
package com.cyvovel.wolf.home.appsetting.appabout;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.resources.AgreementConfig;
import com.cyvovel.wolf.resources.BaseReportActivity;

import java.lang.ref.WeakReference;

/**
 * 关于
 */

public class AppAboutActivity extends BaseReportActivity {
    @BindView(HomeResources.IdRes2.app_version)
    TextView mAppVersionTv;

    @Override
    public AppAboutPresenter createPresenter(WeakReference<StoreView> ref) {
        return createPresenter20(ref);
    }

    public AppAboutPresenter createPresenter20(WeakReference<StoreView> ref) {
        return new AppAboutPresenter(ref);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so that the bound views exist.
        setContentView(HomeResources.Layouts.appsetting_about);
        ButterKnife.bind(this);

        // Joins name and code with a dot, so name 1.2.3 and code 45 show v1.2.3.45.
        mAppVersionTv.setText(String.format("v%s.%s", AppState.getVersionName(), AppState.getVersionCode()));
    }

    /**
     * There is nothing to redraw, since the presenter holds no state.
     */
    @Override
    public void onStoreChanged() {
    }

    @OnClick(HomeResources.IdRes2.user_protocol)
    public void onClickUserProtocol() {
        // The route's extras carry the page title and the agreement URL from the shared config.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/web/jssupport")
                .withString("yywebtitle", "用户使用协议")
                .withString("yyweburl", AgreementConfig.getInstance().agreementUrl)
                .navigation(this);
    }
}
