/*
 * Fixes the servant name sts and the function host StsExtService for RPC call classes, so each
 * subclass only supplies a function name and a response type; AssumeRoleCall pairs
 * AssumeRoleRequest with AssumeRoleResponse under the function name AssumeRole.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

public abstract class StsService<Req extends f, Rsp extends f> extends MeweRpcCall<Req, Rsp> {

    @Override
    public String getServantName() {
        return "sts";
    }

    @Override
    public String getFuncHost() {
        return "StsExtService";
    }

    public StsService(Req request) {
        super(request);
    }
    
    /**
     * createResponse is the typed form of newDefaultResponse.
     */
    public static class AssumeRoleCall extends StsService<StsMessages.AssumeRoleRequest, StsMessages.AssumeRoleResponse> {
        public AssumeRoleCall(StsMessages.AssumeRoleRequest request) {
            super(request);
        }

        @Override
        public String getFuncName() {
            return "AssumeRole";
        }

        /**
         * Every call builds a fresh response, so two calls never share one instance.
         */
        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public StsMessages.AssumeRoleResponse createResponse() {
            return new StsMessages.AssumeRoleResponse();
        }
    }
}
