/*
 * A BaseNetTask variant for long-link traffic that sends the request body bytes as they are,
 * without UniPacket encoding or request-id stamping, and reports itself available only when the
 * request is cacheable.
 */
package com.cyvovel.wolf.core.connect;

import com.cyvovel.ark.request.task.ResultCallback;
import com.cyvovel.ark.net.model.CacheableRequest;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.RequestParams;

public class LongLinkTask extends BaseNetTask {

    public LongLinkTask(RequestParams request, ResultCallback<NetworkResponse> callback) {
        super(request, callback);
    }

    @Override
    public byte[] getRequestBytes() {
        return request.getBodyBytes();
    }

    @Override
    public boolean isAvailable() {
        return asLongLink().isCacheable();
    }

    private CacheableRequest asLongLink() {
        // The request must be a CacheableRequest; any other type throws ClassCastException from
        // isAvailable.
        return ((CacheableRequest) request);
    }
}
