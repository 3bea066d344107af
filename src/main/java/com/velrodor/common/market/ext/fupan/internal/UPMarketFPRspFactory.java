/*
 * Turns finished fupan requests into UPMarketFPResponse objects and delivers them to each
 * request's callback on the main thread. dispatchRsp picks a parser by reqType and casts the TAF
 * result to the reply class that parser expects, while dispatchError builds an error response from
 * a code. The four stock-list types go through fillStaticDataAndCallback. That step may first
 * fetch stock static info and fill it into the list, then sorts when asked, before the callback.
 * All delivery funnels through callbackOnMainThread and the shared main-looper handler.
 */
package com.velrodor.common.market.ext.fupan.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.common.market.ext.fupan.UPMarketFPResponse;
import com.velrodor.common.market.ext.fupan.util.UPMarketSortUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.FuPan.ZTQueryAgent;

import java.util.List;

final class UPMarketFPRspFactory {

    /**
     * Bound to the main looper when the class loads, so every callback posted through it runs on
     * the UI thread, whatever thread dispatch was called from.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Logs the code, the throwable's message when there is one, and the request, then delivers an
     * error response built from errorCode. sourceReq must be non-null, since its toString and
     * callback are both read.
     */
    public static void dispatchError(Context context, final UPMarketFPRequest sourceReq, int errorCode, Throwable error) {
        UPLog.e(context, "UPMarketFP", "---onFailure---: errCode=" + errorCode + (error != null ? ", error=" + error.getMessage() : "") + sourceReq.toString());
        UPMarketFPResponse rsp = new UPMarketFPResponse(sourceReq, errorCode);
        callbackOnMainThread(rsp, sourceReq.callback);
    }

    /**
     * Each branch casts rsp.result to the reply class its parser expects, so a result of another
     * class throws ClassCastException. A reqType matching no branch produces no callback at all.
     * Stock pool and sub-new stock pass needSort true, while ZT trend and ZT model pass false.
     */
    public static void dispatchRsp(Context context, UPMarketFPRequest sourceReq, TAFResponse rsp) {
        if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_MARKET_TREND_DATA) {
            callbackOnMainThread(UPMarketFPRspParser.parseMarketTrendRsp(context, sourceReq, (ZTQueryAgent.MarketTrendVecResponse) rsp.result), sourceReq.callback);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_SUBJECT_CHANGE_DATA) {
            callbackOnMainThread(UPMarketFPRspParser.parseSubjectChangeRsp(context, sourceReq, (ZTQueryAgent.GetBlkChangesResponse) rsp.result), sourceReq.callback);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_LEAD_SUBJECT_DATA) {
            callbackOnMainThread(UPMarketFPRspParser.parseLeadSubjectRsp(context, sourceReq, (ZTQueryAgent.GetLeadBlkByDateResponse) rsp.result), sourceReq.callback);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_FP_STOCK_POOL_DATA) {
            fillStaticDataAndCallback(context, UPMarketFPRspParser.parseFPStockPoolDataRsp(context, sourceReq, (ZTQueryAgent.StockPoolResponse) rsp.result), sourceReq, true);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_HIS_FACTOR_DATA) {
            callbackOnMainThread(UPMarketFPRspParser.parseFPHisFactorDataRsp(context, sourceReq, (ZTQueryAgent.GetHisFactorDataResponse) rsp.result), sourceReq.callback);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_ZT_TREND_STOCK_DATA) {
            fillStaticDataAndCallback(context, UPMarketFPRspParser.parseZTTrendStockRsp(context, sourceReq, (ZTQueryAgent.GetZTTrendStockResponse) rsp.result), sourceReq, false);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_BLOCK_DRAGON_HEAD_DATA) {
            callbackOnMainThread(UPMarketFPRspParser.parseBlockDragonHeadDataRsp(context, sourceReq, (ZTQueryAgent.BatchSubDragonHeadStockResponse) rsp.result), sourceReq.callback);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_ZT_MODEL_STOCK_DATA) {
            fillStaticDataAndCallback(context, UPMarketFPRspParser.parseZTModelDataRsp(context, sourceReq, (ZTQueryAgent.GetZTModelStockResponse) rsp.result), sourceReq, false);
        } else if (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_SUB_NEW_STOCK_DATA) {
            fillStaticDataAndCallback(context, UPMarketFPRspParser.parseSubNewStockRsp(context, sourceReq, (ZTQueryAgent.GetSubNewStockResponse) rsp.result), sourceReq, true);
        }
    }

    /**
     * A null callback drops the response silently. Even when already on the main thread the
     * response is posted, so onResponse always runs later, never inside the dispatch call.
     */
    private static void callbackOnMainThread(final UPMarketFPResponse rsp, final UPMarketFPCallback callback) {
        if (callback != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(rsp);
                }
            });
        }
    }

    /**
     * A non-null param from checkAndFillStaticData means static info is still needed and must be
     * fetched before the callback. A null result means an optional sort and then an immediate
     * callback.
     */
    private static void fillStaticDataAndCallback(Context context, UPMarketFPResponse rsp, final UPMarketFPRequest sourceReq, final boolean needSort) {
        // data level 2 skips the static data fill
        UPMarketParam fillParam = sourceReq.param.getDataLevel() == 2 ? null : UPMarketManager.checkAndFillStaticData(getDataList(sourceReq.reqType, rsp), sourceReq.param);
        if (fillParam == null) {
            // needSort alone is not enough; only the stock pool and sub-new stock types are ever
            // sorted, and only after the fill step.
            if (needSort
                    && (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_FP_STOCK_POOL_DATA
                    || sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_SUB_NEW_STOCK_DATA)) {
                UPMarketSortUtil.sortFPStockData(rsp.getFPStockList(), sourceReq.param.getSortColumn(), sourceReq.param.getSortOrder());
            }
            callbackOnMainThread(rsp, sourceReq.callback);
        } else {
            reqStaticDataAndCallback(context, fillParam, rsp, sourceReq, needSort);
        }
    }

    /**
     * Picks the list that checkAndFillStaticData works on; null for any type not listed.
     */
    private static List getDataList(int reqType, UPMarketFPResponse rsp) {
        if (reqType == UPMarketFPRequest.REQ_TYPE_FP_STOCK_POOL_DATA
                || reqType == UPMarketFPRequest.REQ_TYPE_ZT_TREND_STOCK_DATA
                || reqType == UPMarketFPRequest.REQ_TYPE_SUB_NEW_STOCK_DATA) {
            return rsp.getFPStockList();
        } else if (reqType == UPMarketFPRequest.REQ_TYPE_ZT_MODEL_STOCK_DATA) {
            return rsp.getZTModelDetailList();
        }
        // Only reached by types that dispatchRsp never routes here, since all four types sent to
        // fillStaticDataAndCallback are matched above.
        return null;
    }

    /**
     * Fetches static info for param, then runs the fill again on the same list against
     * sourceReq.param. On a failed fetch the fill is skipped, but the sort and the callback still
     * happen, so the caller always gets the parsed data.
     */
    private static void reqStaticDataAndCallback(Context context, final UPMarketParam param, final UPMarketFPResponse rsp, final UPMarketFPRequest sourceReq, final boolean needSort) {
        UPMarketManager.requestStockStaticInfo(context, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    UPMarketManager.checkAndFillStaticData(getDataList(sourceReq.reqType, rsp), sourceReq.param);
                }
                // The sort runs after the refill, as on the synchronous path, so it sees the list
                // as filled.
                if (needSort
                        && (sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_FP_STOCK_POOL_DATA
                        || sourceReq.reqType == UPMarketFPRequest.REQ_TYPE_SUB_NEW_STOCK_DATA)) {
                    UPMarketSortUtil.sortFPStockData(rsp.getFPStockList(), sourceReq.param.getSortColumn(), sourceReq.param.getSortOrder());
                }

                // Going through callbackOnMainThread keeps delivery on the main thread regardless
                // of which thread requestStockStaticInfo calls back on.
                callbackOnMainThread(rsp, sourceReq.callback);
            }
        });
    }

    /**
     * All members are static; an instance carries no state.
     */
    public UPMarketFPRspFactory() {
    }
}
