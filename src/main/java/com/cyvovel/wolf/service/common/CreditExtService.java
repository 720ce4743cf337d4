package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.common.rpc.RpcCall;

/**
 * Base for calls to the "credit" servant. Subclasses extend the raw type, so Req and Rsp are fixed
 * only by each constructor's parameter and by createResponse.
 */
public abstract class CreditExtService<Req extends f, Rsp extends f>
		extends RpcCall<Req, Rsp> {
	public CreditExtService(Req request) {
		super(request);
	}

	@Override
	public String getServantName() {
		return "credit";
	}

	@Override
	public String getFuncHost() {
		return "CreditExtService";
	}

	public static class GetReportTypesOperation extends CreditExtService {

		public GetReportTypesOperation(CreditExtMessages.GetReportTypesRequest data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "GetReportTypes";
		}

		public CreditExtMessages.GetReportTypesResponse createResponse() {
			return new CreditExtMessages.GetReportTypesResponse();
		}
	}

	public static class ReportPlayerOperation extends CreditExtService {

		public ReportPlayerOperation(CreditExtMessages.ReportPlayerRequest data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			// This name differs from the class name. The string returned here, not the class name,
			// is the function name of this call.
			return "ReportPlayerOfPlayerID";
		}

		public CreditExtMessages.ReportPlayerResponse createResponse() {
			return new CreditExtMessages.ReportPlayerResponse();
		}
	}
}
