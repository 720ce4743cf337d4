/*
 * Base for calls that give empty servant, host and function names, a null default response and
 * plain f as the response type. Every call built on it is not cacheable and is retryable. Each
 * nested call fixes its request type, turns off needsSignature and reports a numeric code through
 * getCode: 1 for the KeyValue request and 7 for the CountMessage request.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;
import com.cyvovel.wolf.service.status.StatusMessages;

public abstract class NullExtService<Req extends f> extends MeweRpcCall<Req, f> {
    public NullExtService(Req request) {
        super(request);
    }

    @Override
    public String getServantName() {
        return "";
    }

    @Override
    public String getFuncHost() {
        return "";
    }

    @Override
    public String getFuncName() {
        return "";
    }

    @Override
    public f newDefaultResponse() {
        // No default object exists, so code reading this result must handle null.
        return null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    public static class OneTypeNullExtService extends NullExtService<StatusMessages.KeyValue> {
        public OneTypeNullExtService(StatusMessages.KeyValue request) {
            super(request);
        }

        @Override
        protected boolean needsSignature() {
            return false;
        }

        @Override
        public int getCode() {
            // The two nested calls differ only in request type and this number.
            return 1;
        }
    }

    public static class SevenTypeNullExtService extends NullExtService<StatusMessages.CountMessage> {
        public SevenTypeNullExtService(StatusMessages.CountMessage request) {
            super(request);
        }

        @Override
        protected boolean needsSignature() {
            return false;
        }

        @Override
        public int getCode() {
            return 7;
        }
    }

}
