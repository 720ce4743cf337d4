/*
 * Process-wide holder for server endpoint lookup. Primary and fallback hosts are read from
 * ConnectionService's wup profile and resolved through it each time they are requested.
 */
package com.cyvovel.wolf.service.rpc;

import com.cyvovel.ark.AppState;
import com.cyvovel.wolf.core.connect.ConnectionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ServerConfig {

    private static final String defaultUrl = AppState.isDebug() ? "http://203.0.113.10:8084" : "http://wup.example";

    private List<String> hosts;

    private String url;

    private Random random;

    // Lazily created singleton
    private static class InstanceHolder {
        /**
         * The JVM builds the instance the first time getInstance touches InstanceHolder.
         */
        private static ServerConfig instance = new ServerConfig();
    }

    public static ServerConfig getInstance() {
        return InstanceHolder.instance;
    }

    private ServerConfig() {
        hosts = new ArrayList<>();
        random = new Random();
        url = defaultUrl;
    }

    /**
     * Resolves the primary host on every call, so changes to the profile show up right away.
     * ServiceRequest uses it to build its URL.
     */
    public synchronized String getPrimaryUrl() {
        return ConnectionService.getInstance().resolveHost(ConnectionService.getInstance().getWupProfile().getPrimaryHost());
    }

    public synchronized String getFallbackUrl() {
        return ConnectionService.getInstance().resolveHost(ConnectionService.getInstance().getWupProfile().getFallbackHost());
    }

}
