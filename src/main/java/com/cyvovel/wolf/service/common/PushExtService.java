/*
 * Exposes two functions of the "push" servant under host "PushExtService" as RPC call classes.
 * Each one fixes its request type, its function name and the empty UserMessages response it builds
 * on every call.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.messages.UserMessages;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

public abstract class PushExtService<Req extends f, Rsp extends f>
		extends MeweRpcCall<Req, Rsp> {
	public PushExtService(Req request) {
		super(request);
	}

	@Override
	public String getServantName() {
		return "push";
	}

	@Override
	public String getFuncHost() {
		return "PushExtService";
	}

	/**
	 * NewSystemMessage sends Paging, and createResponse builds a new ItemList for the reply each
	 * time it is called.
	 */
	public static class NewSystemMessageOperation extends PushExtService<UserMessages.Paging, UserMessages.ItemList> {

		public NewSystemMessageOperation(UserMessages.Paging data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "NewSystemMessage";
		}

		public UserMessages.ItemList createResponse() {
			return new UserMessages.ItemList();
		}
	}

	/**
	 * CheckSystemMessage takes UserMessages.EmptyResponse as its request and answers with Count;
	 * the constructor parameter and type arguments must stay in step.
	 */
	public static class CheckSystemMessageOperation extends PushExtService<UserMessages.EmptyResponse, UserMessages.Count> {

		public CheckSystemMessageOperation(UserMessages.EmptyResponse data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "CheckSystemMessage";
		}

		public UserMessages.Count createResponse() {
			return new UserMessages.Count();
		}
	}
}
