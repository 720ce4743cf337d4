/*
 * Strategy for running a Request: handle gets the request and the callback to report to, and
 * BaseRequest passes the same object for both.
 */
package com.cyvovel.ark.request.handler;

import com.cyvovel.ark.request.Request;
import com.cyvovel.ark.request.ResponseCallback;
import com.cyvovel.ark.net.model.Response;
import com.cyvovel.ark.net.model.Tagged;

public abstract class RequestHandler<Param extends Tagged, RESULT extends Response<?>, Rsp> {
    public abstract void handle(Request<? extends Param, RESULT, Rsp> params, ResponseCallback<Rsp> callback);
}
