/*
 * Turns an integer request type and a parameter bundle into a concrete UPMarketRequest by
 * dispatching to the matching MarketRequestFactory builder. Some branches first rewrite the
 * caller's UPMarketParam: they force HTTP, collapse the code list to a single entry, or set a
 * business type. The factory then builds from the changed object. The tag and id variants call
 * createRequest and then stamp one extra field on the result. isValidRequest checks a built
 * request, and a type with no branch raises IllegalArgumentException.
 */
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
        // The branches are tested top to bottom and the first match wins. Every rewrite below
        // (clear, add, setType, setForceHttp) acts on the caller's own param object, so those
        // changes remain visible after this method returns.
        if (reqType == UPMarketRequest.REQ_TYPE_MARKET_STATUS) {
            return MarketRequestFactory.getRegStatusRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BASE_INFO) {
            return MarketRequestFactory.getStockBaseInfoRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_TYPE) {
            // The set code comes from the business type together with the first stored set code,
            // and the block code is looked up from the type alone. Both are read before any clear,
            // because clearing the param would discard the inputs they depend on.
            int type = param.getType();
            int setCode = UPMarketWUPUtil.getBusinessMarket(type, param.getSetCode(0));
            String blockCode = UPMarketWUPUtil.getBlockCode(param.getType());

            //根据type获取blockCode
            if (TextUtils.isEmpty(blockCode)) {
                // When the type maps to no block code, only the first code is kept. The clear
                // drops every stock, and the add puts back a single entry that pairs the derived
                // set code with that first code. For example, codes [A, B] become [(setCode, A)].
                String code = param.getCode(0);
                param.clear();
                param.add(setCode, code);
                // The type is read from param again after the clear, and the custom-type check
                // then chooses between the custom builder and the simple type builder.
                if (UPMarketWUPUtil.isCustomType(param.getType())) {
                    //自定义
                    return MarketRequestFactory.getCustomType2StockRequest(context, param, callback);
                }
                return MarketRequestFactory.getType2StockSimpleRequest(context, param, callback);
            } else {
                // When a block code exists, the whole list is replaced by the single pair
                // (setCode, blockCode), so this type request is sent as a block-to-stock request.
                param.clear();
                param.add(setCode, blockCode);
                return MarketRequestFactory.getBlock2StockRequest(context, param, callback);
            }
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_BLOCK) {
            // 指数配置类请求按业务类型获取
            if (UPMarketWUPUtil.isIndexCFGReq(param.getCode(0))) {
                // An index-configuration code gets its business type derived from that code and
                // goes to the type-based builder. The code list is left as it was.
                param.setType(UPMarketWUPUtil.getIndexCFGBusinessType(param.getCode(0)));
                return MarketRequestFactory.getType2StockSimpleRequest(context, param, callback);
            } else {
                // Every other block code goes straight to the block-to-stock builder with the
                // param unchanged.
                return MarketRequestFactory.getBlock2StockRequest(context, param, callback);
            }
        } else if (reqType == UPMarketRequest.REQ_TYPE_BLOCK_BY_STOCK) {
            return MarketRequestFactory.getStock2BlockRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_HQ) {
            return MarketRequestFactory.getStockHqRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_TICK_DATA) {
            return MarketRequestFactory.getTickDataRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_TRANS_DATA) {
            return MarketRequestFactory.getTransDataRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MINUTE_DATA) {
            // A positive date selects the historical minute request for that day. A date of zero
            // or less selects the real-time minute request.
            if (param.getDate() > 0) { //判断是否根据date请求历史分时
                return MarketRequestFactory.getHisMinuteRequest(context, param, callback);
            } else {
                return MarketRequestFactory.getRtMinDataRequest(context, param, callback);
            }
        } else if (reqType == UPMarketRequest.REQ_TYPE_HIS_MINUTE_DATA) {
            return MarketRequestFactory.getHisMinBatchRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_DATE_MINUTE_DATA) {
            // This type always goes to the historical minute builder, whatever date is set, unlike
            // REQ_TYPE_MINUTE_DATA above.
            return MarketRequestFactory.getHisMinuteRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_KLINE_DATA) {
            return MarketRequestFactory.getKLineDataRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_QX_DATA) {
            return MarketRequestFactory.getQxInfoRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_FLOW_DATA) {
            return MarketRequestFactory.getMoneyFlowHqRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_RANK_DATA) {
            return MarketRequestFactory.getMoneyFlowRankRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_ORDER_QUEUE_DATA) {
            return MarketRequestFactory.getOrderQueueRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_PRICE_ORDER_DATA) {
            return MarketRequestFactory.getPriceOrderRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_L2_POOL_DATA) {
            // The force-HTTP flag is set on the param before the factory runs, so the built
            // request carries it. The same pattern appears in each branch below that calls
            // setForceHttp(true, null).
            param.setForceHttp(true, null);
            return MarketRequestFactory.getDxjlByDateRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_DDE_DATA) {
            return MarketRequestFactory.getStockDdzRequest(context, param, callback);
        }else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_INDEX_DATA) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getIndexByIntervalRequest(context, param, callback);
        }else if (reqType == UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getIndexByDateRequest(context, param, callback);
        }  else if (reqType == UPMarketRequest.REQ_TYPE_BROKER_QUEUE_DATA) {
            return MarketRequestFactory.getBrokerQueueRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_AH_STOCK_LIST) {
            return MarketRequestFactory.getStockAhListRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_RELATED_AH_STOCK) {
            return MarketRequestFactory.getStockAhRequest(context, param, callback);
        }  else if (reqType == UPMarketRequest.REQ_TYPE_OPT_STOCK_HQ) {
            return MarketRequestFactory.getOptStockHqExRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_HK_WARRANT) {
            return MarketRequestFactory.getHkWarrantRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_RANK_TOP_DATA) {
            return MarketRequestFactory.getMfRankSimpRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_WARRANT_RELATED_STOCK) {
            return MarketRequestFactory.getWarrantHkRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_FACTOR_DATA) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getStockFactorRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_POOL_STAT_DATA){
            param.setForceHttp(true, null);
            return MarketRequestFactory.getStkPoolStatisDataRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_GNN_LEAD_SUBJECT_DATA){
            param.setForceHttp(true, null);
            return MarketRequestFactory.getLeadBlockRequest(context, param, callback);
        }else if (reqType == UPMarketRequest.REQ_TYPE_GNN_SUBJECT_CHANGE_LIST){
            param.setForceHttp(true, null);
            return MarketRequestFactory.getBlockChangesRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_DDE_RANK_DATA) {
            //参数中有股票代码时发个股的批量请求，否则发排行请求
            if (param.getCodeList().size() > 0 && !TextUtils.isEmpty(param.getCode(0))) {
                // This line is reached only when the list is non-empty and its first code is not
                // empty. The size test comes first so that getCode(0) is never read on an empty
                // list. An empty first code falls through to the rank request.
                return MarketRequestFactory.getStockDdeBatchRequest(context, param, callback);
            } else {
                return MarketRequestFactory.getDdeRankRequest(context, param, callback);
            }
        } else if (reqType == UPMarketRequest.REQ_TYPE_BATCH_DDE_DATA) {
            // A batch DDE request uses the batch builder unconditionally, with no check on the
            // code list.
            return MarketRequestFactory.getStockDdeBatchRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST_PUSH) {
            return MarketRequestFactory.getRegIndexRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_INDEX_PUSH) {
            return MarketRequestFactory.getRegStockIndexRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_PRICE_VOLUME) {
            return MarketRequestFactory.getVolPriceRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_CHIP_DISTRIBUTION) { //筹码分布
            param.setForceHttp(true, null);
            return MarketRequestFactory.getChipDistributionRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_LIST) {
            return MarketRequestFactory.getOptionStockRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_BASE_INFO) {
            return MarketRequestFactory.getOptionBaseInfoRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_UNDERLYING_LIST) {
            return MarketRequestFactory.getOptionUnderlyingDictRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_XSB_FX_LIST) {
            return MarketRequestFactory.getFxDataRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_XSB_YY_LIST) {
            return MarketRequestFactory.getYyDataRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_LATEST_STOCK_CHANGES) { //库表的实时数据
            param.setForceHttp(true, null);
            return MarketRequestFactory.getLatestDataRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_DXJL_STOCKS) {
            return MarketRequestFactory.getDxjlRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_AUCTION_DATA) {  //http接口获取快照
            param.setForceHttp(true, null);
            return MarketRequestFactory.getHqSnapRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_POOL_ADJUST_DATA) {
            param.setForceHttp(true, null);
            return MarketRequestFactory.getStockAdjustmentRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_POOL_PREVIEW_LIST){
            return MarketRequestFactory.getStockPoolPreviewBatchRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_FUTURE_NAME_LIST) {
            //期货名称
            return MarketRequestFactory.getFutureNameListRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_CATEGORY) {
            // Unlike REQ_TYPE_STOCK_BY_TYPE, this type passes the param to the type builder
            // untouched, with no set-code or block-code rewriting.
            return MarketRequestFactory.getType2StockRequest(context, param, callback);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_REG_POOL) {
            return MarketRequestFactory.getRegPoolRequest(context, param, callback);
        } else {
            // An unknown type throws. The wrappers below and MarketRequestManager.request do not
            // catch it, so the exception reaches their callers.
            throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
        }
    }

    /**
     * 创建一个行情数据请求，并设置tag
     */
    public static UPMarketRequest createRequestWithTag(Context context, Object tag, int reqType, UPMarketParam param, UPMarketCallback callback) {
        // The tag is assigned after the build. MarketRequestManager passes its integer request id
        // here and later casts the tag back to Integer to find the holder.
        UPMarketRequest request = createRequest(context, reqType, param, callback);
        request.tag = tag;
        return request;
    }

    /**
     * 创建一个行情数据请求，并设置请求Id
     */
    public static UPMarketRequest createRequestWithId(Context context, int reqId, int reqType, UPMarketParam param, UPMarketCallback callback) {
        // The id is stamped after the build. MarketRequestManager uses this variant when it builds
        // the push-cancel request for an existing id.
        UPMarketRequest request = createRequest(context, reqType, param, callback);
        request.reqId = reqId;
        return request;
    }

    /**
     * Only a stock quote request with a null or empty param is rejected; every other request type
     * is accepted as is.
     */
    public static boolean isValidRequest(UPMarketRequest request) {
        if(request.reqType == UPMarketRequest.REQ_TYPE_STOCK_HQ){
            UPMarketParam param=request.param;
            if(param==null || param.size()==0){
                return false;
            }
        }
        return true;
    }
}
