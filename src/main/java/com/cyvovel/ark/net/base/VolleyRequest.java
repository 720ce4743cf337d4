/*
 * Adapts RequestParams into a Volley request whose instances sit in a static map, keyed by the
 * params, while in flight. obtain looks up or creates the entry, and enqueue arms a main-thread
 * timeout and hands the request to HttpManager. Whichever of success, error, timeout or cancel
 * comes first calls release, which drops the entry and the pending timeout. Results reach the
 * callback from parseNetworkResponse rather than deliverResponse, so setCallback must come before
 * enqueue.
 */
package com.cyvovel.ark.net.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyvovel.ark.http.HttpManager;
import com.cyvovel.ark.request.error.WrappedRequestException;
import com.cyvovel.ark.request.task.ResultCallback;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.RequestParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VolleyRequest extends Request {
    /**
     * Lookups use the equals and hashCode of RequestParams, and every access locks on the map
     * itself.
     */
    private static final Map<RequestParams, VolleyRequest> requests = new HashMap<>();
    /**
     * Timeouts are posted to this handler, so timeoutRunnable and the deliverError it calls run on
     * the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestParams task;
    private ResultCallback<NetworkResponse> callback;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Calls super.cancel() directly, skipping the override, so release and onStart come
            // only from deliverError below, once.
            VolleyRequest.super.cancel();
            deliverError(new TimeoutError());
        }
    };

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static VolleyRequest obtain(RequestParams key, boolean create) {
        VolleyRequest request;

        // The check and the put happen under one lock, so two threads asking for equal params get
        // the same instance.
        synchronized (requests) {
            request = requests.get(key);

            if (request == null && create) {
                requests.put(key, (request = new VolleyRequest(key)));
            }
        }

        // With create false, null means no request is registered for the key.
        return request;
    }

    public VolleyRequest(RequestParams task) {
        super(task.getPriority(), task.getContentType(), null);
        this.task = task;
        this.setRetryPolicy(new DefaultRetryPolicy(this.task.getTimeoutMs(), this.task.getConnectTimeout(), this.task.getReadTimeout()));
        // Volley neither reads nor writes its cache for this request.
        this.setShouldCache(false);
    }

    public VolleyRequest setCallback(ResultCallback<NetworkResponse> cb) {
        callback = cb;
        return this;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = task.getHeaders();

        // Null headers from the params become an empty map, so Volley never receives null.
        if (map == null) return Collections.emptyMap();

        return map;
    }

    @Override
    public String getBodyContentType() {
        String content = task.getBodyText();
        if (TextUtils.isEmpty(content)) return super.getBodyContentType();

        return content;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = task.getQueryParams();
        if (params == null) return Collections.emptyMap();

        return params;
    }

    @Override
    public Priority getPriority() {
        Priority priority = task.getCachePolicy();
        if (priority == null) return Priority.NORMAL;

        return priority;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] buffer = task.getBodyBytes();
        // Without body bytes in the params, Volley's default body built from getParams is used.
        if (buffer == null) return super.getBody();

        return buffer;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<NetworkResponse> parsed;

        // Volley calls this on its worker thread, so onSuccess runs there and not on the main
        // thread.
        try {
            NetworkResponse result = new NetworkResponse(response);
            callback.onSuccess(result);
            // release runs only after onSuccess returns normally. If onSuccess throws, the catch
            // builds an error response, and Volley's deliverError releases instead.
            release();
            parsed = Response.success(result, null);
        } catch (Exception e) {
            parsed = Response.error(new VolleyError(e));
        }

        return parsed;
    }

    /**
     * Left empty because parseNetworkResponse already delivers the result to the callback.
     */
    @Override
    protected void deliverResponse(Object response) {
    }

    @Override
    public void deliverError(VolleyError error) {
        // Releasing first removes the entry and the pending timeout before onError runs, so a new
        // request for equal params starts fresh.
        release();
        callback.onError(new WrappedRequestException(error));
    }

    @Override
    public void cancel() {
        // release also removes the posted timeout, so a cancelled request cannot later report a
        // TimeoutError.
        release();
        callback.onStart();
        super.cancel();
    }

    private void release() {
        synchronized (requests) {
            requests.remove(task);
        }

        mainHandler.removeCallbacks(timeoutRunnable);
    }

    public void enqueue() {
        // The timeout is armed before the request is handed off, so a request that never gets a
        // response still ends through deliverError.
        scheduleTimeout();
        HttpManager.execute(this);  // important to call after setting the callback
    }

    // Gives up once the timeouts of all attempts together have passed
    private void scheduleTimeout() {
        RequestParams param = task;
        // Example: timeoutMs 1000, connect timeout 2 and read timeout 500 give tries 3 and
        // 500*(3*2)/2 + 1000*3 = 1500 + 3000 = 4500 ms.
        int tries = param.getConnectTimeout() + 1;
        int timeout = param.getReadTimeout()*(tries*(tries - 1))/2 + param.getTimeoutMs()*tries;

        mainHandler.postDelayed(timeoutRunnable, timeout);
    }
}
