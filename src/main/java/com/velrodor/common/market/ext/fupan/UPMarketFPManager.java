package com.velrodor.common.market.ext.fupan;

import android.content.Context;

import com.velrodor.common.market.ext.fupan.internal.UPMarketFPCoreManager;
import com.velrodor.common.market.ext.fupan.internal.UPMarketFPRequest;
import com.velrodor.sdk.market.UPMarketParam;

/**
 * One-off requests. Each method passes a fixed request type to UPMarketFPCoreManager, and these
 * calls schedule no repeats, which is UPMarketFPMonitor's job. The numbers are request kinds, not
 * the TYPE_ values in UPMarketFPConstant. Where a monitor method exists for the same data, it uses
 * the same number: 1 trend, 4 stock pool, 5 history factor, 6, 8, 9 and 11. Numbers 2, 3 and 7
 * have no monitor method.
 */
public class UPMarketFPManager {
    /**
     * 请求市场趋势数据
     *
     * @param context    Context
     * @param param      请求参数
     * @param callback   回调
     */
    public static void requestMarketTrendData(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_MARKET_TREND_DATA, param, callback);
    }

    /**
     * 请求龙头主题数据
     *
     * @param context    Context
     * @param param      请求参数
     * @param callback   回调
     */
    public static void requestLeadSubjectData(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        // Lead subject uses 3, and subject change below uses 2. The order follows the method list,
        // not the numbers.
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_LEAD_SUBJECT_DATA, param, callback);
    }

    /**
     * 请求主题调整数据
     *
     * @param context    Context
     * @param param      请求参数
     * @param callback   回调
     */
    public static void requestSubjectChangeList(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_SUBJECT_CHANGE_DATA, param, callback);
    }

    /**
     * 请求复盘股票池数据
     *
     * @param context Context
     * @param param 请求参数
     * @param callback callback
     */
    public static void requestFuPanStockPool(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_FP_STOCK_POOL_DATA, param, callback);
    }

    /**
     * 请求复盘历史因子数据
     *
     * @param context Context
     * @param param 请求参数
     * @param callback 回调
     */
    public static void requestFuPanHisFactorData(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_HIS_FACTOR_DATA, param, callback);
    }

    /**
     * 请求涨停板的股票数据
     *
     * @param context Context
     * @param param 请求参数
     * @param callback 回调
     */
    public static void requestZTTrendStock(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_ZT_TREND_STOCK_DATA, param, callback);
    }

    /**
     * 请求涨停题材概念股票数据
     *
     * @param context Context
     * @param param 请求参数
     * @param callback 回调
     */
    public static void requestZTModelStock(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_ZT_MODEL_STOCK_DATA, param, callback);
    }

    /**
     * 请求板块龙头股票
     *
     * @param context Context
     * @param param 请求参数
     * @param callback 回调
     */
    public static void requestBlockDragonHeadStock(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_BLOCK_DRAGON_HEAD_DATA, param, callback);
    }

    /**
     * 请求次新股票池
     *
     * @param context Context
     * @param param 请求参数
     * @param callback 回调
     */
    public static void requestSubNewStockPool(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_SUB_NEW_STOCK_DATA, param, callback);
    }

    /**
     * 请求北向资金数据
     *
     * @param context  Context
     * @param param    请求参数
     * @param callback 回调
     */
    public static void requestNorthFundData(Context context, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPCoreManager.sendRequest(context, UPMarketFPRequest.REQ_TYPE_NORTH_FUND_DATA, param, callback);
    }
}
