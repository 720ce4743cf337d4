/*
 * Binds message types from CreditExtMessages to two functions of the "credit" servant under host
 * "CreditExtService". Each nested operation wraps one request, names its function and builds an
 * empty response of the matching type.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

/**
 * Base for calls to the "credit" servant. Each subclass fixes Req and Rsp through its type
 * arguments, matching its constructor's parameter and createResponse.
 */
public abstract class CreditExtService<Req extends f, Rsp extends f>
		extends MeweRpcCall<Req, Rsp> {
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

	public static class GetReportTypesOperation extends CreditExtService<CreditExtMessages.GetReportTypesRequest, CreditExtMessages.GetReportTypesResponse> {

		public GetReportTypesOperation(CreditExtMessages.GetReportTypesRequest data) {
			super(data);
		}

		/**
		 * Returns what createResponse returns, typed as f for the base class, while createResponse
		 * keeps the concrete type; each call makes a new response.
		 */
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

	public static class ReportPlayerOperation extends CreditExtService<CreditExtMessages.ReportPlayerRequest, CreditExtMessages.ReportPlayerResponse> {

		public ReportPlayerOperation(CreditExtMessages.ReportPlayerRequest data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			// Returns ReportPlayerOfPlayerID, which does not follow the class name the way
			// GetReportTypes does for its operation.
			return "ReportPlayerOfPlayerID";
		}

		public CreditExtMessages.ReportPlayerResponse createResponse() {
			return new CreditExtMessages.ReportPlayerResponse();
		}
	}
}
