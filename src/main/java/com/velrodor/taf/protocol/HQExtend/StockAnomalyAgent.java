/*
 * Builds typed remote calls for the stock anomaly functions of one servant: the historical
 * high/low query, the latest-days query and the stock pool query. Each factory method passes the
 * stored application context and servant name to a TAFRequest subclass fixed to one function name.
 * buildRequest places the request struct under stReq, and parseResponse yields an immutable pair
 * of return code and decoded stRsp struct.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class StockAnomalyAgent {
    private final Context mContext;
    private final String mServantName;

    public StockAnomalyAgent(Context ctx, String servantName) {
        // Holding the application-wide context instead of the passed one means the agent does not
        // keep a reference to the caller's context.
        mContext = ctx.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Each call creates a new request object, and the agent keeps no per-request state, so one
     * agent can build many requests.
     */
    public GetHisHighLowRequest newGetHisHighLowRequest(HisHighLowReq req) {
        return new GetHisHighLowRequest(mContext, mServantName, req);
    }

    public GetLatestDataRequest newGetLatestDataRequest(LatestDataReq req) {
        return new GetLatestDataRequest(mContext, mServantName, req);
    }

    public GetStockPoolRequest newGetStockPoolRequest(StockPoolReq req) {
        return new GetStockPoolRequest(mContext, mServantName, req);
    }

    public static final class GetStockPoolResponse {
        public final int _ret;
        public final StockPoolRsp stRsp;

        public GetStockPoolResponse(int _ret, StockPoolRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockPoolRequest extends TAFRequest<GetStockPoolResponse> {
        private final StockPoolReq stReq;

        public GetStockPoolRequest(Context ctx, String servantName, StockPoolReq stReq) {
            // These function names begin with a capital letter, and the string is sent as given,
            // so it must match the servant's name exactly.
            super(ctx, servantName, "GetStockPool");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("stReq", this.stReq);
        }

        @Override
        public GetStockPoolResponse parseResponse(UniPacketAndroid uni) {
            // A fresh StockPoolRsp is the type prototype and default for stRsp, and the return
            // code defaults to 0.
            return new GetStockPoolResponse(uni.get("", (int) 0), uni.get("stRsp", new StockPoolRsp()));
        }
    }

    public static final class GetLatestDataResponse {
        public final int _ret;
        public final LatestDataRsp stRsp;

        public GetLatestDataResponse(int _ret, LatestDataRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetLatestDataRequest extends TAFRequest<GetLatestDataResponse> {
        private final LatestDataReq stReq;

        public GetLatestDataRequest(Context ctx, String servantName, LatestDataReq stReq) {
            super(ctx, servantName, "GetLatestData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("stReq", this.stReq);
        }

        @Override
        public GetLatestDataResponse parseResponse(UniPacketAndroid uni) {
            // The decoded LatestDataRsp carries the per-day entries in its vData array.
            return new GetLatestDataResponse(uni.get("", (int) 0), uni.get("stRsp", new LatestDataRsp()));
        }
    }

    public static final class GetHisHighLowResponse {
        public final int _ret;
        public final HisHighLowRsp stRsp;

        public GetHisHighLowResponse(int _ret, HisHighLowRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetHisHighLowRequest extends TAFRequest<GetHisHighLowResponse> {
        private final HisHighLowReq stReq;

        public GetHisHighLowRequest(Context ctx, String servantName, HisHighLowReq stReq) {
            super(ctx, servantName, "GetHisHighLow");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("stReq", this.stReq);
        }

        @Override
        public GetHisHighLowResponse parseResponse(UniPacketAndroid uni) {
            // The decoded HisHighLowRsp carries the quote array and the integer map from its tags
            // 1 and 2.
            return new GetHisHighLowResponse(uni.get("", (int) 0), uni.get("stRsp", new HisHighLowRsp()));
        }
    }
}
