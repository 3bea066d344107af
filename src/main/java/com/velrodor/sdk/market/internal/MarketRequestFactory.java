/*
 * Builds the protocol request objects for market data calls and wraps each one in a
 * UPMarketRequest. Each get...Request builder copies fields from a UPMarketParam into a request
 * struct, adds a header or client info built from the Context, and asks a service agent to encode
 * it. The agent, the struct, the param and the callback are then handed to UPMarketRequest under a
 * request type constant. The private create helpers pick each agent's servant name. Basic quote
 * agents try a forced HTTP servant from param, then a debug servant, then a fixed default; index
 * and anomaly agents try a name from MarketSDKConfig; the rest use fixed names. Every call builds
 * new objects, and the only shared state is the date formatter used for login timestamps.
 */
package com.velrodor.sdk.market.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.constant.UPMarketDXJLType;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;
import com.velrodor.taf.protocol.HQExtend.CYQReq;
import com.velrodor.taf.protocol.HQExtend.ChipDistributionAgent;
import com.velrodor.taf.protocol.HQExtend.LatestDataReq;
import com.velrodor.taf.protocol.HQExtend.StockAnomalyAgent;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.BlockChangesReq;
import com.velrodor.taf.protocol.HQSys.FactorAgent;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueReq;
import com.velrodor.taf.protocol.HQSys.HCustomType2StockReq;
import com.velrodor.taf.protocol.HQSys.HDDERankReq;
import com.velrodor.taf.protocol.HQSys.HDxjlReq;
import com.velrodor.taf.protocol.HQSys.HFXDataReq;
import com.velrodor.taf.protocol.HQSys.HFutureNameListReq;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchReq;
import com.velrodor.taf.protocol.HQSys.HHisMinuteReq;
import com.velrodor.taf.protocol.HQSys.HHkWarrantReq;
import com.velrodor.taf.protocol.HQSys.HHqSnapReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HMFRankSimReq;
import com.velrodor.taf.protocol.HQSys.HMFlowRankReq;
import com.velrodor.taf.protocol.HQSys.HMarketTypeData;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HOptionStockReq;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictReq;
import com.velrodor.taf.protocol.HQSys.HOrderQueueReq;
import com.velrodor.taf.protocol.HQSys.HPriceOrderReq;
import com.velrodor.taf.protocol.HQSys.HQXInfoReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRegStatusReq;
import com.velrodor.taf.protocol.HQSys.HStock2BlockReq;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockDDEBatchReq;
import com.velrodor.taf.protocol.HQSys.HStockDDZReq;
import com.velrodor.taf.protocol.HQSys.HStockFactorReq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HTickDataReq;
import com.velrodor.taf.protocol.HQSys.HTransDataReq;
import com.velrodor.taf.protocol.HQSys.HType2StockReq;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HUserLoginReq;
import com.velrodor.taf.protocol.HQSys.HVolPriceReq;
import com.velrodor.taf.protocol.HQSys.HWarrantHkReq;
import com.velrodor.taf.protocol.HQSys.HYYDataReq;
import com.velrodor.taf.protocol.HQSys.HqSnapAgent;
import com.velrodor.taf.protocol.HQSys.IndexAgent;
import com.velrodor.taf.protocol.HQSys.LeadBlockReq;
import com.velrodor.taf.protocol.HQSys.OptStockHqExReq;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexByIntervalReq;
import com.velrodor.taf.protocol.HQSys.StockAdjustmentReq;
import com.velrodor.taf.protocol.IndicatorSys.IndexBusTypeInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexDataAgent;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeartReq;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockInfo;
import com.velrodor.taf.protocol.IndicatorSys.RegIndexReq;
import com.velrodor.taf.protocol.IndicatorSys.RegPoolReq;
import com.velrodor.taf.protocol.IndicatorSys.RegStockIndexReq;
import com.velrodor.taf.protocol.IndicatorSys.StockPoolPreviewBatchReq;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every get...Request builder is static and takes Context, UPMarketParam and UPMarketCallback,
 * except getUserLoginRequest and getIndexHeartRequest.
 */
public final class MarketRequestFactory {

    /**
     * Only getUserLoginRequest uses this formatter, to stamp the client time as year-month-day
     * hour:minute:second. No Locale is passed, so the device default applies, and the annotation
     * silences the Android lint check about that.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Sends the chip distribution request for the first stock in param; any further entries are
     * ignored. The set code 0 goes into both the header and shtMarket, narrowed to short. Date and
     * count are written only when positive, so zero leaves the request's own defaults in place.
     * eType is always 1 whatever param.getType() holds. The agent comes from
     * createChipDistributionAgent, so the force-HTTP and debug servant overrides do not apply.
     */
    public static UPMarketRequest getChipDistributionRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        CYQReq req = new CYQReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.shtMarket = (short) param.getSetCode(0);
        req.sCode = param.getCode(0);
        req.bSimpleChip = param.getSimpleChip();
        if (param.getDate() > 0) {
            req.iDate = param.getDate();
        }
        if (param.getWantNum() > 0) {
            req.iNum = param.getWantNum();
        }
        req.eType = 1;
        // The request type constant, the agent's encoded request, the struct itself, param and
        // callback all go into UPMarketRequest. The builders below follow this same final step.
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_CHIP_DISTRIBUTION,
                createChipDistributionAgent(context).newGetCYQRequest(req), req, param, callback);
    }

    /**
     * Sends a DDZ request for the first stock, paged by start number and count. Both values are
     * narrowed to short, so a start number of 40000 is sent as -25536. The count is written only
     * when positive. eType is mapped from param.getType() through getDDEType, and the agent
     * honours param's force-HTTP servant.
     */
    public static UPMarketRequest getStockDdzRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockDDZReq req = new HStockDDZReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.shtStartxh = (short) param.getStartNo();
        if (param.getWantNum() > 0) {
            req.shtWantNum = (short) param.getWantNum();
        }
        req.eType = UPMarketWUPUtil.getDDEType(param.getType());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_DDE_DATA,
                createBasicHqAgent(context, param).newStockDDZRequest(req), req, param, callback);
    }

    /**
     * Requests minute data for one stock on one date, starting at param's start number. Unlike
     * most builders here, the date and start position are copied unconditionally, so a zero date
     * is sent as zero rather than left unset.
     */
    public static UPMarketRequest getHisMinuteRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HHisMinuteReq req = new HHisMinuteReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.iDate = param.getDate();
        req.iStartPos = param.getStartNo();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_DATE_MINUTE_DATA,
                createBasicHqAgent(context, param).newHisRtMinuteRequest(req), req, param, callback);
    }

    /**
     * Uses the factor header and the factor servant instead of the market header, so no set code
     * goes into the header; the market travels in shtMarket instead. vFactorType always holds
     * exactly one entry, mapped from param.getType(). The start and end dates are sent as given,
     * including zero.
     */
    public static UPMarketRequest getStockFactorRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockFactorReq req = new HStockFactorReq();
        req.stHeader = UPMarketWUPUtil.newFactorHeaderInfo(context);
        req.shtMarket = (short) param.getSetCode(0);
        req.strCode = param.getCode(0);
        req.vFactorType = new int[1];
        req.vFactorType[0] = UPMarketWUPUtil.getFactorType(param.getType());
        req.iStartDate = param.getStartDate();
        req.iEndDate = param.getEndDate();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_FACTOR_DATA,
                createFactorAgent(context).newGetStockFactorRequest(req), req, param, callback);
    }

    /**
     * Sends a batch minute request for one stock. The date and count are copied without a
     * positivity check, so a count of 0 is sent as 0. bAuction follows isIncludeAuction, leaving
     * that choice to the caller.
     */
    public static UPMarketRequest getHisMinBatchRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HHisMinBatchReq req = new HHisMinBatchReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.iDate = param.getDate();
        req.iNum = param.getWantNum();
        req.bAuction = param.isIncludeAuction();

        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_HIS_MINUTE_DATA,
                createBasicHqAgent(context, param).newHisMinBatchRequest(req), req, param, callback);
    }

    /**
     * Sends a quote request for every stock in param. vStock gets one HStockUnique per entry, in
     * param order; an empty param gives an empty array. The header is built without a set code
     * because each entry carries its own, narrowed to short. eHqData combines the type with the
     * data level.
     */
    public static UPMarketRequest getStockHqRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.eHqData = UPMarketWUPUtil.getHqDataType(param.getType(), param.getDataLevel());
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        req.vStock = new HStockUnique[param.size()];
        for (int i = 0, count = param.size(); i < count; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) param.getSetCode(i);
            req.vStock[i].sCode = param.getCode(i);
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_HQ,
                createBasicHqAgent(context, param).newStockHqRequest(req), req, param, callback);
    }


    /**
     * Registers for index list pushes on the index data servant. eBusType is fixed at 2, as in the
     * other index data registrations. Only the push flag, the mapped index type and the date come
     * from param, and no stock is sent.
     */
    public static UPMarketRequest getRegIndexRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        RegIndexReq req = new RegIndexReq();
        req.stHeader = UPMarketWUPUtil.newIndexHeadInfo(context);
        req.eBusType = 2;
        req.ePushFlag = UPMarketWUPUtil.getIndexPushFlag(param.getPushFlag());
        req.iType = UPMarketWUPUtil.getIndexType(param.getType());
        req.iDate = param.getDate();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST_PUSH,
                createIndexDataAgent(context).newRegIndexRequest(req), req, param, callback);
    }

    /**
     * Has the same registration shape as getRegIndexRequest but targets one stock. The first
     * entry's set code and code go into an IndexStockInfo. The start date, end date and count are
     * copied as given, so zero values are sent rather than skipped.
     */
    public static UPMarketRequest getRegStockIndexRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        RegStockIndexReq req = new RegStockIndexReq();
        req.stHeader = UPMarketWUPUtil.newIndexHeadInfo(context);
        req.eBusType = 2;
        req.ePushFlag = UPMarketWUPUtil.getIndexPushFlag(param.getPushFlag());
        req.iType = UPMarketWUPUtil.getIndexType(param.getType());
        req.stock = new IndexStockInfo();
        req.stock.shtMarket = (short) param.getSetCode(0);
        req.stock.sCode = param.getCode(0);
        req.iStartDate = param.getStartDate();
        req.iEndDate = param.getEndDate();
        req.iWantNum = param.getWantNum();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_INDEX_PUSH,
                createIndexDataAgent(context).newRegStockIndexRequest(req), req, param, callback);
    }

    /**
     * Queries index values over an interval for one stock. It sends client info rather than a
     * header, through the index agent, whose servant MarketSDKConfig may override. The start
     * number and count are copied without positivity checks. shtTQ takes the adjustment mode
     * narrowed to short, and the period is mapped through getIndexPeriodType.
     */
    public static UPMarketRequest getIndexByIntervalRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        SGetIndexByIntervalReq req = new SGetIndexByIntervalReq();
        req.stClientInfo = UPMarketWUPUtil.newClientInfo(context);
        req.shtMarket = (short) param.getSetCode(0);
        req.sCode = param.getCode(0);
        req.uiStartNum = param.getStartNo();
        req.ushtNum = param.getWantNum();
        req.eType = UPMarketWUPUtil.getIndexType(param.getType());
        req.shtTQ = (short) param.getFQMode();
        req.ePeriod = UPMarketWUPUtil.getIndexPeriodType(param.getPeriodType());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_INDEX_DATA,
                createIndexAgent(context).newGetIndexByIntervalNewRequest(req), req, param, callback);
    }

    /**
     * Requests K-line data for one stock, paged by start number and a positive count, both
     * narrowed to short. The line type comes from param.getType() and the adjustment mode from
     * getFQMode. bSameUnit is always true. shtTypeRsp becomes 1 only when includeKLineExData() is
     * true; otherwise it keeps the request's default.
     */
    public static UPMarketRequest getKLineDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HKLineDataReq req = new HKLineDataReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.shtStartxh = (short) param.getStartNo();
        if (param.getWantNum() > 0) {
            req.shtWantNum = (short) param.getWantNum();
        }
        req.eLineType = UPMarketWUPUtil.getKLineType(param.getType());
        req.eQxMode = param.getFQMode();
        req.bSameUnit = true;
        // Only a positive date is sent. The 10000L literal makes the multiplication long, so
        // 12345678 becomes 123456780000, which would overflow an int.
        if (param.getDate() > 0) {
            // the date is sent with four trailing time digits
            req.lDate = param.getDate() * 10000L;
        }
        if (param.includeKLineExData()) {
            req.shtTypeRsp = 1;
        }

        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_KLINE_DATA,
                createBasicHqAgent(context, param).newKLineDataRequest(req), req, param, callback);
    }

    /**
     * Reuses HStockHqReq and newStockHqRequest from getStockHqRequest, with two differences. Only
     * the first stock is sent, and eHqData comes from getMoneyType rather than getHqDataType. The
     * data kind and the request type constant set it apart from a plain quote request.
     */
    public static UPMarketRequest getMoneyFlowHqRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.eHqData = UPMarketWUPUtil.getMoneyType(param.getType());
        req.vStock = new HStockUnique[1];
        req.vStock[0] = new HStockUnique();
        req.vStock[0].shtSetcode = (short) param.getSetCode(0);
        req.vStock[0].sCode = param.getCode(0);
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());

        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_MONEY_FLOW_DATA,
                createBasicHqAgent(context, param).newStockHqRequest(req), req, param, callback);
    }

    /**
     * Ranks money flow in one of two modes. If param has an entry and its first code is non-empty,
     * the listed stocks are ranked. Otherwise a whole business type is ranked: eBussType comes
     * from param.getType() and set code 0, with paging from start number and count. The sort
     * fields are written in either mode, but only when the sort column is positive.
     */
    public static UPMarketRequest getMoneyFlowRankRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HMFlowRankReq req = new HMFlowRankReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getMoneyRankSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        int paramSize = param.size();
        // Only the first code decides the mode. A list whose first code is empty falls into
        // business type mode even if later entries carry codes.
        if (paramSize > 0 && !TextUtils.isEmpty(param.getCode(0))) {
            req.vStock = new HStockUnique[param.size()];
            for (int i = 0, count = param.size(); i < count; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) param.getSetCode(i);
                req.vStock[i].sCode = param.getCode(i);
            }
        } else {
            req.eBussType = UPMarketWUPUtil.getBusinessType(param.getType(), param.getSetCode(0));
            req.shtStartxh = (short) param.getStartNo();
            if (param.getWantNum() > 0) {
                req.shtWantNum = (short) param.getWantNum();
            }
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_MONEY_RANK_DATA,
                createBasicHqAgent(context, param).newMfRankRequest(req), req, param, callback);
    }

    /**
     * Requests the order queue for the first stock only, with the header built from its set code
     * and the push flag mapped from param.
     */
    public static UPMarketRequest getOrderQueueRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HOrderQueueReq req = new HOrderQueueReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());

        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_ORDER_QUEUE_DATA,
                createBasicHqAgent(context, param).newOrderQueueRequest(req), req, param, callback);
    }

    /**
     * Queries stock pool adjustments through the index agent. The period is fixed at 0x7 and the
     * formula id is mapped from param.getType() through getIndexType. The count is clamped to at
     * least one: a want number of 0 or -5 is sent as 1, while 30 is sent unchanged.
     */
    public static UPMarketRequest getStockAdjustmentRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        StockAdjustmentReq req = new StockAdjustmentReq();
        req.stClientInfo = UPMarketWUPUtil.newClientInfo(context);
        req.iFormulaId = UPMarketWUPUtil.getIndexType(param.getType());
        req.shtPeriod = 0x7;
        req.uiStartPos = param.getStartNo();
        req.uiWantNum = Math.max(param.getWantNum(), 1);
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_POOL_ADJUST_DATA,
                createIndexAgent(context).newGetStockAdjustmentRequest(req), req, param, callback);
    }

    /**
     * Previews stock pools in a batch. Each type in param becomes an IndexBusTypeInfo with
     * eBusType 2; a null types array leaves vType unset. When the first code is non-empty,
     * ePreviewType is 1 and the stocks are sent as strings. Otherwise ePreviewType is 0 and no
     * stock list is sent.
     */
    public static UPMarketRequest getStockPoolPreviewBatchRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        StockPoolPreviewBatchReq req = new StockPoolPreviewBatchReq();
        req.stHeader = UPMarketWUPUtil.newIndexHeadInfo(context);
        if (param.getTypes() != null) {
            req.vType = new IndexBusTypeInfo[param.getTypes().length];
            for (int i = 0; i < param.getTypes().length; i++) {
                req.vType[i] = new IndexBusTypeInfo();
                req.vType[i].iType = UPMarketWUPUtil.getIndexType(param.getTypes()[i]);
                req.vType[i].eBusType = 2;
            }
        }

        if (param.size() > 0 && !TextUtils.isEmpty(param.getCode(0))) {
            req.ePreviewType = 1;
            req.vStock = new String[param.size()];
            for (int i = 0, count = param.size(); i < count; i++) {
                // Each stock is encoded as set code, a vertical bar, then code, so set code 1 with
                // code 000001 becomes "1|000001".
                req.vStock[i] = param.getSetCode(i) + "|" + param.getCode(i);
            }
        } else {
            req.ePreviewType = 0;
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_POOL_PREVIEW_LIST,
                createIndexDataAgent(context).newStockPoolPreviewBatchRequest(req), req, param, callback);
    }

    /**
     * Queries stock pool statistics through the index agent. eType is written only when
     * param.getTypes() is non-null, with a single entry mapped from param.getType(). The dates are
     * sent only when both start and end are non-zero, so a range with one side at zero is dropped
     * entirely.
     */
    public static UPMarketRequest getStkPoolStatisDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        SGetIndexByDateReq req = new SGetIndexByDateReq();
        req.stClientInfo = UPMarketWUPUtil.newClientInfo(context);
        if (param.getTypes() != null) {
            req.eType = new int[1];
            req.eType[0] = UPMarketWUPUtil.getIndexType(param.getType());
        }
        req.iDataType = UPMarketWUPUtil.getIndexDataType(param.getType());
        if (param.getStartDate() != 0 && param.getEndDate() != 0) {
            req.uiStartDate = param.getStartDate();
            req.uiEndDate = param.getEndDate();
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_POOL_STAT_DATA,
                createIndexAgent(context).newGetStkPoolStatisDataRequest(req), req, param, callback);
    }


    /**
     * Requests price-volume data for one stock through the default basic quote agent. A force-HTTP
     * servant in param is therefore ignored, while a debug servant still applies.
     */
    public static UPMarketRequest getVolPriceRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HVolPriceReq req = new HVolPriceReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_PRICE_VOLUME,
                MarketRequestFactory.createDefaultBasicHqAgent(context).newVolPriceRequest(req), req, param, callback);
    }


    /**
     * Requests price order data for the first stock. Unlike getVolPriceRequest, it builds the
     * agent from param, so the force-HTTP servant is honoured.
     */
    public static UPMarketRequest getPriceOrderRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HPriceOrderReq req = new HPriceOrderReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_PRICE_ORDER_DATA,
                createBasicHqAgent(context, param).newPriceOrderRequest(req), req, param, callback);
    }

    /**
     * Sends a QX info request. Stocks are listed only when param has an entry with a non-empty
     * first code. Otherwise vStock stays unset and only the header built from set code 0 is sent.
     */
    public static UPMarketRequest getQxInfoRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HQXInfoReq req = new HQXInfoReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        int paramSize = param.size();
        if (paramSize > 0 && !TextUtils.isEmpty(param.getCode(0))) {
            req.vStock = new HStockUnique[param.size()];
            for (int i = 0, count = param.size(); i < count; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) param.getSetCode(i);
                req.vStock[i].sCode = param.getCode(i);
            }
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_QX_DATA,
                createBasicHqAgent(context, param).newGetQXInfoRequest(req), req, param, callback);
    }

    /**
     * Requests real-time minute data for one stock from param's start number, with the auction
     * flag taken from isIncludeAuction. No count field is set in this request.
     */
    public static UPMarketRequest getRtMinDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HRTMinDataReq req = new HRTMinDataReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.iStartPos = param.getStartNo();
        req.bAuction = param.isIncludeAuction();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_MINUTE_DATA,
                createBasicHqAgent(context, param).newRtMinDataRequest(req), req, param, callback);

    }

    /**
     * Requests tick data for one stock with paging. The start number and a positive count are
     * narrowed to short, so values above 32767 wrap to negative numbers.
     */
    public static UPMarketRequest getTickDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HTickDataReq req = new HTickDataReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.shtStartxh = (short) param.getStartNo();
        if (param.getWantNum() > 0) {
            req.shtWantNum = (short) param.getWantNum();
        }
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_TICK_DATA,
                createBasicHqAgent(context, param).newTickDataRequest(req), req, param, callback);
    }


    /**
     * Requests transaction data for one stock. iStatPos is always -1, so param's start number has
     * no effect. The count is copied as given, zero included, and the push flag is mapped from
     * param.
     */
    public static UPMarketRequest getTransDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HTransDataReq req = new HTransDataReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.iStatPos = -1;
        req.iWantNum = param.getWantNum();
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());

        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_TRANS_DATA,
                createBasicHqAgent(context, param).newTransDataRequest(req), req, param, callback);
    }

    /**
     * Builds the simple type-to-stock list. eBussType combines param.getType() with set code 0,
     * and vType comes from getSubType applied to the same type. The sort fields are written only
     * for a positive sort column, and the count only when positive. eHqData uses both the type and
     * the data level.
     */
    public static UPMarketRequest getType2StockSimpleRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HType2StockSimpleReq req = new HType2StockSimpleReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.eBussType = UPMarketWUPUtil.getBusinessType(param.getType(), param.getSetCode(0));
        req.iStartPos = param.getStartNo();
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        req.eHqData = UPMarketWUPUtil.getHqDataType(param.getType(), param.getDataLevel());
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        req.vType = UPMarketWUPUtil.getSubType(param.getType());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_BY_TYPE,
                createBasicHqAgent(context, param).newType2StockSimpleRequest(req), req, param, callback);
    }

    /**
     * Builds the header with the fixed set code 2 rather than param's set code, so only the first
     * code is taken from the caller.
     */
    public static UPMarketRequest getWarrantHkRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HWarrantHkReq req = new HWarrantHkReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, 2);
        req.sCode = param.getCode(0);
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_WARRANT_RELATED_STOCK,
                createBasicHqAgent(context, param).newWarrantHkRequest(req), req, param, callback);
    }

    /**
     * Requests the FX data list for the market given by set code 0. param must hold at least one
     * entry, because getCode(0) is read before any size check. Stocks are listed only when that
     * first code is non-empty. The request always goes through the default agent.
     */
    public static UPMarketRequest getFxDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HFXDataReq req = new HFXDataReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.shtMarket = (short) param.getSetCode(0);
        if (!TextUtils.isEmpty(param.getCode(0))) {
            req.vStock = new HStockUnique[param.size()];
            for (int i = 0, count = param.size(); i < count; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) param.getSetCode(i);
                req.vStock[i].sCode = param.getCode(i);
            }
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_XSB_FX_LIST,
                createDefaultBasicHqAgent(context).newGetFXDataRequest(req), req, param, callback);
    }

    /**
     * Has the same shape as getFxDataRequest for the YY list: the market comes from set code 0,
     * stocks are listed only when the first code is non-empty, and the default agent is used.
     */
    public static UPMarketRequest getYyDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HYYDataReq req = new HYYDataReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.shtMarket = (short) param.getSetCode(0);
        if (!TextUtils.isEmpty(param.getCode(0))) {
            req.vStock = new HStockUnique[param.size()];
            for (int i = 0, count = param.size(); i < count; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) param.getSetCode(i);
                req.vStock[i].sCode = param.getCode(i);
            }
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_XSB_YY_LIST,
                createDefaultBasicHqAgent(context).newGetYYDataRequest(req), req, param, callback);
    }

    // servant name: forced HTTP servant, else debug servant, else the default one
    private static BasicHqAgent createBasicHqAgent(Context context, UPMarketParam param) {
        // param may be null, since createDefaultBasicHqAgent passes null, so the force-HTTP check
        // tests for null first. A forced name that is null or empty falls through to the debug
        // servant, and an empty debug name falls through to the fixed default. A new agent is
        // built on every call.
        String servantName = null;
        if (param != null && param.isForceHttp()) {
            servantName = param.getForceHttpServantName();
        }
        if (TextUtils.isEmpty(servantName)) {
            servantName = UPMarketDebugTool.getDebugHqServantName(context);
        }
        if (TextUtils.isEmpty(servantName)) {
            servantName = "hq_basichq";
        }
        return new BasicHqAgent(context, servantName);
    }

    /**
     * Chip distribution requests always use one fixed servant name; no debug or config override
     * applies.
     */
    private static ChipDistributionAgent createChipDistributionAgent(Context context) {
        return new ChipDistributionAgent(context, "hq_chip");
    }

    /**
     * Factor queries always go to one fixed servant name, with no override.
     */
    private static FactorAgent createFactorAgent(Context context) {
        String servantName = "factor_query";
        return new FactorAgent(context, servantName);
    }

    /**
     * Being public, it lets callers reach the basic quote servant without a UPMarketParam. Passing
     * null means only the debug servant or the fixed default can be chosen.
     */
    public static BasicHqAgent createDefaultBasicHqAgent(Context context) {
        return createBasicHqAgent(context, null);
    }

    /**
     * A servant name from MarketSDKConfig takes precedence; a null or empty value falls back to the
     * fixed name.
     */
    private static IndexAgent createIndexAgent(Context context) {
        String servantName = MarketSDKConfig.getIndexServantName(context);
        if (!TextUtils.isEmpty(servantName)) {
            return new IndexAgent(context, servantName);
        }

        return new IndexAgent(context, "ic_index");
    }

    /**
     * The index registrations, stock pool previews, pool registration and heartbeat all use this
     * one fixed servant name.
     */
    private static IndexDataAgent createIndexDataAgent(Context context) {
        return new IndexDataAgent(context, "index_data_app");
    }

    /**
     * Only getHqSnapRequest uses this agent, and its servant name is fixed.
     */
    private static HqSnapAgent createHqSnapAgent(Context context) {
        return new HqSnapAgent(context, "hq_snapL1");
    }

    /**
     * Same override rule as createIndexAgent, using the stock-change servant name from
     * MarketSDKConfig.
     */
    private static StockAnomalyAgent createStockAnomalyAgent(Context context) {
        String servantName = MarketSDKConfig.getStockChangeServantName(context);
        if (!TextUtils.isEmpty(servantName)) {
            return new StockAnomalyAgent(context, servantName);
        }

        return new StockAnomalyAgent(context, "stock_anomaly");
    }


    /**
     * Queries lead blocks by date through the index agent. The block type is fixed at 0, and only
     * the date comes from param, sent as given even when zero.
     */
    public static UPMarketRequest getLeadBlockRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        LeadBlockReq req = new LeadBlockReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.iBlockType = 0;
        req.iDate = param.getDate();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_GNN_LEAD_SUBJECT_DATA,
                createIndexAgent(context).newGetLeadBlkByDateDXRequest(req), req, param, callback);
    }

    /**
     * Requests the block change list through the index agent. eType is the raw param.getType(),
     * not mapped as in most builders here. iBlockType is fixed at 0 and iBlkLeadStockNum at 3. The
     * date and position are copied as given, and the count only when positive.
     */
    public static UPMarketRequest getBlockChangesRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        BlockChangesReq req = new BlockChangesReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.eType = param.getType();
        req.iBlockType = 0;
        req.iBlkLeadStockNum = 3;
        req.iDate = param.getDate();
        req.iPos = param.getStartNo();
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_GNN_SUBJECT_CHANGE_LIST,
                createIndexAgent(context).newGetBlkChangesDXRequest(req), req, param, callback);
    }

    /**
     * Like getWarrantHkRequest, builds the header with the fixed set code 2. The first code and
     * the raw, unmapped param.getType() are sent.
     */
    public static UPMarketRequest getHkWarrantRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HHkWarrantReq req = new HHkWarrantReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, 2);
        req.sCode = param.getCode(0);
        req.eType = param.getType();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_HK_WARRANT,
                createBasicHqAgent(context, param).newHkWarrantRequest(req), req, param, callback);
    }

    /**
     * Queries indexes by date through the index agent. For each type in param, eType gets the
     * mapped index type, and the query conditions for that type and param's sub type are merged
     * into one map. Because putAll overwrites, a key returned for two types keeps the later type's
     * value. The dates are sent only as a non-zero pair. The count, trading-day number and sort
     * fields are sent only when positive.
     */
    public static UPMarketRequest getIndexByDateRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        SGetIndexByDateReq req = new SGetIndexByDateReq();
        req.stClientInfo = UPMarketWUPUtil.newClientInfo(context);
        if (param.getTypes() != null) {
            req.eType = new int[param.getTypes().length];
            req.mQueryCondition = new HashMap<>();
            for (int i = 0; i < param.getTypes().length; i++) {
                req.eType[i] = UPMarketWUPUtil.getIndexType(param.getTypes()[i]);
                Map<String, String> queryCondition = UPMarketWUPUtil.getIndexQueryCondition(param.getTypes()[i], param.getSubType());
                // getIndexQueryCondition must return a non-null map here, because isEmpty is
                // called on it directly.
                if (!queryCondition.isEmpty()) {
                    req.mQueryCondition.putAll(queryCondition);
                }
            }
        }
        req.iDataType = UPMarketWUPUtil.getIndexDataType(param.getType());
        if (param.getStartDate() != 0 && param.getEndDate() != 0) {
            req.uiStartDate = param.getStartDate();
            req.uiEndDate = param.getEndDate();
        }
        if (param.getWantNum() > 0) {
            req.iNum = param.getWantNum();
        }
        if (param.getDays() > 0) {
            req.iTradeDateNum = param.getDays();
        }
        if (param.getSortColumn() > 0) {
            req.iSortType = UPMarketWUPUtil.getIndexSortOrder(param.getSortOrder());
            req.sSortField = UPMarketWUPUtil.getIndexSortColumn(param.getSortColumn());
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST,
                createIndexAgent(context).newGetIndexByDateNewRequest(req), req, param, callback);
    }

    /**
     * Sends a DXJL-by-date query. It carries only client info and a pool type mapped from
     * param.getType() through getL2PoolType; no date field is written in this builder.
     */
    public static UPMarketRequest getDxjlByDateRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        SGetDxjlByDateReq req = new SGetDxjlByDateReq();
        req.stClientInfo = UPMarketWUPUtil.newClientInfo(context);
        req.eType = UPMarketWUPUtil.getL2PoolType(param.getType());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_L2_POOL_DATA,
                createIndexAgent(context).newGetDxjlByDateRequest(req), req, param, callback);
    }

    /**
     * Requests the latest stock changes. No header is attached, the raw param.getType() is sent,
     * and the count is copied only when positive. The stock anomaly agent may take its servant
     * name from MarketSDKConfig.
     */
    public static UPMarketRequest getLatestDataRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        LatestDataReq req = new LatestDataReq();
        req.eType = param.getType();
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_LATEST_STOCK_CHANGES,
                createStockAnomalyAgent(context).newGetLatestDataRequest(req), req, param, callback);
    }

    /**
     * Registers for market status. Only a header built from set code 0 is sent, through the
     * default basic quote agent.
     */
    public static UPMarketRequest getRegStatusRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HRegStatusReq req = new HRegStatusReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_MARKET_STATUS,
                createDefaultBasicHqAgent(context).newRegStatusRequest(req), req, param, callback);
    }

    /**
     * Requests the top money flow rank. eRankType is fixed at 6. The stock type is the business
     * type derived from param.getType() and set code 0, and the count is copied as given.
     */
    public static UPMarketRequest getMfRankSimpRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HMFRankSimReq req = new HMFRankSimReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.eRankType = 6;
        req.eStockType = UPMarketWUPUtil.getBusinessType(param.getType(), param.getSetCode(0));
        req.iNum = param.getWantNum();
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_MONEY_RANK_TOP_DATA,
                createBasicHqAgent(context, param).newMfRankSimpRequest(req), req, param, callback);
    }

    /**
     * Requests extended quotes for every stock in param, in order. iDelayFlag is 1 when
     * isHKDelay() is true, else 0. shtType is 1 only when the data level is exactly 2, so levels 1
     * and 3 both give 0. The auction flag, the minute flag and the start position also come from
     * param.
     */
    public static UPMarketRequest getOptStockHqExRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        OptStockHqExReq req = new OptStockHqExReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.vStock = new HStockUnique[param.size()];
        for (int i = 0, count = param.size(); i < count; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) param.getSetCode(i);
            req.vStock[i].sCode = param.getCode(i);
        }
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        req.iDelayFlag = param.isHKDelay() ? 1 : 0;
        req.bAuction = param.isIncludeAuction();
        req.bRtMin = param.isRtMinInOpt();
        req.iStartPos = param.getStartNo();
        req.shtType = (short) (param.getDataLevel() == 2 ? 1 : 0);
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_OPT_STOCK_HQ,
                createBasicHqAgent(context, param).newOptStockHqExRequest(req), req, param, callback);
    }

    public static UPMarketRequest getOptionBaseInfoRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HOptionBaseInfoReq req = new HOptionBaseInfoReq();
        // The header's set code is set code 0 passed through getOptionSetCode, so the header may
        // name a different market from the caller's own set code.
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, UPMarketWUPUtil.getOptionSetCode(param.getSetCode(0)));
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_OPTION_BASE_INFO,
                createDefaultBasicHqAgent(context).newOptionBaseInfoRequest(req), req, param, callback);
    }

    /**
     * Requests the option list for one underlying. The header uses the option set code mapped from
     * set code 0, while usUnderlyingMarket and sUnderlyingCode keep the raw first entry. The count
     * and sort fields are written only when positive, and the contract type only when non-empty.
     * The default agent is used.
     */
    public static UPMarketRequest getOptionStockRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HOptionStockReq req = new HOptionStockReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, UPMarketWUPUtil.getOptionSetCode(param.getSetCode(0)));
        req.eHqData = UPMarketWUPUtil.getHqDataType(param.getType(), param.getDataLevel());
        req.usUnderlyingMarket = param.getSetCode(0);
        req.sUnderlyingCode = param.getCode(0);
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        if (!TextUtils.isEmpty(param.getOptionContractType())) {
            req.sContractType = param.getOptionContractType();
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_OPTION_LIST,
                createDefaultBasicHqAgent(context).newOptionStockRequest(req), req, param, callback);
    }


    /**
     * Requests the option underlying dictionary for several markets. vecMarket is sized by
     * param.size() but filled from getSetCodeList(). That list must not be longer than
     * param.size(), or the copy runs past the array. If the list is shorter, the remaining slots
     * stay 0.
     */
    public static UPMarketRequest getOptionUnderlyingDictRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HOptionUnderlyingDictReq req = new HOptionUnderlyingDictReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.vecMarket = new int[param.size()];
        List<Integer> list = param.getSetCodeList();
        for (int i = 0; i < list.size(); i++) {
            req.vecMarket[i] = list.get(i);
        }

        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_OPTION_UNDERLYING_LIST,
                createDefaultBasicHqAgent(context).newOptionUnderlyingDictRequest(req), req, param, callback);
    }

    /**
     * Registers a stock pool on the index data servant with eBusType 2. The push flag, mapped
     * type, dates and start position come from param, and eDataType comes from the sub type
     * through getPoolDataType. The count is clamped to at least one, so 0 is sent as 1.
     */
    public static UPMarketRequest getRegPoolRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        RegPoolReq req = new RegPoolReq();
        req.stHeader = UPMarketWUPUtil.newIndexHeadInfo(context);
        req.eBusType = 2;
        req.ePushFlag = UPMarketWUPUtil.getIndexPushFlag(param.getPushFlag());
        req.iType = UPMarketWUPUtil.getIndexType(param.getType());
        req.iStartDate = param.getStartDate();
        req.iEndDate = param.getEndDate();
        req.iStartPos = param.getStartNo();
        req.iWantNum = Math.max(param.getWantNum(), 1);
        req.eDataType = UPMarketWUPUtil.getPoolDataType(param.getSubType());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_REG_POOL,
                createIndexDataAgent(context).newRegPoolRequest(req), req, param, callback);
    }

    /**
     * Sends the AH request for the first stock only, through an agent that honours param's
     * force-HTTP servant.
     */
    public static UPMarketRequest getStockAhRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockAHReq req = new HStockAHReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_RELATED_AH_STOCK,
                createBasicHqAgent(context, param).newStockAHRequest(req), req, param, callback);
    }

    /**
     * Sends the stock-to-block request for the first entry. Its code goes into sStockCode and its
     * set code into the header. Sort and count follow the usual positive checks, and the quote
     * data kind comes from the type and data level.
     */
    public static UPMarketRequest getStock2BlockRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStock2BlockReq req = new HStock2BlockReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sStockCode = param.getCode(0);
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        req.eHqData = UPMarketWUPUtil.getHqDataType(param.getType(), param.getDataLevel());
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_BLOCK_BY_STOCK,
                createBasicHqAgent(context, param).newStock2BlockRequest(req), req, param, callback);
    }

    /**
     * Sends a snapshot request with fixed values: iStartTime 91500, iEndTime 92500 and 500 entries
     * are always sent. param's dates, start number and count are therefore ignored, and only the
     * first stock is taken from param. It uses the dedicated snapshot agent.
     */
    public static UPMarketRequest getHqSnapRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HHqSnapReq req = new HHqSnapReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.sCode = param.getCode(0);
        req.iStartTime = 91500;
        req.iEndTime = 92500;
        req.iWantNum = 500;
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_AUCTION_DATA,
                createHqSnapAgent(context).newGetHqSnapRequest(req), req, param, callback);
    }

    /**
     * Requests base info for every stock in param, in order; an empty param gives an empty array.
     * The header is built without a set code.
     */
    public static UPMarketRequest getStockBaseInfoRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockBaseInfoReq req = new HStockBaseInfoReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.vStock = new HStockUnique[param.size()];
        for (int i = 0, count = param.size(); i < count; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) param.getSetCode(i);
            req.vStock[i].sCode = param.getCode(i);
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_BASE_INFO,
                createBasicHqAgent(context, param).newStockBaseInfoRequest(req), req, param, callback);
    }

    /**
     * Requests the broker queue for one stock. The first entry's set code appears both in the
     * header and in the HStockUnique, which also carries its code.
     */
    public static UPMarketRequest getBrokerQueueRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HBrokerQueueReq req = new HBrokerQueueReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.stock = new HStockUnique();
        req.stock.shtSetcode = (short) param.getSetCode(0);
        req.stock.sCode = param.getCode(0);
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_BROKER_QUEUE_DATA,
                createBasicHqAgent(context, param).newBrokerQueueRequest(req), req, param, callback);
    }

    /**
     * Requests batch DDE data for every stock in param, in order. It goes through the default
     * agent, so a force-HTTP servant is ignored here, unlike in getStockDdzRequest.
     */
    public static UPMarketRequest getStockDdeBatchRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockDDEBatchReq req = new HStockDDEBatchReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.vStock = new HStockUnique[param.size()];
        for (int i = 0, count = param.size(); i < count; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) param.getSetCode(i);
            req.vStock[i].sCode = param.getCode(i);
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_BATCH_DDE_DATA,
                MarketRequestFactory.createDefaultBasicHqAgent(context).newStockDDEBatchRequest(req), req, param, callback);
    }

    /**
     * Requests the stocks of one or more blocks. vBlockCode carries only the codes of param's
     * entries; their set codes are not sent, apart from set code 0 in the header. Paging, sort and
     * count follow the usual positive checks.
     */
    public static UPMarketRequest getBlock2StockRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HBlock2StockReq req = new HBlock2StockReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.iStartPos = param.getStartNo();
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        req.eHqData = UPMarketWUPUtil.getHqDataType(param.getType(), param.getDataLevel());
        req.vBlockCode = new String[param.size()];
        for (int i = 0, count = param.size(); i < count; i++) {
            req.vBlockCode[i] = param.getCode(i);
        }
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_BY_BLOCK,
                createBasicHqAgent(context, param).newBlock2StockRequest(req), req, param, callback);
    }

    /**
     * Requests stocks by category. Paging and sort follow the usual rules, every category is
     * copied in order, and set codes are paired with types as market type entries. eHqData uses
     * the one-argument getHqDataType with only the data level, unlike the other list builders.
     */
    public static UPMarketRequest getType2StockRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HType2StockReq req = new HType2StockReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.iStartPos = param.getStartNo();
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        // 种类
        List<Integer> ls = param.getCategoriesOriginal();
        // getCategoriesOriginal() must return a non-null list; an empty list sends an empty array.
        req.vCategory = new int[ls.size()];
        for(int i = 0; i < ls.size(); ++i) {
            req.vCategory[i] = ls.get(i);
        }

        // 市场类型: set codes paired with types
        int[] types = param.getTypes();
        List<Integer> setCodeList = param.getSetCodeList();
        // Pairs are formed by index and stop at the shorter input. For example, 3 types with 2 set
        // codes yield 2 pairs, and the third type is dropped. getTypes() must be non-null here,
        // since its length is read without a check.
        int count = Math.min(types.length, setCodeList.size());
        // When count is 0, vMarketType stays unset instead of becoming an empty array.
        if (count > 0) {
            req.vMarketType = new HMarketTypeData[count];
            for(int i = 0; i < count; ++i) {
                int set = setCodeList.get(i);
                req.vMarketType[i] = new HMarketTypeData((short) set, (short) types[i]);
            }
        }

        req.eHqData = UPMarketWUPUtil.getHqDataType(param.getDataLevel());
        req.ePushFlag = UPMarketWUPUtil.getHqPushFlag(param.getPushFlag());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_BY_CATEGORY,
                createBasicHqAgent(context, param).newType2StockRequest(req), req, param, callback);
    }

    /**
     * Requests the DDE rank. The paging values are narrowed to short, and shtDomain is the
     * business type narrowed to short. Sorting uses getDDERankSortColumn when the column is
     * positive. The default agent is used.
     */
    public static UPMarketRequest getDdeRankRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HDDERankReq req = new HDDERankReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.shtStartxh = (short) param.getStartNo();
        if (param.getWantNum() > 0) {
            req.shtWantNum = (short) param.getWantNum();
        }
        req.shtDomain = (short) UPMarketWUPUtil.getBusinessType(param.getType(), param.getSetCode(0));
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getDDERankSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_DDE_RANK_DATA,
                MarketRequestFactory.createDefaultBasicHqAgent(context).newStockDDERankRequest(req), req, param, callback);
    }

    /**
     * Requests DXJL stocks. A positive want number is sent negated in iNumEx, so 20 becomes -20;
     * otherwise iNumEx keeps its default. IncreaseMode is always true. The markets are every set
     * code narrowed to short, and an empty set code list leaves vMarket unset.
     */
    public static UPMarketRequest getDxjlRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HDxjlReq req = new HDxjlReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        if (param.getWantNum() > 0) {
            req.iNumEx = -param.getWantNum();
        }
        req.IncreaseMode = true;

        if (param.getSetCodeList().size() > 0) {
            req.vMarket = new short[param.getSetCodeList().size()];
            List<Integer> list = param.getSetCodeList();
            for (int i = 0; i < list.size(); i++) {
                int value = list.get(i);
                req.vMarket[i] = (short) value;
            }
        }


        // The ALL_TYPES constant is used when param gives a null or empty types array; otherwise
        // param's own types are sent, each narrowed to short.
        int[] types = UPMarketDXJLType.ALL_TYPES;
        if (param.getTypes() != null && param.getTypes().length > 0) {
            types = param.getTypes();
        }

        req.vType = new short[types.length];
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            req.vType[i] = (short) type;
        }

        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_DXJL_STOCKS,
                MarketRequestFactory.createDefaultBasicHqAgent(context).newDxjlRequest(req), req, param, callback);
    }

    /**
     * Requests stocks by custom type. iType comes from getCustomType, and the quote data kind
     * comes from the same param type plus the data level. The count is written only when positive.
     */
    public static UPMarketRequest getCustomType2StockRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HCustomType2StockReq req = new HCustomType2StockReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context, param.getSetCode(0));
        req.iType = UPMarketWUPUtil.getCustomType(param.getType());
        req.iStartPos = param.getStartNo();
        req.eHqData = UPMarketWUPUtil.getHqDataType(param.getType(), param.getDataLevel());
        if (param.getWantNum() > 0) {
            req.iWantNum = param.getWantNum();
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_BY_CUSTOM_TYPE,
                createBasicHqAgent(context, param).newCustomType2StockRequest(req), req, param, callback);
    }

    /**
     * Requests the future name list. No header is attached. The markets are set codes narrowed to
     * short, in an array sized by param.size(), so the same length rule as in
     * getOptionUnderlyingDictRequest applies.
     */
    public static UPMarketRequest getFutureNameListRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HFutureNameListReq req = new HFutureNameListReq();
        req.vMarket = new short[param.size()];
        List<Integer> list = param.getSetCodeList();
        for (int i = 0; i < list.size(); i++) {
            int value = list.get(i);
            req.vMarket[i] = (short) value;
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_FUTURE_NAME_LIST,
                MarketRequestFactory.createDefaultBasicHqAgent(context).newGetFutureNameListRequest(req), req, param, callback);
    }

    /**
     * Builds the login request from raw user id and token bytes rather than a UPMarketParam, and
     * passes null as the param to UPMarketRequest. shtEncryptType is fixed at 1. eAuthType becomes
     * 2 only when the configured business name equals the string tested below; otherwise it keeps
     * its default. The request always goes through the default basic quote agent.
     */
    public static UPMarketRequest getUserLoginRequest(Context context, byte[] vUserId, byte[] vToken, UPMarketCallback callback) {
        HUserLoginReq req = new HUserLoginReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.shtEncryptType = 1;
        req.vUserId = vUserId;
        req.vToken = vToken;
        String businessName = MarketSDKConfig.getBusinessName(context);
        if ("hks".equals(businessName)) {
            req.eAuthType = 2;
        }
        // The client time is the device's current time at build time, formatted by the shared
        // dateFormat field.
        req.sCltTime = dateFormat.format(new Date());
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_LOGIN,
                MarketRequestFactory.createDefaultBasicHqAgent(context).newUserLoginRequest(req), req, null, callback);
    }

    /**
     * Requests the AH stock list. The paging values are narrowed to short, the count is written
     * only when positive, and the sort column is mapped by getAHSortColumn.
     */
    public static UPMarketRequest getStockAhListRequest(Context context, UPMarketParam param, UPMarketCallback callback) {
        HStockAHListReq req = new HStockAHListReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.shtStartxh = (short) param.getStartNo();
        if (param.getWantNum() > 0) {
            req.shtWantNum = (short) param.getWantNum();
        }
        if (param.getSortColumn() > 0) {
            req.eColumn = UPMarketWUPUtil.getAHSortColumn(param.getSortColumn());
            req.eSort = UPMarketWUPUtil.getSortOrder(param.getSortOrder());
        }
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_AH_STOCK_LIST,
                createBasicHqAgent(context, param).newStockAHListRequest(req), req, param, callback);
    }


    /**
     * Builds the heartbeat from the context alone: a bare index header, the index data servant,
     * and null for both param and callback.
     */
    public static UPMarketRequest getIndexHeartRequest(Context context) {
        IndexHeartReq req = new IndexHeartReq();
        req.stHeader = UPMarketWUPUtil.newIndexHeadInfo(context);
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_STOCK_INDEX_HEART_BEAT,
                createIndexDataAgent(context).newHeartBeatRequest(req), req, null, null);
    }

}
