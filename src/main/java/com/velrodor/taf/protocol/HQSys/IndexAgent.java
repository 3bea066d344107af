/*
 * Builds typed remote-call objects for one index service: each factory method on IndexAgent wraps
 * the application context, the servant name given at construction and one request payload in a
 * nested TAFRequest subclass. Each such subclass fixes a remote method name in its super call,
 * writes its payload into the outgoing UniPacketAndroid under a fixed key in buildRequest, and
 * turns the reply packet into an immutable response holder in parseResponse. Query responses carry
 * an int _ret plus a decoded result struct; push responses carry only _ret. Creating a request
 * here sends nothing, and the agent holds no state beyond the two final fields, so one agent can
 * hand out any number of requests.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.protocol.IC.SPushBlockChangeDataNew;
import com.velrodor.taf.protocol.IC.SPushLeadBlkInfo;
import com.velrodor.taf.protocol.IC.SPushQtRec;
import com.velrodor.taf.protocol.IC.SPushShortLineData;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class IndexAgent {
    /**
     * Application context captured once in the constructor and passed to every request this agent
     * creates.
     */
    private final Context mContext;
    /**
     * Servant name passed unchanged to every request, so all calls made through one agent go to
     * the same service.
     */
    private final String mServantName;

    /**
     * context must be non-null, since getApplicationContext is called on it at once; servantName
     * is stored as given without checks.
     */
    public IndexAgent(Context context, String servantName) {
        // The application context lives as long as the process, so neither the agent nor the
        // requests it creates keep a shorter-lived context such as an Activity reachable after it
        // is destroyed.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Each factory method has the same shape: it adds the stored context and servant name to the
     * caller's payload and returns a new, unsent request. The payload reference is stored by the
     * request, so changes made to it before the request is built affect what is sent.
     */
    public GetBlkChangesDXRequest newGetBlkChangesDXRequest(BlockChangesReq stReq) {
        return new GetBlkChangesDXRequest(mContext, mServantName, stReq);
    }

    public GetCategoryConfListRequest newGetCategoryConfListRequest(SGetCategoryConfListReq req) {
        return new GetCategoryConfListRequest(mContext, mServantName, req);
    }

    public GetDxjlByDateRequest newGetDxjlByDateRequest(SGetDxjlByDateReq req) {
        return new GetDxjlByDateRequest(mContext, mServantName, req);
    }

    public GetIndexBackTestDataRequest newGetIndexBackTestDataRequest(SGetIndexBackTestDataReq req) {
        return new GetIndexBackTestDataRequest(mContext, mServantName, req);
    }

    /**
     * Takes the same SGetIndexByDateReq as newGetIndexByDateRequest but calls getIndexByDateNew,
     * whose reply decodes to SGetIndexRsp rather than SGetIndexDataRsp.
     */
    public GetIndexByDateNewRequest newGetIndexByDateNewRequest(SGetIndexByDateReq req) {
        return new GetIndexByDateNewRequest(mContext, mServantName, req);
    }

    public GetIndexByDateRequest newGetIndexByDateRequest(SGetIndexByDateReq req) {
        return new GetIndexByDateRequest(mContext, mServantName, req);
    }

    /**
     * Shares SGetIndexByIntervalReq with newGetIndexByIntervalRequest; only the remote method name
     * and the reply type SGetIndexByIntervalNewRsp differ.
     */
    public GetIndexByIntervalNewRequest newGetIndexByIntervalNewRequest(SGetIndexByIntervalReq req) {
        return new GetIndexByIntervalNewRequest(mContext, mServantName, req);
    }

    public GetIndexByIntervalRequest newGetIndexByIntervalRequest(SGetIndexByIntervalReq req) {
        return new GetIndexByIntervalRequest(mContext, mServantName, req);
    }

    public GetIndexByStockRequest newGetIndexByStockRequest(SGetIndexByStockReq req) {
        return new GetIndexByStockRequest(mContext, mServantName, req);
    }

    /**
     * newGetIndexDataRequest and newGetIndexByDateNewRequest take the same payload type and decode
     * the same reply type, SGetIndexRsp; they differ only in the remote method they name.
     */
    public GetIndexDataRequest newGetIndexDataRequest(SGetIndexByDateReq req) {
        return new GetIndexDataRequest(mContext, mServantName, req);
    }

    public GetL2DynamicDataRequest newGetL2DynamicDataRequest(SGetL2DynamicReq req) {
        return new GetL2DynamicDataRequest(mContext, mServantName, req);
    }

    public GetLeadBlkByDateDXRequest newGetLeadBlkByDateDXRequest(LeadBlockReq stReq) {
        return new GetLeadBlkByDateDXRequest(mContext, mServantName, stReq);
    }

    public GetRtMinIndexRequest newGetRtMinIndexRequest(SGetIndexByStartPosReq req) {
        return new GetRtMinIndexRequest(mContext, mServantName, req);
    }

    public GetStkPoolBTDataByDayNumRequest newGetStkPoolBTDataByDayNumRequest(SGetStkPoolBTDataByDayNumReq req) {
        return new GetStkPoolBTDataByDayNumRequest(mContext, mServantName, req);
    }

    /**
     * Reuses SGetIndexByDateReq as its payload, the fourth factory to do so, yet its reply decodes
     * to SGetStkPoolStatisRsp.
     */
    public GetStkPoolStatisDataRequest newGetStkPoolStatisDataRequest(SGetIndexByDateReq req) {
        return new GetStkPoolStatisDataRequest(mContext, mServantName, req);
    }

    public GetStockAdjustmentRequest newGetStockAdjustmentRequest(StockAdjustmentReq stReq) {
        return new GetStockAdjustmentRequest(mContext, mServantName, stReq);
    }

    public GetStockQtRecRequest newGetStockQtRecRequest(SGetStockQtReq req) {
        return new GetStockQtRecRequest(mContext, mServantName, req);
    }

    public PushBlockChangeDataDXRequest newPushBlockChangeDataDXRequest(SPushBlockChangeDataNew sPushBlockChangeDataNew) {
        return new PushBlockChangeDataDXRequest(mContext, mServantName, sPushBlockChangeDataNew);
    }

    public PushIndexRequest newPushIndexRequest(SPushIndexReq req) {
        return new PushIndexRequest(mContext, mServantName, req);
    }

    public PushLeadBlkInfoDXRequest newPushLeadBlkInfoDXRequest(SPushLeadBlkInfo sPushLeadBlkInfo) {
        return new PushLeadBlkInfoDXRequest(mContext, mServantName, sPushLeadBlkInfo);
    }

    /**
     * The only factory whose payload is a bare int rather than a struct; the value is sent as is
     * under the key iNewDate.
     */
    public PushNewTradeDateRequest newPushNewTradeDateRequest(int iNewDate) {
        return new PushNewTradeDateRequest(mContext, mServantName, iNewDate);
    }

    public PushShortLineDataRequest newPushShortLineDataRequest(SPushShortLineData sPushShortLineData) {
        return new PushShortLineDataRequest(mContext, mServantName, sPushShortLineData);
    }

    public PushStockQtRecRequest newPushStockQtRecRequest(SPushQtRec sPushQtRec) {
        return new PushStockQtRecRequest(mContext, mServantName, sPushQtRec);
    }

    /**
     * Holds a decoded getBlkChangesDX reply: _ret is the int return code read from the reply
     * packet and stRsp the decoded result; both are final, so a response never changes once
     * parsed.
     */
    public static final class GetBlkChangesDXResponse {
        public final int _ret;
        public final BlockChangesRsp stRsp;

        public GetBlkChangesDXResponse(int ret, BlockChangesRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Request for getBlkChangesDX; like the other DX calls and getStockAdjustment it uses the keys
     * stReq and stRsp rather than req and rsp.
     */
    public static final class GetBlkChangesDXRequest extends TAFRequest<IndexAgent.GetBlkChangesDXResponse> {
        private final BlockChangesReq stReq;

        public GetBlkChangesDXRequest(Context context, String servantName, BlockChangesReq stReq) {
            // The third argument is the remote method name this request invokes; changing it
            // points the same payload at a different server operation.
            super(context, servantName, "getBlkChangesDX");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The key string is the only link between this payload and the server's parameter
            // name, so it must stay stReq for the reply to match the call.
            packet.put("stReq", stReq);
        }

        @Override
        public IndexAgent.GetBlkChangesDXResponse parseResponse(UniPacketAndroid packet) {
            // The return code is read with 0 supplied alongside it, and the result with a fresh
            // BlockChangesRsp supplied alongside the stRsp key; these supplied values give the
            // packet the type to decode into.
            return new IndexAgent.GetBlkChangesDXResponse(packet.get("", 0), packet.get("stRsp", new BlockChangesRsp()));
        }
    }

    /**
     * Reply holder for getCategoryConfList with the int return code and the decoded
     * SGetCategoryConfListRsp.
     */
    public static final class GetCategoryConfListResponse {
        public final int _ret;
        public final SGetCategoryConfListRsp rsp;

        public GetCategoryConfListResponse(int ret, SGetCategoryConfListRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Sends one SGetCategoryConfListReq under the key req and reads an SGetCategoryConfListRsp
     * back under rsp.
     */
    public static final class GetCategoryConfListRequest extends TAFRequest<IndexAgent.GetCategoryConfListResponse> {
        private final SGetCategoryConfListReq req;

        public GetCategoryConfListRequest(Context context, String servantName, SGetCategoryConfListReq req) {
            super(context, servantName, "getCategoryConfList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetCategoryConfListResponse parseResponse(UniPacketAndroid packet) {
            // A new SGetCategoryConfListRsp is created on every parse and passed with the rsp key,
            // so responses never share a result object with each other.
            return new IndexAgent.GetCategoryConfListResponse(packet.get("", 0), packet.get("rsp", new SGetCategoryConfListRsp()));
        }
    }

    public static final class GetDxjlByDateResponse {
        public final int _ret;
        public final SGetDxjlByDateRsp rsp;

        public GetDxjlByDateResponse(int ret, SGetDxjlByDateRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getDxjlByDate; the payload is written under req and the result read under rsp.
     */
    public static final class GetDxjlByDateRequest extends TAFRequest<IndexAgent.GetDxjlByDateResponse> {
        private final SGetDxjlByDateReq req;

        public GetDxjlByDateRequest(Context context, String servantName, SGetDxjlByDateReq req) {
            super(context, servantName, "getDxjlByDate");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetDxjlByDateResponse parseResponse(UniPacketAndroid packet) {
            // Parsing reads two values from the same packet: the int return code and the
            // SGetDxjlByDateRsp result, in that order as constructor arguments.
            return new IndexAgent.GetDxjlByDateResponse(packet.get("", 0), packet.get("rsp", new SGetDxjlByDateRsp()));
        }
    }

    public static final class GetIndexBackTestDataResponse {
        public final int _ret;
        public final SGetIndexBackTestDataRsp rsp;

        public GetIndexBackTestDataResponse(int ret, SGetIndexBackTestDataRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getIndexBackTestData carrying one SGetIndexBackTestDataReq.
     */
    public static final class GetIndexBackTestDataRequest extends TAFRequest<IndexAgent.GetIndexBackTestDataResponse> {
        private final SGetIndexBackTestDataReq req;

        public GetIndexBackTestDataRequest(Context context, String servantName, SGetIndexBackTestDataReq req) {
            super(context, servantName, "getIndexBackTestData");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetIndexBackTestDataResponse parseResponse(UniPacketAndroid packet) {
            // Result is decoded into a fresh SGetIndexBackTestDataRsp passed together with the rsp
            // key.
            return new IndexAgent.GetIndexBackTestDataResponse(packet.get("", 0), packet.get("rsp", new SGetIndexBackTestDataRsp()));
        }
    }

    /**
     * Reply holder for getIndexByDate; its result type SGetIndexDataRsp differs from the
     * SGetIndexRsp used by getIndexByDateNew and getIndexData for the same payload type.
     */
    public static final class GetIndexByDateResponse {
        public final int _ret;
        public final SGetIndexDataRsp rsp;

        public GetIndexByDateResponse(int ret, SGetIndexDataRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getIndexByDate; the payload object is kept by reference until buildRequest
     * writes it into the packet.
     */
    public static final class GetIndexByDateRequest extends TAFRequest<IndexAgent.GetIndexByDateResponse> {
        private final SGetIndexByDateReq req;

        public GetIndexByDateRequest(Context context, String servantName, SGetIndexByDateReq req) {
            super(context, servantName, "getIndexByDate");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetIndexByDateResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the reply into SGetIndexDataRsp; swapping in SGetIndexRsp here would change
            // the type the rsp entry is decoded into.
            return new IndexAgent.GetIndexByDateResponse(packet.get("", 0), packet.get("rsp", new SGetIndexDataRsp()));
        }
    }

    /**
     * Reply holder for getIndexByDateNew, structurally identical to GetIndexDataResponse but kept
     * as a separate type.
     */
    public static final class GetIndexByDateNewResponse {
        public final int _ret;
        public final SGetIndexRsp rsp;

        public GetIndexByDateNewResponse(int ret, SGetIndexRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getIndexByDateNew; the only difference from GetIndexDataRequest is the method
     * name in the super call.
     */
    public static final class GetIndexByDateNewRequest extends TAFRequest<IndexAgent.GetIndexByDateNewResponse> {
        private final SGetIndexByDateReq req;

        public GetIndexByDateNewRequest(Context context, String servantName, SGetIndexByDateReq req) {
            super(context, servantName, "getIndexByDateNew");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetIndexByDateNewResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetIndexByDateNewResponse(packet.get("", 0), packet.get("rsp", new SGetIndexRsp()));
        }
    }

    /**
     * Reply holder for getIndexByInterval with its SGetIndexByIntervalRsp result.
     */
    public static final class GetIndexByIntervalResponse {
        public final int _ret;
        public final SGetIndexByIntervalRsp rsp;

        public GetIndexByIntervalResponse(int ret, SGetIndexByIntervalRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getIndexByInterval; GetIndexByIntervalNewRequest takes the same payload type and
     * differs in method name and reply type.
     */
    public static final class GetIndexByIntervalRequest extends TAFRequest<IndexAgent.GetIndexByIntervalResponse> {
        private final SGetIndexByIntervalReq req;

        public GetIndexByIntervalRequest(Context context, String servantName, SGetIndexByIntervalReq req) {
            super(context, servantName, "getIndexByInterval");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetIndexByIntervalResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetIndexByIntervalResponse(packet.get("", 0), packet.get("rsp", new SGetIndexByIntervalRsp()));
        }
    }

    /**
     * Reply holder for getIndexByIntervalNew, whose result type SGetIndexByIntervalNewRsp is
     * distinct from the older interval reply.
     */
    public static final class GetIndexByIntervalNewResponse {
        public final int _ret;
        public final SGetIndexByIntervalNewRsp rsp;

        public GetIndexByIntervalNewResponse(int ret, SGetIndexByIntervalNewRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetIndexByIntervalNewRequest extends TAFRequest<IndexAgent.GetIndexByIntervalNewResponse> {
        private final SGetIndexByIntervalReq req;

        public GetIndexByIntervalNewRequest(Context context, String servantName, SGetIndexByIntervalReq req) {
            super(context, servantName, "getIndexByIntervalNew");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetIndexByIntervalNewResponse parseResponse(UniPacketAndroid packet) {
            // Decodes into SGetIndexByIntervalNewRsp, the one place where the New interval call
            // differs from the other interval request besides its method name.
            return new IndexAgent.GetIndexByIntervalNewResponse(packet.get("", 0), packet.get("rsp", new SGetIndexByIntervalNewRsp()));
        }
    }

    public static final class GetIndexByStockResponse {
        public final int _ret;
        public final SGetIndexByStockRsp rsp;

        public GetIndexByStockResponse(int ret, SGetIndexByStockRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getIndexByStock carrying one SGetIndexByStockReq under req.
     */
    public static final class GetIndexByStockRequest extends TAFRequest<IndexAgent.GetIndexByStockResponse> {
        private final SGetIndexByStockReq req;

        public GetIndexByStockRequest(Context context, String servantName, SGetIndexByStockReq req) {
            super(context, servantName, "getIndexByStock");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetIndexByStockResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetIndexByStockResponse(packet.get("", 0), packet.get("rsp", new SGetIndexByStockRsp()));
        }
    }

    /**
     * Reply holder for getIndexData; same field types as GetIndexByDateNewResponse.
     */
    public static final class GetIndexDataResponse {
        public final int _ret;
        public final SGetIndexRsp rsp;

        public GetIndexDataResponse(int ret, SGetIndexRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getIndexData; payload and reply types match GetIndexByDateNewRequest.
     */
    public static final class GetIndexDataRequest extends TAFRequest<IndexAgent.GetIndexDataResponse> {
        private final SGetIndexByDateReq req;

        public GetIndexDataRequest(Context context, String servantName, SGetIndexByDateReq req) {
            super(context, servantName, "getIndexData");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetIndexDataResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetIndexDataResponse(packet.get("", 0), packet.get("rsp", new SGetIndexRsp()));
        }
    }

    /**
     * Reply holder for getL2DynamicData with the decoded SGetL2DynamicRsp.
     */
    public static final class GetL2DynamicDataResponse {
        public final int _ret;
        public final SGetL2DynamicRsp rsp;

        public GetL2DynamicDataResponse(int ret, SGetL2DynamicRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getL2DynamicData carrying one SGetL2DynamicReq.
     */
    public static final class GetL2DynamicDataRequest extends TAFRequest<IndexAgent.GetL2DynamicDataResponse> {
        private final SGetL2DynamicReq req;

        public GetL2DynamicDataRequest(Context context, String servantName, SGetL2DynamicReq req) {
            super(context, servantName, "getL2DynamicData");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetL2DynamicDataResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetL2DynamicDataResponse(packet.get("", 0), packet.get("rsp", new SGetL2DynamicRsp()));
        }
    }

    /**
     * Reply holder for getLeadBlkByDateDX; the result field is named stRsp to match the key it is
     * read from.
     */
    public static final class GetLeadBlkByDateDXResponse {
        public final int _ret;
        public final LeadBlockRsp stRsp;

        public GetLeadBlkByDateDXResponse(int ret, LeadBlockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Request for getLeadBlkByDateDX; as with the other DX query it writes under stReq and reads
     * under stRsp.
     */
    public static final class GetLeadBlkByDateDXRequest extends TAFRequest<IndexAgent.GetLeadBlkByDateDXResponse> {
        private final LeadBlockReq stReq;

        public GetLeadBlkByDateDXRequest(Context context, String servantName, LeadBlockReq stReq) {
            super(context, servantName, "getLeadBlkByDateDX");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public IndexAgent.GetLeadBlkByDateDXResponse parseResponse(UniPacketAndroid packet) {
            // Result is decoded into a fresh LeadBlockRsp passed with the stRsp key; using rsp
            // here would not match this call's key convention.
            return new IndexAgent.GetLeadBlkByDateDXResponse(packet.get("", 0), packet.get("stRsp", new LeadBlockRsp()));
        }
    }

    /**
     * Reply holder for getRtMinIndex with its SGetRtMinIndexRsp result.
     */
    public static final class GetRtMinIndexResponse {
        public final int _ret;
        public final SGetRtMinIndexRsp rsp;

        public GetRtMinIndexResponse(int ret, SGetRtMinIndexRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getRtMinIndex; the only factory whose payload type is SGetIndexByStartPosReq.
     */
    public static final class GetRtMinIndexRequest extends TAFRequest<IndexAgent.GetRtMinIndexResponse> {
        private final SGetIndexByStartPosReq req;

        public GetRtMinIndexRequest(Context context, String servantName, SGetIndexByStartPosReq req) {
            super(context, servantName, "getRtMinIndex");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetRtMinIndexResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetRtMinIndexResponse(packet.get("", 0), packet.get("rsp", new SGetRtMinIndexRsp()));
        }
    }

    /**
     * Reply holder for getStkPoolBTDataByDayNum with the decoded SGetStkPoolBTDataByDayNumRsp.
     */
    public static final class GetStkPoolBTDataByDayNumResponse {
        public final int _ret;
        public final SGetStkPoolBTDataByDayNumRsp rsp;

        public GetStkPoolBTDataByDayNumResponse(int ret, SGetStkPoolBTDataByDayNumRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getStkPoolBTDataByDayNum carrying one SGetStkPoolBTDataByDayNumReq under req.
     */
    public static final class GetStkPoolBTDataByDayNumRequest extends TAFRequest<IndexAgent.GetStkPoolBTDataByDayNumResponse> {
        private final SGetStkPoolBTDataByDayNumReq req;

        public GetStkPoolBTDataByDayNumRequest(Context context, String servantName, SGetStkPoolBTDataByDayNumReq req) {
            super(context, servantName, "getStkPoolBTDataByDayNum");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetStkPoolBTDataByDayNumResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetStkPoolBTDataByDayNumResponse(packet.get("", 0), packet.get("rsp", new SGetStkPoolBTDataByDayNumRsp()));
        }
    }

    /**
     * Reply holder for getStkPoolStatisData; its result type SGetStkPoolStatisRsp differs from
     * every other reply decoded from an SGetIndexByDateReq call.
     */
    public static final class GetStkPoolStatisDataResponse {
        public final int _ret;
        public final SGetStkPoolStatisRsp rsp;

        public GetStkPoolStatisDataResponse(int ret, SGetStkPoolStatisRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getStkPoolStatisData; it borrows SGetIndexByDateReq as its payload type.
     */
    public static final class GetStkPoolStatisDataRequest extends TAFRequest<IndexAgent.GetStkPoolStatisDataResponse> {
        private final SGetIndexByDateReq req;

        public GetStkPoolStatisDataRequest(Context context, String servantName, SGetIndexByDateReq req) {
            super(context, servantName, "getStkPoolStatisData");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetStkPoolStatisDataResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetStkPoolStatisDataResponse(packet.get("", 0), packet.get("rsp", new SGetStkPoolStatisRsp()));
        }
    }

    /**
     * Reply holder for getStockAdjustment; follows the stRsp naming used by the DX calls.
     */
    public static final class GetStockAdjustmentResponse {
        public final int _ret;
        public final StockAdjustmentRsp stRsp;

        public GetStockAdjustmentResponse(int ret, StockAdjustmentRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Request for getStockAdjustment, written under stReq and read under stRsp even though the
     * method name has no DX suffix.
     */
    public static final class GetStockAdjustmentRequest extends TAFRequest<IndexAgent.GetStockAdjustmentResponse> {
        private final StockAdjustmentReq stReq;

        public GetStockAdjustmentRequest(Context context, String servantName, StockAdjustmentReq stReq) {
            super(context, servantName, "getStockAdjustment");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public IndexAgent.GetStockAdjustmentResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetStockAdjustmentResponse(packet.get("", 0), packet.get("stRsp", new StockAdjustmentRsp()));
        }
    }

    /**
     * Reply holder for getStockQtRec with its SGetStockQtRsp result.
     */
    public static final class GetStockQtRecResponse {
        public final int _ret;
        public final SGetStockQtRsp rsp;

        public GetStockQtRecResponse(int ret, SGetStockQtRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for getStockQtRec carrying one SGetStockQtReq.
     */
    public static final class GetStockQtRecRequest extends TAFRequest<IndexAgent.GetStockQtRecResponse> {
        private final SGetStockQtReq req;

        public GetStockQtRecRequest(Context context, String servantName, SGetStockQtReq req) {
            super(context, servantName, "getStockQtRec");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.GetStockQtRecResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.GetStockQtRecResponse(packet.get("", 0), packet.get("rsp", new SGetStockQtRsp()));
        }
    }

    /**
     * Push replies carry no result struct, so the holder keeps only the int return code.
     */
    public static final class PushBlockChangeDataDXResponse {
        public final int _ret;

        public PushBlockChangeDataDXResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Push request for pushBlockChangeDataDX; its payload type comes from the IC package, and its
     * packet key is the payload's own field name rather than req.
     */
    public static final class PushBlockChangeDataDXRequest extends TAFRequest<IndexAgent.PushBlockChangeDataDXResponse> {
        private final SPushBlockChangeDataNew sPushBlockChangeDataNew;

        public PushBlockChangeDataDXRequest(Context context, String servantName, SPushBlockChangeDataNew sPushBlockChangeDataNew) {
            super(context, servantName, "pushBlockChangeDataDX");
            this.sPushBlockChangeDataNew = sPushBlockChangeDataNew;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The key sPushBlockChangeDataNew must match the server's parameter name for this
            // push.
            packet.put("sPushBlockChangeDataNew", sPushBlockChangeDataNew);
        }

        @Override
        public IndexAgent.PushBlockChangeDataDXResponse parseResponse(UniPacketAndroid packet) {
            // Only the return code is read; any other entries in the reply packet are ignored.
            return new IndexAgent.PushBlockChangeDataDXResponse(packet.get("", 0));
        }
    }

    /**
     * Reply holder for pushIndex with only the return code.
     */
    public static final class PushIndexResponse {
        public final int _ret;

        public PushIndexResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Push request for pushIndex; unlike the other pushes it keeps the req key and a payload type
     * from this package.
     */
    public static final class PushIndexRequest extends TAFRequest<IndexAgent.PushIndexResponse> {
        private final SPushIndexReq req;

        public PushIndexRequest(Context context, String servantName, SPushIndexReq req) {
            super(context, servantName, "pushIndex");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexAgent.PushIndexResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.PushIndexResponse(packet.get("", 0));
        }
    }

    /**
     * Reply holder for pushLeadBlkInfoDX with only the return code.
     */
    public static final class PushLeadBlkInfoDXResponse {
        public final int _ret;

        public PushLeadBlkInfoDXResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Push request for pushLeadBlkInfoDX carrying one SPushLeadBlkInfo under its own field name.
     */
    public static final class PushLeadBlkInfoDXRequest extends TAFRequest<IndexAgent.PushLeadBlkInfoDXResponse> {
        private final SPushLeadBlkInfo sPushLeadBlkInfo;

        public PushLeadBlkInfoDXRequest(Context context, String servantName, SPushLeadBlkInfo sPushLeadBlkInfo) {
            super(context, servantName, "pushLeadBlkInfoDX");
            this.sPushLeadBlkInfo = sPushLeadBlkInfo;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("sPushLeadBlkInfo", sPushLeadBlkInfo);
        }

        @Override
        public IndexAgent.PushLeadBlkInfoDXResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.PushLeadBlkInfoDXResponse(packet.get("", 0));
        }
    }

    /**
     * Reply holder for pushNewTradeDate with only the return code.
     */
    public static final class PushNewTradeDateResponse {
        public final int _ret;

        public PushNewTradeDateResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Push request for pushNewTradeDate; the date is stored as a primitive, so there is no null
     * payload case here.
     */
    public static final class PushNewTradeDateRequest extends TAFRequest<IndexAgent.PushNewTradeDateResponse> {
        private final int iNewDate;

        public PushNewTradeDateRequest(Context context, String servantName, int iNewDate) {
            super(context, servantName, "pushNewTradeDate");
            this.iNewDate = iNewDate;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The int is put directly into the packet under iNewDate with no range or format
            // check, so whatever value the caller passes is sent unchanged.
            packet.put("iNewDate", iNewDate);
        }

        @Override
        public IndexAgent.PushNewTradeDateResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.PushNewTradeDateResponse(packet.get("", 0));
        }
    }

    /**
     * Reply holder for pushShortLineData with only the return code.
     */
    public static final class PushShortLineDataResponse {
        public final int _ret;

        public PushShortLineDataResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Push request for pushShortLineData carrying one SPushShortLineData under its own field name.
     */
    public static final class PushShortLineDataRequest extends TAFRequest<IndexAgent.PushShortLineDataResponse> {
        private final SPushShortLineData sPushShortLineData;

        public PushShortLineDataRequest(Context context, String servantName, SPushShortLineData sPushShortLineData) {
            super(context, servantName, "pushShortLineData");
            this.sPushShortLineData = sPushShortLineData;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("sPushShortLineData", sPushShortLineData);
        }

        @Override
        public IndexAgent.PushShortLineDataResponse parseResponse(UniPacketAndroid packet) {
            return new IndexAgent.PushShortLineDataResponse(packet.get("", 0));
        }
    }

    /**
     * Reply holder for pushStockQtRec with only the return code.
     */
    public static final class PushStockQtRecResponse {
        public final int _ret;

        public PushStockQtRecResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Push request for pushStockQtRec; the payload type SPushQtRec and the key sPushQtRec both
     * drop the Stock part of the method name.
     */
    public static final class PushStockQtRecRequest extends TAFRequest<IndexAgent.PushStockQtRecResponse> {
        private final SPushQtRec sPushQtRec;

        public PushStockQtRecRequest(Context context, String servantName, SPushQtRec sPushQtRec) {
            super(context, servantName, "pushStockQtRec");
            this.sPushQtRec = sPushQtRec;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("sPushQtRec", sPushQtRec);
        }

        @Override
        public IndexAgent.PushStockQtRecResponse parseResponse(UniPacketAndroid packet) {
            // As with every push here, parsing yields only the return code, so callers judge the
            // outcome from _ret alone.
            return new IndexAgent.PushStockQtRecResponse(packet.get("", 0));
        }
    }

}
