/*
 * Request parameters plus a name, an integer code and cacheable/retryable flags.
 */
package com.cyvovel.ark.net.model;

public interface CacheableRequest extends RequestParams {
    public String getName();

    public int getCode();

    public boolean isCacheable();

    public boolean isRetryable();
}
