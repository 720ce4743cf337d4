/*
 * Runs RequestParams through the shared VolleyRequest registry: execute gets or creates the
 * request for the params, attaches the callback and enqueues it, and cancel acts only on a request
 * still registered for equal params.
 */
package com.cyvovel.ark.net.base;

import com.cyvovel.ark.request.task.ResultCallback;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.RequestParams;

public class DefaultVolleyTask extends VolleyTask<RequestParams> {

    @Override
    public void execute(RequestParams param, ResultCallback<NetworkResponse> callback) {
        // Equal params reuse a request still in the registry, so that object gets the new callback
        // and is enqueued again.
        VolleyRequest
                .obtain(param, true)
                .setCallback(callback)
                .enqueue();
    }

    @Override
    public boolean cancel(RequestParams param) {
        boolean cancelled = false;

        VolleyRequest request = VolleyRequest.obtain(param, false);

        if (request != null) {
            // The overridden cancel removes the request from the registry and calls onStart before
            // super.cancel().
            request.cancel();
            cancelled = true;
        }

        return cancelled;
    }
}
