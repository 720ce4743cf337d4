/*
 * Subclasses describe the call by overriding the RequestParams getters (URL, headers, timeouts)
 * and implement parseResponse; callers then use execute or send, and may cancel. Parsing runs on
 * whatever thread the dispatcher reports from, and only delivery moves to the main thread through
 * one shared Handler. cancelled is volatile because cancel and the posted runnables can run on
 * different threads.
 */
package com.cyvovel.ark.http.base;

import android.os.Handler;
import android.os.Looper;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.net.base.DefaultVolleyTask;
import com.cyvovel.ark.net.base.VolleyTask;
import com.cyvovel.ark.net.model.FailureResponse;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.RequestParams;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.request.task.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A call that is its own RequestParams: execute hands it to the dispatcher task (by default a
 * DefaultVolleyTask, i.e. HTTP through Volley), parseResponse turns the raw reply into the
 * result, and deliverResponse / onError report back on the main thread. A cancelled call reports
 * nothing more.
 */
public abstract class BaseRequest implements RequestParams {
    /**
     * A single Handler bound to the main Looper, shared by all requests, so posting works from any
     * calling thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each request gets its own DefaultVolleyTask unless setDispatcher replaces it. Replace it
     * before execute, because cancel asks the current dispatcher to drop this request.
     */
    private VolleyTask<?> dispatcher = new DefaultVolleyTask();

    private volatile boolean cancelled = false;

    /**
     * The task that sends this call, e.g. a RequestDispatcher for the long link.
     */
    public void setDispatcher(VolleyTask<?> dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The raw cast lets a ResultCallback of NetworkResponse pass to a dispatcher whose type
     * parameter is unknown. Resetting the flag first lets an object cancelled earlier be sent
     * again.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute() {
        cancelled = false;
        ((VolleyTask) dispatcher).execute(this, new ResultCallback<NetworkResponse>() {
            @Override
            public void onStart() {
                // The dispatcher calls this when it finishes or cancels the task; the result or
                // error comes through the other two methods.
            }

            @Override
            public void onSuccess(NetworkResponse response) {
                final Object result;
                try {
                    // parseResponse takes a FailureResponse, so the reply is wrapped before
                    // parsing. A RequestException thrown while parsing goes to onError, and
                    // nothing is delivered.
                    result = parseResponse(new FailureResponse(response.value));
                } catch (RequestException e) {
                    postError(e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs inside the runnable, at delivery time. A cancel that
                        // comes after the reply arrived but before the main thread runs this still
                        // suppresses it. fromCache is always false on this path.
                        if (!cancelled) {
                            deliverResponse(result, false);
                        }
                    }
                });
            }

            @Override
            public void onError(RequestException exception) {
                postError(exception);
            }
        });
    }

    /**
     * Same as execute.
     */
    public void send() {
        execute();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void cancel() {
        // The flag is set before the dispatcher is told, so a result already queued on the main
        // thread is dropped even if the dispatcher had the call in flight.
        cancelled = true;
        ((VolleyTask) dispatcher).cancel(this);
    }

    private void postError(final RequestException exception) {
        // Errors take the same route as results: a main-thread post, checked against cancelled
        // when it runs, with fromCache false.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    onError(exception, false);
                }
            }
        });
    }

    /**
     * Turns the raw reply (FailureResponse.rawResponse holds the network response) into the
     * result handed to deliverResponse.
     */
    public abstract Object parseResponse(FailureResponse result) throws RequestException;

    /**
     * The type parseResponse produces; null when not known.
     */
    public Class<?> getResponseClass() {
        return null;
    }

    /**
     * Receives the parsed result on the main thread.
     */
    public void deliverResponse(Object rsp, boolean fromCache) {
    }

    /**
     * Receives a send, network or parse failure on the main thread.
     */
    public void onError(RequestException exception, boolean fromCache) {
        Logger.errorFormat(this, "request failed: %s", exception);
    }

    public boolean isRpcRequest() {
        return false;
    }

    /**
     * Whether the call is to be signed; subclasses turn it off for calls sent unsigned. No signing
     * scheme is known for the transports here, so nothing reads the flag yet.
     */
    protected boolean needsSignature() {
        return true;
    }

    public String getPath() {
        return "";
    }

    public String getName() {
        return getPath();
    }

    /**
     * The URL (VolleyRequest passes getContentType as the URL).
     */
    @Override
    public String getContentType() {
        return getPath();
    }

    /**
     * First timeout in ms; with getConnectTimeout (number of retries) and getReadTimeout (backoff)
     * it makes the retry policy of VolleyRequest and of the long-link task.
     */
    @Override
    public int getTimeoutMs() {
        return 5000;
    }

    @Override
    public int getConnectTimeout() {
        return 2;
    }

    @Override
    public int getReadTimeout() {
        return 1000;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a new empty map on each call, so a subclass can add to super.getHeaders()
        // without touching other requests.
        return new HashMap<String, String>();
    }

    @Override
    public Map<String, String> getQueryParams() {
        return null;
    }
}
