/*
 * MarsServiceProxy.init reads getPrimaryHost and getPorts once, so later flag changes do not move
 * a link that is already started.
 */
package com.cyvovel.wolf.core.connect.mars.service;

/**
 * Endpoints of the Mars link: the long-link host and ports, the API host, and the short-link
 * (HTTP) port. The debug and test flags pick which set of servers the getters return.
 */
public interface MarsProfile {

    /**
     * The long-link (connection) host.
     */
    String getPrimaryHost();

    /**
     * The API host.
     */
    String getSecondaryHost();

    /**
     * Long-link ports, tried in order.
     */
    int[] getPorts();

    /**
     * Short-link (HTTP) port.
     */
    int getPort();

    void setDebug(boolean debug);

    void setTest(boolean test);
}
