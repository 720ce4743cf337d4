/*
 * Supplies the byte handling for RpcCall. encodeRequest writes the request into an array whose
 * length the request itself reports through b(). decodeResponse decodes a reply payload into a new
 * default response.
 */
package com.cyvovel.wolf.service.rpc;

import com.b.b.a.b_2;
import com.b.b.a.f;
import com.cyvovel.ark.net.model.CacheableRequest;

import java.io.IOException;

public abstract class ProtoRpcCall<Req extends f, Rsp extends f> extends RpcCall<Req, Rsp> implements CacheableRequest {

    public ProtoRpcCall(Req request) {
        super(request);
    }

    @Override
    public Rsp decodeResponse(byte[] responseContent) {
        // newDefaultResponse is called twice: once to test for null (and return null when there is
        // no default), and again to get the instance the bytes are decoded into.
        return newDefaultResponse() == null ? null : f.a(newDefaultResponse(), responseContent);
    }

    @Override
    public byte[] encodeRequest() throws IOException {
        // The array is exactly getRequest().b() long and is returned as filled by the request's
        // write method; getRequest() must not be null here.
        byte[] content = new byte[getRequest().b()];
        b_2 out = b_2.a(content);
        getRequest().a(out);
        return content;
    }
}
