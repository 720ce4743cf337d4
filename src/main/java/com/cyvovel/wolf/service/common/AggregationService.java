/*
 * Base for calls to the aggregation servant under the AggregationExtService host; each nested
 * class adds one function name. Both nested calls take an object of their first type argument as
 * the request. They build the default response by calling newRequestBody, which returns a new
 * instance of the class's second type argument.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.feed.FeedMessages;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

public abstract class AggregationService<Req extends f, Rsp extends f> extends MeweRpcCall<Req, Rsp> {

    public AggregationService(Req request) {
        super(request);
    }

    @Override
    public String getServantName() {
        return "aggregation";
    }

    @Override
    public String getFuncHost() {
        return "AggregationExtService";
    }

    /**
     * Calls IndexPage; request and default response are both empty message types.
     */
    public static class AggregationIndexPageService extends AggregationService<FeedMessages.EmptyResponse, FeedMessages.EmptyRequest> {
        public AggregationIndexPageService(FeedMessages.EmptyResponse ack) {
            super(ack);
        }

        @Override
        public String getFuncName() {
            return "IndexPage";
        }

        public FeedMessages.EmptyRequest newRequestBody() {
            return new FeedMessages.EmptyRequest();
        }

        @Override
        public f newDefaultResponse() {
            return newRequestBody();
        }
    }

    /**
     * Calls GlobalConfig with an EmptyAck request and defaults the response to a new empty
     * FeedPage.
     */
    public static class AggregationGlobalConfigService extends AggregationService<FeedMessages.EmptyAck, FeedMessages.FeedPage> {
        public AggregationGlobalConfigService(FeedMessages.EmptyAck ack) {
            super(ack);
        }

        @Override
        public String getFuncName() {
            return "GlobalConfig";
        }

        public FeedMessages.FeedPage newRequestBody() {
            return new FeedMessages.FeedPage();
        }

        @Override
        public f newDefaultResponse() {
            // Each call returns a fresh object, so callers never share one default response.
            return newRequestBody();
        }
    }
}
