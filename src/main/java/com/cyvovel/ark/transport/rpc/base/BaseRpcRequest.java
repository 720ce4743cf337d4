/*
 * Subclasses supply the servant, the function, the URL parts and both keys. This class builds the
 * packet on demand and maps it onto the RequestParams getters, so the generic transport POSTs the
 * encoded bytes. The struct passed to the constructor is held by reference and encoded again on
 * every getBodyBytes call, so changes made to it before sending are included.
 */
package com.cyvovel.ark.transport.rpc.base;

import com.cyvovel.ark.http.base.BaseRequest;
import com.cyvovel.ark.net.base.VolleyTask;
import com.cyvovel.ark.net.model.FailureResponse;
import com.cyvovel.ark.net.model.PacketRequest;
import com.cyvovel.ark.request.error.ParserException;
import com.cyvovel.ark.wup.WupUtil;
import com.cyvovel.jce.wup.UniPacket;
import com.cyvovel.wolf.service.jce.JceStruct;

/**
 * A JCE/WUP call: the request struct goes into a version-3 UniPacket (servant, function, the
 * struct under getRequestKey) that is POSTed to getUrl() + getUrlSuffix(); the reply packet's
 * getResponseKey entry is decoded into a struct of createResponse's type.
 */
public abstract class BaseRpcRequest extends BaseRequest implements PacketRequest {
    private final JceStruct request;

    public BaseRpcRequest(JceStruct request) {
        this.request = request;
    }

    public abstract String getServantName();

    public abstract String getFuncName();

    /**
     * A template of the response type, or null when the call expects no response struct.
     */
    public abstract JceStruct createResponse();

    public abstract String getUrl();

    public abstract String getUrlSuffix();

    public abstract String getRequestKey();

    public abstract String getResponseKey();

    public void setVolleyTask(VolleyTask<?> task) {
        setDispatcher(task);
    }

    /**
     * Joins servant and function with a dot: servant "user" and function "login" give
     * "user.login". getKey returns the same string, so every call to one function shares a key
     * whatever its request struct holds.
     */
    public String getCacheKey() {
        return String.format("%s.%s", getServantName(), getFuncName());
    }

    @Override
    public String getKey() {
        return getCacheKey();
    }

    @Override
    public UniPacket getPacket() {
        return WupUtil.createPacketWithParam(getServantName(), getFuncName(), getRequestKey(), request, null);
    }

    @Override
    public byte[] getBodyBytes() {
        return getPacket().encode();
    }

    @Override
    public String getBodyText() {
        // With this getter mapping, the body text carries the content type and getContentType
        // carries the URL.
        return "application/multipart-formdata";
    }

    @Override
    public String getContentType() {
        return getUrl() + getUrlSuffix();
    }

    /**
     * The HTTP method: 1 is POST.
     */
    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public com.android.volley.Request.Priority getCachePolicy() {
        return com.android.volley.Request.Priority.NORMAL;
    }

    @Override
    public Object parseResponse(FailureResponse result) throws ParserException {
        JceStruct template = createResponse();
        // With no template the reply is never decoded, and deliverResponse gets null even for an
        // empty or malformed body.
        if (template == null) {
            return null;
        }

        UniPacket packet = new UniPacket();
        try {
            // A RuntimeException from decoding becomes a ParserException, which BaseRequest routes
            // to onError instead of letting it escape on the dispatcher's thread.
            packet.decode(result.value.data);
        } catch (RuntimeException e) {
            throw new ParserException(String.format("decode error:%s", e.getMessage()));
        }

        Object response = WupUtil.getObject(packet, getResponseKey(), template);
        // A packet that decodes but lacks the response key is an error, not a null result; null
        // stays reserved for calls with no template.
        if (response == null) {
            throw new ParserException(String.format("no %s in response", getResponseKey()));
        }
        return response;
    }
}
