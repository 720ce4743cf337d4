/*
 * Base for calls to the bag servant under the BagExtService host, with one nested call for
 * GetOverTimeCard. That call takes an EmptyMessage as its request and defaults its response to a
 * fresh TimestampMessage made by newRequestBody.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;
import com.cyvovel.wolf.service.timestamp.TimestampMessages;

public abstract class BagService<Req extends f, Rsp extends f> extends MeweRpcCall<Req, Rsp> {

    public BagService(Req request) {
        super(request);
    }

    @Override
    public String getServantName() {
        return "bag";
    }

    @Override
    public String getFuncHost() {
        return "BagExtService";
    }

    public static class OverTimeCardService extends BagService<TimestampMessages.EmptyMessage, TimestampMessages.TimestampMessage> {

        public OverTimeCardService(TimestampMessages.EmptyMessage ack) {
            super(ack);
        }

        @Override
        public String getFuncName() {
            return "GetOverTimeCard";
        }

        public TimestampMessages.TimestampMessage newRequestBody() {
            return new TimestampMessages.TimestampMessage();
        }

        @Override
        public f newDefaultResponse() {
            // Returns a new object on every call, so no default response is shared between calls.
            return newRequestBody();
        }
    }
}
