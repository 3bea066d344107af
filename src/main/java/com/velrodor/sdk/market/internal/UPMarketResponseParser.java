/*
 * Converts the reply objects of several remote quote services (BasicHqAgent, IndexAgent,
 * IndexDataAgent, FactorAgent, ChipDistributionAgent, StockAnomalyAgent, HqSnapAgent) into
 * UPMarketResponse objects bound to the request that produced them. Every parser follows one path:
 * check the reply, log and return a response built with -3 on failure, otherwise log success,
 * build a response and fill one field through UPMarketDataUtil or UPMarketIndexDataUtil. The
 * request's param supplies the type, codes, set codes and sort settings that steer the conversion.
 * The class holds no state of its own; the stock base info and option base info parsers also write
 * their results into MarketCache, which other code can read later.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.util.SparseArray;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketDDERankData;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.market.data.UPMarketOptionBaseData;
import com.velrodor.sdk.market.data.UPMarketStockPoolStatData;
import com.velrodor.sdk.market.internal.entity.MarketQuoteData;
import com.velrodor.sdk.market.internal.utils.UPMarketDataSortUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketIndexDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketStringUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.taf.protocol.HQExtend.ChipDistributionAgent;
import com.velrodor.taf.protocol.HQExtend.StockAnomalyAgent;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.FactorAgent;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HqSnapAgent;
import com.velrodor.taf.protocol.HQSys.IndexAgent;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.IndicatorSys.IndexDataAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UPMarket解析response类
 */
final class UPMarketResponseParser {

    /**
     * Turns a market status registration reply into status data. A null stRsp is the failure
     * signal, so only _ret is logged and a response carrying -3 is returned; every parser below
     * except the heartbeat one uses this same guard on stRsp or rsp. On success the market time
     * and the type status array go to UPMarketDataUtil together with the value of getSetCode(0),
     * so the request param must be able to answer getSetCode(0).
     */
    public static UPMarketResponse parseMarketStatusRsp(Context context, UPMarketRequest request, BasicHqAgent.RegStatusResponse resp) {
        if (resp.stRsp == null) {
            UPMarketLog.e(context, "---parseMarketStatusRsp--- failed: _ret=" + resp._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseMarketStatusRsp--- success", request);
        UPMarketResponse response = new UPMarketResponse(request);
        response.setMarketStatusData(UPMarketDataUtil.dataFromTypeStatusData(request.param.getSetCode(0), resp.stRsp.lMarketTime, resp.stRsp.vTypeStatus));
        return response;
    }

    /**
     * Builds money flow data from the first element of vStockHq only; any further elements in the
     * array are ignored. The request type decides which flow field of that element is read.
     */
    public static UPMarketResponse parseStockMoneyFlowRsp(Context context, UPMarketRequest request, BasicHqAgent.StockHqResponse resp) {
        if (resp.stRsp == null) {
            UPMarketLog.e(context, "---parseStockMoneyFlowRsp--- failed: _ret=" + resp._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockMoneyFlowRsp--- success", request);
        UPMarketResponse response = new UPMarketResponse(request);
        // A null or empty quote array still yields a success response, just without money flow
        // data, so callers cannot tell an empty reply from a failure by the code alone.
        if (resp.stRsp.vStockHq != null && resp.stRsp.vStockHq.length > 0) {
            // Type 5 reads st10MinMF, type 6 reads st30MinMF and type 7 reads st60MinMF; every
            // other type, including 0 or a negative value, falls through to stMF. For example, a
            // request of type 6 returns the flow converted from st30MinMF.
            if (request.param.getType() == 5) {
                response.setMoneyFlowData(UPMarketDataUtil.dataFromMoneyFlow(resp.stRsp.vStockHq[0].st10MinMF));
            } else if (request.param.getType() == 6) {
                response.setMoneyFlowData(UPMarketDataUtil.dataFromMoneyFlow(resp.stRsp.vStockHq[0].st30MinMF));
            } else if (request.param.getType() == 7) {
                response.setMoneyFlowData(UPMarketDataUtil.dataFromMoneyFlow(resp.stRsp.vStockHq[0].st60MinMF));
            } else {
                response.setMoneyFlowData(UPMarketDataUtil.dataFromMoneyFlow(resp.stRsp.vStockHq[0].stMF));
            }
        }
        return response;
    }

    /**
     * Converts each stock base info record into a MarketQuoteData and, as a side effect, stores
     * the converted entities in MarketCache. Records whose conversion returns null are left out of
     * both the cache and the list. A null or empty vStockInfo yields an empty but non-null static
     * list, not a null one.
     */
    public static UPMarketResponse parseStockBaseInfoRsp(Context context, UPMarketRequest request, BasicHqAgent.StockBaseInfoResponse resp) {
        if (resp.stRsp == null) {
            UPMarketLog.e(context, "---parseStockBaseInfoRsp--- failed: _ret=" + resp._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockBaseInfoRsp--- success", request);
        List<MarketQuoteData> staticEntityList = new ArrayList<>();
        if (resp.stRsp.vStockInfo != null && resp.stRsp.vStockInfo.length > 0) {
            for (HStockBaseInfo stockInfo : resp.stRsp.vStockInfo) {
                MarketQuoteData staticEntity = UPMarketDataUtil.staticEntityFromBaseInfo(stockInfo);
                if (staticEntity != null) {
                    // The cache receives the result of a second call to staticEntityFromBaseInfo
                    // on the same record, while the list below receives the staticEntity variable
                    // from the first call.
                    MarketCache.putStockInfo(UPMarketDataUtil.staticEntityFromBaseInfo(stockInfo));
                    staticEntityList.add(staticEntity);
                }
            }
        }
        UPMarketResponse response = new UPMarketResponse(request);
        response.setStaticDataList(staticEntityList);
        return response;
    }

    /**
     * Converts vStock into the quote list and copies iTotalNum separately. The total is taken as
     * reported by the server and is not derived from how many quotes vStock holds.
     */
    public static UPMarketResponse parseType2StockRsp(Context context, UPMarketRequest request, BasicHqAgent.Type2StockSimpleResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseType2StockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseType2StockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromStockHqList(response.stRsp.vStock));
        upMarketResponse.setTotalNum(response.stRsp.iTotalNum);
        return upMarketResponse;
    }

    /**
     * Uses the same conversion as parseType2StockRsp, reading vStock and iTotalNum from the custom
     * category reply instead.
     */
    public static UPMarketResponse parseCustomType2StockRsp(Context context, UPMarketRequest request, BasicHqAgent.CustomType2StockResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseCustomType2StockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseCustomType2StockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromStockHqList(response.stRsp.vStock));
        upMarketResponse.setTotalNum(response.stRsp.iTotalNum);
        return upMarketResponse;
    }

    /**
     * Collects the stocks of several requested codes into one flat list. Each quote is tagged with
     * the code it was looked up under, so a caller can split the list again by that code.
     */
    public static UPMarketResponse parseBlock2StockRsp(Context context, UPMarketRequest request, BasicHqAgent.Block2StockResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseBlock2StockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseBlock2StockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        // When mStockList is null or empty, setDataList is never called. If the map has entries
        // but none match a requested code, an empty list is still set, which keeps these two cases
        // apart.
        if (response.stRsp.mStockList != null && response.stRsp.mStockList.size() > 0) {
            List<UPMarketData> dataList = new ArrayList<>();
            // A null code list gives zero iterations, so the response then carries an empty list
            // and no total.
            int codeCount = request.param.getCodeList() != null ? request.param.getCodeList().size() : 0;
            for (int i = 0; i < codeCount; i++) {
                // The loop runs once per requested code and looks up the i-th requested code. It
                // relies on the code list being in the same order as the request. A code with no
                // map entry is skipped without adding anything.
                HType2StockRsp stockRsp = response.stRsp.mStockList.get(request.param.getCode(i));
                if (stockRsp != null) {
                    List<UPMarketData> quoteDataList = UPMarketDataUtil.dataFromStockHqList(stockRsp.vStock);
                    // A null converted list adds nothing, but the total below is still copied for
                    // a matched code.
                    if (quoteDataList != null) {
                        //将产品号放入UPMarketData字段blockId中
                        for (UPMarketData data : quoteDataList) {
                            data.blockId = request.param.getCode(i);
                        }
                        dataList.addAll(quoteDataList);
                    }
                    // The total is copied only when exactly one code was requested; with two or
                    // more codes setTotalNum is never called. For example, codes [A] with
                    // iTotalNum 120 give a total of 120, while codes [A, B] leave the total unset.
                    if (request.param.getCodeList() != null && request.param.getCodeList().size() == 1) {
                        upMarketResponse.setTotalNum(stockRsp.iTotalNum);
                    }
                }
            }
            upMarketResponse.setDataList(dataList);
        }
        return upMarketResponse;
    }

    /**
     * Converts the vBlock array with the same quote converter used for stock lists, so each block
     * entry comes back as a UPMarketData in the data list.
     */
    public static UPMarketResponse parseStock2BlockRsp(Context context, UPMarketRequest request, BasicHqAgent.Stock2BlockResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStock2BlockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStock2BlockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromStockHqList(response.stRsp.vBlock));
        return upMarketResponse;
    }

    /**
     * Converts vStockHq into the quote list. Unlike the other parsers, the success log is written
     * after conversion, includes a string built from the converted list, and is logged with null
     * in place of the request.
     */
    public static UPMarketResponse parseStockHqRsp(Context context, UPMarketRequest request, BasicHqAgent.StockHqResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockHqRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromStockHqList(response.stRsp.vStockHq));
        UPMarketLog.d(context, "---parseStockHqRsp--- success:" + UPMarketStringUtil.getDataListStr(upMarketResponse.getDataList()), null);
        return upMarketResponse;
    }

    /**
     * Converts vTickData into the tick list. Null or empty tick arrays are passed on unchanged, so
     * their handling is left to dataFromTickData.
     */
    public static UPMarketResponse parseStockTickDataRsp(Context context, UPMarketRequest request, BasicHqAgent.TickDataResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockTickDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockTickDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setTickDataList(UPMarketDataUtil.dataFromTickData(response.stRsp.vTickData));
        return upMarketResponse;
    }

    /**
     * Converts the vTrans transaction records into the transaction list in the same way, with no
     * extra filtering here.
     */
    public static UPMarketResponse parseStockTransDataRsp(Context context, UPMarketRequest request, BasicHqAgent.TransDataResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockTransDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockTransDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setTransDataList(UPMarketDataUtil.dataFromTransaction(response.stRsp.vTrans));
        return upMarketResponse;
    }

    /**
     * Builds minute data from iDate, dClose and vRTMinData. It shares this three-argument
     * converter with parseStockDateMinuteDataRsp; only the reply type and the array field differ.
     */
    public static UPMarketResponse parseStockRtMinuteDataRsp(Context context, UPMarketRequest request, BasicHqAgent.RtMinDataResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockRtMinuteDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockRtMinuteDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setMinuteDataList(UPMarketDataUtil.dataFromRTMinData(response.stRsp.iDate, response.stRsp.dClose, response.stRsp.vRTMinData));
        return upMarketResponse;
    }

    /**
     * Uses the map-based overload of dataFromRTMinData, passing mMinData and mClose with the flag
     * true, instead of a single date and close as the real-time parser does.
     */
    public static UPMarketResponse parseStockHisMinuteDataRsp(Context context, UPMarketRequest request, BasicHqAgent.HisMinBatchResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockHisMinuteDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockHisMinuteDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setMinuteDataList(UPMarketDataUtil.dataFromRTMinData(response.stRsp.mMinData, response.stRsp.mClose, true));
        return upMarketResponse;
    }

    /**
     * Uses the same three-argument conversion as parseStockRtMinuteDataRsp, reading iDate, dClose
     * and vMinuteData from this reply.
     */
    public static UPMarketResponse parseStockDateMinuteDataRsp(Context context, UPMarketRequest request, BasicHqAgent.HisRtMinuteResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockDateMinuteDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockDateMinuteDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setMinuteDataList(UPMarketDataUtil.dataFromRTMinData(response.stRsp.iDate, response.stRsp.dClose, response.stRsp.vMinuteData));
        return upMarketResponse;
    }

    /**
     * Converts vAnalyData into the K-line list; the result is set without further checks.
     */
    public static UPMarketResponse parseStockKLineDataRsp(Context context, UPMarketRequest request, BasicHqAgent.KLineDataResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockKLineDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockKLineDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setKLineDataList(UPMarketDataUtil.dataFromAnalyData(response.stRsp.vAnalyData));
        return upMarketResponse;
    }

    /**
     * Converts the vInfo records into the QX data list; the result is set without further checks.
     */
    public static UPMarketResponse parseStockQXDataRsp(Context context, UPMarketRequest request, BasicHqAgent.GetQXInfoResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockQXDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockQXDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setQxDataList(UPMarketDataUtil.dataFromQXData(response.stRsp.vInfo));
        return upMarketResponse;
    }

    /**
     * Sets the flow rank list only when vMFlowRank has entries, but copies the total in every
     * success case. An empty rank array with a non-zero total is therefore possible.
     */
    public static UPMarketResponse parseStockMoneyRankRsp(Context context, UPMarketRequest request, BasicHqAgent.MfRankResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockMoneyRankRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockMoneyRankRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        if (response.stRsp.vMFlowRank != null && response.stRsp.vMFlowRank.length > 0) {
            upMarketResponse.setMoneyRankDataList(UPMarketDataUtil.dataFromFlowRank(response.stRsp.vMFlowRank));
        }
        // The int cast narrows iTotalSize to fit setTotalNum.
        upMarketResponse.setTotalNum((int) response.stRsp.iTotalSize);
        return upMarketResponse;
    }

    /**
     * Converts vOrderData into the order queue list.
     */
    public static UPMarketResponse parseStockOrderQueueRsp(Context context, UPMarketRequest request, BasicHqAgent.OrderQueueResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockOrderQueueRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockOrderQueueRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setOrderQueueDataList(UPMarketDataUtil.dataFromOrderQueue(response.stRsp.vOrderData));
        return upMarketResponse;
    }

    /**
     * Passes the whole stRsp to the converter, which reads the price order fields itself.
     */
    public static UPMarketResponse parseStockPriceOrderRsp(Context context, UPMarketRequest request, BasicHqAgent.PriceOrderResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockPriceOrderRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockPriceOrderRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setPriceOrderData(UPMarketDataUtil.dataFromOrderPrice(response.stRsp));
        return upMarketResponse;
    }

    /**
     * This reply names its payload rsp rather than stRsp, so the guard checks rsp. On success
     * vData is converted with dataFromShortLineData into the L2 pool list.
     */
    public static UPMarketResponse parseL2PoolRsp(Context context, UPMarketRequest request, IndexAgent.GetDxjlByDateResponse response) {
        if (response.rsp == null) {
            UPMarketLog.e(context, "---parseL2PoolRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseL2PoolRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setL2PoolDataList(UPMarketDataUtil.dataFromShortLineData(response.rsp.vData));
        return upMarketResponse;
    }

    /**
     * Converts vDDZData into the DDE data list.
     */
    public static UPMarketResponse parseStockDDERsp(Context context, UPMarketRequest request, BasicHqAgent.StockDDZResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockDDERsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockDDERsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDDEDataList(UPMarketDataUtil.dataFromDDZData(response.stRsp.vDDZData));
        return upMarketResponse;
    }

    /**
     * Converts vData into index data. The request type is passed so UPMarketIndexDataUtil knows
     * which index the entries describe.
     */
    public static UPMarketResponse parseStockIndexRsp(Context context, UPMarketRequest request, IndexAgent.GetIndexByIntervalNewResponse response) {
        if (response.rsp == null) {
            UPMarketLog.e(context, "---parseStockIndexRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockIndexRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setIndexDataList(UPMarketIndexDataUtil.dataFromIndexData(request.param.getType(), response.rsp.vData));
        return upMarketResponse;
    }

    /**
     * Builds one stock list per requested type from mData and keys each list by its type in a
     * SparseArray. The first type also supplies the top-level stock list and the in, out and total
     * counts.
     */
    public static UPMarketResponse parseIndexStockListRsp(Context context, UPMarketRequest request, IndexAgent.GetIndexByDateNewResponse response) {
        if (response.rsp == null) {
            UPMarketLog.e(context, "---parseIndexStockListRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseIndexStockListRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        // Without a types array neither the map nor the stock list is set, and only the empty
        // success response is returned.
        if (request.param.getTypes() != null) {
            SparseArray<List<UPMarketIndexStockData>> indexStockMap = new SparseArray<>();
            int[] types = request.param.getTypes();
            for (int i = 0; i < types.length; i++) {
                List<UPMarketIndexStockData> dataList = UPMarketIndexDataUtil.dataListFromIndexData(types[i], request.param.getSubType(), response.rsp.mData);
                // A type whose conversion returns null gets no entry in the map. If the types
                // array holds the same value twice, the later put replaces the earlier list.
                if (dataList != null) {
                    indexStockMap.put(types[i], dataList);
                }
                // Only index 0 feeds the single-list fields, and it is set even when its list is
                // null. For example, types [3, 8] put both lists in the map, but setIndexStockList
                // and the three counts come from type 3 alone.
                if (i == 0) {
                    upMarketResponse.setIndexStockList(dataList);
                    if (response.rsp.mData != null) {
                        // The counts are looked up under UPMarketWUPUtil.getIndexType of the first
                        // type, not the raw type. A missing or null mData entry leaves in, out and
                        // total unset.
                        SIndexNew indexNew = response.rsp.mData.get(UPMarketWUPUtil.getIndexType(types[i]));
                        if (indexNew != null) {
                            upMarketResponse.setInNum(indexNew.iInStkNum);
                            upMarketResponse.setOutNum(indexNew.iOutStkNum);
                            upMarketResponse.setTotalNum(indexNew.iTotalStkNum);
                        }
                    }
                }
            }
            upMarketResponse.setIndexStockMap(indexStockMap);
        }
        return upMarketResponse;
    }

    /**
     * Converts the brokerQueue field into the broker queue data.
     */
    public static UPMarketResponse parseStockBrokerQueueRsp(Context context, UPMarketRequest request, BasicHqAgent.BrokerQueueResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockBrokerQueueRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockBrokerQueueRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setBrokerQueueData(UPMarketDataUtil.dataFromBrokerQueue(response.stRsp.brokerQueue));
        return upMarketResponse;
    }

    /**
     * Converts vAHStock into the AH data list.
     */
    public static UPMarketResponse parseAHStockListRsp(Context context, UPMarketRequest request, BasicHqAgent.StockAHListResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseAHStockListRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseAHStockListRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setAhDataList(UPMarketDataUtil.dataFromAHStock(response.stRsp.vAHStock));
        return upMarketResponse;
    }

    /**
     * Builds the AH data list from the single stItem together with fPremiumRate, so the premium
     * rate travels with the item into the converter.
     */
    public static UPMarketResponse parseRelatedAHStockRsp(Context context, UPMarketRequest request, BasicHqAgent.StockAHResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseRelatedAHStockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseRelatedAHStockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setAhDataList(UPMarketDataUtil.dataFromAHItem(response.stRsp.stItem, response.stRsp.fPremiumRate));
        return upMarketResponse;
    }

    /**
     * Converts the vOptStockHqEx quotes. Unlike most converters here, it also receives the context
     * and the whole request param.
     */
    public static UPMarketResponse parseOptStockRsp(Context context, UPMarketRequest request, BasicHqAgent.OptStockHqExResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseOptStockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseOptStockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromOptStockHqEx(context, request.param, response.stRsp.vOptStockHqEx));
        return upMarketResponse;
    }

    /**
     * Converts the vStock warrants, passing the request type so the converter can read the entries
     * according to that type.
     */
    public static UPMarketResponse parseHKWarrantRsp(Context context, UPMarketRequest request, BasicHqAgent.HkWarrantResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseHKWarrantRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseHKWarrantRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromHKWarrant(request.param.getType(), response.stRsp.vStock));
        return upMarketResponse;
    }

    /**
     * Passes vTop and vLast together to one converter, which produces a single money rank top list
     * from both arrays.
     */
    public static UPMarketResponse parseStockMoneyRankTopRsp(Context context, UPMarketRequest request, BasicHqAgent.MfRankSimpResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockMoneyRankTopRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockMoneyRankTopRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setMoneyRankTopList(UPMarketDataUtil.dataFromMoneyRankTopRsp(response.stRsp.vTop, response.stRsp.vLast));
        return upMarketResponse;
    }

    /**
     * Converts the single stStock entry into the data list.
     */
    public static UPMarketResponse parseWarrantRelatedStockRsp(Context context, UPMarketRequest request, BasicHqAgent.WarrantHkResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseWarrantRelatedStockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseWarrantRelatedStockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromWarrantRelatedStock(response.stRsp.stStock));
        return upMarketResponse;
    }

    /**
     * Reads one entry of mapFactor, chosen by passing the request type through
     * UPMarketWUPUtil.getFactorType. If mapFactor is null or lacks that key, the index data list
     * is set to null while the response still counts as a success.
     */
    public static UPMarketResponse parseStockFactorDataRsp(Context context, UPMarketRequest request, FactorAgent.GetStockFactorResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockFactorDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockFactorDataRsp--- success", request);
        int factorType = UPMarketWUPUtil.getFactorType(request.param.getType());
        List dataList = null;
        if (response.stRsp.mapFactor != null && response.stRsp.mapFactor.containsKey(factorType)) {
            // Only the mapFactorDay of the matched entry is converted, with the mapped factor type
            // passed along.
            dataList = UPMarketIndexDataUtil.dataFromFactorData(context, response.stRsp.mapFactor.get(factorType).mapFactorDay, factorType);
        }
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setIndexDataList(dataList);
        return upMarketResponse;
    }

    /**
     * Builds a single pool statistics object from mData and the request type, rather than a list.
     */
    public static UPMarketResponse parseStockPoolStatDataRsp(Context context, UPMarketRequest request, IndexAgent.GetStkPoolStatisDataResponse response) {
        if (response.rsp == null) {
            UPMarketLog.e(context, "---parseStockPoolStatDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockPoolStatDataRsp--- success", request);
        UPMarketStockPoolStatData data = UPMarketIndexDataUtil.dataFromStkPoolStatInfo(response.rsp.mData, request.param.getType());
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setStockPoolStatData(data);
        return upMarketResponse;
    }

    /**
     * Converts vecData into the lead subject list.
     */
    public static UPMarketResponse parseGNNLeadSubjectDataRsp(Context context, UPMarketRequest request, IndexAgent.GetLeadBlkByDateDXResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseGNNLeadSubjectDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseGNNLeadSubjectDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setLeadSubjectList(UPMarketIndexDataUtil.dataFromLeadBlk(response.stRsp.vecData));
        return upMarketResponse;
    }

    /**
     * Converts vecData into the subject change list.
     */
    public static UPMarketResponse parseGNNSubjectChangeDataRsp(Context context, UPMarketRequest request, IndexAgent.GetBlkChangesDXResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseGNNSubjectChangeDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseGNNSubjectChangeDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setSubjectChangeList(UPMarketIndexDataUtil.dataFromBlockChangeData(response.stRsp.vecData));
        return upMarketResponse;
    }

    /**
     * Converts vDDERank into the DDE rank list.
     */
    public static UPMarketResponse parseDDERankDataRsp(Context context, UPMarketRequest request, BasicHqAgent.StockDDERankResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseDDERankDataRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseDDERankDataRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDDERankDataList(UPMarketDataUtil.dataFromDDEDataList(response.stRsp.vDDERank));
        return upMarketResponse;
    }

    /**
     * Converts vStockDDE with the same converter as parseDDERankDataRsp, then may sort the result
     * in place on the client before storing it.
     */
    public static UPMarketResponse parseBatchDDEData(Context context, UPMarketRequest request, BasicHqAgent.StockDDEBatchResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseBatchDDEData--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseBatchDDEData--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        List<UPMarketDDERankData> dataList = UPMarketDataUtil.dataFromDDEDataList(response.stRsp.vStockDDE);
        // A sort column of 0 or below keeps the order in which the converter returned the entries.
        // A positive column, for example 2, sorts the list by that column in the request's sort
        // order before it is stored.
        if (request.param.getSortColumn() > 0) {
            UPMarketDataSortUtil.sortDDERankData(dataList, request.param.getSortColumn(), request.param.getSortOrder());
        }
        upMarketResponse.setDDERankDataList(dataList);
        return upMarketResponse;
    }

    /**
     * Converts the registered index stock list, passing the context and the request type along
     * with the whole stRsp.
     */
    public static UPMarketResponse parseIndexStockListRegRsp(Context context, UPMarketRequest request, IndexDataAgent.RegIndexResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseIndexStockListRegRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseIndexStockListRegRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setIndexStockList(UPMarketIndexDataUtil.dataFromRegIndexStockList(context, request.param.getType(), response.stRsp));
        return upMarketResponse;
    }

    /**
     * Converts the registered stock index data, passing the context and the request type along
     * with the whole stRsp.
     */
    public static UPMarketResponse parseStockIndexRegRsp(Context context, UPMarketRequest request, IndexDataAgent.RegStockIndexResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockIndexRegRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockIndexRegRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setIndexDataList(UPMarketIndexDataUtil.dataFromRegIndexData(context, request.param.getType(), response.stRsp));
        return upMarketResponse;
    }

    /**
     * The heartbeat reply is judged by _ret alone: 0 means success and any other value yields a
     * response carrying -3. The success response carries no data.
     */
    public static UPMarketResponse parseIndexHeartBeatRsp(Context context, UPMarketRequest request, IndexDataAgent.HeartBeatResponse response) {
        if (response._ret != 0) {
            UPMarketLog.e(context, "---parseIndexHeartBeatRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseIndexHeartBeatRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        return upMarketResponse;
    }

    /**
     * Passes the whole stRsp to the converter for the price and volume data.
     */
    public static UPMarketResponse parseStockPriceAmountRsp(Context context, UPMarketRequest request, BasicHqAgent.VolPriceResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockPriceAmountRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockPriceAmountRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setPriceVolData(UPMarketDataUtil.dataFromPriceVolData(response.stRsp));
        return upMarketResponse;
    }

    /**
     * Passes the context and the whole stRsp to the converter for the chip distribution list.
     */
    public static UPMarketResponse parseStockChipDistributionRsp(Context context, UPMarketRequest request, ChipDistributionAgent.GetCYQResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockChipDistributionRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockChipDistributionRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setChipDataList(UPMarketDataUtil.dataFromCYQRspData(context, response.stRsp));
        return upMarketResponse;
    }

    /**
     * Adds no data to the response. Instead it groups the option base infos first by
     * underlyingMarket and then by a setCode and code key, and stores the grouped result in
     * MarketCache.
     */
    public static UPMarketResponse parseOptionBaseInfoRsp(Context context, UPMarketRequest request, BasicHqAgent.OptionBaseInfoResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseOptionBaseInfoRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseOptionBaseInfoRsp--- success", request);
        // With a null or empty vBaseInfo the cache is not touched, so any maps cached earlier stay
        // in place.
        if (response.stRsp.vBaseInfo != null && response.stRsp.vBaseInfo.length > 0) {
            SparseArray<Map<String, UPMarketOptionBaseData>> optionMaps = new SparseArray<>();
            for (HOptionBaseInfo optionBaseInfo : response.stRsp.vBaseInfo) {
                UPMarketOptionBaseData optionBaseData = UPMarketDataUtil.dataFromOptionBaseData(optionBaseInfo);
                if (optionBaseData != null) {
                    // Creates the inner HashMap the first time a given underlyingMarket appears
                    // and reuses it for every later record of that market.
                    Map<String, UPMarketOptionBaseData> optionMap = optionMaps.get(optionBaseData.underlyingMarket);
                    if (optionMap == null) {
                        optionMap = new HashMap<>();
                        optionMaps.put(optionBaseData.underlyingMarket, optionMap);
                    }
                    // The key joins setCode and code with an underscore; for example, setCode 1
                    // and code "10001001" give "1_10001001". A later record with the same key
                    // replaces the earlier one.
                    optionMap.put(optionBaseData.setCode + "_" + optionBaseData.code, optionBaseData);
                }
            }
            // The cache is updated once per reply, after the loop, with the whole grouped
            // structure.
            MarketCache.putOptionMaps(optionMaps);
        }
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        return upMarketResponse;
    }

    /**
     * Converts vStock into the option stock quote list.
     */
    public static UPMarketResponse parseOptionStockListRsp(Context context, UPMarketRequest request, BasicHqAgent.OptionStockResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseOptionStockListRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseOptionStockListRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromStockHqList(response.stRsp.vStock));
        return upMarketResponse;
    }

    /**
     * Converts mapDict against the request's set code list, so the set codes in the request shape
     * the underlying list.
     */
    public static UPMarketResponse parseOptionUnderlyingListRsp(Context context, UPMarketRequest request, BasicHqAgent.OptionUnderlyingDictResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseOptionUnderlyingListRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseOptionUnderlyingListRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromOptionUnderlyingList(request.param.getSetCodeList(), response.stRsp.mapDict));
        return upMarketResponse;
    }

    /**
     * Converts vData using the value of getSetCode(0) and the request type.
     */
    public static UPMarketResponse parseXSBFXStockListRsp(Context context, UPMarketRequest request, BasicHqAgent.GetFXDataResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseXSBFXStockListRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseXSBFXStockListRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setXsbFXStockList(UPMarketDataUtil.dataFromXSBFXStockList(request.param.getSetCode(0), response.stRsp.vData, request.param.getType()));
        return upMarketResponse;
    }

    /**
     * Converts vData using the value of getSetCode(0); unlike parseXSBFXStockListRsp, no request
     * type is passed.
     */
    public static UPMarketResponse parseXSBYYStockListRsp(Context context, UPMarketRequest request, BasicHqAgent.GetYYDataResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseXSBYYStockListRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseXSBYYStockListRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setXsbYYStockList(UPMarketDataUtil.dataFromXSBYYStockList(request.param.getSetCode(0), response.stRsp.vData));
        return upMarketResponse;
    }

    /**
     * Converts vData into the stock change list.
     */
    public static UPMarketResponse parseStockChangeRsp(Context context, UPMarketRequest request, StockAnomalyAgent.GetLatestDataResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockChangeRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockChangeRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setStockChanges(UPMarketDataUtil.dataFromStockChangeList(response.stRsp.vData));
        return upMarketResponse;
    }

    /**
     * Converts vDxjl into the DXJL stock list.
     */
    public static UPMarketResponse parseDXJLRsp(Context context, UPMarketRequest request, BasicHqAgent.DxjlResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseDXJLRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseDXJLRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDxjlStockList(UPMarketDataUtil.dataFromDXJLDataList(response.stRsp.vDxjl));
        return upMarketResponse;
    }

    /**
     * Passes the whole snapshot stRsp to the converter, which builds the auction data from it.
     */
    public static UPMarketResponse parseStockAuctionData(Context context, UPMarketRequest request, HqSnapAgent.GetHqSnapResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockAuctionData--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockAuctionData--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setAuctionData(UPMarketDataUtil.dataFromHqSnapData(response.stRsp));
        return upMarketResponse;
    }

    /**
     * Passes the whole stRsp to the converter for the stock pool adjustment data.
     */
    public static UPMarketResponse parseStockPoolAdjustData(Context context, UPMarketRequest request, IndexAgent.GetStockAdjustmentResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockPoolAdjustData--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockPoolAdjustData--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setStockPoolAdjustData(UPMarketDataUtil.dataFromStockAdjustment(response.stRsp));
        return upMarketResponse;
    }

    /**
     * Converts the pool preview batch reply, with the context, into the index stock list.
     */
    public static UPMarketResponse parseStockPoolPreviewList(Context context, UPMarketRequest request, IndexDataAgent.StockPoolPreviewBatchResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseStockPoolPreviewList--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseStockPoolPreviewList--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setIndexStockList(UPMarketIndexDataUtil.dataFromStockPoolPreviewRsp(context, response.stRsp));
        return upMarketResponse;
    }

    /**
     * Converts mListName into the future name map.
     */
    public static UPMarketResponse parseFutureNameList(Context context, UPMarketRequest request, BasicHqAgent.GetFutureNameListResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseFutureNameList--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseFutureNameList--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setFutureNameMap(UPMarketDataUtil.dataFromFutureNameList(response.stRsp.mListName));
        return upMarketResponse;
    }

    /**
     * Uses the same conversion as parseType2StockRsp, but reads vStock and iTotalNum from a
     * Type2StockResponse.
     */
    public static UPMarketResponse parseCategory2StockRsp(Context context, UPMarketRequest request, BasicHqAgent.Type2StockResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseCategory2StockRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseCategory2StockRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setDataList(UPMarketDataUtil.dataFromStockHqList(response.stRsp.vStock));
        upMarketResponse.setTotalNum(response.stRsp.iTotalNum);
        return upMarketResponse;
    }

    /**
     * Converts the registered pool reply, with the context, into the index stock list.
     */
    public static UPMarketResponse parseRegPoolRsp(Context context, UPMarketRequest request, IndexDataAgent.RegPoolResponse response) {
        if (response.stRsp == null) {
            UPMarketLog.e(context, "---parseRegPoolRsp--- failed: _ret=" + response._ret, request);
            return new UPMarketResponse(request, -3);
        }
        UPMarketLog.d(context, "---parseRegPoolRsp--- success", request);
        UPMarketResponse upMarketResponse = new UPMarketResponse(request);
        upMarketResponse.setIndexStockList(UPMarketIndexDataUtil.dataFromRegPool(context, response.stRsp));
        return upMarketResponse;
    }
}
