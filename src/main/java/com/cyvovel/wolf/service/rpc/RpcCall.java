/*
 * Carries one call from body to result. getBodyBytes puts the servant name, host.function title,
 * encoded payload and headers into a PageMessage. parseResponse passes the raw reply to
 * readResponse, which decides between an error and the decoded payload. Subclasses supply the
 * names, newDefaultResponse and the two encoding hooks. The other methods set this class's cache
 * key, priority, cache and retry flags.
 */
package com.cyvovel.wolf.service.rpc;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.b.b.a.b_2;
import com.b.b.a.d;
import com.b.b.a.f;
import com.cyvovel.ark.http.base.BaseRequest;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.CodedRequestException;
import com.cyvovel.ark.net.model.CacheableRequest;
import com.cyvovel.ark.net.model.FailureResponse;
import com.cyvovel.wolf.service.common.PageProto;

import java.io.IOException;

/**
 * The request payload is wrapped in a PageProto.PageMessage and the reply is read as a
 * PageProto.ExtraMessage. Subclasses supply the names and the payload encoding and decoding.
 */
public abstract class RpcCall<Req extends f, Rsp extends f> extends BaseRequest
        implements CacheableRequest {

    public RpcCall(Req request) {
        this.request = request;
    }

    private Req request;
    /**
     * Field initializers run before the constructor body. So newDefaultResponse is called before
     * request is set and before any subclass field is assigned, and implementations must not
     * depend on either.
     */
    private Rsp response = newDefaultResponse();

    public Req getRequest() {
        return request;
    }

    public abstract String getServantName();

    public abstract String getFuncHost();

    public abstract String getFuncName();

    public abstract Rsp newDefaultResponse();

    protected abstract byte[] encodeRequest() throws IOException;

    protected abstract Rsp decodeResponse(byte[] responseContent);

    /**
     * A false flag becomes a CodedRequestException with response.info's count (the code) and name
     * (the message), and the payload is decoded only when flag is true. Errors of type d are
     * reported with code -1.
     */
    public Rsp readResponse(FailureResponse result) throws CodedRequestException {
        try {
            // the decoder declares no checked exception; this keeps the catch below valid
            if (false) {
                throw (d) null;
            }
            Logger.debug(this, "onReadResponse");
            // rawResponse must be a volley NetworkResponse, or this cast throws
            // ClassCastException. This local response shadows the field of the same name.
            PageProto.ExtraMessage response = f
                    .a(new PageProto.ExtraMessage(), ((NetworkResponse) result.rawResponse).data);
            if (!response.flag) {
                throw new CodedRequestException(response.info.count, response.info.name);
            }
            return decodeResponse(response.payload);
        } catch (d e) {
            throw new CodedRequestException(-1, String.format("decode error:%s", e.getMessage()));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Rsp> getResponseClass() {
        // Reports the runtime class of the instance made at construction, or null when
        // newDefaultResponse returned null.
        return response == null ? null : (Class<? extends Rsp>) response.getClass();
    }

    @Override
    public Object parseResponse(FailureResponse result) throws CodedRequestException {
        return readResponse(result);
    }

    @Override
    public String getKey() {
        // The function name serves as the key, so calls with the same funcName share a key;
        // MeweRpcCall adds a prefix in debug builds.
        return getFuncName();
    }

    protected String describeRequest(Req request) {
        return String.valueOf(request);
    }

    @Override
    public int getCode() {
        return -1;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("url = ")
                .append(getContentType())
                .append(", servantName = ")
                .append(getServantName())
                .append(", funcHost = ")
                .append(getFuncHost())
                .append(", funcName = ")
                .append(getFuncName());

        Req request = getRequest();
        if (request != null) {
            // describeRequest is only called with a non-null request; its default text is
            // String.valueOf of it.
            builder.append("\n")
                    .append("request --- ")
                    .append(describeRequest(request));
        }

        builder.append("\n").append("[addr:").append(super.toString()).append("]");
        return builder.toString();
    }

    @Override
    public String getBodyText() {
        return "application/multipart-formdata";
    }

    @Override
    public byte[] getBodyBytes() {
        byte[] content;
        try {
            Logger.debug(this, "getBody");
            PageProto.PageMessage message = new PageProto.PageMessage();
            message.name = getServantName();
            // title joins host and function with a dot; for example, funcHost user and funcName
            // getInfo give user.getInfo.
            message.title = String.format("%s.%s", getFuncHost(), getFuncName());
            message.content = encodeRequest();
            message.extras = getHeaders();
            // The payload and headers are set before message.b() is called, so the buffer length
            // is taken from the complete message.
            content = new byte[message.b()];
            message.a(b_2.a(content));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorFormat(this, "encode error:%s", e.getMessage());
            // Any failure, whether in encodeRequest, getHeaders or writing, is logged and yields
            // an empty body instead of an exception reaching the caller.
            content = new byte[0];
        }
        return content;
    }

    @Override
    public Request.Priority getCachePolicy() {
        return Request.Priority.NORMAL;
    }

}
