/*
 * Builds typed remote calls against one indicator-system servant on top of the TAF request layer.
 * An IndexDataAgent is created once with a context and a servant name. Each of its factory methods
 * wraps a caller-supplied struct in a nested TAFRequest subclass, passing along the same context
 * and servant name plus a fixed operation-name string. Each subclass overrides buildRequest to put
 * its struct into a UniPacketAndroid under one fixed key. It overrides parseResponse to read the
 * return code from the empty key, and a result struct where the operation has one, into an
 * immutable response holder. The agent keeps no per-call state, so one instance can hand out any
 * number of requests.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * TAF proxy
 */
public final class IndexDataAgent {
    /**
     * Holds the application context rather than the one passed in, so requests built here do not
     * keep a shorter-lived context such as an Activity reachable.
     */
    private final Context mContext;
    /**
     * Forwarded unchanged to every request this agent creates; nothing here checks it, so a null
     * or wrong name only surfaces inside the request layer.
     */
    private final String mServantName;

    /**
     * Calling getApplicationContext on cxt means a null cxt throws NullPointerException here, at
     * construction, rather than when a request is later created.
     */
    public IndexDataAgent(Context cxt, String servantName) {
        mContext = cxt.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Every factory is a plain pass-through with no validation or copying. The request keeps the
     * caller's reference, so changing the struct after this call changes what buildRequest later
     * puts into the packet.
     */
    public AddBacktestRequest newAddBacktestRequest(AddBacktestReq stReq) {
        return new AddBacktestRequest(mContext, mServantName, stReq);
    }

    public DownloadIndexRequest newDownloadIndexRequest(DownloadIndexReq stReq) {
        return new DownloadIndexRequest(mContext, mServantName, stReq);
    }

    public GetBacktestStatusRequest newGetBacktestStatusRequest(GetBacktestStatusReq stReq) {
        return new GetBacktestStatusRequest(mContext, mServantName, stReq);
    }

    /**
     * This factory and the next take the same SGetIndexByIntervalReq type. Choosing between them
     * only decides the operation name sent and whether an SGetIndexByIntervalNewRsp or an
     * SGetIndexByIntervalRsp is decoded.
     */
    public GetIndexByIntervalNewRequest newGetIndexByIntervalNewRequest(SGetIndexByIntervalReq req) {
        return new GetIndexByIntervalNewRequest(mContext, mServantName, req);
    }

    public GetIndexByIntervalRequest newGetIndexByIntervalRequest(SGetIndexByIntervalReq req) {
        return new GetIndexByIntervalRequest(mContext, mServantName, req);
    }

    public GetIndexDirTreeRequest newGetIndexDirTreeRequest(IndexDirTreeReq stReq) {
        return new GetIndexDirTreeRequest(mContext, mServantName, stReq);
    }

    /**
     * The heartbeat request yields a response holding only a return code, so the caller gets no
     * payload back from it.
     */
    public HeartBeatRequest newHeartBeatRequest(IndexHeartReq stReq) {
        return new HeartBeatRequest(mContext, mServantName, stReq);
    }

    public PublishIndexRequest newPublishIndexRequest(PublishIndexReq stReq) {
        return new PublishIndexRequest(mContext, mServantName, stReq);
    }

    /**
     * This factory and the next take batch data instead of a request struct, and both resulting
     * responses carry only a return code.
     */
    public PushIndexRequest newPushIndexRequest(IndexBatchSerialData data) {
        return new PushIndexRequest(mContext, mServantName, data);
    }

    public PushStatsRequest newPushStatsRequest(IndexBatchStatsData data) {
        return new PushStatsRequest(mContext, mServantName, data);
    }

    public QueryBacktestRequest newQueryBacktestRequest(QueryBacktestReq stReq) {
        return new QueryBacktestRequest(mContext, mServantName, stReq);
    }

    public QueryIndexStatusRequest newQueryIndexStatusRequest(QueryIndexStatusReq stReq) {
        return new QueryIndexStatusRequest(mContext, mServantName, stReq);
    }

    public RegIndexFieldRequest newRegIndexFieldRequest(RegIndexFieldReq stReq) {
        return new RegIndexFieldRequest(mContext, mServantName, stReq);
    }

    /**
     * RegIndexReq feeds three operations. regIndex here decodes IndexSerialData, regIndexStats
     * decodes IndexStatsData and regStockList decodes IndexStockList, so the factory chosen fixes
     * the result type for the same input.
     */
    public RegIndexRequest newRegIndexRequest(RegIndexReq stReq) {
        return new RegIndexRequest(mContext, mServantName, stReq);
    }

    /**
     * The two by-tree factories share RegIndexByTreeReq; this one decodes IndexBatchStatsData,
     * while newRegStockListByTreeRequest decodes IndexBatchStockList.
     */
    public RegIndexStatsByTreeRequest newRegIndexStatsByTreeRequest(RegIndexByTreeReq stReq) {
        return new RegIndexStatsByTreeRequest(mContext, mServantName, stReq);
    }

    public RegIndexStatsRequest newRegIndexStatsRequest(RegIndexReq stReq) {
        return new RegIndexStatsRequest(mContext, mServantName, stReq);
    }

    public RegPoolRequest newRegPoolRequest(RegPoolReq stReq) {
        return new RegPoolRequest(mContext, mServantName, stReq);
    }

    public RegStockIndexRequest newRegStockIndexRequest(RegStockIndexReq stReq) {
        return new RegStockIndexRequest(mContext, mServantName, stReq);
    }

    public RegStockListByTreeRequest newRegStockListByTreeRequest(RegIndexByTreeReq stReq) {
        return new RegStockListByTreeRequest(mContext, mServantName, stReq);
    }

    public RegStockListRequest newRegStockListRequest(RegIndexReq stReq) {
        return new RegStockListRequest(mContext, mServantName, stReq);
    }

    public StockPoolPreviewBatchRequest newStockPoolPreviewBatchRequest(StockPoolPreviewBatchReq stReq) {
        return new StockPoolPreviewBatchRequest(mContext, mServantName, stReq);
    }

    public StockPoolPreviewRequest newStockPoolPreviewRequest(StockPoolPreviewReq stReq) {
        return new StockPoolPreviewRequest(mContext, mServantName, stReq);
    }

    public UploadIndexRequest newUploadIndexRequest(UploadIndexReq stReq) {
        return new UploadIndexRequest(mContext, mServantName, stReq);
    }

    /**
     * The third argument to super is the operation name this class is bound to. The class name
     * plays no part in the call, so renaming the class is harmless, but editing the string changes
     * which remote operation is invoked.
     */
    public static final class UploadIndexRequest extends TAFRequest<UploadIndexResponse> {
        private final UploadIndexReq stReq;

        public UploadIndexRequest(Context cxt, String servantName, UploadIndexReq stReq) {
            super(cxt, servantName, "uploadIndex");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The literal "stReq" is the name the struct travels under in the packet. It is
            // independent of the Java field name, so renaming the field changes nothing in the
            // packet, but changing the literal does.
            packet.put("stReq", stReq);
        }

        @Override
        public UploadIndexResponse parseResponse(UniPacketAndroid packet) {
            // The return code is read from the entry with an empty key, with 0 as the second
            // argument, and stRsp is read with a freshly made UploadIndexRsp as the second
            // argument. Neither value is checked here, so callers must inspect _ret themselves.
            return new UploadIndexResponse(packet.get("", 0),
                    packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.UploadIndexRsp()));
        }
    }

    /**
     * Response of the requester: UploadIndexRequest
     */
    public static final class UploadIndexResponse {
        /**
         * Raw return code as decoded, with no meaning attached anywhere in this file; test it
         * before relying on stRsp.
         */
        public final int _ret;
        /**
         * Only the reference is final; whether the struct's contents can change depends on
         * UploadIndexRsp itself.
         */
        public final UploadIndexRsp stRsp;

        public UploadIndexResponse(int _ret, UploadIndexRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Batch counterpart of StockPoolPreviewRequest, bound to stockPoolPreviewBatch and taking a
     * StockPoolPreviewBatchReq.
     */
    public static final class StockPoolPreviewBatchRequest extends TAFRequest<StockPoolPreviewBatchResponse> {
        private final StockPoolPreviewBatchReq stReq;

        public StockPoolPreviewBatchRequest(Context cxt, String servantName, StockPoolPreviewBatchReq stReq) {
            super(cxt, servantName, "stockPoolPreviewBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockPoolPreviewBatchResponse parseResponse(UniPacketAndroid packet) {
            // A new StockPoolPreviewBatchRsp is created on every parse, so separate parses never
            // share that argument object.
            return new StockPoolPreviewBatchResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.StockPoolPreviewBatchRsp()));
        }
    }

    /**
     * Response of the requester: StockPoolPreviewBatchRequest
     */
    public static final class StockPoolPreviewBatchResponse {
        /**
         * Holds whatever integer the empty-key read produced; this class accepts any value,
         * including negatives, without checking.
         */
        public final int _ret;
        public final StockPoolPreviewBatchRsp stRsp;

        public StockPoolPreviewBatchResponse(int _ret, StockPoolPreviewBatchRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Single-item preview call; it has the same packet layout as the batch form and differs only
     * in the operation name and the request and response struct types.
     */
    public static final class StockPoolPreviewRequest extends TAFRequest<StockPoolPreviewResponse> {
        private final StockPoolPreviewReq stReq;

        public StockPoolPreviewRequest(Context cxt, String servantName, StockPoolPreviewReq stReq) {
            super(cxt, servantName, "stockPoolPreview");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockPoolPreviewResponse parseResponse(UniPacketAndroid packet) {
            // Reads the code and the StockPoolPreviewRsp in the same way as every other parse
            // here; a non-zero _ret is passed through unchanged rather than raised as an
            // exception.
            return new StockPoolPreviewResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.StockPoolPreviewRsp()));
        }
    }

    /**
     * Response of the requester: StockPoolPreviewRequest
     */
    public static final class StockPoolPreviewResponse {
        public final int _ret;
        public final StockPoolPreviewRsp stRsp;

        public StockPoolPreviewResponse(int _ret, StockPoolPreviewRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Takes RegIndexByTreeReq, the same type as RegIndexStatsByTreeRequest, but is bound to
     * regStockListByTree and decodes a stock list instead of statistics.
     */
    public static final class RegStockListByTreeRequest extends TAFRequest<RegStockListByTreeResponse> {
        private final RegIndexByTreeReq stReq;

        public RegStockListByTreeRequest(Context cxt, String servantName, RegIndexByTreeReq stReq) {
            super(cxt, servantName, "regStockListByTree");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegStockListByTreeResponse parseResponse(UniPacketAndroid packet) {
            // The result is read into an IndexBatchStockList, while the plain regStockList parse
            // uses IndexStockList; swapping the two would decode into the wrong struct.
            return new RegStockListByTreeResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.IndexBatchStockList()));
        }
    }

    /**
     * Response of the requester: RegStockListByTreeRequest
     */
    public static final class RegStockListByTreeResponse {
        public final int _ret;
        public final IndexBatchStockList stRsp;

        public RegStockListByTreeResponse(int _ret, IndexBatchStockList stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to regStockList; it shares RegIndexReq with RegIndexRequest and RegIndexStatsRequest,
     * so the same struct instance could be handed to all three.
     */
    public static final class RegStockListRequest extends TAFRequest<RegStockListResponse> {
        private final RegIndexReq stReq;

        public RegStockListRequest(Context cxt, String servantName, RegIndexReq stReq) {
            super(cxt, servantName, "regStockList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegStockListResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the reply into a fresh IndexStockList taken from the "stRsp" entry.
            return new RegStockListResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.IndexStockList()));
        }
    }

    /**
     * Response of the requester: RegStockListRequest
     */
    public static final class RegStockListResponse {
        public final int _ret;
        public final IndexStockList stRsp;

        public RegStockListResponse(int _ret, IndexStockList stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to regStockIndex and carrying a RegStockIndexReq; its result type is StockIndexData.
     */
    public static final class RegStockIndexRequest extends TAFRequest<RegStockIndexResponse> {
        private final RegStockIndexReq stReq;

        public RegStockIndexRequest(Context cxt, String servantName, RegStockIndexReq stReq) {
            super(cxt, servantName, "regStockIndex");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegStockIndexResponse parseResponse(UniPacketAndroid packet) {
            // StockIndexData is the prototype for this reply, so the response's stRsp field is
            // typed to match.
            return new RegStockIndexResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.StockIndexData()));
        }
    }

    /**
     * Response of the requester: RegStockIndexRequest
     */
    public static final class RegStockIndexResponse {
        public final int _ret;
        public final StockIndexData stRsp;

        public RegStockIndexResponse(int _ret, StockIndexData stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to regPool; like most requests in this file it sends one struct under "stReq" and
     * expects one struct back under "stRsp".
     */
    public static final class RegPoolRequest extends TAFRequest<RegPoolResponse> {
        private final RegPoolReq stReq;

        public RegPoolRequest(Context cxt, String servantName, RegPoolReq stReq) {
            super(cxt, servantName, "regPool");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegPoolResponse parseResponse(UniPacketAndroid packet) {
            // The empty key is used only for the return code in every parse method here, so it
            // must not be reused for any named struct.
            return new RegPoolResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.RegPoolRsp()));
        }
    }

    /**
     * Response of the requester: RegPoolRequest
     */
    public static final class RegPoolResponse {
        public final int _ret;
        public final RegPoolRsp stRsp;

        public RegPoolResponse(int _ret, RegPoolRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to regIndexStatsByTree; the plain regIndexStats call takes RegIndexReq instead of
     * RegIndexByTreeReq.
     */
    public static final class RegIndexStatsByTreeRequest extends TAFRequest<RegIndexStatsByTreeResponse> {
        private final RegIndexByTreeReq stReq;

        public RegIndexStatsByTreeRequest(Context cxt, String servantName, RegIndexByTreeReq stReq) {
            super(cxt, servantName, "regIndexStatsByTree");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegIndexStatsByTreeResponse parseResponse(UniPacketAndroid packet) {
            // Decodes into IndexBatchStatsData, the same type that PushStatsRequest sends as its
            // data, so a result from here has the type newPushStatsRequest expects.
            return new RegIndexStatsByTreeResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.IndexBatchStatsData()));
        }
    }

    /**
     * Response of the requester: RegIndexStatsByTreeRequest
     */
    public static final class RegIndexStatsByTreeResponse {
        public final int _ret;
        public final IndexBatchStatsData stRsp;

        public RegIndexStatsByTreeResponse(int _ret, IndexBatchStatsData stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to regIndexStats; the result is a single IndexStatsData rather than a batch.
     */
    public static final class RegIndexStatsRequest extends TAFRequest<RegIndexStatsResponse> {
        private final RegIndexReq stReq;

        public RegIndexStatsRequest(Context cxt, String servantName, RegIndexReq stReq) {
            super(cxt, servantName, "regIndexStats");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegIndexStatsResponse parseResponse(UniPacketAndroid packet) {
            // Uses the "stRsp" key like the by-tree form; only the struct type decoded differs
            // between the two.
            return new RegIndexStatsResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.IndexStatsData()));
        }
    }

    /**
     * Response of the requester: RegIndexStatsRequest
     */
    public static final class RegIndexStatsResponse {
        public final int _ret;
        public final IndexStatsData stRsp;

        public RegIndexStatsResponse(int _ret, IndexStatsData stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to regIndexField with a RegIndexFieldReq, decoding an IndexFieldData.
     */
    public static final class RegIndexFieldRequest extends TAFRequest<RegIndexFieldResponse> {
        private final RegIndexFieldReq stReq;

        public RegIndexFieldRequest(Context cxt, String servantName, RegIndexFieldReq stReq) {
            super(cxt, servantName, "regIndexField");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegIndexFieldResponse parseResponse(UniPacketAndroid packet) {
            // As with every parse in this file, nothing is cached between calls, so parsing twice
            // builds two independent response holders.
            return new RegIndexFieldResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.IndexFieldData()));
        }
    }

    /**
     * Response of the requester: RegIndexFieldRequest
     */
    public static final class RegIndexFieldResponse {
        public final int _ret;
        public final IndexFieldData stRsp;

        public RegIndexFieldResponse(int _ret, IndexFieldData stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to regIndex; of the three RegIndexReq operations, this one returns the serial form of
     * the data.
     */
    public static final class RegIndexRequest extends TAFRequest<RegIndexResponse> {
        private final RegIndexReq stReq;

        public RegIndexRequest(Context cxt, String servantName, RegIndexReq stReq) {
            super(cxt, servantName, "regIndex");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegIndexResponse parseResponse(UniPacketAndroid packet) {
            // IndexSerialData is the single-item form of the IndexBatchSerialData that
            // PushIndexRequest sends.
            return new RegIndexResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.IndexSerialData()));
        }
    }

    /**
     * Response of the requester: RegIndexRequest
     */
    public static final class RegIndexResponse {
        public final int _ret;
        public final IndexSerialData stRsp;

        public RegIndexResponse(int _ret, IndexSerialData stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to queryIndexStatus with a QueryIndexStatusReq.
     */
    public static final class QueryIndexStatusRequest extends TAFRequest<QueryIndexStatusResponse> {
        private final QueryIndexStatusReq stReq;

        public QueryIndexStatusRequest(Context cxt, String servantName, QueryIndexStatusReq stReq) {
            super(cxt, servantName, "queryIndexStatus");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public QueryIndexStatusResponse parseResponse(UniPacketAndroid packet) {
            // A zero code and a populated QueryIndexStatusRsp are both read directly from the
            // packet; there is no fallback or retry here.
            return new QueryIndexStatusResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.QueryIndexStatusRsp()));
        }
    }

    /**
     * Response of the requester: QueryIndexStatusRequest
     */
    public static final class QueryIndexStatusResponse {
        public final int _ret;
        public final QueryIndexStatusRsp stRsp;

        public QueryIndexStatusResponse(int _ret, QueryIndexStatusRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to queryBacktest; it belongs with addBacktest and getBacktestStatus as the backtest
     * operations this agent exposes.
     */
    public static final class QueryBacktestRequest extends TAFRequest<QueryBacktestResponse> {
        private final QueryBacktestReq stReq;

        public QueryBacktestRequest(Context cxt, String servantName, QueryBacktestReq stReq) {
            super(cxt, servantName, "queryBacktest");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public QueryBacktestResponse parseResponse(UniPacketAndroid packet) {
            // Reads QueryBacktestRsp from "stRsp"; the response's field name mirrors that key.
            return new QueryBacktestResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.QueryBacktestRsp()));
        }
    }

    /**
     * Response of the requester: QueryBacktestRequest
     */
    public static final class QueryBacktestResponse {
        public final int _ret;
        public final QueryBacktestRsp stRsp;

        public QueryBacktestResponse(int _ret, QueryBacktestRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends IndexBatchStatsData under the key "data" rather than "stReq", so the shared "stReq"
     * pattern must not be copied here.
     */
    public static final class PushStatsRequest extends TAFRequest<PushStatsResponse> {
        private final IndexBatchStatsData data;

        public PushStatsRequest(Context cxt, String servantName, IndexBatchStatsData data) {
            super(cxt, servantName, "pushStats");
            this.data = data;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The key literal must stay "data"; building this packet with "stReq" would change the
            // entry name the struct travels under.
            packet.put("data", data);
        }

        @Override
        public PushStatsResponse parseResponse(UniPacketAndroid packet) {
            // Only the return code is read, so PushStatsResponse has no result struct and the call
            // reports nothing beyond _ret.
            return new PushStatsResponse(packet.get("", 0));
        }
    }

    /**
     * Response of the requester: PushStatsRequest
     */
    public static final class PushStatsResponse {
        /**
         * The return code is the only outcome a caller gets from pushStats.
         */
        public final int _ret;

        public PushStatsResponse(int _ret) {
            this._ret = _ret;
        }
    }

    /**
     * Push counterpart for serial index data, also using the "data" key and returning only a code.
     */
    public static final class PushIndexRequest extends TAFRequest<PushIndexResponse> {
        private final IndexBatchSerialData data;

        public PushIndexRequest(Context cxt, String servantName, IndexBatchSerialData data) {
            super(cxt, servantName, "pushIndex");
            this.data = data;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Same "data" key as PushStatsRequest; the two differ only in the operation name and
            // the batch type sent.
            packet.put("data", data);
        }

        @Override
        public PushIndexResponse parseResponse(UniPacketAndroid packet) {
            // Like pushStats, only the empty-key code is decoded.
            return new PushIndexResponse(packet.get("", 0));
        }
    }

    /**
     * Response of the requester: PushIndexRequest
     */
    public static final class PushIndexResponse {
        public final int _ret;

        public PushIndexResponse(int _ret) {
            this._ret = _ret;
        }
    }

    /**
     * Bound to publishIndex; it sends a PublishIndexReq and decodes a PublishIndexRsp.
     */
    public static final class PublishIndexRequest extends TAFRequest<PublishIndexResponse> {
        private final PublishIndexReq stReq;

        public PublishIndexRequest(Context cxt, String servantName, PublishIndexReq stReq) {
            super(cxt, servantName, "publishIndex");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public PublishIndexResponse parseResponse(UniPacketAndroid packet) {
            // The result is read under "stRsp" into a new PublishIndexRsp; _ret is left for the
            // caller to check.
            return new PublishIndexResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.PublishIndexRsp()));
        }
    }

    /**
     * Response of the requester: PublishIndexRequest
     */
    public static final class PublishIndexResponse {
        public final int _ret;
        public final PublishIndexRsp stRsp;

        public PublishIndexResponse(int _ret, PublishIndexRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to heartBeat; it sends an IndexHeartReq under "stReq" but, unlike most calls here,
     * reads no result struct.
     */
    public static final class HeartBeatRequest extends TAFRequest<HeartBeatResponse> {
        private final IndexHeartReq stReq;

        public HeartBeatRequest(Context cxt, String servantName, IndexHeartReq stReq) {
            super(cxt, servantName, "heartBeat");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public HeartBeatResponse parseResponse(UniPacketAndroid packet) {
            // Builds the response from the return code alone; any other reply content is not read.
            return new HeartBeatResponse(packet.get("", 0));
        }
    }

    /**
     * Response of the requester: HeartBeatRequest
     */
    public static final class HeartBeatResponse {
        public final int _ret;

        public HeartBeatResponse(int _ret) {
            this._ret = _ret;
        }
    }

    /**
     * Bound to getIndexDirTree; its IndexDirTreeRsp result is a separate type from the
     * RegIndexByTreeReq used by the by-tree registrations.
     */
    public static final class GetIndexDirTreeRequest extends TAFRequest<GetIndexDirTreeResponse> {
        private final IndexDirTreeReq stReq;

        public GetIndexDirTreeRequest(Context cxt, String servantName, IndexDirTreeReq stReq) {
            super(cxt, servantName, "getIndexDirTree");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetIndexDirTreeResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the directory-tree reply into a fresh IndexDirTreeRsp.
            return new GetIndexDirTreeResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.IndexDirTreeRsp()));
        }
    }

    /**
     * Response of the requester: GetIndexDirTreeRequest
     */
    public static final class GetIndexDirTreeResponse {
        public final int _ret;
        public final IndexDirTreeRsp stRsp;

        public GetIndexDirTreeResponse(int _ret, IndexDirTreeRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to getIndexByIntervalNew, it uses the keys "req" and "rsp" instead of "stReq" and
     * "stRsp", so its packet layout differs from most requests in this file.
     */
    public static final class GetIndexByIntervalNewRequest extends TAFRequest<GetIndexByIntervalNewResponse> {
        private final SGetIndexByIntervalReq req;

        public GetIndexByIntervalNewRequest(Context cxt, String servantName, SGetIndexByIntervalReq req) {
            super(cxt, servantName, "getIndexByIntervalNew");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The key here is "req"; reusing the common "stReq" would change the entry name for
            // this operation.
            packet.put("req", req);
        }

        @Override
        public GetIndexByIntervalNewResponse parseResponse(UniPacketAndroid packet) {
            // Reads the result from "rsp" into an SGetIndexByIntervalNewRsp; the response's field
            // is named rsp to match.
            return new GetIndexByIntervalNewResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.IndicatorSys.SGetIndexByIntervalNewRsp()));
        }
    }

    /**
     * Response of the requester: GetIndexByIntervalNewRequest
     */
    public static final class GetIndexByIntervalNewResponse {
        public final int _ret;
        public final SGetIndexByIntervalNewRsp rsp;

        public GetIndexByIntervalNewResponse(int _ret, SGetIndexByIntervalNewRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Older interval call: same SGetIndexByIntervalReq input and same "req" and "rsp" keys as the
     * New variant, but a different operation name and result type.
     */
    public static final class GetIndexByIntervalRequest extends TAFRequest<GetIndexByIntervalResponse> {
        private final SGetIndexByIntervalReq req;

        public GetIndexByIntervalRequest(Context cxt, String servantName, SGetIndexByIntervalReq req) {
            super(cxt, servantName, "getIndexByInterval");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetIndexByIntervalResponse parseResponse(UniPacketAndroid packet) {
            // Decodes an SGetIndexByIntervalRsp; handing this reply to code that expects the New
            // result type would not compile, since the response field types differ.
            return new GetIndexByIntervalResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.IndicatorSys.SGetIndexByIntervalRsp()));
        }
    }

    /**
     * Response of the requester: GetIndexByIntervalRequest
     */
    public static final class GetIndexByIntervalResponse {
        public final int _ret;
        public final SGetIndexByIntervalRsp rsp;

        public GetIndexByIntervalResponse(int _ret, SGetIndexByIntervalRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Bound to getBacktestStatus, which pairs with addBacktest; the status call takes its own
     * GetBacktestStatusReq.
     */
    public static final class GetBacktestStatusRequest extends TAFRequest<GetBacktestStatusResponse> {
        private final GetBacktestStatusReq stReq;

        public GetBacktestStatusRequest(Context cxt, String servantName, GetBacktestStatusReq stReq) {
            super(cxt, servantName, "getBacktestStatus");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetBacktestStatusResponse parseResponse(UniPacketAndroid packet) {
            // Reads GetBacktestStatusRsp from "stRsp" with the return code from the empty key.
            return new GetBacktestStatusResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.GetBacktestStatusRsp()));
        }
    }

    /**
     * Response of the requester: GetBacktestStatusRequest
     */
    public static final class GetBacktestStatusResponse {
        public final int _ret;
        public final GetBacktestStatusRsp stRsp;

        public GetBacktestStatusResponse(int _ret, GetBacktestStatusRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to downloadIndex, the counterpart of uploadIndex, with its own DownloadIndexReq and
     * DownloadIndexRsp types.
     */
    public static final class DownloadIndexRequest extends TAFRequest<DownloadIndexResponse> {
        private final DownloadIndexReq stReq;

        public DownloadIndexRequest(Context cxt, String servantName, DownloadIndexReq stReq) {
            super(cxt, servantName, "downloadIndex");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public DownloadIndexResponse parseResponse(UniPacketAndroid packet) {
            // A fresh DownloadIndexRsp is built per parse, so no two responses share that argument
            // object.
            return new DownloadIndexResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.DownloadIndexRsp()));
        }
    }

    /**
     * Response of the requester: DownloadIndexRequest
     */
    public static final class DownloadIndexResponse {
        public final int _ret;
        public final DownloadIndexRsp stRsp;

        public DownloadIndexResponse(int _ret, DownloadIndexRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Bound to addBacktest; its AddBacktestRsp result and GetBacktestStatusRsp are separate types.
     */
    public static final class AddBacktestRequest extends TAFRequest<AddBacktestResponse> {
        private final AddBacktestReq stReq;

        public AddBacktestRequest(Context cxt, String servantName, AddBacktestReq stReq) {
            super(cxt, servantName, "addBacktest");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public AddBacktestResponse parseResponse(UniPacketAndroid packet) {
            // Follows the common "stReq"/"stRsp" layout; like every parse here it leaves
            // interpretation of _ret to the caller.
            return new AddBacktestResponse(packet.get("", 0), packet.get("stRsp", new com.velrodor.taf.protocol.IndicatorSys.AddBacktestRsp()));
        }
    }

    /**
     * Response of the requester: AddBacktestRequest
     */
    public static final class AddBacktestResponse {
        public final int _ret;
        public final AddBacktestRsp stRsp;

        public AddBacktestResponse(int _ret, AddBacktestRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }
}
