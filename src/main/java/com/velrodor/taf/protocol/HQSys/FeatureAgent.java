/*
 * Builds typed remote calls for one servant. Each nested Request subclass of TAFRequest names a
 * remote method and puts its request struct into the outgoing UniPacketAndroid. It then turns the
 * reply packet into a matching Response holder with the call's return code and decoded body.
 * FeatureAgent keeps only the application context and servant name and hands both to each new
 * request through its factory methods. Callers therefore get requests bound to the same servant
 * without passing those values again.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class FeatureAgent {
    /**
     * Application context taken in the constructor and passed to every request this agent creates.
     */
    private final Context mContext;
    /**
     * Servant name given to every request this agent creates; it is fixed for the agent's
     * lifetime.
     */
    private final String mServantName;

    public FeatureAgent(Context context, String servantName) {
        // Keeps the application context rather than the given one, so the agent and its requests
        // hold no shorter-lived context such as an Activity; a null context throws here.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Calls the remote method filterStocksByChg; the third super argument is the method name and
     * must match the remote name exactly.
     */
    public static final class FilterStocksByChgRequest extends TAFRequest<FilterStocksByChgResponse> {
        private final FilterStocksByChgReq req;

        public FilterStocksByChgRequest(Context context, String servantName, FilterStocksByChgReq req) {
            super(context, servantName, "filterStocksByChg");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The request struct goes under the key stReq, the parameter name the remote method
            // reads it by.
            packet.put("stReq", req);
        }

        @Override
        public FilterStocksByChgResponse parseResponse(UniPacketAndroid packet) {
            // Reads the return code from the empty key with 0 as the int default, and the body
            // from stRsp with a fresh FilterStocksByChgRsp as default and type template.
            return new FilterStocksByChgResponse(packet.get("", 0), packet.get("stRsp", new FilterStocksByChgRsp()));
        }
    }

    /**
     * Immutable pair of the call's return code and its decoded response body.
     */
    public static final class FilterStocksByChgResponse {
        public final int _ret;
        public final FilterStocksByChgRsp stRsp;

        public FilterStocksByChgResponse(int ret, FilterStocksByChgRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Binds a new request to this agent's context and servant; each call creates a separate
     * request object.
     */
    public FilterStocksByChgRequest newFilterStocksByChgRequest(FilterStocksByChgReq req) {
        return new FilterStocksByChgRequest(mContext, mServantName, req);
    }

    /**
     * Same shape as FilterStocksByChgRequest but calls filterSubjectByChg with a
     * FilterSubjectByChgReq, which adds the ucSubjectDomain field at tag 4.
     */
    public static final class FilterSubjectByChgRequest extends TAFRequest<FilterSubjectByChgResponse> {
        private final FilterSubjectByChgReq req;

        public FilterSubjectByChgRequest(Context context, String servantName, FilterSubjectByChgReq req) {
            super(context, servantName, "filterSubjectByChg");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public FilterSubjectByChgResponse parseResponse(UniPacketAndroid packet) {
            // Return code from the empty key with default 0, and body from stRsp with an empty
            // FilterSubjectByChgRsp as default.
            return new FilterSubjectByChgResponse(packet.get("", 0), packet.get("stRsp", new FilterSubjectByChgRsp()));
        }
    }

    public static final class FilterSubjectByChgResponse {
        public final int _ret;
        public final FilterSubjectByChgRsp stRsp;

        public FilterSubjectByChgResponse(int ret, FilterSubjectByChgRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public FilterSubjectByChgRequest newFilterSubjectByChgRequest(FilterSubjectByChgReq req) {
        return new FilterSubjectByChgRequest(mContext, mServantName, req);
    }

    /**
     * Calls getDictTree; the request and body travel under stReq and stRsp like most calls in this
     * agent.
     */
    public static final class GetDictTreeRequest extends TAFRequest<GetDictTreeResponse> {
        private final GetDictTreeReq req;

        public GetDictTreeRequest(Context context, String servantName, GetDictTreeReq req) {
            super(context, servantName, "getDictTree");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetDictTreeResponse parseResponse(UniPacketAndroid packet) {
            return new GetDictTreeResponse(packet.get("", 0), packet.get("stRsp", new GetDictTreeRsp()));
        }
    }

    public static final class GetDictTreeResponse {
        public final int _ret;
        public final GetDictTreeRsp stRsp;

        public GetDictTreeResponse(int ret, GetDictTreeRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetDictTreeRequest newGetDictTreeRequest(GetDictTreeReq req) {
        return new GetDictTreeRequest(mContext, mServantName, req);
    }

    /**
     * Calls getLargeTick, whose struct types FLargeTradeTickReq and FLargeTradeTickRsp do not
     * follow the method name, so renaming one side needs both kept in step.
     */
    public static final class GetLargeTickRequest extends TAFRequest<GetLargeTickResponse> {
        private final FLargeTradeTickReq req;

        public GetLargeTickRequest(Context context, String servantName, FLargeTradeTickReq req) {
            super(context, servantName, "getLargeTick");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetLargeTickResponse parseResponse(UniPacketAndroid packet) {
            return new GetLargeTickResponse(packet.get("", 0), packet.get("stRsp", new FLargeTradeTickRsp()));
        }
    }

    public static final class GetLargeTickResponse {
        public final int _ret;
        public final FLargeTradeTickRsp stRsp;

        public GetLargeTickResponse(int ret, FLargeTradeTickRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Returns a getLargeTick request that takes an FLargeTradeTickReq, not a type named after the
     * method.
     */
    public GetLargeTickRequest newGetLargeTickRequest(FLargeTradeTickReq req) {
        return new GetLargeTickRequest(mContext, mServantName, req);
    }

    /**
     * Calls getMFlow, sending an MFlowReq under stReq and decoding an MFlowRsp from stRsp.
     */
    public static final class GetMFlowRequest extends TAFRequest<GetMFlowResponse> {
        private final MFlowReq req;

        public GetMFlowRequest(Context context, String servantName, MFlowReq req) {
            super(context, servantName, "getMFlow");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetMFlowResponse parseResponse(UniPacketAndroid packet) {
            return new GetMFlowResponse(packet.get("", 0), packet.get("stRsp", new MFlowRsp()));
        }
    }

    public static final class GetMFlowResponse {
        public final int _ret;
        public final MFlowRsp stRsp;

        public GetMFlowResponse(int ret, MFlowRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetMFlowRequest newGetMFlowRequest(MFlowReq req) {
        return new GetMFlowRequest(mContext, mServantName, req);
    }

    /**
     * Calls getMarketStock; parseResponse pairs the return code with a MarketStockRsp read under
     * stRsp.
     */
    public static final class GetMarketStockRequest extends TAFRequest<GetMarketStockResponse> {
        private final MarketStockReq req;

        public GetMarketStockRequest(Context context, String servantName, MarketStockReq req) {
            super(context, servantName, "getMarketStock");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetMarketStockResponse parseResponse(UniPacketAndroid packet) {
            return new GetMarketStockResponse(packet.get("", 0), packet.get("stRsp", new MarketStockRsp()));
        }
    }

    public static final class GetMarketStockResponse {
        public final int _ret;
        public final MarketStockRsp stRsp;

        public GetMarketStockResponse(int ret, MarketStockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetMarketStockRequest newGetMarketStockRequest(MarketStockReq req) {
        return new GetMarketStockRequest(mContext, mServantName, req);
    }

    /**
     * Calls getMarketUpdate, sending a JMarketsUpdateReq and reading back a JMarketsUpdateRsp.
     */
    public static final class GetMarketUpdateRequest extends TAFRequest<GetMarketUpdateResponse> {
        private final JMarketsUpdateReq req;

        public GetMarketUpdateRequest(Context context, String servantName, JMarketsUpdateReq req) {
            super(context, servantName, "getMarketUpdate");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetMarketUpdateResponse parseResponse(UniPacketAndroid packet) {
            return new GetMarketUpdateResponse(packet.get("", 0), packet.get("stRsp", new JMarketsUpdateRsp()));
        }
    }

    public static final class GetMarketUpdateResponse {
        public final int _ret;
        public final JMarketsUpdateRsp stRsp;

        public GetMarketUpdateResponse(int ret, JMarketsUpdateRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetMarketUpdateRequest newGetMarketUpdateRequest(JMarketsUpdateReq req) {
        return new GetMarketUpdateRequest(mContext, mServantName, req);
    }

    /**
     * Calls getRankTop with an FRankTopReq; the reply body is decoded as an FRankTopRsp.
     */
    public static final class GetRankTopRequest extends TAFRequest<GetRankTopResponse> {
        private final FRankTopReq req;

        public GetRankTopRequest(Context context, String servantName, FRankTopReq req) {
            super(context, servantName, "getRankTop");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetRankTopResponse parseResponse(UniPacketAndroid packet) {
            return new GetRankTopResponse(packet.get("", 0), packet.get("stRsp", new FRankTopRsp()));
        }
    }

    public static final class GetRankTopResponse {
        public final int _ret;
        public final FRankTopRsp stRsp;

        public GetRankTopResponse(int ret, FRankTopRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetRankTopRequest newGetRankTopRequest(FRankTopReq req) {
        return new GetRankTopRequest(mContext, mServantName, req);
    }

    /**
     * Calls getSampleCode with a JSampleCodeReq and decodes a JSampleCodeRsp body.
     */
    public static final class GetSampleCodeRequest extends TAFRequest<GetSampleCodeResponse> {
        private final JSampleCodeReq req;

        public GetSampleCodeRequest(Context context, String servantName, JSampleCodeReq req) {
            super(context, servantName, "getSampleCode");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetSampleCodeResponse parseResponse(UniPacketAndroid packet) {
            return new GetSampleCodeResponse(packet.get("", 0), packet.get("stRsp", new JSampleCodeRsp()));
        }
    }

    public static final class GetSampleCodeResponse {
        public final int _ret;
        public final JSampleCodeRsp stRsp;

        public GetSampleCodeResponse(int ret, JSampleCodeRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetSampleCodeRequest newGetSampleCodeRequest(JSampleCodeReq req) {
        return new GetSampleCodeRequest(mContext, mServantName, req);
    }

    /**
     * Calls getStockInfo; its struct names FQueryStockReq and FQueryStockRsp differ from the
     * method name.
     */
    public static final class GetStockInfoRequest extends TAFRequest<GetStockInfoResponse> {
        private final FQueryStockReq req;

        public GetStockInfoRequest(Context context, String servantName, FQueryStockReq req) {
            super(context, servantName, "getStockInfo");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetStockInfoResponse parseResponse(UniPacketAndroid packet) {
            return new GetStockInfoResponse(packet.get("", 0), packet.get("stRsp", new FQueryStockRsp()));
        }
    }

    public static final class GetStockInfoResponse {
        public final int _ret;
        public final FQueryStockRsp stRsp;

        public GetStockInfoResponse(int ret, FQueryStockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetStockInfoRequest newGetStockInfoRequest(FQueryStockReq req) {
        return new GetStockInfoRequest(mContext, mServantName, req);
    }

    /**
     * Calls getStockUpdate with a JStockUpdateReq and reads a JStockUpdateRsp under stRsp.
     */
    public static final class GetStockUpdateRequest extends TAFRequest<GetStockUpdateResponse> {
        private final JStockUpdateReq req;

        public GetStockUpdateRequest(Context context, String servantName, JStockUpdateReq req) {
            super(context, servantName, "getStockUpdate");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetStockUpdateResponse parseResponse(UniPacketAndroid packet) {
            return new GetStockUpdateResponse(packet.get("", 0), packet.get("stRsp", new JStockUpdateRsp()));
        }
    }

    public static final class GetStockUpdateResponse {
        public final int _ret;
        public final JStockUpdateRsp stRsp;

        public GetStockUpdateResponse(int ret, JStockUpdateRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetStockUpdateRequest newGetStockUpdateRequest(JStockUpdateReq req) {
        return new GetStockUpdateRequest(mContext, mServantName, req);
    }

    /**
     * Calls getTreeNode with a GetTreeNodeReq and reads a GetTreeNodeRsp under stRsp.
     */
    public static final class GetTreeNodeRequest extends TAFRequest<GetTreeNodeResponse> {
        private final GetTreeNodeReq req;

        public GetTreeNodeRequest(Context context, String servantName, GetTreeNodeReq req) {
            super(context, servantName, "getTreeNode");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetTreeNodeResponse parseResponse(UniPacketAndroid packet) {
            return new GetTreeNodeResponse(packet.get("", 0), packet.get("stRsp", new GetTreeNodeRsp()));
        }
    }

    public static final class GetTreeNodeResponse {
        public final int _ret;
        public final GetTreeNodeRsp stRsp;

        public GetTreeNodeResponse(int ret, GetTreeNodeRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    public GetTreeNodeRequest newGetTreeNodeRequest(GetTreeNodeReq req) {
        return new GetTreeNodeRequest(mContext, mServantName, req);
    }

    /**
     * Calls suggestionNew; unlike the calls above, it sends its struct under the key req and reads
     * the body under rsp.
     */
    public static final class SuggestionNewRequest extends TAFRequest<SuggestionNewResponse> {
        private final SuggestReq req;

        public SuggestionNewRequest(Context context, String servantName, SuggestReq req) {
            super(context, servantName, "suggestionNew");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Uses the key req rather than stReq, in step with the rsp key in parseResponse;
            // following the stReq pattern here would change the parameter name sent.
            packet.put("req", req);
        }

        @Override
        public SuggestionNewResponse parseResponse(UniPacketAndroid packet) {
            return new SuggestionNewResponse(packet.get("", 0), packet.get("rsp", new SuggestRsp()));
        }
    }

    /**
     * Holds the body as rsp rather than stRsp, so callers of both suggestion calls read a
     * different field name than for the other responses.
     */
    public static final class SuggestionNewResponse {
        public final int _ret;
        public final SuggestRsp rsp;

        public SuggestionNewResponse(int ret, SuggestRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    public SuggestionNewRequest newSuggestionNewRequest(SuggestReq req) {
        return new SuggestionNewRequest(mContext, mServantName, req);
    }

    /**
     * Calls suggestion with the same SuggestReq and SuggestRsp types and the same req and rsp keys
     * as SuggestionNewRequest; only the method name differs.
     */
    public static final class SuggestionRequest extends TAFRequest<SuggestionResponse> {
        private final SuggestReq req;

        public SuggestionRequest(Context context, String servantName, SuggestReq req) {
            super(context, servantName, "suggestion");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public SuggestionResponse parseResponse(UniPacketAndroid packet) {
            return new SuggestionResponse(packet.get("", 0), packet.get("rsp", new SuggestRsp()));
        }
    }

    public static final class SuggestionResponse {
        public final int _ret;
        public final SuggestRsp rsp;

        public SuggestionResponse(int ret, SuggestRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Returns a request for the suggestion method; newSuggestionNewRequest takes the same
     * SuggestReq but targets suggestionNew.
     */
    public SuggestionRequest newSuggestionRequest(SuggestReq req) {
        return new SuggestionRequest(mContext, mServantName, req);
    }
}
