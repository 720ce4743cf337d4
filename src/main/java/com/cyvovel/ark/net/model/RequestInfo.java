/*
 * Tagged request metadata: a key plus creation and expiry times as longs.
 */
package com.cyvovel.ark.net.model;

public interface RequestInfo extends Tagged {
    public String getKey();

    public long getCreatedTime();

    public long getExpireTime();
}
