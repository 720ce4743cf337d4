/*
 * Groups RPC requests that go to the "mobileui" servant. Each nested class fixes the function name
 * and the request and response struct types. Its createResponse hands the transport an empty
 * response struct of the matching type, which is presumably filled from the reply.
 */
package com.cyvovel.wolf.service.rpc;

import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.protocol.ChannelRequest;
import com.cyvovel.wolf.service.protocol.WolfDynamicKey;
import com.cyvovel.wolf.service.protocol.WolfSdkInfo;
import com.cyvovel.wolf.service.protocol.WolfToken;

public abstract class MobileUiRequest<Req extends JceStruct, Rsp extends JceStruct> extends ServiceRequest<Req, Rsp> {

    public MobileUiRequest(Req req) {
        super(req);
    }

    @Override
    public String getServantName() {
        return "mobileui";
    }

    /**
     * Sends a ChannelRequest to "getAgoraDynamicKey" and expects a WolfDynamicKey in return.
     */
    public static class AgoraDynamicKeyRequest extends MobileUiRequest<ChannelRequest, WolfDynamicKey> {

        public AgoraDynamicKeyRequest(ChannelRequest channelRequest) {
            super(channelRequest);
        }

        @Override
        public String getFuncName() {
            return "getAgoraDynamicKey";
        }

        @Override
        public JceStruct createResponse() {
            return newResponse();
        }

        public WolfDynamicKey newResponse() {
            return new WolfDynamicKey();
        }
    }

    /**
     * Sends WolfSdkInfo to "getQcloudIMToken" and expects a WolfToken in return.
     */
    public static class QcloudImTokenRequest extends MobileUiRequest<WolfSdkInfo, WolfToken> {

        public QcloudImTokenRequest(WolfSdkInfo requestParam) {
            super(requestParam);
        }

        @Override
        public String getFuncName() {
            return "getQcloudIMToken";
        }

        @Override
        public JceStruct createResponse() {
            return newResponse();
        }

        public WolfToken newResponse() {
            return new WolfToken();
        }
    }
}
