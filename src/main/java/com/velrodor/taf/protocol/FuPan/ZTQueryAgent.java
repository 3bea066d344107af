/*
 * Builds typed remote calls for one servant. Each nested request class passes a remote method name
 * to TAFRequest, writes its one argument into a UniPacketAndroid in buildRequest, and reads the
 * reply in parseResponse into an immutable response holder. ZTQueryAgent holds only an application
 * context and a servant name, and its factory methods give both to every request they create.
 * Three calls send an SPush struct or an int and get back only a return code. All other calls send
 * a struct under "stReq" and get back a return code plus a struct read from "stRsp".
 */
package com.velrodor.taf.protocol.FuPan;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.protocol.IC.SPushBlockChangeDataNew;
import com.velrodor.taf.protocol.IC.SPushLeadBlkInfo;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * Has no mutable state, so one instance can create any number of requests, and each request is
 * independent of the others.
 */
public final class ZTQueryAgent {
    /**
     * Holds the application context, not the caller's, so long-lived requests made here do not pin
     * the Context passed to the constructor.
     */
    private final Context mContext;
    /**
     * Passed unchanged to every request's super constructor, so all requests from one agent go to
     * the same servant.
     */
    private final String mServantName;

    public static final class PushBlockChangeDataNewResponse {
        /**
         * Filled from the reply packet by PushBlockChangeDataNewRequest.parseResponse, and 0 when
         * the packet's get falls back to its default.
         */
        public final int _ret;

        public PushBlockChangeDataNewResponse(int _ret) {
            this._ret = _ret;
        }
    }

    /**
     * Calls remote method "pushBlockChangeDataNew" and sends an SPushBlockChangeDataNew struct;
     * the reply carries only a return code.
     */
    public static final class PushBlockChangeDataNewRequest extends TAFRequest<PushBlockChangeDataNewResponse> {
        /**
         * Held by reference, so changes to the struct before the packet is built are what gets
         * sent.
         */
        private final SPushBlockChangeDataNew sPushBlockChangeDataNew;

        public PushBlockChangeDataNewRequest(Context context, String servantName, SPushBlockChangeDataNew sPushBlockChangeDataNew) {
            // The third argument is the remote method name; it must match the servant's method
            // exactly, because it is the only thing that picks which call is made.
            super(context, servantName, "pushBlockChangeDataNew");
            this.sPushBlockChangeDataNew = sPushBlockChangeDataNew;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The packet stores values by name, so this key must match the parameter name the
            // remote method reads; renaming it breaks the call even though it still compiles.
            packet.put("sPushBlockChangeDataNew", sPushBlockChangeDataNew);
        }

        @Override
        public PushBlockChangeDataNewResponse parseResponse(UniPacketAndroid packet) {
            // The 0 argument fixes the decoded type as int through get's generic return and also
            // supplies the default when the packet lacks that entry.
            return new PushBlockChangeDataNewResponse(packet.get("", 0));
        }
    }

    /**
     * Same shape as the other push responses: a return code and nothing else.
     */
    public static final class PushLeadBlkInfoResponse {
        public final int _ret;

        public PushLeadBlkInfoResponse(int _ret) {
            this._ret = _ret;
        }
    }

    /**
     * Calls remote method "pushLeadBlkInfo" and sends an SPushLeadBlkInfo struct under the key
     * "sPushLeadBlkInfo".
     */
    public static final class PushLeadBlkInfoRequest extends TAFRequest<PushLeadBlkInfoResponse> {
        private final SPushLeadBlkInfo sPushLeadBlkInfo;

        public PushLeadBlkInfoRequest(Context context, String servantName, SPushLeadBlkInfo sPushLeadBlkInfo) {
            super(context, servantName, "pushLeadBlkInfo");
            this.sPushLeadBlkInfo = sPushLeadBlkInfo;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("sPushLeadBlkInfo", sPushLeadBlkInfo);
        }

        @Override
        public PushLeadBlkInfoResponse parseResponse(UniPacketAndroid packet) {
            // Only the return code is read; any other values in the reply packet are ignored.
            return new PushLeadBlkInfoResponse(packet.get("", 0));
        }
    }

    /**
     * Holds only the return code of "pushNewTradeDate".
     */
    public static final class PushNewTradeDateResponse {
        public final int _ret;

        public PushNewTradeDateResponse(int _ret) {
            this._ret = _ret;
        }
    }

    /**
     * The one request here whose argument is a primitive, not a struct.
     */
    public static final class PushNewTradeDateRequest extends TAFRequest<PushNewTradeDateResponse> {
        /**
         * Sent as given, with no range or format check; whatever int the caller passes, such as a
         * negative value, reaches the packet unchanged.
         */
        private final int iNewDate;

        public PushNewTradeDateRequest(Context context, String servantName, int iNewDate) {
            super(context, servantName, "pushNewTradeDate");
            this.iNewDate = iNewDate;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Put as an int, so the remote method must read "iNewDate" as an integer type.
            packet.put("iNewDate", iNewDate);
        }

        @Override
        public PushNewTradeDateResponse parseResponse(UniPacketAndroid packet) {
            // As with the other push calls, a reply without a return code yields 0.
            return new PushNewTradeDateResponse(packet.get("", 0));
        }
    }

    /**
     * First of the query responses that pair the return code with a result struct.
     */
    public static final class BatchSubDragonHeadStockResponse {
        public final int _ret;
        /**
         * Never null when built by parseResponse, because get is given a new
         * FSubDragonHeadStockRsp to fall back on.
         */
        public final FSubDragonHeadStockRsp stRsp;

        public BatchSubDragonHeadStockResponse(int _ret, FSubDragonHeadStockRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "batchSubDragonHeadStock" and sends an FBatchSubDragonHeadStockReq. The reply is read
     * as FSubDragonHeadStockRsp, a type without the "Batch" prefix, unlike BatchStockPoolRequest.
     */
    public static final class BatchSubDragonHeadStockRequest extends TAFRequest<BatchSubDragonHeadStockResponse> {
        private final FBatchSubDragonHeadStockReq stReq;

        public BatchSubDragonHeadStockRequest(Context context, String servantName, FBatchSubDragonHeadStockReq stReq) {
            super(context, servantName, "batchSubDragonHeadStock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Every query request from here on uses the same key "stReq", so the key does not tell
            // requests apart; the method name given to super does.
            packet.put("stReq", stReq);
        }

        @Override
        public BatchSubDragonHeadStockResponse parseResponse(UniPacketAndroid packet) {
            // Two separate reads from the same packet: the return code under the first key with
            // int default 0, then the result under "stRsp" with a new empty struct as type and
            // fallback. A new instance is made on every parse, not shared.
            return new BatchSubDragonHeadStockResponse(packet.get("", 0), packet.get("stRsp", new FSubDragonHeadStockRsp()));
        }
    }

    /**
     * Returned by BatchStockPoolRequest; its struct type FBatchStockPoolRsp matches its request
     * type FBatchStockPoolReq.
     */
    public static final class BatchStockPoolResponse {
        public final int _ret;
        public final FBatchStockPoolRsp stRsp;

        public BatchStockPoolResponse(int _ret, FBatchStockPoolRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class BatchStockPoolRequest extends TAFRequest<BatchStockPoolResponse> {
        private final FBatchStockPoolReq stReq;

        public BatchStockPoolRequest(Context context, String servantName, FBatchStockPoolReq stReq) {
            super(context, servantName, "batchStockPool");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BatchStockPoolResponse parseResponse(UniPacketAndroid packet) {
            // If the reply has no "stRsp" entry, callers get an empty FBatchStockPoolRsp, not
            // null, so check _ret before trusting the struct's contents.
            return new BatchStockPoolResponse(packet.get("", 0), packet.get("stRsp", new FBatchStockPoolRsp()));
        }
    }

    public static final class StockPoolResponse {
        public final int _ret;
        public final FStockPoolRsp stRsp;

        public StockPoolResponse(int _ret, FStockPoolRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "stockPool", the non-batch form beside BatchStockPoolRequest; it sends FStockPoolReq
     * and gets back FStockPoolRsp.
     */
    public static final class StockPoolRequest extends TAFRequest<StockPoolResponse> {
        private final FStockPoolReq stReq;

        public StockPoolRequest(Context context, String servantName, FStockPoolReq stReq) {
            super(context, servantName, "stockPool");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockPoolResponse parseResponse(UniPacketAndroid packet) {
            // Same two reads as the other query calls; the result is decoded as FStockPoolRsp.
            return new StockPoolResponse(packet.get("", 0), packet.get("stRsp", new FStockPoolRsp()));
        }
    }

    /**
     * Its struct is FMarketTrendVecRsp, which sets it apart from MarketTrendResponse even though
     * both calls send the same request type.
     */
    public static final class MarketTrendVecResponse {
        public final int _ret;
        public final FMarketTrendVecRsp stRsp;

        public MarketTrendVecResponse(int _ret, FMarketTrendVecRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Shares FMarketTrendReq with MarketTrendRequest. Only the method name "marketTrendVec" and
     * the response type differ, so one request struct can be sent to either call.
     */
    public static final class MarketTrendVecRequest extends TAFRequest<MarketTrendVecResponse> {
        private final FMarketTrendReq stReq;

        public MarketTrendVecRequest(Context context, String servantName, FMarketTrendReq stReq) {
            // Telling this call apart from MarketTrendRequest rests on this name string alone,
            // since the key and argument type are the same.
            super(context, servantName, "marketTrendVec");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public MarketTrendVecResponse parseResponse(UniPacketAndroid packet) {
            return new MarketTrendVecResponse(packet.get("", 0), packet.get("stRsp", new FMarketTrendVecRsp()));
        }
    }

    /**
     * Holds the result of "marketTrend" decoded as FMarketTrendRsp.
     */
    public static final class MarketTrendResponse {
        public final int _ret;
        public final FMarketTrendRsp stRsp;

        public MarketTrendResponse(int _ret, FMarketTrendRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class MarketTrendRequest extends TAFRequest<MarketTrendResponse> {
        private final FMarketTrendReq stReq;

        public MarketTrendRequest(Context context, String servantName, FMarketTrendReq stReq) {
            // Sends "marketTrend" with the same FMarketTrendReq type as MarketTrendVecRequest, but
            // a different reply struct comes back.
            super(context, servantName, "marketTrend");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public MarketTrendResponse parseResponse(UniPacketAndroid packet) {
            // The reply struct type here is FMarketTrendRsp; swapping in FMarketTrendVecRsp would
            // change how "stRsp" is decoded.
            return new MarketTrendResponse(packet.get("", 0), packet.get("stRsp", new FMarketTrendRsp()));
        }
    }

    public static final class GetBlkChangesResponse {
        public final int _ret;
        public final FBlkChangesRsp stRsp;

        public GetBlkChangesResponse(int _ret, FBlkChangesRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "getBlkChanges" and sends FBlkChangesReq; the result comes back as FBlkChangesRsp.
     */
    public static final class GetBlkChangesRequest extends TAFRequest<GetBlkChangesResponse> {
        private final FBlkChangesReq stReq;

        public GetBlkChangesRequest(Context context, String servantName, FBlkChangesReq stReq) {
            super(context, servantName, "getBlkChanges");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetBlkChangesResponse parseResponse(UniPacketAndroid packet) {
            // The return code and struct are read on their own, so a failing call can still yield
            // a non-null but empty FBlkChangesRsp.
            return new GetBlkChangesResponse(packet.get("", 0), packet.get("stRsp", new FBlkChangesRsp()));
        }
    }

    public static final class GetZTTrendStockResponse {
        public final int _ret;
        public final FZTTrendStockRsp stRsp;

        public GetZTTrendStockResponse(int _ret, FZTTrendStockRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "getZTTrendStock" and sends FZTTrendStockReq under "stReq".
     */
    public static final class GetZTTrendStockRequest extends TAFRequest<GetZTTrendStockResponse> {
        private final FZTTrendStockReq stReq;

        public GetZTTrendStockRequest(Context context, String servantName, FZTTrendStockReq stReq) {
            super(context, servantName, "getZTTrendStock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetZTTrendStockResponse parseResponse(UniPacketAndroid packet) {
            // Decodes "stRsp" as FZTTrendStockRsp, with a new empty instance as the fallback.
            return new GetZTTrendStockResponse(packet.get("", 0), packet.get("stRsp", new FZTTrendStockRsp()));
        }
    }

    /**
     * Holds the "boardDetail" reply: a return code and an FBoardDetailRsp.
     */
    public static final class BoardDetailResponse {
        public final int _ret;
        public final FBoardDetailRsp stRsp;

        public BoardDetailResponse(int _ret, FBoardDetailRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class BoardDetailRequest extends TAFRequest<BoardDetailResponse> {
        private final FBoardDetailReq stReq;

        public BoardDetailRequest(Context context, String servantName, FBoardDetailReq stReq) {
            super(context, servantName, "boardDetail");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BoardDetailResponse parseResponse(UniPacketAndroid packet) {
            // Same pattern: int return code with default 0, then the FBoardDetailRsp result.
            return new BoardDetailResponse(packet.get("", 0), packet.get("stRsp", new FBoardDetailRsp()));
        }
    }

    public static final class GetSubNewStockResponse {
        public final int _ret;
        public final FSubNewStockRsp stRsp;

        public GetSubNewStockResponse(int _ret, FSubNewStockRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "getSubNewStock" with FSubNewStockReq.
     */
    public static final class GetSubNewStockRequest extends TAFRequest<GetSubNewStockResponse> {
        private final FSubNewStockReq stReq;

        public GetSubNewStockRequest(Context context, String servantName, FSubNewStockReq stReq) {
            super(context, servantName, "getSubNewStock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetSubNewStockResponse parseResponse(UniPacketAndroid packet) {
            // Reads FSubNewStockRsp from "stRsp" after the return code.
            return new GetSubNewStockResponse(packet.get("", 0), packet.get("stRsp", new FSubNewStockRsp()));
        }
    }

    public static final class GetZTModelStockResponse {
        public final int _ret;
        public final FZTModelStockRsp stRsp;

        public GetZTModelStockResponse(int _ret, FZTModelStockRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "getZTModelStock" with FZTModelStockReq and gets FZTModelStockRsp back.
     */
    public static final class GetZTModelStockRequest extends TAFRequest<GetZTModelStockResponse> {
        private final FZTModelStockReq stReq;

        public GetZTModelStockRequest(Context context, String servantName, FZTModelStockReq stReq) {
            super(context, servantName, "getZTModelStock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetZTModelStockResponse parseResponse(UniPacketAndroid packet) {
            // Both reads fall back on defaults, so a reply with neither entry gives _ret 0 and an
            // empty FZTModelStockRsp.
            return new GetZTModelStockResponse(packet.get("", 0), packet.get("stRsp", new FZTModelStockRsp()));
        }
    }

    public static final class GetStockPoolFBoardPeriodResponse {
        public final int _ret;
        public final FStockPoolFBoardPeriodRsp stRsp;

        public GetStockPoolFBoardPeriodResponse(int _ret, FStockPoolFBoardPeriodRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "getStockPoolFBoardPeriod" with FStockPoolFBoardPeriodReq.
     */
    public static final class GetStockPoolFBoardPeriodRequest extends TAFRequest<GetStockPoolFBoardPeriodResponse> {
        private final FStockPoolFBoardPeriodReq stReq;

        public GetStockPoolFBoardPeriodRequest(Context context, String servantName, FStockPoolFBoardPeriodReq stReq) {
            super(context, servantName, "getStockPoolFBoardPeriod");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetStockPoolFBoardPeriodResponse parseResponse(UniPacketAndroid packet) {
            // Split over two lines only for length; it does the same two reads as the other
            // parseResponse methods, and the struct is decoded as FStockPoolFBoardPeriodRsp.
            return new GetStockPoolFBoardPeriodResponse(packet.get("", 0),
                    packet.get("stRsp", new FStockPoolFBoardPeriodRsp()));
        }
    }

    public static final class GetLeadBlkByDateResponse {
        public final int _ret;
        public final FLeadBlkRsp stRsp;

        public GetLeadBlkByDateResponse(int _ret, FLeadBlkRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "getLeadBlkByDate", but its request and reply types are FLeadBlkReq and FLeadBlkRsp;
     * the struct names do not repeat the method name as most of the others do.
     */
    public static final class GetLeadBlkByDateRequest extends TAFRequest<GetLeadBlkByDateResponse> {
        private final FLeadBlkReq stReq;

        public GetLeadBlkByDateRequest(Context context, String servantName, FLeadBlkReq stReq) {
            super(context, servantName, "getLeadBlkByDate");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetLeadBlkByDateResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result as FLeadBlkRsp.
            return new GetLeadBlkByDateResponse(packet.get("", 0), packet.get("stRsp", new FLeadBlkRsp()));
        }
    }

    public static final class GetHisFactorDataResponse {
        public final int _ret;
        public final FHisFactorRsp stRsp;

        public GetHisFactorDataResponse(int _ret, FHisFactorRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "getHisFactorData" with FHisFactorReq; the reply struct is FHisFactorRsp.
     */
    public static final class GetHisFactorDataRequest extends TAFRequest<GetHisFactorDataResponse> {
        private final FHisFactorReq stReq;

        public GetHisFactorDataRequest(Context context, String servantName, FHisFactorReq stReq) {
            super(context, servantName, "getHisFactorData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetHisFactorDataResponse parseResponse(UniPacketAndroid packet) {
            // Return code first, then FHisFactorRsp from "stRsp".
            return new GetHisFactorDataResponse(packet.get("", 0), packet.get("stRsp", new FHisFactorRsp()));
        }
    }

    public static final class BlkTimeHisResponse {
        public final int _ret;
        public final FBlkTimeHisRsp stRsp;

        public BlkTimeHisResponse(int _ret, FBlkTimeHisRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * First of a run of calls whose method names start with "blk"; this one is "blkTimeHis" with
     * FBlkTimeHisReq.
     */
    public static final class BlkTimeHisRequest extends TAFRequest<BlkTimeHisResponse> {
        private final FBlkTimeHisReq stReq;

        public BlkTimeHisRequest(Context context, String servantName, FBlkTimeHisReq stReq) {
            super(context, servantName, "blkTimeHis");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlkTimeHisResponse parseResponse(UniPacketAndroid packet) {
            // Decodes FBlkTimeHisRsp; each call in this run has its own reply type, so they cannot
            // share a parser.
            return new BlkTimeHisResponse(packet.get("", 0), packet.get("stRsp", new FBlkTimeHisRsp()));
        }
    }

    public static final class BlkStockHisResponse {
        public final int _ret;
        public final FBlkStockHisRsp stRsp;

        public BlkStockHisResponse(int _ret, FBlkStockHisRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "blkStockHis" with FBlkStockHisReq.
     */
    public static final class BlkStockHisRequest extends TAFRequest<BlkStockHisResponse> {
        private final FBlkStockHisReq stReq;

        public BlkStockHisRequest(Context context, String servantName, FBlkStockHisReq stReq) {
            super(context, servantName, "blkStockHis");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlkStockHisResponse parseResponse(UniPacketAndroid packet) {
            // Reads FBlkStockHisRsp under "stRsp".
            return new BlkStockHisResponse(packet.get("", 0), packet.get("stRsp", new FBlkStockHisRsp()));
        }
    }

    public static final class BlkLastHisResponse {
        public final int _ret;
        public final FBlkLastHisRsp stRsp;

        public BlkLastHisResponse(int _ret, FBlkLastHisRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "blkLastHis" with FBlkLastHisReq.
     */
    public static final class BlkLastHisRequest extends TAFRequest<BlkLastHisResponse> {
        private final FBlkLastHisReq stReq;

        public BlkLastHisRequest(Context context, String servantName, FBlkLastHisReq stReq) {
            super(context, servantName, "blkLastHis");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlkLastHisResponse parseResponse(UniPacketAndroid packet) {
            // Reads FBlkLastHisRsp, falling back on an empty one.
            return new BlkLastHisResponse(packet.get("", 0), packet.get("stRsp", new FBlkLastHisRsp()));
        }
    }

    public static final class BlkHisTurnResponse {
        public final int _ret;
        public final FBlkHisTurnRsp stRsp;

        public BlkHisTurnResponse(int _ret, FBlkHisTurnRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "blkHisTurn" with FBlkHisTurnReq.
     */
    public static final class BlkHisTurnRequest extends TAFRequest<BlkHisTurnResponse> {
        private final FBlkHisTurnReq stReq;

        public BlkHisTurnRequest(Context context, String servantName, FBlkHisTurnReq stReq) {
            super(context, servantName, "blkHisTurn");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlkHisTurnResponse parseResponse(UniPacketAndroid packet) {
            // Reads FBlkHisTurnRsp after the return code.
            return new BlkHisTurnResponse(packet.get("", 0), packet.get("stRsp", new FBlkHisTurnRsp()));
        }
    }

    public static final class BlkCurrentResponse {
        public final int _ret;
        public final FBlkCurrentRsp stRsp;

        public BlkCurrentResponse(int _ret, FBlkCurrentRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "blkCurrent" with FBlkCurrentReq.
     */
    public static final class BlkCurrentRequest extends TAFRequest<BlkCurrentResponse> {
        private final FBlkCurrentReq stReq;

        public BlkCurrentRequest(Context context, String servantName, FBlkCurrentReq stReq) {
            super(context, servantName, "blkCurrent");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlkCurrentResponse parseResponse(UniPacketAndroid packet) {
            // Reads FBlkCurrentRsp from the reply.
            return new BlkCurrentResponse(packet.get("", 0), packet.get("stRsp", new FBlkCurrentRsp()));
        }
    }

    public static final class BlkCurZTResponse {
        public final int _ret;
        public final FBlkCurZTRsp stRsp;

        public BlkCurZTResponse(int _ret, FBlkCurZTRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "blkCurZT" with FBlkCurZTReq.
     */
    public static final class BlkCurZTRequest extends TAFRequest<BlkCurZTResponse> {
        private final FBlkCurZTReq stReq;

        public BlkCurZTRequest(Context context, String servantName, FBlkCurZTReq stReq) {
            super(context, servantName, "blkCurZT");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlkCurZTResponse parseResponse(UniPacketAndroid packet) {
            // Reads FBlkCurZTRsp; keep it apart from FBlkCurUnZTRsp, the reply type of the next
            // call.
            return new BlkCurZTResponse(packet.get("", 0), packet.get("stRsp", new FBlkCurZTRsp()));
        }
    }

    public static final class BlkCurUnZTResponse {
        public final int _ret;
        public final FBlkCurUnZTRsp stRsp;

        public BlkCurUnZTResponse(int _ret, FBlkCurUnZTRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Calls "blkCurUnZT" with FBlkCurUnZTReq, the last request type defined here.
     */
    public static final class BlkCurUnZTRequest extends TAFRequest<BlkCurUnZTResponse> {
        private final FBlkCurUnZTReq stReq;

        public BlkCurUnZTRequest(Context context, String servantName, FBlkCurUnZTReq stReq) {
            super(context, servantName, "blkCurUnZT");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlkCurUnZTResponse parseResponse(UniPacketAndroid packet) {
            // Reads FBlkCurUnZTRsp, ending the same two-read pattern used by every query call.
            return new BlkCurUnZTResponse(packet.get("", 0), packet.get("stRsp", new FBlkCurUnZTRsp()));
        }
    }

    /**
     * Both arguments are fixed for the agent's lifetime because the fields are final; a null
     * context throws here, before any request exists.
     */
    public ZTQueryAgent(Context context, String name) {
        // Replaces the given context with its application context, so passing a short-lived
        // context does not keep it alive through the agent or its requests.
        mContext = context.getApplicationContext();
        // Not checked, so a null or wrong name only shows up when a request built from it is sent.
        mServantName = name;
    }

    /**
     * Every factory method just calls a request constructor with the stored context and servant
     * name; none checks its argument or sends anything.
     */
    public PushBlockChangeDataNewRequest newPushBlockChangeDataNewRequest(SPushBlockChangeDataNew sPushBlockChangeDataNew) {
        return new PushBlockChangeDataNewRequest(mContext, mServantName, sPushBlockChangeDataNew);
    }

    public PushLeadBlkInfoRequest newPushLeadBlkInfoRequest(SPushLeadBlkInfo sPushLeadBlkInfo) {
        return new PushLeadBlkInfoRequest(mContext, mServantName, sPushLeadBlkInfo);
    }

    /**
     * Takes the int directly; there is no struct to fill in for this call.
     */
    public PushNewTradeDateRequest newPushNewTradeDateRequest(int iNewDate) {
        return new PushNewTradeDateRequest(mContext, mServantName, iNewDate);
    }

    /**
     * Query factory methods take the request struct the caller has already filled in; the returned
     * request keeps a reference to it.
     */
    public BatchSubDragonHeadStockRequest newBatchSubDragonHeadStockRequest(FBatchSubDragonHeadStockReq stReq) {
        return new BatchSubDragonHeadStockRequest(mContext, mServantName, stReq);
    }

    public BatchStockPoolRequest newBatchStockPoolRequest(FBatchStockPoolReq stReq) {
        return new BatchStockPoolRequest(mContext, mServantName, stReq);
    }

    public StockPoolRequest newStockPoolRequest(FStockPoolReq stReq) {
        return new StockPoolRequest(mContext, mServantName, stReq);
    }

    /**
     * Takes the same FMarketTrendReq as newMarketTrendRequest; which factory is called decides the
     * remote method and reply type.
     */
    public MarketTrendVecRequest newMarketTrendVecRequest(FMarketTrendReq stReq) {
        return new MarketTrendVecRequest(mContext, mServantName, stReq);
    }

    /**
     * The non-"Vec" counterpart of newMarketTrendVecRequest.
     */
    public MarketTrendRequest newMarketTrendRequest(FMarketTrendReq stReq) {
        return new MarketTrendRequest(mContext, mServantName, stReq);
    }

    public GetBlkChangesRequest newGetBlkChangesRequest(FBlkChangesReq stReq) {
        return new GetBlkChangesRequest(mContext, mServantName, stReq);
    }

    public GetZTTrendStockRequest newGetZTTrendStockRequest(FZTTrendStockReq stReq) {
        return new GetZTTrendStockRequest(mContext, mServantName, stReq);
    }

    public BoardDetailRequest newBoardDetailRequest(FBoardDetailReq stReq) {
        return new BoardDetailRequest(mContext, mServantName, stReq);
    }

    public GetSubNewStockRequest newGetSubNewStockRequest(FSubNewStockReq stReq) {
        return new GetSubNewStockRequest(mContext, mServantName, stReq);
    }

    public GetZTModelStockRequest newGetZTModelStockRequest(FZTModelStockReq stReq) {
        return new GetZTModelStockRequest(mContext, mServantName, stReq);
    }

    /**
     * Returns a request whose parseResponse yields FStockPoolFBoardPeriodRsp.
     */
    public GetStockPoolFBoardPeriodRequest newGetStockPoolFBoardPeriodRequest(FStockPoolFBoardPeriodReq stReq) {
        return new GetStockPoolFBoardPeriodRequest(mContext, mServantName, stReq);
    }

    public GetLeadBlkByDateRequest newGetLeadBlkByDateRequest(FLeadBlkReq stReq) {
        return new GetLeadBlkByDateRequest(mContext, mServantName, stReq);
    }

    public GetHisFactorDataRequest newGetHisFactorDataRequest(FHisFactorReq stReq) {
        return new GetHisFactorDataRequest(mContext, mServantName, stReq);
    }

    public BlkTimeHisRequest newBlkTimeHisRequest(FBlkTimeHisReq stReq) {
        return new BlkTimeHisRequest(mContext, mServantName, stReq);
    }

    public BlkStockHisRequest newBlkStockHisRequest(FBlkStockHisReq stReq) {
        return new BlkStockHisRequest(mContext, mServantName, stReq);
    }

    public BlkLastHisRequest newBlkLastHisRequest(FBlkLastHisReq stReq) {
        return new BlkLastHisRequest(mContext, mServantName, stReq);
    }

    public BlkHisTurnRequest newBlkHisTurnRequest(FBlkHisTurnReq stReq) {
        return new BlkHisTurnRequest(mContext, mServantName, stReq);
    }

    public BlkCurrentRequest newBlkCurrentRequest(FBlkCurrentReq stReq) {
        return new BlkCurrentRequest(mContext, mServantName, stReq);
    }

    public BlkCurZTRequest newBlkCurZTRequest(FBlkCurZTReq stReq) {
        return new BlkCurZTRequest(mContext, mServantName, stReq);
    }

    /**
     * The last factory method. Each request class above has exactly one factory here, so adding a
     * call means adding both a request and response class and a factory.
     */
    public BlkCurUnZTRequest newBlkCurUnZTRequest(FBlkCurUnZTReq stReq) {
        return new BlkCurUnZTRequest(mContext, mServantName, stReq);
    }
}
