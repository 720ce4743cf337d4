/*
 * Backs the app settings screen. Settings actions arrive through EventBus on the main thread and
 * are handled by logging out, switching the build environment, clearing caches or opening the
 * store page. Plain getters give the view the settings list, version text, cache size and login
 * kind. The cache size is measured once into a field that clearCache reads and empties, so
 * getCacheSize must run before a clear deletes anything.
 */
package com.cyvovel.wolf.home.appsetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.app.UriProviderRegistry;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.IoUtil;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.resources.AppRestarter;
import com.cyvovel.wolf.login.ForcedLogoutHelper;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.appsetting.api.AppSettingItem;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.LoginView;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSettingPresenter extends Store {
    private AppSettingApi appSettingService;
    private LoginView loginManager;

    public AppSettingPresenter(WeakReference<StoreView> storeView) {
        super(storeView);
        appSettingService = ServiceLocator.getService(AppSettingApi.class);

        loginManager = ServiceLocator.getService(UserService.class).getLoginManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutAction(AppSettingAction.LogoutAction action) {
        // Reports the event first, then hands the view's context to the logout, which goes to the
        // login screen.
        ServiceLocator.getService(ReportApi.class).reportEvent("set_logout");
        ForcedLogoutHelper.logoutToLogin(view.get().getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(AppSettingAction.ChangeSettingAction action) {
        AppSettingItem item = action.getSetting();
        // Bit 1 of the mask marks an environment switch, so masks 3 and 9 both take this branch;
        // the sound event is reported only for a mask of exactly 8, never for 9.
        int mc = item.getMask();
        if ((mc & 1) == 1) {
            // Flag 1 wins over flag 16; with neither set, the build becomes Product.
            if (item.hasFlag(1)) {
                AppState.setBuildType(AppState.BuildType.Debug);
            } else if (item.hasFlag(16)) {
                AppState.setBuildType(AppState.BuildType.Test);
            } else {
                AppState.setBuildType(AppState.BuildType.Product);
            }
            // Providers are redispatched after the build type changes, and the restart comes last
            // so the app starts under the new environment.
            UriProviderRegistry.getInstance().dispatchByMode();
            AppRestarter.restartApp();
        } else if (item.getMask() == 8) {
            ServiceLocator.getService(ReportApi.class).reportEvent("set_sound");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClearCacheAction(AppSettingAction.ClearCacheAction action) {
        new WolfAlertDialog.Builder(view.get().getContext()).applyPreset(1).setTitle("确定要清除缓存吗").setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_NEGATIVE: {
                        break;
                    }
                    // Any button other than the negative one clears the caches; the store change
                    // lets the view re-read getCacheSize, which is now empty.
                    default:
                        final String cacheClearMsg = clearCache();
                        Toast2.show(cacheClearMsg);
                        emitStoreChange();
                        break;
                }
            }
        }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpenMarketAction(AppSettingAction.OpenMarketAction action) {
        if (action == null || action.getActivity() == null) return;
        ServiceLocator.getService(ReportApi.class).reportEvent("set_comment");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com." + "example.app"));
        // When no activity can open the store link, a web page for the package is opened in a
        // browser instead.
        if (action.getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {//market为应用商店，
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                action.getActivity().startActivity(intent2);
            } catch (Exception e) {//防止手机上没有安装可处理该Url的浏览器应用
                Toast2.show("您的手机无市场和浏览器，无法进入市场界面。");
            }
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            action.getActivity().startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetSuccessEvent(ApiResponse.PrizeResult result) {
        // A PrizeResult event logs out to the home screen, not to the login screen.
        ForcedLogoutHelper.logoutToHome(view.get().getContext());
    }

    public ArrayList<AppSettingItem> getSettings() {
        return appSettingService.getSettings();
    }

    /**
     * Joins name and code with a hyphen, so name 1.2.3 and code 45 give v1.2.3-45.
     */
    public String getVersionText() {
        // 添加版本号
        return String.format("v%s-%d", AppState.getVersionName(), AppState.getVersionCode());
    }

    /**
     * Null until first measured; empty when both caches held nothing or after a clear.
     */
    private String cacheSizeText;

    /**
     * A stored value is returned without measuring again, so files cached later are not counted.
     */
    public String getCacheSize() {
        if (cacheSizeText != null) {
            return cacheSizeText;
        } else {
            long size = 0;
            File cacheDir = BaseApp.getContext().getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                size += IoUtil.getDirSize(cacheDir);
            }
            cacheDir = BaseApp.getContext().getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                size += IoUtil.getDirSize(cacheDir);
            }
            // A zero total is stored as empty, which clearCache treats as having no cache.
            if (size != 0) {
                cacheSizeText = IoUtil.formatSize(size);
            } else {
                cacheSizeText = "";
            }
            return cacheSizeText;
        }
    }

    public String clearCache() {
        // Works from the stored text rather than a new measurement, so nothing is deleted unless
        // getCacheSize produced a non-empty size.
        if (StringChecks.isEmpty(cacheSizeText)) {
            return "您没有缓存文件";
        } else {
            File cacheDir = BaseApp.getContext().getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                IoUtil.deleteDir(cacheDir);
            }
            cacheDir = BaseApp.getContext().getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                IoUtil.deleteDir(cacheDir);
            }
            // The message quotes the earlier measurement; emptying the field afterwards makes
            // later calls report no cache.
            String msg = String.format("清除缓存成功,清除了%s", cacheSizeText);
            cacheSizeText = "";
            return msg;
        }
    }

    public boolean isAllowed() {
        // True for a third-party account, which has no password to change: the row is hidden.
        return loginManager.isThirdPartyLogin();
    }

}
