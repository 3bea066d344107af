/*
 * Builds the review-data requests, one static method per request type. Each method fills a
 * protocol request struct with a header from UPMarketWUPUtil and fields copied from UPMarketParam,
 * asks a new ZTQueryAgent bound to the "hq_fupan" servant for the matching TAF request, and wraps
 * struct, TAF request, parameters and callback in an UPMarketFPRequest tagged with the type
 * constant.
 */
package com.velrodor.common.market.ext.fupan.internal;

import android.content.Context;

import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.taf.protocol.FuPan.FBatchSubDragonHeadStockReq;
import com.velrodor.taf.protocol.FuPan.FBlkChangesReq;
import com.velrodor.taf.protocol.FuPan.FHisFactorReq;
import com.velrodor.taf.protocol.FuPan.FLeadBlkReq;
import com.velrodor.taf.protocol.FuPan.FMarketTrendReq;
import com.velrodor.taf.protocol.FuPan.FStockPoolReq;
import com.velrodor.taf.protocol.FuPan.FSubDragonHeadBlkInfo;
import com.velrodor.taf.protocol.FuPan.FSubNewStockReq;
import com.velrodor.taf.protocol.FuPan.FTrendDataType;
import com.velrodor.taf.protocol.FuPan.FZTModelStockReq;
import com.velrodor.taf.protocol.FuPan.FZTTrendStockReq;
import com.velrodor.taf.protocol.FuPan.StockInfo;
import com.velrodor.taf.protocol.FuPan.ZTQueryAgent;

class UPMarketFPReqBuilder {

    public UPMarketFPReqBuilder() {

    }

    /**
     * Sends one FTrendDataType per entry of param.getTypes(), all with the same trade date and
     * eDate 0, so three requested types give a three-element vecType; getTypes() must be non-null.
     */
    public static UPMarketFPRequest buildMarketTrendReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FMarketTrendReq marketTrendReq = new FMarketTrendReq();
        marketTrendReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        marketTrendReq.vecType = new FTrendDataType[param.getTypes().length];

        // The trade date is resolved once, from param.getDate() with offset 0, and shared by every
        // entry.
        int date = UPMarketManager.getTradeDate(param.getDate(), 0);
        for (int i = 0; i < param.getTypes().length; i++) {
            FTrendDataType dataType = new FTrendDataType();
            dataType.eDate = 0;
            dataType.eTrend = param.getTypes()[i];
            dataType.iDate = date;
            marketTrendReq.vecType[i] = dataType;
        }
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_MARKET_TREND_DATA, getFuPanAgent(context).newMarketTrendVecRequest(marketTrendReq), marketTrendReq, param, callback);
    }

    /**
     * Block type 0 and two lead stocks per block are fixed; the date is passed as given, without
     * the trade-date adjustment used for trends and the stock pool.
     */
    public static UPMarketFPRequest buildSubjectChangeReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FBlkChangesReq changesReq = new FBlkChangesReq();
        changesReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        changesReq.eType = param.getType();
        changesReq.iBlockType = 0;
        changesReq.iBlkLeadStockNum = 2;
        changesReq.iDate = param.getDate();
        changesReq.iPos = param.getStartNo();
        // A non-positive wantNum leaves iWantNum at the struct's default.
        if (param.getWantNum() > 0) {
            changesReq.iWantNum = param.getWantNum();
        }
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_SUBJECT_CHANGE_DATA, getFuPanAgent(context).newGetBlkChangesRequest(changesReq), changesReq, param, callback);
    }

    /**
     * Only block type 0 and the raw date are sent.
     */
    public static UPMarketFPRequest buildLeadSubjectReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FLeadBlkReq leadBlkReq = new FLeadBlkReq();
        leadBlkReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        leadBlkReq.iBlockType = 0;
        leadBlkReq.iDate = param.getDate();
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_LEAD_SUBJECT_DATA, getFuPanAgent(context).newGetLeadBlkByDateRequest(leadBlkReq), leadBlkReq, param, callback);
    }

    public static UPMarketFPRequest buildFuPanStockPoolReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FStockPoolReq stockPoolReq = new FStockPoolReq();
        stockPoolReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        stockPoolReq.eStockType = param.getType();
        // Unlike the subject-change request, the date is normalized through getTradeDate.
        stockPoolReq.iDate = UPMarketManager.getTradeDate(param.getDate(), 0);
        if (param.getWantNum() > 0) {
            stockPoolReq.iWantNum = param.getWantNum();
        }
        // A start of 0 is not sent, so iBeg keeps its default; wantNum likewise is sent only when
        // positive.
        if (param.getStartNo() > 0) {
            stockPoolReq.iBeg = param.getStartNo();
        }
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_FP_STOCK_POOL_DATA, getFuPanAgent(context).newStockPoolRequest(stockPoolReq), stockPoolReq, param, callback);
    }

    public static UPMarketFPRequest buildFuPanHisFactorReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FHisFactorReq hisFactorReq = new FHisFactorReq();
        hisFactorReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        hisFactorReq.eHisFactorType = param.getType();
        // Both dates are sent only when both are positive; if either is 0 or negative, neither is
        // set and the request carries only the type and nDayNum, which is always sent.
        if (param.getStartDate() > 0 && param.getEndDate() > 0) {
            hisFactorReq.nStartDate = param.getStartDate();
            hisFactorReq.nEndDate = param.getEndDate();
        }
        hisFactorReq.nDayNum = param.getDays();
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_HIS_FACTOR_DATA, getFuPanAgent(context).newGetHisFactorDataRequest(hisFactorReq), hisFactorReq, param, callback);
    }

    /**
     * iCount takes wantNum as is, with no check, so 0 or a negative value is sent unchanged.
     */
    public static UPMarketFPRequest buildZTTrendStockReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FZTTrendStockReq ztTrendStockReq = new FZTTrendStockReq();
        ztTrendStockReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        ztTrendStockReq.iCount = param.getWantNum();
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_ZT_TREND_STOCK_DATA, getFuPanAgent(context).newGetZTTrendStockRequest(ztTrendStockReq), ztTrendStockReq, param, callback);
    }

    /**
     * Subscribes a single block: only the first set code and code of param are used, so param must
     * hold at least one entry. The set code is cast to short, which keeps only its low 16 bits for
     * values outside the short range.
     */
    public static UPMarketFPRequest buildBlockDragonHeadReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FBatchSubDragonHeadStockReq batchSubDragonHeadStockReq = new FBatchSubDragonHeadStockReq();
        batchSubDragonHeadStockReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        batchSubDragonHeadStockReq.vecSubject = new FSubDragonHeadBlkInfo[1];
        batchSubDragonHeadStockReq.vecSubject[0] = new FSubDragonHeadBlkInfo();
        batchSubDragonHeadStockReq.vecSubject[0].blk = new StockInfo();
        batchSubDragonHeadStockReq.vecSubject[0].blk.shtSetcode = (short) param.getSetCode(0);
        batchSubDragonHeadStockReq.vecSubject[0].blk.sCode = param.getCode(0);
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_BLOCK_DRAGON_HEAD_DATA, getFuPanAgent(context).newBatchSubDragonHeadStockRequest(batchSubDragonHeadStockReq), batchSubDragonHeadStockReq, param, callback);
    }

    /**
     * Same shape as the limit-up trend request: iCount is copied unchecked from wantNum.
     */
    public static UPMarketFPRequest buildZTModelStockReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FZTModelStockReq ztModelStockReq = new FZTModelStockReq();
        ztModelStockReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        ztModelStockReq.iCount = param.getWantNum();
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_ZT_MODEL_STOCK_DATA, getFuPanAgent(context).newGetZTModelStockRequest(ztModelStockReq), ztModelStockReq, param, callback);
    }

    /**
     * Sends only the header; param and callback are just carried in the wrapper.
     */
    public static UPMarketFPRequest buildSubNewStockReq(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        FSubNewStockReq subNewStockReq = new FSubNewStockReq();
        subNewStockReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        return new UPMarketFPRequest(UPMarketFPRequest.REQ_TYPE_SUB_NEW_STOCK_DATA, getFuPanAgent(context).newGetSubNewStockRequest(subNewStockReq), subNewStockReq, param, callback);
    }

    /**
     * A new agent is created for every request, each addressing the "hq_fupan" servant.
     */
    private static ZTQueryAgent getFuPanAgent(Context context) {
        return new ZTQueryAgent(context, "hq_fupan");
    }
}
