/*
 * Shared base for RPC requests that carry a request struct. It supplies the URL, port, cache key,
 * timeout and payload keys, and routes replies to a typed onResponse hook. Subclasses add the
 * servant and function names, and can override getUrl and getPort to reach another endpoint.
 */
package com.cyvovel.wolf.service.rpc;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.net.base.DefaultVolleyTask;
import com.cyvovel.ark.net.model.CacheableRequest;
import com.cyvovel.ark.transport.rpc.base.BaseRpcRequest;
import com.cyvovel.wolf.core.connect.ConnectionService;
import com.cyvovel.wolf.service.jce.JceStruct;

public abstract class ServiceRequest<Req extends JceStruct, Rsp extends JceStruct> extends BaseRpcRequest implements CacheableRequest {
    /**
     * All instances share this one task, whose priority is set to 1 once when the class loads.
     */
    private static DefaultVolleyTask sharedCounter = new DefaultVolleyTask();

    @Override
    public void deliverResponse(Object rsp, boolean fromCache) {
        // The reply is cast to Rsp without a check, so createResponse must produce the type that
        // matches Rsp.
        onResponse((Rsp) rsp, fromCache);
    }

    static {
        sharedCounter.setPriority(1);
    }

    public ServiceRequest(JceStruct req) {
        super(req);
        setVolleyTask(sharedCounter);
    }

    @Override
    public String getUrl() {
        return String.format("http://%s:%d", ServerConfig.getInstance().getPrimaryUrl(), getPort());
    }

    public int getPort() {
        return ConnectionService.getInstance().getWupProfile().getPrimaryPort();
    }

    @Override
    public boolean isRpcRequest() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    /**
     * The default does nothing, and subclasses override it to consume replies.
     */
    public void onResponse(Rsp rsp, boolean fromCache) {

    }

    // Debug builds keep their entries apart from release ones
    @Override
    public String getCacheKey() {
        return AppState.isDebug() ? String.format("%s%s", "debug_", super.getCacheKey()) : super.getCacheKey();
    }

    @Override
    public String getUrlSuffix() {
        return "";
    }

    @Override
    public String getRequestKey() {
        return "tReq";
    }

    @Override
    public String getResponseKey() {
        return "tRsp";
    }

    @Override
    public String getName() {
        return "/rpc";
    }

    @Override
    public int getTimeoutMs() {
        return 5000;
    }

    @Override
    public int getCode() {
        return -1;
    }
}
