/*
 * Application-wide base class for a Tinker application-like object. It holds static globals (the
 * Application, the external config, a main-thread Handler and the activity stack) and runs startup
 * in a fixed order in onCreate. The order is: initializer, context, config, HTTP, a posted runtime
 * and crash-handler setup, the SDK-parameter hook, and then main-process-only setup. Subclasses
 * supply the SDK parameters, service registration and service init; onDelayInit is an optional
 * hook that runs after all of that. onBaseContextAttached installs MultiDex before Tinker.
 */
package com.cyvovel.ark.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.ArkInitializer;
import com.cyvovel.ark.CrashReporterInit;
import com.cyvovel.ark.http.HttpManager;
import com.cyvovel.ark.log.LogFacade;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.module.NetworkModule;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.service.ServiceManager;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.VersionUtil;
import com.cyvovel.wolf.core.connect.mars.proxy.MarsServiceProxy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public abstract class BaseApp extends DefaultApplicationLike {
    private static final String TAG = "BaseApp";
    // 放置全局变量，按道理，只有在进程启动时才赋值，创建多个Application时有可能多次赋值
    public static ArkConfig gArkExtConfig = null;
    /**
     * Assigned in onCreate; the static helpers below dereference it, so calling them earlier
     * throws NullPointerException.
     */
    public static Application gContext;

    public static Context getContext() {
        return gContext;
    }

    public static String readString(int resId) {
        return gContext.getString(resId);
    }

    /**
     * 读取dimen
     *
     * @return 像素
     */
    public static float readDimension(int resId) {
        return gContext.getResources().getDimension(resId);
    }

    public static Handler mMainHandle = null;
    static {
        // Created when the class loads and bound to the main looper, so posting works even before
        // onCreate.
        mMainHandle = new Handler(Looper.getMainLooper());
    }
    /**
     * Only queues the runnable; it runs later on the main thread, in post order.
     */
    public static synchronized void runOnMainThread(Runnable runnable) {
        mMainHandle.post(runnable);
    }
    public static synchronized void runOnMainThreadDelayed(Runnable runnable, long millis) {
        mMainHandle.postDelayed(runnable, millis);
    }
    /**
     * Cancels only pending posts of this same Runnable instance.
     */
    public static synchronized void removeMainThreadRunnable(Runnable runnable) {
        mMainHandle.removeCallbacks(runnable);
    }

    public BaseApp(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ArkInitializer.initialize(getApplication());

        // Must be set before ArkConfig is built, because ArkConfig reads its file through
        // gContext.
        gContext = getApplication();
        gArkExtConfig = new ArkConfig();
        // http
        HttpManager.init(getApplication(), !AppState.isProduct());

        // runtime & crash-handler
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Posted rather than run inline, so it runs after onCreate returns. By then
                // gContext and gArkExtConfig, which RuntimeInfo.init reads, are already set.
                RuntimeInfo.init();
                // install keeps whatever handler is the default at this moment and passes crashes
                // on to it.
                CrashHandler.install();
                // The toast appears only when the config file existed and parsed.
                if (BaseApp.gArkExtConfig.getJson() != null) {
                    Toast2.show("ark.config loaded!");
                }
            }
        });
        Logger.infoFormat(TAG, "app init, v%s-%d-%s", VersionUtil.getVersionName(BaseApp.this.getApplication()), AppState.versionCode(), AppState.channel());
        // service params init
        onSDKParamInit();

        // Processes other than the main one only log here; they skip the image loader, lifecycle
        // tracking, router, Bugly and service setup.
        if (!AppState.isMainProcess())
            Logger.infoFormat(TAG, "service init, v%s", VersionUtil.getVersionName(BaseApp.this.getApplication()));
        else
            initInMainProcess();
    }

    protected void initInMainProcess() {

        // 初始化imageloader的配置
        initLoadImageConfig();

        // 注册activity 生命周期的回调
        registerActivityLifecycleLog();

        // router init
        initRouter();

        // bugly
        CrashReporterInit.initBugly(gContext);

        // init all bundle service of this proc
        ServiceManager.getInstance().init(AppState.isDebug());

        // Services are registered before they are initialized; both are subclass hooks and run in
        // that order.
        onArkServiceRegister();
        onArkServiceInit();

        // onDelayInit is queued through ServiceLocator instead of being called directly, so it
        // runs after the service init above.
        ServiceLocator.postTask(new Runnable() {
            @Override
            public void run() {
                BaseApp.this.onDelayInit();
            }
        });
    }

    private void initRouter() {
        // Router logging and debug mode are enabled only in debug builds; init then runs in every
        // main process.
        if (AppState.isDebug()) {
            com.alibaba.android.arouter.launcher.ARouter.openLog();
            com.alibaba.android.arouter.launcher.ARouter.openDebug();
        }
        com.alibaba.android.arouter.launcher.ARouter.init(this.getApplication());
    }

    private void registerActivityLifecycleLog() {
        // These callbacks feed gStack and tell the Mars proxy whether the app is in the
        // foreground.
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                gStack.push(activity);
                Logger.infoFormat(TAG, "created: %s", activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                gStack.remove(activity);
                Logger.infoFormat(TAG, "destroyed: %s", activity.getLocalClassName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.infoFormat(TAG, "resumed: %s", activity.getLocalClassName());
                // On a switch from A to B, A's pause runs before B's resume, so the foreground
                // flag goes false briefly and then true again.
                NetworkModule.publishAvailability();
                MarsServiceProxy.getInstance().setForeground(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.infoFormat(TAG, "paused: %s", activity.getLocalClassName());
                MarsServiceProxy.getInstance().setForeground(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    protected void onDelayInit() {
    }

    /**
     * Static and created when the class loads, so it already exists when the lifecycle callbacks
     * first use it.
     */
    public static ActivityStack gStack = new ActivityStack();

    public void initLoadImageConfig() {
        // Two threads per core plus one: 4 cores give 4 * 2 + 1 = 9 threads.
        int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;
        // Cached bitmaps are capped at 1000x1000, LIFO loads the newest requests first, and the
        // disk cache is 40 * 1024 * 1024 bytes = 40 MB.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplication())
                .memoryCacheExtraOptions(1000, 1000)
                .diskCacheExtraOptions(1000, 1000, null)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPoolSize(THREAD_COUNT)
                .diskCacheSize(40 * 1024 * 1024)
                .build();
        // The image library's own logging is on only in debug builds.
        L.writeLogs(AppState.isDebug());
        ImageLoader.getInstance().init(config);

    }

    @Override
    public void onTerminate() {
        Logger.warn(TAG, "onTerminate");
        super.onTerminate();
        // Logs are flushed after the superclass handles termination.
        LogFacade.flush();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels at or above TRIM_MEMORY_RUNNING_CRITICAL, including the background levels above
        // it, clear the image memory cache. Non-main processes never initialize ImageLoader, and
        // the catch keeps a failure there from escaping.
        if (level >= Application.TRIM_MEMORY_RUNNING_CRITICAL) {
            Logger.warnFormat(TAG, "onTrimMemory [%d]", level);
            try {
                ImageLoader.getInstance().clearMemoryCache();
            } catch (Exception e) {
                Logger.error(TAG, "ImageLoader.getInstance().clearMemoryCache() error");
            }
        }
    }

    @Override
    public void onLowMemory() {
        Logger.warn(TAG, "onLowMemory!");
        super.onLowMemory();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // Lets callers add their own lifecycle callbacks alongside the logging ones registered
        // above.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    /**
     * 做一些参数api sdk参数配置
     */
    public abstract void onSDKParamInit();

    /**
     * 注册同进程的Service
     */
    public abstract void onArkServiceRegister();

    /**
     * init service
     */
    public abstract void onArkServiceInit();

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex has to be installed first, so that classes in secondary dex files can load
        // before Tinker is installed.
        MultiDex.install(base);

        // installTinker after load multiDex
        Beta.installTinker(this);
    }
}
