/*
 * Keeps repeating market requests running for one caller, each identified by a caller-chosen int
 * index. Every agent owns its own MarketRequestManager, built from the context, market id and useX
 * flag. Most start methods call that manager's request method with a fixed UPMarketRequest type;
 * some call requestWithPushFlag with flag 1, and the two by-date monitors use flag 2. Stock quotes
 * alone may instead go to the shared SubscriptionManager under a key of hashCode()+"_"+index.
 * stopMonitor and stopAllMonitor clear both the manager and the subscriptions, so the same index
 * stops either route.
 */
package com.velrodor.sdk.market;

import android.content.Context;

import com.velrodor.sdk.market.internal.MarketRequestManager;
import com.velrodor.sdk.market.internal.SubscriptionManager;
import com.velrodor.sdk.market.internal.UPMarketRequest;

import java.util.List;

/**
 * 财经行情信息定时回调监听类
 */
public final class UPMarketMonitorAgent {

    /**
     * 注册的上下文
     */
    private final Context mContext;

    /**
     * 请求管理器
     */
    private final MarketRequestManager mMonitorImpl;

    /**
     * 财经数据推送定时回调监听构造函数
     */
    public UPMarketMonitorAgent(Context context) {
        // Defaults the market id to -1, then chains to the two-argument constructor.
        this(context, -1);
    }

    public UPMarketMonitorAgent(Context context, int id) {
        // Defaults useX to false; all three constructors end in the one below.
        this(context, id, false);
    }

    /**
     * 财经数据推送定时回调监听构造函数 {@link UPMarketMonitorAgent}
     *
     * @param context 上下文
     */
    public UPMarketMonitorAgent(Context context, int id, boolean useX) {
        // The context is kept only for looking up SubscriptionManager.getInstance when quotes are
        // subscribed and when monitors are stopped.
        mContext = context;
        // One manager per agent, created here and never replaced because the field is final; every
        // index this agent uses lives inside it.
        mMonitorImpl = new MarketRequestManager(context, id, useX);
    }

    /**
     * 重新设置查询的股票
     *
     * @param index 请求序号
     */
    public void resetQueryStocks(int index, List<Integer> nType, List<String> subID) {
        // Writes the code list under index and also under Integer.MAX_VALUE minus index, so the
        // mirrored slot gets the same list: index 3 also fills slot 2147483644, and for index -1
        // the subtraction wraps to Integer.MIN_VALUE.
        mMonitorImpl.updateCodeList(index, nType, subID);
        mMonitorImpl.updateCodeList(Integer.MAX_VALUE - index, nType, subID);
    }

    /**
     * 设置请求的起始位置
     */
    public void setStartNo(int start, int posType) {
        mMonitorImpl.setStartNo(start, posType);
        mMonitorImpl.setStartNo(Integer.MAX_VALUE - start, posType);
    }

    /**
     * 设置最多返回品种个数
     */
    public void setWantNum(int index, int wantNum) {
        // Mirrors in the same way as resetQueryStocks, so index 5 also sets slot 2147483642 to the
        // same wantNum.
        mMonitorImpl.setWantNum(index, wantNum);
        mMonitorImpl.setWantNum(Integer.MAX_VALUE - index, wantNum);
    }

    /**
     * 监听行情, 非强制推送且非强制http时走订阅, 否则走定时请求
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorStockHq(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        // Push flag 3 or forced HTTP sends a repeating request through the manager with push flag
        // 1 under the plain index. Any other combination subscribes through the shared
        // SubscriptionManager instead, so one call never starts both routes.
        if (marketParam.getPushFlag() == 3 || marketParam.isForceHttp()) {
            mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_STOCK_HQ, marketParam, monitorCallback, 1);
        } else {
            // The key joins this agent's identity hash code (the class does not override hashCode)
            // with the index. An agent hashing to 12345 with index 7 uses 12345_7, so equal
            // indexes from different agents normally get different keys.
            SubscriptionManager.getInstance(mContext).subscribe(hashCode() + "_" + index,
                    UPMarketRequest.REQ_TYPE_STOCK_HQ, marketParam, monitorCallback);
        }
    }

    /**
     * 监听指标数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorIndexData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        // A timed request with no push flag, like most monitors below; only the quote monitor can
        // use SubscriptionManager.
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_INDEX_DATA, marketParam, monitorCallback);
    }


    /**
     * 监听个股dde数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorDDEData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_DDE_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听dde排行数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorStockDDERankData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_DDE_RANK_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听委托队列
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorOrderQueueData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        // Uses requestWithPushFlag with flag 1, as do the broker queue, tick, price order, price
        // volume and transaction monitors; the other monitors call request without a flag, except
        // the two by-date ones.
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_ORDER_QUEUE_DATA, marketParam, monitorCallback, 1);
    }

    /**
     * 监听筹码分布数据
     */
    public void startMonitorChipDistributionData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_CHIP_DISTRIBUTION, marketParam, monitorCallback);
    }

    /**
     * 监听经纪队列
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorBrokerQueueData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_BROKER_QUEUE_DATA, marketParam, monitorCallback, 1);
    }

    /**
     * 监听tick数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorTickData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_TICK_DATA, marketParam, monitorCallback, 1);
    }

    /**
     * 监听分价委托数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorPriceOrderData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_PRICE_ORDER_DATA, marketParam, monitorCallback, 1);
    }

    /**
     * 监听分价成交量数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorPriceVolData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_STOCK_PRICE_VOLUME, marketParam, monitorCallback, 1);
    }

    /**
     * 监听资金流向数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorMoneyFlowData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_MONEY_FLOW_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听分时数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorMinuteData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_MINUTE_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听K线数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorKLineData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_KLINE_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听成交明细
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorTransData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_TRANS_DATA, marketParam, monitorCallback, 1);
    }

    /**
     * 监听指数成份
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorIndexStockList(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST, marketParam, monitorCallback);
    }

    /**
     * 监听资金排行数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorMoneyRankData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_MONEY_RANK_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听港股窝轮列表
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorHKWarrant(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_HK_WARRANT, marketParam, monitorCallback);
    }

    /**
     * 监听市场状态
     *
     * @param index 自定义定时请求时的识别ID
     * @param nType 请求市场ID
     */
    public void startMonitorMarketStatus(int index, int nType, UPMarketCallback monitorCallback) {
        // The param is built here from nType with null as its second argument, in the same way as
        // UPMarketManager.requestMarketStatus.
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_MARKET_STATUS, new UPMarketParam(nType, null), monitorCallback);
    }

    /**
     * 监听L2池数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorL2PoolData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_L2_POOL_DATA, marketParam, monitorCallback);
    }


    /**
     * 监听资金排行前几名
     */
    public void startMonitorMoneyRankTopData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_MONEY_RANK_TOP_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听关联的AH股
     */
    public void startMonitorRelatedAHStock(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_RELATED_AH_STOCK, marketParam, monitorCallback);
    }

    /**
     * 监听窝轮关联的股票
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorWarrantRelatedStock(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_WARRANT_RELATED_STOCK, marketParam, monitorCallback);
    }

    /**
     * 监听AH股列表
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorAHStockList(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_AH_STOCK_LIST, marketParam, monitorCallback);
    }

    /**
     * 监听跟某个股相关的板块
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorBlockByStock(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_BLOCK_BY_STOCK, marketParam, monitorCallback);
    }

    /**
     * 监听自选股行情
     */
    public void startMonitorOptStockHq(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        // REQ_TYPE_OPT_STOCK_HQ always goes through the manager, unlike REQ_TYPE_STOCK_HQ in
        // startMonitorStockHq, which may use SubscriptionManager.
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_OPT_STOCK_HQ, marketParam, monitorCallback);
    }

    /**
     * 监听期权列表数据
     */
    public void startMonitorOptionListData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_OPTION_LIST, marketParam, monitorCallback);
    }

    /**
     * 查询外汇数据列表
     */
    public void startMonitorFXStockListData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        // Sends REQ_TYPE_XSB_FX_LIST, the same constant as UPMarketManager.requestFXStockList, but
        // through this agent's manager under the given index.
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_XSB_FX_LIST, marketParam, monitorCallback);
    }

    /**
     * 查询央行数据列表
     */
    public void startMonitorYYStockListData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_XSB_YY_LIST, marketParam, monitorCallback);
    }

    /**
     * 查询DXJL数据列表
     */
    public void startMonitorDXJLStockList(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_DXJL_STOCKS, marketParam, monitorCallback);
    }

    /**
     * 监听股票池调整数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorStockPoolAdjustData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_POOL_ADJUST_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听股票池预览列表
     */
    public void startMonitorStockPoolPreviewList(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_POOL_PREVIEW_LIST, marketParam, monitorCallback);
    }

    /**
     * 监听股票池统计数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorStockPoolStatData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_POOL_STAT_DATA, marketParam, monitorCallback);
    }

    /**
     * 按日期监听指数成份股列表
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorIndexStockListByDate(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        // Push flag 2 appears only here and in startMonitorStockIndexByDate, and both send the
        // _PUSH request types.
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST_PUSH, marketParam, monitorCallback, 2);
    }

    /**
     * 监听股票池注册数据
     */
    public void startMonitorStockRegPool(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_REG_POOL, marketParam, monitorCallback);
    }

    /**
     * 请求排序列表
     *
     * @param index
     * @param marketParam
     * @param monitorCallback
     */
    public void startMonitorStockByCategory(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback){
        // Sends REQ_TYPE_STOCK_BY_CATEGORY with a plain request, the same constant
        // UPMarketManager.requestStockByCategory passes to MarketPushScheduler.
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_BY_CATEGORY, marketParam, monitorCallback);
    }


    /**
     * 按日期监听指标数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorStockIndexByDate(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        // Takes the same flag 2 path as the by-date index constituent monitor above.
        mMonitorImpl.requestWithPushFlag(index, UPMarketRequest.REQ_TYPE_STOCK_INDEX_PUSH, marketParam, monitorCallback, 2);
    }

    /**
     * 监听因子指标数据
     */
    public void startMonitorStockFactorIndexData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_FACTOR_DATA, marketParam, monitorCallback);
    }

    /**
     * 按类型监听股票列表
     */
    public void startMonitorStockByType(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_BY_TYPE, marketParam, monitorCallback);
    }

    /**
     * 按板块监听股票列表
     */
    public void startMonitorStockByBlock(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_BY_BLOCK, marketParam, monitorCallback);
    }

    /**
     * 监听竞价数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorStockAuctionData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_AUCTION_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听QX数据
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorQXData(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_STOCK_QX_DATA, marketParam, monitorCallback);
    }

    /**
     * 监听最近异动股票列表
     *
     * @param index 自定义定时请求时的识别ID
     */
    public void startMonitorLatestStockChanges(int index, UPMarketParam marketParam, UPMarketCallback monitorCallback) {
        mMonitorImpl.request(index, UPMarketRequest.REQ_TYPE_LATEST_STOCK_CHANGES, marketParam, monitorCallback);
    }

    /**
     * 停止指定的监听
     */
    public void stopMonitor(int index) {
        // Cancels the manager's request and also removes the subscription for the same index,
        // because startMonitorStockHq may have used either route and the caller does not say
        // which.
        mMonitorImpl.cancel(index);
        SubscriptionManager.getInstance(mContext).unsubscribe(hashCode() + "_" + index);
    }

    /**
     * 停止全部监听
     */
    public void stopAllMonitor() {
        mMonitorImpl.cancelAll();
        // The prefix ends with an underscore, so an agent hashing to 123 removes 123_4 but not
        // 1234_5, which belongs to an agent hashing to 1234.
        SubscriptionManager.getInstance(mContext).unsubscribeByPrefix(hashCode() + "_");
    }
}
