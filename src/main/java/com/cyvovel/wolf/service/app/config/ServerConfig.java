/*
 * Holds one process-wide set of CDN, report and waf endpoints, which the mode callbacks inherited
 * from UriProvider rewrite. ConnectInfo callers read these as the primary and fallback servers.
 * The single instance is built lazily through InstanceHolder, and its private constructor runs the
 * inherited init before getInstance can return it.
 */
package com.cyvovel.wolf.service.app.config;

import com.cyvovel.ark.app.UriProvider;
import com.cyvovel.wolf.core.connect.info.ConnectInfo;

public class ServerConfig extends UriProvider implements ConnectInfo {

    public String cdnUrl = "http://cdn.example";

    public String reportHost = "report.example";
    public int reportPort = 8085;

    public String wafHost = "waf.test.example";
    public int wafPort = 8081;

    private ServerConfig(){
        init();
    }

    public static ServerConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onTestMode() {
        // Test and debug modes assign identical values, and only production switches the report
        // and waf hosts; no mode touches the ports, so they keep their field defaults.
        cdnUrl = "http://cdn.example";
        reportHost = "report.test.example";

        wafHost = "waf.test.example";
    }

    @Override
    public void onDebugMode(){
        cdnUrl = "http://cdn.example";
        reportHost = "report.test.example";

        wafHost = "waf.test.example";
    }

    @Override
    public void onProductionMode() {
        cdnUrl = "http://cdn.example";
        reportHost = "report.example";

        wafHost = "waf.example";
    }

    /**
     * The ConnectInfo getters map onto the waf and report fields: the primary server is wafHost and
     * wafPort, the fallback server is reportHost and reportPort.
     */
    @Override
    public String getPrimaryHost() {
        return wafHost;
    }

    @Override
    public int getPrimaryPort() {
        return wafPort;
    }

    @Override
    public String getFallbackHost() {
        return reportHost;
    }

    @Override
    public int getFallbackPort() {
        return reportPort;
    }

    /**
     * Class initialization creates INSTANCE exactly once, on the first getInstance call, so no
     * second ServerConfig can be constructed.
     */
    private static class InstanceHolder {
        private final static ServerConfig INSTANCE = new ServerConfig();
    }
}
