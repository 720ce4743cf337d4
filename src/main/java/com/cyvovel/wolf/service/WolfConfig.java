/*
 * Singleton holding the video-list page URL and the storage bucket name and endpoint, created
 * lazily through a holder class. The constructor calls UriProvider's init. Each mode hook rewrites
 * all three fields, so the values seen are those of whichever hook ran last. Only ossBucket
 * differs between the test, debug and production hooks.
 */
package com.cyvovel.wolf.service;

import com.cyvovel.ark.app.UriProvider;
import com.cyvovel.wolf.service.app.config.ServerConfig;

/**
 * 用于定义特殊的 uri
 */

public class WolfConfig extends UriProvider {

    /**
     * Built from ServerConfig's cdnUrl at construction time, so it reflects that value at that
     * moment. The mode hooks recompute it.
     */
    public String videoListUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/videoList.html");
    public String ossBucket = "demo-wolf";
    public String ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";

    private WolfConfig() {
        init();
    }

    private static class Holder {
        /**
         * The JVM creates this on the first getInstance call, as part of class initialisation.
         */
        private static final WolfConfig instance = new WolfConfig();
    }

    public static WolfConfig getInstance() {
        return Holder.instance;
    }

    @Override
    public void onTestMode() {
        videoListUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/videoList.html");
        ossBucket = "demo-wolf-dev";
        ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    }

    @Override
    public void onDebugMode() {
        videoListUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/videoList.html");
        ossBucket = "demo-wolf-test";
        ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    }

    @Override
    public void onProductionMode() {
        videoListUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/videoList.html");
        ossBucket = "demo-wolf";
        ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    }
}
