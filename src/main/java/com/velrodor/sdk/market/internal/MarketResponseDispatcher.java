/*
 * Turns each finished market request into a parsed UPMarketResponse and hands it to the request's
 * callback on the main thread. handleResponse picks a parser by request type. It then either posts
 * the result directly or routes it through processResponse, which may first ask
 * MarketPushScheduler for stock base info on rows that MarketCache reports as missing, and then
 * for option base data when the params name an option set code. Minute-data requests for more than
 * one day chain a history request and prepend its rows. These follow-up steps finish in anonymous
 * callbacks that capture the original response and request, so each response is posted only after
 * its last step; failures arrive through onFailure and reach the same callback as an error
 * response.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketOptionBaseData;
import com.velrodor.sdk.market.internal.utils.UPMarketDataSortUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQExtend.ChipDistributionAgent;
import com.velrodor.taf.protocol.HQExtend.StockAnomalyAgent;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.FactorAgent;
import com.velrodor.taf.protocol.HQSys.HqSnapAgent;
import com.velrodor.taf.protocol.HQSys.IndexAgent;
import com.velrodor.taf.protocol.IndicatorSys.IndexDataAgent;

import java.util.List;
import java.util.Map;

/**
 * All methods are static and the only shared state is the main-thread Handler, which can be posted
 * to from any thread.
 */
final class MarketResponseDispatcher {
    // Callbacks are always delivered on the main thread.
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Public entry to mergeOptionData; the option-base callback in fetchOptionData finishes
     * through it.
     */
    public static void applyOptionData(UPMarketResponse upMarketResponse, Map<String, UPMarketOptionBaseData> optMaps, UPMarketRequest request) {
        mergeOptionData(upMarketResponse, optMaps, request);
    }

    /**
     * Attaches option base data to an already parsed response, using the cached map for the
     * resolved set code when it has entries and fetching it first when it does not.
     */
    private static void fetchOptionData(final Context context, final UPMarketResponse upMarketResponse, final UPMarketRequest request) {
        final int setCode = resolveSetCode(request.param);
        Map<String, UPMarketOptionBaseData> optionDataMap = MarketCache.getOptionMaps(setCode);
        // An empty or absent cache triggers a base-info request for the underlying set code with a
        // null code, and the original response is held until that reply arrives.
        if (optionDataMap == null || optionDataMap.size() == 0) {
            MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_OPTION_BASE_INFO, new UPMarketParam(setCode, null), new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse responseRet) {
                    // This callback is delivered through postResponse, so it runs on the main
                    // thread, and the merge and the second post happen there too. On failure the
                    // map stays null, which makes mergeOptionData post the response without option
                    // data, so the caller still gets exactly one callback.
                    Map<String, UPMarketOptionBaseData> optionDataMap = null;
                    if (responseRet.isSuccessful()) {
                        optionDataMap = MarketCache.getOptionMaps(setCode);
                    }
                    applyOptionData(upMarketResponse, optionDataMap, request);
                }
            });
        } else {
            // Cached data is merged right away on the current thread and the response is posted at
            // once.
            mergeOptionData(upMarketResponse, optionDataMap, request);
        }
    }

    /**
     * Scans the set codes in list order and maps the first option set code to its underlying set
     * code through UPMarketWUPUtil, so the cache is keyed on the underlying market rather than on
     * the option market itself.
     */
    private static int resolveSetCode(UPMarketParam param) {
        for (int setCode : param.getSetCodeList()) {
            if (UPMarketWUPUtil.isOptionSetCode(setCode)) {
                return UPMarketWUPUtil.getOptionUnderlyingSetCode(setCode);
            }
        }
        // REQ_TYPE_OPTION_LIST reaches fetchOptionData without any option-set check, so this
        // fallback to the first set code can be the path taken for it.
        return param.getSetCode(0);
    }

    // Fetches the earlier days' minute data and prepends it to the current list.
    private static void loadMoreMinuteData(final Context context, final UPMarketResponse upMarketResponse, final UPMarketRequest request) {
        // The list is captured so the callback can prepend into the same list object this getter
        // returned, rather than building a new response.
        final List<UPMarketMinuteData> minuteDataList = upMarketResponse.getMinuteDataList();
        if (minuteDataList != null && !minuteDataList.isEmpty()) {
            // Only the first set code and code of the request are used, so a request naming
            // several stocks extends the minutes of the first one only.
            UPMarketParam param = new UPMarketParam(request.param.getSetCode(0), request.param.getCode(0));
            // The earliest current row's date anchors the history request.
            param.setDate(minuteDataList.get(0).date);
            // The current day is already in hand, so one fewer day is asked for: wantNum 5
            // requests 4 history days. handleResponse only calls this when wantNum is above 1, so
            // this value is at least 1.
            param.setWantNum(request.param.getWantNum() - 1);
            MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_HIS_MINUTE_DATA, param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse responseRet) {
                    // This callback also runs on the main thread. A null history list leaves the
                    // current rows untouched, and the current-day data is still delivered.
                    if (responseRet.getMinuteDataList() != null) {
                        // Inserting at index 0 places the fetched rows ahead of the current-day
                        // rows instead of after them.
                        minuteDataList.addAll(0, responseRet.getMinuteDataList());
                    }
                    deliverResponse(upMarketResponse, request.callback);
                }
            });
        } else {
            // With no current rows there is no date to anchor on, so the response goes out without
            // a history request.
            postResponse(upMarketResponse, request.callback);
        }
    }

    /**
     * Public entry to selectDataList, called from the base-info callback in fetchOptionDetails.
     */
    public static List pickDataList(int type, UPMarketResponse rsp) {
        return selectDataList(type, rsp);
    }

    /**
     * Public entry to hasOptionSetCode, used by the callback in fetchOptionDetails.
     */
    public static boolean isOptionRequest(UPMarketParam param) {
        return hasOptionSetCode(param);
    }

    /**
     * Public entry to fetchOptionData, used by the callback in fetchOptionDetails.
     */
    public static void loadOptionData(Context context, UPMarketResponse upMarketResponse, UPMarketRequest request) {
        fetchOptionData(context, upMarketResponse, request);
    }

    /**
     * Public entry to postResponse used by the callbacks; it keeps the rule that a null callback
     * drops the response.
     */
    public static void deliverResponse(UPMarketResponse upMarketResponse, UPMarketCallback callback) {
        postResponse(upMarketResponse, callback);
    }

    /**
     * Shorthand for processResponse without sorting, used by the list-style request types that may
     * contain stocks the cache lacks.
     */
    private static void deliver(Context context, UPMarketResponse upMarketResponse, UPMarketRequest upMarketRequest) {
        processResponse(context, upMarketResponse, upMarketRequest, false);
    }

    /**
     * Each branch casts response.result to the protocol type its request type expects, so a result
     * of any other type throws ClassCastException before parsing. Most types are posted as parsed;
     * list types go through deliver or processResponse for the cache and option steps, minute data
     * may chain a history request, and option lists go straight to the option merge.
     */
    public static void handleResponse(Context context, UPMarketRequest request, TAFResponse response) {
        int reqType = request.reqType;
        UPMarketResponse upMarketResponse;
        if (reqType == UPMarketRequest.REQ_TYPE_MARKET_STATUS) {
            // Market status has no rows to check, so it is posted as parsed with no cache or
            // option step.
            upMarketResponse = UPMarketResponseParser.parseMarketStatusRsp(context, request, (BasicHqAgent.RegStatusResponse) response.result);
            postResponse(upMarketResponse, request.callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BASE_INFO) {
            // This is also the reply fetchOptionDetails waits for; posting it directly means that
            // chain never re-enters processResponse.
            upMarketResponse = UPMarketResponseParser.parseStockBaseInfoRsp(context, request, (BasicHqAgent.StockBaseInfoResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_TYPE) {
            upMarketResponse = UPMarketResponseParser.parseType2StockRsp(context, request, (BasicHqAgent.Type2StockSimpleResponse) response.result);
            // Stock-by-type lists can name stocks the cache lacks, so they take the cache-checking
            // route.
            deliver(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_BLOCK) {
            upMarketResponse = UPMarketResponseParser.parseBlock2StockRsp(context, request, (BasicHqAgent.Block2StockResponse) response.result);
            deliver(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_BLOCK_BY_STOCK) {
            upMarketResponse = UPMarketResponseParser.parseStock2BlockRsp(context, request, (BasicHqAgent.Stock2BlockResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_HQ) {
            upMarketResponse = UPMarketResponseParser.parseStockHqRsp(context, request, (BasicHqAgent.StockHqResponse) response.result);
            deliver(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_TICK_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockTickDataRsp(context, request, (BasicHqAgent.TickDataResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_TRANS_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockTransDataRsp(context, request, (BasicHqAgent.TransDataResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_MINUTE_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockRtMinuteDataRsp(context, request, (BasicHqAgent.RtMinDataResponse) response.result);
            // wantNum above 1 asks for more than the current day; e.g. 3 chains a history request
            // for 2 more days before delivery.
            if (request.param.getWantNum() > 1) {
                loadMoreMinuteData(context, upMarketResponse, request);
            } else {
                postResponse(upMarketResponse, request.callback);
            }

        } else if (reqType == UPMarketRequest.REQ_TYPE_HIS_MINUTE_DATA) {
            // History minute replies are posted directly; this is the reply loadMoreMinuteData
            // waits for, so its own chain ends here.
            upMarketResponse = UPMarketResponseParser.parseStockHisMinuteDataRsp(context, request, (BasicHqAgent.HisMinBatchResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_DATE_MINUTE_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockDateMinuteDataRsp(context, request, (BasicHqAgent.HisRtMinuteResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_KLINE_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockKLineDataRsp(context, request, (BasicHqAgent.KLineDataResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_QX_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockQXDataRsp(context, request, (BasicHqAgent.GetQXInfoResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_FLOW_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockMoneyFlowRsp(context, request, (BasicHqAgent.StockHqResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_RANK_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockMoneyRankRsp(context, request, (BasicHqAgent.MfRankResponse) response.result);
            deliver(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_ORDER_QUEUE_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockOrderQueueRsp(context, request, (BasicHqAgent.OrderQueueResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_PRICE_ORDER_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockPriceOrderRsp(context, request, (BasicHqAgent.PriceOrderResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_L2_POOL_DATA) {
            upMarketResponse = UPMarketResponseParser.parseL2PoolRsp(context, request, (IndexAgent.GetDxjlByDateResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_DDE_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockDDERsp(context, request, (BasicHqAgent.StockDDZResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_INDEX_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockIndexRsp(context, request, (IndexAgent.GetIndexByIntervalNewResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST) {
            upMarketResponse = UPMarketResponseParser.parseIndexStockListRsp(context, request, (IndexAgent.GetIndexByDateNewResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_BROKER_QUEUE_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockBrokerQueueRsp(context, request, (BasicHqAgent.BrokerQueueResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_AH_STOCK_LIST) {
            upMarketResponse = UPMarketResponseParser.parseAHStockListRsp(context, request, (BasicHqAgent.StockAHListResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_RELATED_AH_STOCK) {
            upMarketResponse = UPMarketResponseParser.parseRelatedAHStockRsp(context, request, (BasicHqAgent.StockAHResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_OPT_STOCK_HQ) {
            upMarketResponse = UPMarketResponseParser.parseOptStockRsp(context, request, (BasicHqAgent.OptStockHqExResponse) response.result);
            // Option quote lists use the cache route, and their option set codes then lead
            // processResponse on to option merging.
            deliver(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_HK_WARRANT) {
            upMarketResponse = UPMarketResponseParser.parseHKWarrantRsp(context, request, (BasicHqAgent.HkWarrantResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_RANK_TOP_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockMoneyRankTopRsp(context, request, (BasicHqAgent.MfRankSimpResponse) response.result);
            deliver(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_WARRANT_RELATED_STOCK) {
            upMarketResponse = UPMarketResponseParser.parseWarrantRelatedStockRsp(context, request, (BasicHqAgent.WarrantHkResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_FACTOR_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockFactorDataRsp(context, request, (FactorAgent.GetStockFactorResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_POOL_STAT_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockPoolStatDataRsp(context, request, (IndexAgent.GetStkPoolStatisDataResponse) response.result);
            postResponse(upMarketResponse, request.callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_GNN_LEAD_SUBJECT_DATA) {
            upMarketResponse = UPMarketResponseParser.parseGNNLeadSubjectDataRsp(context, request, (IndexAgent.GetLeadBlkByDateDXResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_GNN_SUBJECT_CHANGE_LIST) {
            upMarketResponse = UPMarketResponseParser.parseGNNSubjectChangeDataRsp(context, request, (IndexAgent.GetBlkChangesDXResponse) response.result);
            postResponse(upMarketResponse, request.callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_CUSTOM_TYPE) {
            upMarketResponse = UPMarketResponseParser.parseCustomType2StockRsp(context, request, (BasicHqAgent.CustomType2StockResponse) response.result);
            // Custom-type lists take the same cache route as deliver, but their rows are also
            // sorted by the request's sort column and order before delivery.
            processResponse(context, upMarketResponse, request, true);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_DDE_RANK_DATA) {
            upMarketResponse = UPMarketResponseParser.parseDDERankDataRsp(context, request, (BasicHqAgent.StockDDERankResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_BATCH_DDE_DATA) {
            upMarketResponse = UPMarketResponseParser.parseBatchDDEData(context, request, (BasicHqAgent.StockDDEBatchResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST_PUSH) {
            upMarketResponse = UPMarketResponseParser.parseIndexStockListRegRsp(context, request, (IndexDataAgent.RegIndexResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_INDEX_PUSH) {
            upMarketResponse = UPMarketResponseParser.parseStockIndexRegRsp(context, request, (IndexDataAgent.RegStockIndexResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_INDEX_HEART_BEAT) {
            upMarketResponse = UPMarketResponseParser.parseIndexHeartBeatRsp(context, request, (IndexDataAgent.HeartBeatResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_PRICE_VOLUME) {
            upMarketResponse = UPMarketResponseParser.parseStockPriceAmountRsp(context, request, (BasicHqAgent.VolPriceResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_CHIP_DISTRIBUTION) {
            upMarketResponse = UPMarketResponseParser.parseStockChipDistributionRsp(context, request, (ChipDistributionAgent.GetCYQResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_BASE_INFO) {
            // fetchOptionData issues this request type; posting it directly is what lets that
            // callback run on the main thread.
            upMarketResponse = UPMarketResponseParser.parseOptionBaseInfoRsp(context, request, (BasicHqAgent.OptionBaseInfoResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_LIST) {
            upMarketResponse = UPMarketResponseParser.parseOptionStockListRsp(context, request, (BasicHqAgent.OptionStockResponse) response.result);
            // Option lists skip the cache check and go straight to merging option base data.
            fetchOptionData(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_UNDERLYING_LIST) {
            upMarketResponse = UPMarketResponseParser.parseOptionUnderlyingListRsp(context, request, (BasicHqAgent.OptionUnderlyingDictResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_XSB_FX_LIST) {
            upMarketResponse = UPMarketResponseParser.parseXSBFXStockListRsp(context, request, (BasicHqAgent.GetFXDataResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_XSB_YY_LIST) {
            upMarketResponse = UPMarketResponseParser.parseXSBYYStockListRsp(context, request, (BasicHqAgent.GetYYDataResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_LATEST_STOCK_CHANGES) {
            upMarketResponse = UPMarketResponseParser.parseStockChangeRsp(context, request, (StockAnomalyAgent.GetLatestDataResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_DXJL_STOCKS) {
            upMarketResponse = UPMarketResponseParser.parseDXJLRsp(context, request, (BasicHqAgent.DxjlResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_AUCTION_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockAuctionData(context, request, (HqSnapAgent.GetHqSnapResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_POOL_ADJUST_DATA) {
            upMarketResponse = UPMarketResponseParser.parseStockPoolAdjustData(context, request, (IndexAgent.GetStockAdjustmentResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_POOL_PREVIEW_LIST) {
            upMarketResponse = UPMarketResponseParser.parseStockPoolPreviewList(context, request, (IndexDataAgent.StockPoolPreviewBatchResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_FUTURE_NAME_LIST) {
            upMarketResponse = UPMarketResponseParser.parseFutureNameList(context, request, (BasicHqAgent.GetFutureNameListResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_CATEGORY) {
            upMarketResponse = UPMarketResponseParser.parseCategory2StockRsp(context, request, (BasicHqAgent.Type2StockResponse) response.result);
            deliver(context, upMarketResponse, request);

        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_REG_POOL) {
            upMarketResponse = UPMarketResponseParser.parseRegPoolRsp(context, request, (IndexDataAgent.RegPoolResponse) response.result);
            postResponse(upMarketResponse, request.callback);

        } else {
            // An unlisted type throws on the calling thread, and no callback is posted for that
            // request.
            throw new RuntimeException("reqType mismatch, reqType=" + request.reqType);
        }
    }

    /**
     * Copies option base data onto each row and derives the option T data list from the rows;
     * every path ends in postResponse, whether or not anything was merged.
     */
    private static void mergeOptionData(UPMarketResponse upMarketResponse, Map<String, UPMarketOptionBaseData> optionDataMap, UPMarketRequest request) {
        if (optionDataMap == null || optionDataMap.size() == 0) {
            postResponse(upMarketResponse, request.callback);
        } else {
            List<UPMarketData> dataList = upMarketResponse.getDataList();
            if (dataList != null && dataList.size() > 0) {
                // Option base data is keyed by "setCode_code".
                for (UPMarketData data : dataList) {
                    // A row without a matching key gets null, replacing any earlier optionData;
                    // e.g. setCode 1 and code "10001" look up "1_10001".
                    data.optionData = optionDataMap.get(data.setCode + "_" + data.code);
                }
                // This runs only after every row has its optionData set, so the derived list is
                // built from the merged values.
                upMarketResponse.setOptionTDataList(UPMarketDataUtil.getOptionTDataList(dataList));
            }
            postResponse(upMarketResponse, request.callback);
        }
    }

    /**
     * With a null callback nothing is posted and the response is dropped. Otherwise the call is
     * queued on the main looper, so the callback runs later even when this is called from the main
     * thread.
     */
    private static void postResponse(final UPMarketResponse upMarketResponse, final UPMarketCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The fromHttp flag is copied from the request at delivery time; a null
                    // response, or one with no request, is passed to the callback unchanged.
                    if (upMarketResponse != null && upMarketResponse.request != null) {
                        upMarketResponse.setFromHttp(upMarketResponse.request.isFromHttp);
                    }
                    callback.onResponse(upMarketResponse);
                }
            });
        }
    }

    /**
     * True when any set code in the params is an option set code; an empty list gives false.
     */
    private static boolean hasOptionSetCode(UPMarketParam param) {
        for (int setCode : param.getSetCodeList()) {
            if (UPMarketWUPUtil.isOptionSetCode(setCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The money rank and money rank top types keep their rows in separate lists, and every other
     * type uses the general data list. A new type routed through processResponse that stores rows elsewhere needs a case
     * here, or its rows are not checked against the cache.
     */
    private static List selectDataList(int type, UPMarketResponse rsp) {
        if (type == UPMarketRequest.REQ_TYPE_MONEY_RANK_DATA) {
            return rsp.getMoneyRankDataList();
        } else if (type == UPMarketRequest.REQ_TYPE_MONEY_RANK_TOP_DATA) {
            return rsp.getMoneyRankTopList();
        }
        return rsp.getDataList();
    }

    /**
     * Logs the error code and, when a throwable is present, its message. It then builds an error
     * response from the request and code and posts it through the same main-thread path, so
     * failures also reach onResponse.
     */
    public static void onFailure(Context context, UPMarketRequest upMarketRequest, int errCode, Throwable error) {
        UPMarketLog.e(context, "---onFailure---: errCode=" + errCode + (error != null ? ", error=" + error.getMessage() : ""), upMarketRequest);
        UPMarketResponse upMarketResponse = new UPMarketResponse(upMarketRequest, errCode);
        postResponse(upMarketResponse, upMarketRequest.callback);
    }

    /**
     * needTestVip turns on the sorting step; in handleResponse only the custom-type branch passes
     * true.
     */
    private static void processResponse(final Context context, final UPMarketResponse upMarketResponse, final UPMarketRequest upMarketRequest, final boolean needTestVip) {
        UPMarketParam param;
        // Data level 2 skips the cache check here and the option step below, so such responses are
        // posted as parsed, apart from the optional sort.
        if (upMarketRequest.param.getDataLevel() != 2) {
            List dataList = selectDataList(upMarketRequest.reqType, upMarketResponse);
            // A null result lets delivery go ahead; a non-null param holds the stocks whose base
            // info must be fetched before delivery.
            param = MarketCache.collectUncachedParam(dataList, upMarketRequest.param);
        } else {
            param = null;
        }
        if (param == null) {
            if (needTestVip) {
                // Sorts the general data list by the request's sort column and order; this runs
                // before the option step, so both delivery paths come after it.
                UPMarketDataSortUtil.sortMarketData(upMarketResponse.getDataList(), upMarketRequest.param.getSortColumn(), upMarketRequest.param.getSortOrder());
            }
            // Params with an option set code and a data level other than 2 go on to option merging
            // before delivery.
            if (hasOptionSetCode(upMarketRequest.param) && upMarketRequest.param.getDataLevel() != 2) {
                fetchOptionData(context, upMarketResponse, upMarketRequest);
            } else {
                postResponse(upMarketResponse, upMarketRequest.callback);
            }
        } else {
            // The missing base info is fetched first; the same sorting and option steps then run
            // in that request's callback.
            fetchOptionDetails(context, param, upMarketResponse, upMarketRequest, needTestVip);
        }
    }

    /**
     * Requests stock base info for the param built by processResponse, then runs the steps
     * processResponse would have taken. The original response is delivered whether or not that
     * request succeeds.
     */
    private static void fetchOptionDetails(final Context context, UPMarketParam param, final UPMarketResponse upMarketResponse, final UPMarketRequest upMarketRequest, final boolean needTestVip) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_BASE_INFO, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse rspPb) {
                if (rspPb.isSuccessful()) {
                    List dataList = pickDataList(upMarketRequest.reqType, upMarketResponse);
                    MarketCache.collectUncachedParam(dataList, upMarketRequest.param);
                }
                if (needTestVip) {
                    UPMarketDataSortUtil.sortMarketData(upMarketResponse.getDataList(), upMarketRequest.param.getSortColumn(), upMarketRequest.param.getSortOrder());
                }
                // Mirrors the option check in processResponse through the public wrappers, so both
                // paths deliver the same way.
                if (isOptionRequest(upMarketRequest.param) && upMarketRequest.param.getDataLevel() != 2) {
                    loadOptionData(context, upMarketResponse, upMarketRequest);
                } else {
                    deliverResponse(upMarketResponse, upMarketRequest.callback);
                }
            }
        });
    }
}
