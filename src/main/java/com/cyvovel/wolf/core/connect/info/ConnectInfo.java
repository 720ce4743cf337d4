package com.cyvovel.wolf.core.connect.info;

/**
 * Address of the WUP (JCE over HTTP) servers. The implementation supplies two host/port pairs
 * under the names description/type and name/version; the primary and fallback getters read
 * them as the primary server (description, type) and the fallback server (name, version).
 */
public interface ConnectInfo {

    String getDescription();

    int getType();

    String getName();

    int getVersion();

    default String getPrimaryHost() {
        return getDescription();
    }

    default int getPrimaryPort() {
        return getType();
    }

    default String getFallbackHost() {
        return getName();
    }

    default int getFallbackPort() {
        return getVersion();
    }
}
