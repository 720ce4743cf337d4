/*
 * Base class for calls sent to the /rpc path. The constructor picks one of two dispatchers that
 * all instances share, and the timeout, address and key getters vary with shouldUseCache or the
 * debug flag. Every request carries a token header and a client description header. Responses
 * arrive at deliverResponse, which casts them to Rsp and hands them to onResponse for subclasses
 * to override.
 */
package com.cyvovel.wolf.service.rpc;

import android.os.Build;

import com.b.b.a.f;
import com.cyvovel.ark.AppState;
import com.cyvovel.ark.net.base.DefaultVolleyTask;
import com.cyvovel.ark.net.dispatch.RequestDispatcher;
import com.cyvovel.wolf.core.connect.ConnectionService;

import java.util.HashMap;
import java.util.Map;

public abstract class MeweRpcCall<Req extends f, Rsp extends f>
        extends com.cyvovel.wolf.service.rpc.ProtoRpcCall {

    /**
     * Both dispatchers are created once in the static block with priority 1 and shared by every
     * instance; the constructor chooses between them with shouldUseCache.
     */
    private static RequestDispatcher memoryCachePolicy = null;
    private static DefaultVolleyTask diskCachePolicy = null;

    static {
        memoryCachePolicy = new RequestDispatcher();
        memoryCachePolicy.setPriority(1);

        diskCachePolicy = new DefaultVolleyTask();
        diskCachePolicy.setPriority(1);
    }

    public MeweRpcCall(f request) {
        super(request);
        // shouldUseCache runs during construction, so an override must not rely on subclass
        // fields, which are not yet assigned at this point.
        setDispatcher(shouldUseCache() ? memoryCachePolicy
                : diskCachePolicy);
    }

    public void onResponse(Rsp response, boolean fromCache) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverResponse(Object t, boolean fromCache) {
        // Because Rsp is erased, the cast checks only against f. A value of the wrong Rsp type
        // fails later, where an onResponse override uses it.
        onResponse((Rsp) t, fromCache);
    }

    @Override
    public boolean isRpcRequest() {
        return true;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Token", getToken());
        headers.put("client", getClientHeader());
        return headers;
    }

    @Override
    public String getPath() {
        return "/rpc";
    }

    @Override
    public int getConnectTimeout() {
        // On the cache path this returns -1 here, and getTimeoutMs below returns 0; otherwise both
        // return the inherited values.
        return shouldUseCache() ? -1 : super.getConnectTimeout();
    }

    @Override
    public int getTimeoutMs() {
        return shouldUseCache() ? 0 : super.getTimeoutMs();
    }

    @Override
    public String getContentType() {
        String host = shouldUseCache() ? ConnectionService.getInstance().getDefaultHost() : String.format("http://%s:%d%s",
                ConnectionService.getInstance().getDefaultHost(),
                ConnectionService.getInstance().getMarsProfile().getPort(),
                getPath());

        return host;
    }

    @Override
    public String getKey() {
        // super.getKey resolves to RpcCall's version, which returns getFuncName. So in debug
        // builds a funcName of getUser becomes debug_getUser, which keeps debug keys apart from
        // release ones.
        return !AppState.isDebug() ? super.getKey() : String.format("%s%s", "debug_", super.getKey());
    }

    protected String getToken() {
        return ConnectionService.getInstance().getAccountProfile().getToken();
    }

    protected String getClientHeader() {
        String sdkVersion = Build.VERSION.SDK_INT  + ";";
        String model = Build.MODEL + ";";
        String channel = AppState.getChannel() + ";";
        String versionCode = AppState.getVersionCode() + ";";
        // Every part, the last one included, ends with a semicolon:
        // android;<sdk>;<model>;<channel>;<versionCode>;
        return "android;" + sdkVersion + model + channel + versionCode;
    }

    // always true, whatever isRetryable() reports
    protected boolean shouldUseCache() {
        return isRetryable() ? true : true;
    }
}
