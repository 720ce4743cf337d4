/*
 * Supplies connection and API hosts plus ports to the inherited server config, choosing hosts by
 * the inherited localServer and testServer switches.
 */
package com.cyvovel.wolf.service.app.config;

import com.cyvovel.wolf.core.connect.mars.service.MarsServerConfig;

public class EndpointConfig extends MarsServerConfig {
    String prodConnHost = "conn.example";
    String prodApiHost = "api.example";

    String testConnHost = "conn.test.example";
    String testApiHost = "api.test.example";

    String localConnHost = "192.168.1.205";
    String localApiHost = "192.168.1.205";

    public EndpointConfig() {
    }

    @Override
    public String getApiHost() {
        // localServer takes precedence over testServer, and with both false the prod host is
        // returned; getConnHost picks its host in the same order.
        return localServer ? localApiHost : testServer ? testApiHost : prodApiHost;
    }

    @Override
    public String getConnHost() {
        return localServer ? localConnHost : testServer ? testConnHost : prodConnHost;
    }

    @Override
    public int[] getPorts() {
        // A new one-entry array is built on each call, and its number differs from the single port
        // getPort returns.
        return new int[]{
                5324
        };
    }

    @Override
    public int getPort() {
        return 8082;
    }
}
