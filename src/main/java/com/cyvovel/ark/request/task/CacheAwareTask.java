/*
 * Task that answers RequestInfo lookups from HttpManager's cache. execute casts the param and
 * delivers the cached entry wrapped in a CacheResponse. store writes an entry back after filling
 * any unset ttl fields. cancel only reports isCacheable, which returns false here.
 */
package com.cyvovel.ark.request.task;

import com.cyvovel.ark.http.HttpManager;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.net.model.CacheResponse;
import com.cyvovel.ark.net.model.RequestInfo;
import com.cyvovel.ark.net.model.Tagged;

public class CacheAwareTask extends Task {

    @Override
    public void execute(final Tagged param, ResultCallback callback) {
        // Params of any other Tagged type fail this cast with a ClassCastException.
        deliver((RequestInfo) param, callback);
    }

    @Override
    public boolean cancel(final Tagged param) {
        return isCacheable((RequestInfo) param);
    }

    public CacheResponse loadFromCache(RequestInfo info) {
        return new CacheResponse(HttpManager.getCache(info.getKey()));
    }

    public void deliver(final RequestInfo info, ResultCallback<CacheResponse> callback) {
        try {
            // ParserException extends RequestException, so a parse failure thrown by onSuccess
            // also lands in onError; other exceptions propagate to the caller.
            callback.onSuccess(loadFromCache(info));
        } catch (RequestException e) {
            callback.onError(e);
        }
    }

    public void store(final RequestInfo info, CacheResponse response) {
        com.android.volley.Cache.Entry cache = prepareEntry(info, response);
        HttpManager.putCache(info.getKey(), cache);
    }

    private com.android.volley.Cache.Entry prepareEntry(RequestInfo info, CacheResponse response) {
        // The entry inside the response is changed in place and then stored, so the caller's
        // response also sees the new ttl values; a null entry is returned unchanged.
        com.android.volley.Cache.Entry entry = response.value;

        if (entry != null) {
            long now = System.currentTimeMillis();

            // Fills softTtl only while it is still 0. With now 1000 and expire time 500 it becomes
            // 1500. A sum that wraps negative becomes Long.MAX_VALUE.
            if (entry.softTtl == 0) {
                long expire_defined = now + info.getExpireTime();

                entry.softTtl = (expire_defined < 0)
                        ? Long.MAX_VALUE
                        : expire_defined;
            }

            // Same rule for ttl, using the request's created time.
            if (entry.ttl == 0) {
                long ttl_defined = now + info.getCreatedTime();

                entry.ttl = (ttl_defined < 0)
                        ? Long.MAX_VALUE
                        : ttl_defined;
            }
        }

        return entry;
    }

    public boolean isCacheable(final RequestInfo info) {
        return false;
    }
}
