/*
 * Base activity that ties each screen to the report, push-lifecycle and user services and installs
 * a shared custom action bar. onCreate sets the report scenario and builds the bar, onResume and
 * onPause report visibility in matching pairs, and destruction and activity results are forwarded
 * to the user service. Subclasses adjust it by overriding isSaveVisible, onSaveClicked and
 * getScenarioType.
 */
package com.cyvovel.wolf.resources;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseActivity;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.NetworkUtil;
import com.cyvovel.wolf.service.push.events.PushLifecycleListener;
import com.cyvovel.wolf.service.report.api.IReportModel;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.UserService;

public abstract class BaseReportActivity<T extends Store> extends BaseActivity<T> {

    // 标题
    private TextView titleView;
    // 返回
    private View backButton;
    // 保存
    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getScenarioType here and isSaveVisible inside initActionBar are called from onCreate, so
        // in a subclass they run before any code that follows its super.onCreate call.
        ServiceLocator.getService(ReportApi.class).setScenarioType(this, getScenarioType());
        initActionBar();

        ServiceLocator.getService(UserService.class).initUmeng(this);
    }

    /**
     * 更新ActionBar布局
     */
    protected void initActionBar() {

        ActionBar actionBar = getActionBar();
        // Without an action bar, as under a theme that has none, the title, back and save fields
        // stay null.
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_common);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            View actionbarView = actionBar.getCustomView();

            titleView = (TextView) actionbarView.findViewById(R.id.actionbar_title);
            titleView.setText(getTitle());

            backButton = actionbarView.findViewById(R.id.actionbar_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If going back throws, the exception is passed to crashIfDebug and the
                    // activity is then finished, so the button still closes the screen.
                    try {
                        onBackPressed();
                    } catch (Exception e) {
                        ArkUtils.crashIfDebug(e, "onOptionsItemSelected crashed");
                        finish();
                    }
                }
            });

            saveButton = (TextView) actionbarView.findViewById(R.id.actionbar_save);
            saveButton.setVisibility(isSaveVisible() ? View.VISIBLE : View.GONE);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSaveClicked(v);
                }
            });

            // ActionBar.setElevation exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(0); // 去掉ActionBar的阴影
            }
        }
    }

    protected boolean isSaveVisible() {
        return false;
    }

    protected void onSaveClicked(View view) {

    }

    protected IReportModel.ScenarioType getScenarioType() {
        return IReportModel.ScenarioType.NORMAL;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The user-service release comes after super.onDestroy and pairs with initUmeng in
        // onCreate.
        ServiceLocator.getService(UserService.class).umengOnRelease(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each call here has a counterpart in onPause, reportPause and onActivityStop, so the two
        // methods should be changed together.
        ServiceLocator.getService(ReportApi.class).reportResume(this);
        /* 注册Activity显示和隐藏周期 */
        ServiceLocator.getService(PushLifecycleListener.class).onActivityStarted(this);
        // Checked on every resume, so an offline user sees the network error toast each time the
        // screen comes back to the front.
        if(!NetworkUtil.isNetworkConnected(BaseApp.getContext())) {
            Toast2.show(R.string.common_network_error);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        ServiceLocator.getService(ReportApi.class).reportPause(this);
        /* 注册Activity显示和隐藏周期 */
        ServiceLocator.getService(PushLifecycleListener.class).onActivityStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ServiceLocator.getService(UserService.class).umengOnResult(this, requestCode,resultCode,data);
    }
}
