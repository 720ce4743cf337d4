/*
 * Application entry built on the Ark BaseApp lifecycle. onCreate fills the route table and
 * installs LeakCanary, onArkServiceRegister hands ServiceRegistry to ServiceManager,
 * onArkServiceInit configures and opens the connection service, starts reporting and loads the
 * modules, onDelayInit starts the remaining services and the main event listener, and
 * onSDKParamInit stores the SDK keys and upgrade settings.
 */
package com.cyvovel.wolf;

import android.app.Application;
import android.content.Intent;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.app.SharedStrings;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.service.ServiceManager;
import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.wolf.router.RouteTable;
import com.cyvovel.wolf.service.announcement.event.AnnouncementListener;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.app.config.EndpointConfig;
import com.cyvovel.wolf.service.app.config.ServerConfig;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.push.events.PushLifecycleListener;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.storage.upload.FileUploader;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.upgrade.UpgradeConfig;
import com.squareup.leakcanary.LeakCanary;

public class WolfApplication extends BaseApp {
    public WolfApplication(Application context, int versionCode, boolean debug, long userId, long deviceId, Intent intent) {
        super(context, versionCode, debug, userId, deviceId, intent);
    }

    @Override
    public void onCreate() {
        // Routes are registered before super.onCreate so they are already in place when the base
        // class startup runs.
        RouteTable.register();
        super.onCreate();
        // LeakCanary runs its analysis in a separate process that also creates the Application;
        // installing only outside that process keeps it from installing itself.
        if (!LeakCanary.isInAnalyzerProcess(getApplication())){
            LeakCanary.install(getApplication());
        }
    }


    @Override
    public void onArkServiceRegister() {
        ServiceManager.getInstance().addListener(new ServiceRegistry());
    }

    @Override
    protected void onDelayInit() {
        super.onDelayInit();

        ServiceLocator.startService(UserService.class);
        ServiceLocator.startService(IImProvider.class);
        ServiceLocator.startService(AppApi.class);
        ServiceLocator.startService(PushLifecycleListener.class);
        ServiceLocator.startService(CreditService.class);
        ServiceLocator.startService(FileUploader.class);
        ServiceLocator.startService(LocationApi.class);
        ServiceLocator.startService(AnnouncementListener.class);

        // Registered after AnnouncementListener has been started, so the announcement handler is
        // subscribed only once that service is running.
        ArkUtils.registerEvent(new MainEventListener());
    }

    @Override
    public void onArkServiceInit() {

        ServiceLocator.startService(AppSettingApi.class);

        // Both profiles are set before initConnection is called; moving initConnection earlier
        // would run it with whatever profiles were set before.
        ServiceLocator.getService(ConnectService.class).setMarsProfile(new EndpointConfig());
        ServiceLocator.getService(ConnectService.class).setWupProfile(ServerConfig.getInstance());
        ServiceLocator.getService(ConnectService.class).initConnection();

        ServiceLocator.startService(ReportApi.class);

        ModuleManager.getInstance().loadModules();
    }

    @Override
    public void onSDKParamInit() {
        // bugly
        SharedStrings.setPrimary(AppMetaUtil.getStringResource(R.string.BUGLY_APP_ID));
        // umeng
        SharedStrings.setSecondary(AppMetaUtil.getStringResource(R.string.UMENG_APPKEY));

        UpgradeConfig.configure();
    }
}
