/*
 * Groups RPC call classes under the servant name user and the function host UserExtService. Each
 * nested class takes a request type and a response type from WireMessages and returns a literal
 * function name. The base class only supplies names and passes the request on to MeweRpcCall; each
 * subclass answers newDefaultResponse with a new, empty response built by its typed
 * createResponse. A new call needs a subclass with its two message types and overrides of these
 * two methods.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

public abstract class UserService<Req extends f, Rsp extends f>
		extends MeweRpcCall<Req, Rsp>
{

	/**
	 * getServantName and getFuncHost are fixed here for every nested call, so a call class
	 * overrides only getFuncName and the response factory.
	 */
	@Override
	public String getServantName() {
		return "user";
	}

	@Override
	public String getFuncHost() {
		return "UserExtService";
	}

	/**
	 * Passes the request straight to the MeweRpcCall constructor; this class stores nothing of its
	 * own.
	 */
	public UserService(Req req) {
		super(req);
	}

	public static class UpdateUserDescCall extends UserService<WireMessages.StringValue, WireMessages.EmptyRequest> {
        public UpdateUserDescCall(WireMessages.StringValue request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "UpdateUserDesc";
        }

        /**
         * Builds a new response through createResponse on each call, so a response filled for one
         * call is never the object returned for another.
         */
        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        /**
         * Returns the concrete EmptyRequest, so callers that need that type do not have to cast
         * the f from newDefaultResponse.
         */
        public WireMessages.EmptyRequest createResponse() {
            return new WireMessages.EmptyRequest();
        }
    }

    public static class BatchGetUserStatusCall extends UserService<WireMessages.StringList, WireMessages.PageMap> {
        public BatchGetUserStatusCall(WireMessages.StringList request) {
            super(request);
        }

        /**
         * The returned name is BatchGetUserStatusByFakeID, not taken from the class name; the
         * literal is returned as written.
         */
        @Override
        public String getFuncName() {
            return "BatchGetUserStatusByFakeID";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.PageMap createResponse() {
            return new WireMessages.PageMap();
        }
    }
	
	public static class GetUserProfileCall extends UserService<WireMessages.TextOne, WireMessages.ArticleInfo> {
		public GetUserProfileCall(WireMessages.TextOne request) {
			super(request);
		}
		@Override
		public String getFuncName() {
			return "GetUserProfile";
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}
		
		public WireMessages.ArticleInfo createResponse() {
            return new WireMessages.ArticleInfo();
        }
	}

    public static class UpdateUserProfileCall extends UserService<WireMessages.ArticleSummary, WireMessages.TextTwo> {
        public UpdateUserProfileCall(WireMessages.ArticleSummary request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "UpdateUserProfile";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.TextTwo createResponse() {
            return new WireMessages.TextTwo();
        }
    }

    public static class CheckRegisterStatusCall extends UserService<WireMessages.TextThree, WireMessages.ItemContainer> {
        public CheckRegisterStatusCall(WireMessages.TextThree request) {
            super(request);
        }
        /**
         * The literal CheckRegisteStatus is returned exactly as spelled and differs from the class
         * name, so renaming the class leaves it unchanged while editing the string changes it.
         */
        @Override
        public String getFuncName() {
            return "CheckRegisteStatus";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.ItemContainer createResponse() {
            return new WireMessages.ItemContainer();
        }
    }

    public static class RefreshTokenCall extends UserService<WireMessages.PairStrings, WireMessages.ItemRef> {
        public RefreshTokenCall(WireMessages.PairStrings request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "RefreshToken";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.ItemRef createResponse() {
            return new WireMessages.ItemRef();
        }
    }

    public static class SendVerifyCodeCall extends UserService<WireMessages.LabelledEntry, WireMessages.BinaryBlob> {
        public SendVerifyCodeCall(WireMessages.LabelledEntry request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "SendVerifyCode";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.BinaryBlob createResponse() {
            return new WireMessages.BinaryBlob();
        }
    }

    public static class ResetPasswordCall extends UserService<WireMessages.NameTriple, WireMessages.EmptyReply> {
        public ResetPasswordCall(WireMessages.NameTriple request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "ResetPassword";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.EmptyReply createResponse() {
            return new WireMessages.EmptyReply();
        }
    }

    public static class RegisterCall extends UserService<WireMessages.SixStrings, WireMessages.TextFour> {
        public RegisterCall(WireMessages.SixStrings request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "Register";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }
        
        public WireMessages.TextFour createResponse() {
            return new WireMessages.TextFour();
        }
    }

    /**
     * Logout's response type, EmptyMessage, is a different class from EmptyRequest and EmptyReply,
     * the response types of UpdateUserDescCall and ResetPasswordCall, so each createResponse keeps
     * to its own declared type.
     */
    public static class LogoutCall extends UserService<WireMessages.TextFive, WireMessages.EmptyMessage> {
        public LogoutCall(WireMessages.TextFive request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "Logout";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.EmptyMessage createResponse() {
            return new WireMessages.EmptyMessage();
        }
    }

    public static class MobileLoginCall extends UserService<WireMessages.TripleStrings, WireMessages.ItemRef2> {
        public MobileLoginCall(WireMessages.TripleStrings request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "MobileLogin";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }
        
        public WireMessages.ItemRef2 createResponse() {
            return new WireMessages.ItemRef2();
        }
    }

    public static class ThirdLoginCall extends UserService<WireMessages.ArticleDetail, WireMessages.TextSix> {
        public ThirdLoginCall(WireMessages.ArticleDetail request) {
            super(request);
        }
        @Override
        public String getFuncName() {
            return "ThirdLogin";
        }

        @Override
        public f newDefaultResponse() {
            return createResponse();
        }

        public WireMessages.TextSix createResponse() {
            return new WireMessages.TextSix();
        }
    }
}
