/*
 * A Request that is also its own ResponseCallback, so execute hands itself to the handler in both
 * roles; a null handler makes execute do nothing.
 */
package com.cyvovel.ark.request;

import com.cyvovel.ark.request.handler.RequestHandler;
import com.cyvovel.ark.net.model.Response;
import com.cyvovel.ark.net.model.Tagged;

public abstract class BaseRequest<P extends Tagged, R extends Response<?>, Rsp> extends Request<P, R, Rsp> implements ResponseCallback<Rsp> {
    public void execute(RequestHandler<P, R, Rsp> handler) {
        if (handler != null) {
            handler.handle(this, this);
        }
    }
}
