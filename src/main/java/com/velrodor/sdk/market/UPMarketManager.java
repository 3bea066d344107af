/*
 * Offers a stateless static entry point to the market-data layer: nearly every method hands its
 * arguments to MarketPushScheduler, MarketCache, MarketSearch, UPMarketDebugTool or MarketDbDao
 * and returns that result unchanged. The request methods share one shape. Each passes a fixed
 * UPMarketRequest type constant, with the caller's param and callback, to
 * MarketPushScheduler.request, so its data comes back through the callback instead of a return
 * value. The query methods return their answer directly. Address methods default to slot type 0,
 * and setAddress builds the same ip:port@servantName string that setDebugAddress takes, so both
 * write slot 0 through UPMarketDebugTool.setDebugAddress.
 */
package com.velrodor.sdk.market;

import android.content.Context;

import androidx.annotation.Nullable;

import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.MarketPushScheduler;
import com.velrodor.sdk.market.internal.MarketSearch;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.db.MarketDbDao;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;

import java.util.List;

/**
 * 财经行情管理类
 */
public final class UPMarketManager {

    public static void start(Context context) {
        // Passes the context to MarketPushScheduler.init; no other method in this class calls
        // init, so any setup it performs happens only when the host calls start.
        MarketPushScheduler.init(context);
    }

    /**
     * 用户登录
     *
     * @param context 上下文
     */
    public static void userLogin(Context context, String name, String token, String pwd, boolean bTest) {
        // The name, token, password and bTest flag go through to MarketPushScheduler.login exactly
        // as given, with no null or empty checks made here.
        MarketPushScheduler.login(context, name, token, pwd, bTest);
    }

    /**
     * 用户退出接口
     * <p>
     * {@link #userLogin(Context, String, String, String, boolean)}
     *
     * @param context 上下文
     */
    public static void userLogout(Context context) {
        // Logout reuses MarketPushScheduler.login with null name, token and password and bTest
        // false; there is no separate logout call, so any change to how login handles null
        // credentials also changes logout.
        MarketPushScheduler.login(context, null, null, null, false);
    }

    /**
     * 查询市场品种的交易时间表
     *
     * @param context 上下文
     */
    public static short[][] getMarketTradePeriod(Context context, int id, String subid, int territory) {
        // The short[][] comes straight from MarketPushScheduler.getCategoryTable with no copy made
        // here, so a caller that edits it edits the very array that method returned.
        return MarketPushScheduler.getCategoryTable(context, id, subid, territory);
    }

    /**
     * 查询市场品种的交易时间表
     *
     * @param context 上下文
     */
    public static short[][] getMarketTradePeriod(Context context, int id, String subid) {
        // Same lookup with territory fixed at 0, the value the deprecated single-argument overload
        // also uses.
        return MarketPushScheduler.getCategoryTable(context, id, subid, 0);
    }

    @Deprecated
    public static short[][] getMarketTradePeriod(int id) {
        // Passes a null context and an empty sub-id with territory 0, so the market id is the only
        // argument that varies between calls.
        return MarketPushScheduler.getCategoryTable(null, id, "", 0);
    }

    /**
     * 判断给出日期是否为交易日
     *
     * @return true=交易日 false=非交易日
     */
    public static boolean isTradeDay(int id, int date) {
        // Needs no context: the answer for the market id and date comes from
        // MarketPushScheduler.isDataAvailable alone.
        return MarketPushScheduler.isDataAvailable(id, date);
    }

    /**
     * 获取所给市场的交易日期
     */
    public static int getTradeDate(int id, int date) {
        // The int from MarketPushScheduler.resolveIndex for this market id and date is returned
        // with no range check or adjustment.
        return MarketPushScheduler.resolveIndex(id, date);
    }

    /**
     * 获取当前地址
     *
     * @param context 上下文
     */
    @Nullable
    public static UPMarketAddressData getCurrentAddress(Context context) {
        // Reads slot type 0, the same slot that setAddress and the two-argument setDebugAddress
        // write; the result may be null.
        return MarketPushScheduler.getAddress(context, 0);
    }

    /**
     * 设置调试地址, 格式为"ip:port@servantName"
     */
    public static boolean setDebugAddress(Context context, String address) {
        // Fixes the slot type at 0; the three-argument overload further down lets callers pick
        // another slot.
        return UPMarketDebugTool.setDebugAddress(context, address, 0);
    }

    /**
     * 是否设置过地址
     *
     * @param context 上下文
     * @return true是 false不是
     */
    public static boolean didSetAddress(Context context) {
        // True only when UPMarketDebugTool.getDebugAddress returns non-null for slot 0, which is
        // the slot both setAddress and the two-argument setDebugAddress write.
        return UPMarketDebugTool.getDebugAddress(context, 0) != null;
    }

    /**
     * 设置地址
     *
     * @param context 上下文
     * @param address 要连接的地址，为{@code null}时清空
     * @return 结果 true是成功 false是失败
     */
    public static boolean setAddress(Context context, UPMarketAddressData address) {
        // Joins the fields as ip:port@servantName, so ip hostA, port 9000 and servantName quote
        // give hostA:9000@quote; a null address becomes an empty string, so setDebugAddress never
        // receives null from this method.
        String ipAddress = address != null ? address.ip + ":" + address.port + "@" + address.servantName : "";
        return UPMarketDebugTool.setDebugAddress(context, ipAddress, 0);
    }

    /**
     * 获取服务器地址
     *
     * @return 获取服务器地址
     */
    @Nullable
    public static String getHostAddress(Context context) {
        // Slot type 0 by default; the overload below takes the slot type explicitly.
        return UPMarketDebugTool.getHostAddress(context, 0);
    }

    /**
     * 获取指定类型的服务器地址
     */
    @Nullable
    public static String getHostAddress(Context context, int type) {
        return UPMarketDebugTool.getHostAddress(context, type);
    }

    /**
     * 清除代码库数据
     */
    public static void clearCodeDBData(Context context) {
        // Delegates entirely to UPMarketDebugTool; this class keeps no copy of the code data that
        // would also need resetting.
        UPMarketDebugTool.clearCodeDBData(context);
    }

    /**
     * 获取后台地址列表
     *
     * @return 全部的地址
     */
    @Nullable
    public static List<UPMarketAddressData> getAddressList(Context context) {
        // The list is read from MarketCache for slot type 0 rather than from UPMarketDebugTool,
        // and it may be null.
        return MarketCache.getAddressList(context, 0);
    }

    /**
     * 获取相应市场的下次刷新间隔
     *
     * @param context 上下文
     */
    public static long getMarketNextInterval(Context context, int id) {
        // The value from MarketPushScheduler.getUpdateTime for the market id is returned without
        // conversion, so its unit is whatever that method uses.
        return MarketPushScheduler.getUpdateTime(context, id);
    }

    /**
     * 检查并补全静态数据
     */
    @Nullable
    public static <T extends UPMarketBaseData> UPMarketParam checkAndFillStaticData(List<T> params, UPMarketParam param) {
        // The bound T extends UPMarketBaseData lets a list of any base-data subclass be passed;
        // the returned param comes straight from MarketCache.collectUncachedParam and may be null.
        return MarketCache.collectUncachedParam(params, param);
    }

    /**
     * 查询某个具体的code {@link #queryStock(Context, int, String)}
     */
    @Nullable
    public static UPMarketData queryStock(Context context, String code) {
        // Defaults nType to -1 and delegates to the typed overload, so both entry points end in
        // MarketSearch.findByCode.
        return queryStock(context, -1, code);
    }

    /**
     * 查询某个具体的code {@link #queryStock(Context, String)}
     *
     * @param context 上下文
     */
    @Nullable
    public static UPMarketData queryStock(Context context, int nType, String code) {
        // nType goes through unchanged, including the -1 that the code-only overload supplies.
        return MarketSearch.findByCode(context, nType, code);
    }

    /**
     * 根据代码和名字查询
     */
    @Nullable
    public static UPMarketData queryStock(Context context, String code, String name) {
        // Uses nType -1 like the code-only overload, but calls MarketSearch.findByCodeAndName so
        // that the name is passed along as well.
        return MarketSearch.findByCodeAndName(context, -1, code, name);
    }

    /**
     * 查询沪深港通类型
     */
    public static int queryHsgtType(Context context, int nType, String code) {
        // Goes straight to the MarketDbDao instance for this context rather than through
        // MarketSearch, and returns its int as is.
        return MarketDbDao.getInstance(context).getHsgtType(nType, code);
    }

    /**
     * 设置指定类型的后台地址 {@link #setDebugAddress(Context, String)}
     *
     * @return 结果 true是成功 false是失败
     */
    public static boolean setDebugAddress(Context context, String addressString, int type) {
        // The type selects which address slot is written; the two-argument setDebugAddress and
        // setAddress always use slot 0.
        return UPMarketDebugTool.setDebugAddress(context, addressString, type);
    }

    /**
     * 请求港股窝轮列表
     */
    public static void requestHKWarrant(Context context, UPMarketParam param, UPMarketCallback callback) {
        // Every request method below follows this pattern and differs only in its UPMarketRequest
        // constant; the param and callback are handed to MarketPushScheduler.request untouched,
        // and UPMarketMonitorAgent offers monitoring counterparts for many of the same types.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_HK_WARRANT, param, callback);
    }

    /**
     * 请求指数成份股列表
     */
    public static void requestIndexStockList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST, param, callback);
    }

    /**
     * 请求市场状态
     *
     * @param context    上下文
     * @param marketType 市场ID
     */
    public static void requestMarketStatus(Context context, int marketType, UPMarketCallback callback) {
        // Builds the UPMarketParam itself from the market id with null as its second argument, so
        // callers supply only the id.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_MARKET_STATUS, new UPMarketParam(marketType, null), callback);
    }

    /**
     * 请求品种相关静态信息
     */
    public static void requestStockStaticInfo(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_BASE_INFO, param, callback);
    }

    /**
     * 按类型请求股票列表 {@link #requestStockByBlock} {@link #requestStockByCategory}
     */
    public static void requestStockByType(Context context, UPMarketParam param, UPMarketCallback callback) {
        // Sends REQ_TYPE_STOCK_BY_TYPE; the block and category variants linked above send their
        // own constants with the same param and callback shape.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_BY_TYPE, param, callback);
    }

    /**
     * 按板块请求股票列表
     */
    public static void requestStockByBlock(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_BY_BLOCK, param, callback);
    }

    /**
     * 从本地代码库查询股票列表
     */
    @Nullable
    public static List<UPMarketData> queryStockList(Context context, String searchStr, boolean isAscending, String searchType) {
        return MarketSearch.search(context, searchStr, isAscending, searchType);
    }

    /**
     * 按分类请求股票列表
     */
    public static void requestStockByCategory(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_BY_CATEGORY, param, callback);
    }

    /**
     * 请求股票池注册数据
     */
    public static void requestStockRegPool(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_REG_POOL, param, callback);
    }

    /**
     * 批量请求行情
     */
    public static void requestStockHq(Context context, UPMarketParam param, UPMarketCallback callback) {
        // Sends REQ_TYPE_STOCK_HQ through MarketPushScheduler, whereas
        // UPMarketMonitorAgent.startMonitorStockHq routes the same type through either its own
        // request manager or SubscriptionManager.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_HQ, param, callback);
    }

    /**
     * 请求某只个股所在的板块
     */
    public static void requestBlockByStock(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_BLOCK_BY_STOCK, param, callback);
    }

    /**
     * K线请求
     */
    public static void requestStockKLineData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_KLINE_DATA, param, callback);
    }

    /**
     * 请求tick数据
     */
    public static void requestStockTickData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_TICK_DATA, param, callback);
    }

    /**
     * 请求分时数据
     */
    public static void requestStockMinuteData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_MINUTE_DATA, param, callback);
    }

    /**
     * 请求成交明细
     */
    public static void requestStockTransData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_TRANS_DATA, param, callback);
    }

    /**
     * 请求经纪队列
     */
    public static void requestStockBrokerQueueData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_BROKER_QUEUE_DATA, param, callback);
    }

    /**
     * 请求指标数据
     */
    public static void requestStockIndexData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_INDEX_DATA, param, callback);
    }

    /**
     * 请求dde数据
     */
    public static void requestStockDDEData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_DDE_DATA, param , callback);
    }

    /**
     * 请求dde排行数据
     */
    public static void requestStockDDERankData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_DDE_RANK_DATA, param, callback);
    }

    /**
     * 请求L2池数据
     */
    public static void requestL2PoolData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_L2_POOL_DATA, param, callback);
    }


    /**
     * 请求分价委托数据
     */
    public static void requestStockPriceOrderData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_PRICE_ORDER_DATA, param, callback);
    }

    /**
     * 请求分价成交量数据
     */
    public static void requestStockPriceVolData(Context context, UPMarketParam param, UPMarketCallback callback) {
        // The constant here is REQ_TYPE_STOCK_PRICE_VOLUME, the same one the monitor agent's
        // price-volume method sends.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_PRICE_VOLUME, param, callback);
    }

    /**
     * 请求委托队列
     */
    public static void requestStockOrderQueueData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_ORDER_QUEUE_DATA, param, callback);
    }

    /**
     * 请求资金流向数据
     */
    public static void requestStockMoneyFlowData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_MONEY_FLOW_DATA, param, callback);
    }

    /**
     * 请求资金排行数据
     */
    public static void requestStockMoneyRankData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_MONEY_RANK_DATA, param, callback);
    }

    /**
     * 请求AH股列表
     */
    public static void requestAHStockList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_AH_STOCK_LIST, param, callback);
    }

    /**
     * 请求关联的AH股
     */
    public static void requestRelatedAHStock(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_RELATED_AH_STOCK, param, callback);
    }


    /**
     * 请求窝轮关联的港股
     */
    public static void requestWarrantRelatedHKStock(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_WARRANT_RELATED_STOCK, param, callback);
    }

    /**
     * 请求自选股行情
     */
    public static void requestOptStockHq(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_OPT_STOCK_HQ, param, callback);
    }
    /**
     * 请求资金排行前几名
     */
    public static void requestStockMoneyRankTopData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_MONEY_RANK_TOP_DATA, param, callback);
    }

    /**
     * 请求期权列表数据
     */
    public static void requestOptionList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_OPTION_LIST, param, callback);
    }

    /**
     * 请求期权标的列表
     *
     * @param context 上下文
     */
    public static void requestOptionUnderyingList(Context context, UPMarketParam param, UPMarketCallback callback) {
        // Sends REQ_TYPE_OPTION_UNDERLYING_LIST; UPMarketMonitorAgent has no monitor for this
        // type, only for REQ_TYPE_OPTION_LIST.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_OPTION_UNDERLYING_LIST, param, callback);
    }

    /**
     * 查询外汇数据列表
     */
    public static void requestFXStockList(Context context, UPMarketParam param, UPMarketCallback callback) {
        // The constants are REQ_TYPE_XSB_FX_LIST here and REQ_TYPE_XSB_YY_LIST below, so trace
        // their handling by those names rather than by the method names.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_XSB_FX_LIST, param, callback);
    }

    /**
     * 查询央行数据列表
     */
    public static void requestYYStockList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_XSB_YY_LIST, param, callback);
    }

    /**
     * 查询DXJL数据列表
     */
    public static void requestDXJLStockList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_DXJL_STOCKS, param, callback);
    }

    /**
     * 查询期货名字列表
     */
    public static void requestFutureNameList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_FUTURE_NAME_LIST, param, callback);
    }

    /**
     * 请求股票池调整数据
     */
    public static void requestStockPoolAdjustData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_POOL_ADJUST_DATA, param, callback);
    }

    /**
     * 请求股票池预览列表
     */
    public static void requestStockPoolPreviewList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_POOL_PREVIEW_LIST, param, callback);
    }

    /**
     * 请求股票池统计数据
     */
    public static void requestStockPoolStatData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_POOL_STAT_DATA, param, callback);
    }

    /**
     * 请求GN题材变化列表
     */
    public static void requestGNNSubjectChangeList(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_GNN_SUBJECT_CHANGE_LIST, param, callback);
    }

    /**
     * 请求GN题材龙头数据
     */
    public static void requestGNNLeadSubjectData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_GNN_LEAD_SUBJECT_DATA, param, callback);
    }

    /**
     * 获取最近异动股票列表
     */
    public static void requestLatestStockChanges(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_LATEST_STOCK_CHANGES, param, callback);
    }

    /**
     * 请求竞价数据
     */
    public static void requestStockAuctionData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_AUCTION_DATA, param, callback);
    }

    /**
     * 请求QX数据
     */
    public static void requestStockQXData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_QX_DATA, param, callback);
    }

    /**
     * 请求因子指标数据
     */
    public static void requestStockFactorIndexData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_FACTOR_DATA, param, callback);
    }

    /**
     * 查询筹码分布数据
     */
    public static void requestStockChipDistributionData(Context context, UPMarketParam param, UPMarketCallback callback) {
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_CHIP_DISTRIBUTION, param, callback);
    }

    /**
     * 按日期获取指标数据
     *
     * @param context 上下文
     */
    public static void requestStockIndexByDate(Context context, UPMarketParam param, UPMarketCallback callback) {

        // Uses the push variant REQ_TYPE_STOCK_INDEX_PUSH rather than REQ_TYPE_STOCK_INDEX_DATA;
        // UPMarketMonitorAgent sends this same constant with push flag 2.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_STOCK_INDEX_PUSH, param, callback);
    }

    /**
     * 按日期获取指数成份股列表
     */
    public static void requestIndexStockListByDate(Context context, UPMarketParam param, UPMarketCallback callback) {
        // Likewise uses REQ_TYPE_INDEX_STOCK_LIST_PUSH, not REQ_TYPE_INDEX_STOCK_LIST, the
        // constant the by-date monitor sends with push flag 2.
        MarketPushScheduler.request(context, UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST_PUSH, param, callback);
    }

}
