/*
 * Declares only getters; implementers supply the values, and nothing here checks a host or port.
 */
package com.cyvovel.wolf.core.connect.info;

/**
 * Address of the WUP (JCE over HTTP) servers: a primary and a fallback host/port pair.
 */
public interface ConnectInfo {

    String getPrimaryHost();

    int getPrimaryPort();

    String getFallbackHost();

    int getFallbackPort();
}
