/*
 * Maps the profile's host getters onto two abstract ones and keeps both flags in protected fields
 * for subclasses to read; getPorts and getPort stay abstract.
 */
package com.cyvovel.wolf.core.connect.mars.service;

/**
 * Base of the server settings: subclasses name the connection and API hosts for the local,
 * test and production servers and choose by the two flags. Debug builds use the local
 * server, test builds the test server, anything else production.
 */
public abstract class MarsServerConfig implements MarsProfile {

    /**
     * Both flags can be true at once, and which server wins then is decided only by the subclass's
     * getters.
     */
    protected boolean localServer = false;
    protected boolean testServer = false;

    public abstract String getApiHost();

    public abstract String getConnHost();

    @Override
    public String getPrimaryHost() {
        return getConnHost();
    }

    @Override
    public String getSecondaryHost() {
        return getApiHost();
    }

    @Override
    public void setDebug(boolean debug) {
        localServer = debug;
    }

    @Override
    public void setTest(boolean test) {
        testServer = test;
    }
}
