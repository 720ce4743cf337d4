/*
 * Lets the app supply addresses for a host when the long link asks; MarsServiceProxy calls it from
 * onNewDns and answers null while none is set.
 */
package com.cyvovel.wolf.core.connect.mars.proxy;

/**
 * Questions the long link asks the app while it runs.
 */
public interface StnCallback {

    /**
     * Resolves a server host for the long link. Returns the addresses to try, or null to let
     * the link use the host name as it is.
     */
    String[] onRequest(String host);

    /**
     * Base for callbacks: answers null (no addresses of its own) unless overridden.
     */
    abstract class StnCallbackStub implements StnCallback {
        @Override
        public String[] onRequest(String host) {
            return null;
        }
    }
}
