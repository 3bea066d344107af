package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;

/**
 * 请求创建工厂
 */

final class MarketRequestCreator {

    /**
     * 创建一个行情数据请求
     */
    public static UPMarketRequest createRequest(Context context, int reqType, UPMarketParam param, UPMarketCallback callback) {
        // This maps reqType to a factory method. Several branches modify the caller's param before
        // building the request.
        if (reqType == 2) {
            return MarketRequestFactory.getRegStatusRequest(context, param, callback);
        } else if (reqType == 3) {
            return MarketRequestFactory.getStockBaseInfoRequest(context, param, callback);
        } else if (reqType == 4) {
            // Type 4 rewrites the param down to a single code pair before building the request.
            int type = param.getType();
            int setCode = UPMarketWUPUtil.getBusinessMarket(type, param.getSetCode(0));
            String blockCode = UPMarketWUPUtil.getBlockCode(param.getType());

            //根据type获取blockCode
            if (TextUtils.isEmpty(blockCode)) {
                String code = param.getCode(0);
                param.clear();
                param.add(setCode, code);
                // Custom types use a separate request form.
                if (UPMarketWUPUtil.isCustomType(param.getType())) {
                    //自定义
                    return MarketRequestFactory.getCustomType2StockRequest(context, param, callback);
                }
                return MarketRequestFactory.getType2StockSimpleRequest(context, param, callback);
            } else {
                param.clear();
                param.add(setCode, blockCode);
                return MarketRequestFactory.getBlock2StockRequest(context, param, callback);
            }
        } else if (reqType == 5) {
            // 指数配置类请求按业务类型获取
            if (UPMarketWUPUtil.isIndexCFGReq(param.getCode(0))) {
                param.setType(UPMarketWUPUtil.getIndexCFGBusinessType(param.getCode(0)));
                return MarketRequestFactory.getType2StockSimpleRequest(context, param, callback);
            } else {
                return MarketRequestFactory.getBlock2StockRequest(context, param, callback);
            }
        } else if (reqType == 23) {
            return MarketRequestFactory.getStock2BlockRequest(context, param, callback);
        } else if (reqType == 6) {
            return MarketRequestFactory.getStockHqRequest(context, param, callback);
        } else if (reqType == 7) {
            return MarketRequestFactory.getTickDataRequest(context, param, callback);
        } else if (reqType == 8) {
            return MarketRequestFactory.getTransDataRequest(context, param, callback);
        } else if (reqType == 9) {
            // A positive date selects historical minute data. Otherwise real-time minute data is
            // requested.
            if (param.getDate() > 0) { //判断是否根据date请求历史分时
                return MarketRequestFactory.getHisMinuteRequest(context, param, callback);
            } else {
                return MarketRequestFactory.getRtMinDataRequest(context, param, callback);
            }
        } else if (reqType == 10) {
            return MarketRequestFactory.getHisMinBatchRequest(context, param, callback);
        } else if (reqType == 11) {
            return MarketRequestFactory.getHisMinuteRequest(context, param, callback);
        } else if (reqType == 12) {
            return MarketRequestFactory.getKLineDataRequest(context, param, callback);
        } else if (reqType == 62) {
            return MarketRequestFactory.getQxInfoRequest(context, param, callback);
        } else if (reqType == 13) {
            return MarketRequestFactory.getMoneyFlowHqRequest(context, param, callback);
        } else if (reqType == 14) {
            return MarketRequestFactory.getMoneyFlowRankRequest(context, param, callback);
        } else if (reqType == 15) {
            return MarketRequestFactory.getOrderQueueRequest(context, param, callback);
        } else if (reqType == 16) {
            return MarketRequestFactory.getPriceOrderRequest(context, param, callback);
        } else if (reqType == 17) {
            // The HTTP-only types set forceHttp on the passed param itself, so later isForceHttp
            // checks on the same object return true.
            param.setForceHttp(true, null);
            return MarketRequestFactory.getDxjlByDateRequest(context, param, callback);
        } else if (reqType == 18) {
            return MarketRequestFactory.getStockDdzRequest(context, param, callback);
        }else if (reqType == 19) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getIndexByIntervalRequest(context, param, callback);
        }else if (reqType == 22) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getIndexByDateRequest(context, param, callback);
        }  else if (reqType == 20) {
            return MarketRequestFactory.getBrokerQueueRequest(context, param, callback);
        } else if (reqType == 21) {
            return MarketRequestFactory.getStockAhListRequest(context, param, callback);
        } else if (reqType == 24) {
            return MarketRequestFactory.getStockAhRequest(context, param, callback);
        }  else if (reqType == 26) {
            return MarketRequestFactory.getOptStockHqExRequest(context, param, callback);
        } else if (reqType == 27) {
            return MarketRequestFactory.getHkWarrantRequest(context, param, callback);
        } else if (reqType == 28) {
            return MarketRequestFactory.getMfRankSimpRequest(context, param, callback);
        } else if (reqType == 29) {
            return MarketRequestFactory.getWarrantHkRequest(context, param, callback);
        } else if (reqType == 32) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getStockFactorRequest(context, param, callback);
        } else if (reqType == 41){
            param.setForceHttp(true, null);
            return MarketRequestFactory.getStkPoolStatisDataRequest(context, param, callback);
        } else if (reqType == 42){
            param.setForceHttp(true, null);
            return MarketRequestFactory.getLeadBlockRequest(context, param, callback);
        }else if (reqType == 43){
            param.setForceHttp(true, null);
            return MarketRequestFactory.getBlockChangesRequest(context, param, callback);
        } else if (reqType == 45) {
            //参数中有股票代码时发个股的批量请求，否则发排行请求
            if (param.getCodeList().size() > 0 && !TextUtils.isEmpty(param.getCode(0))) {
                return MarketRequestFactory.getStockDdeBatchRequest(context, param, callback);
            } else {
                return MarketRequestFactory.getDdeRankRequest(context, param, callback);
            }
        } else if (reqType == 46) {
            return MarketRequestFactory.getStockDdeBatchRequest(context, param, callback);
        } else if (reqType == 47) {
            return MarketRequestFactory.getRegIndexRequest(context, param, callback);
        } else if (reqType == 48) {
            return MarketRequestFactory.getRegStockIndexRequest(context, param, callback);
        } else if (reqType == 50) {
            return MarketRequestFactory.getVolPriceRequest(context, param, callback);
        } else if (reqType == 51) { //筹码分布
            param.setForceHttp(true, null);
            return MarketRequestFactory.getChipDistributionRequest(context, param, callback);
        } else if (reqType == 53) {
            return MarketRequestFactory.getOptionStockRequest(context, param, callback);
        } else if (reqType == 52) {
            return MarketRequestFactory.getOptionBaseInfoRequest(context, param, callback);
        } else if (reqType == 54) {
            return MarketRequestFactory.getOptionUnderlyingDictRequest(context, param, callback);
        } else if (reqType == 55) {
            return MarketRequestFactory.getFxDataRequest(context, param, callback);
        } else if (reqType == 56) {
            return MarketRequestFactory.getYyDataRequest(context, param, callback);
        } else if (reqType == 57) { //库表的实时数据
            param.setForceHttp(true, null);
            return MarketRequestFactory.getLatestDataRequest(context, param, callback);
        } else if (reqType == 58) {
            return MarketRequestFactory.getDxjlRequest(context, param, callback);
        } else if (reqType == 59) {  //http接口获取快照
            param.setForceHttp(true, null);
            return MarketRequestFactory.getHqSnapRequest(context, param, callback);
        } else if (reqType == 60) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getStockAdjustmentRequest(context, param, callback);
        } else if (reqType == 61){
            return MarketRequestFactory.getStockPoolPreviewBatchRequest(context, param, callback);
        } else if (reqType == 63) {
            //期货名称
            return MarketRequestFactory.getFutureNameListRequest(context, param, callback);
        } else if (reqType == 64) {
            return MarketRequestFactory.getType2StockRequest(context, param, callback);
        } else if (reqType == 65) {
            return MarketRequestFactory.getRegPoolRequest(context, param, callback);
        } else {
            // Unknown types throw rather than returning null, so callers can rely on a non-null
            // result.
            throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
        }
    }

    /**
     * 创建一个行情数据请求，并设置tag
     */
    public static UPMarketRequest createRequestWithTag(Context context, Object tag, int reqType, UPMarketParam param, UPMarketCallback callback) {
        UPMarketRequest request = createRequest(context, reqType, param, callback);
        // MarketRequestManager reads this tag as the reqId when matching responses.
        request.tag = tag;
        return request;
    }

    /**
     * 创建一个行情数据请求，并设置请求Id
     */
    public static UPMarketRequest createRequestWithId(Context context, int reqId, int reqType, UPMarketParam param, UPMarketCallback callback) {
        UPMarketRequest request = createRequest(context, reqType, param, callback);
        // This is used for unsubscribe requests, which carry the id directly and have no tag.
        request.reqId = reqId;
        return request;
    }

    public static boolean isValidRequest(UPMarketRequest request) {
        // Only stock quote requests need at least one code. Every other type counts as valid
        // regardless of its param.
        if(request.reqType == 6){
            UPMarketParam param=request.param;
            if(param==null || param.size()==0){
                return false;
            }
        }
        return true;
    }
}
