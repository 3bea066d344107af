/*
 * Requests quote and money-flow data for lists of securities through one UPMarketMonitorAgent held
 * by a process-wide instance. SDK results are converted into Stock or MoneyFlow objects and handed
 * to a callback. search and reqMoneyFlow register a monitor under an integer tag, TAG by default,
 * and stop with the same tag ends it. Static helpers map trade-status codes to validity and
 * display strings, and they forward value formatting and navigation to library utilities.
 */
package com.rendatro.stock;

import android.content.Context;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMoneyRankData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于搜索股票相关的信息类
 */
public class StockInfo {

    /**
     * This default tag is used by the tagless search, by reqMoneyFlow and by stop(), so stop()
     * ends monitors started by any of them under this tag.
     */
    public static final int TAG = 100456;

    public interface OnSearchStockInfoCallback {

        /**
         * Receives the converted list on success and null when the request fails; reqMoneyFlow can
         * also deliver an empty list.
         */
        void onCallback(@Nullable List<Stock> stocks);
    }

    private static StockInfo mInstance;
    private final UPMarketMonitorAgent mMonitor;

    private StockInfo(Context context) {
        mMonitor = new UPMarketMonitorAgent(context);
    }

    /**
     * Creation is guarded by the class lock so two threads cannot build two agents. Only the first
     * caller's context is used, and it is reduced to its application context so that no Activity
     * is retained.
     */
    public static StockInfo getInstance(Context context) {
        synchronized (StockInfo.class) {
            if (mInstance == null) {
                mInstance = new StockInfo(context.getApplicationContext());
            }
        }
        return mInstance;
    }

    /**
     * 搜索一些信息比较少的股票。
     *
     * @param stocks 要搜索的股票列表。
     */
    public void search(List<? extends Stock> stocks, OnSearchStockInfoCallback callback) {
        search(TAG, stocks, callback);
    }

    /**
     * Both the list and the callback must be non-null, because the list is iterated at once and
     * the callback is called without a check.
     */
    public void search(int tag, List<? extends Stock> stocks, OnSearchStockInfoCallback callback) {
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);
        for (Stock stock : stocks) {
            param.add(stock.setCode, stock.code);
        }
        mMonitor.startMonitorOptStockHq(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // A failed response and a missing data list both give the callback null; otherwise
                // each SDK record becomes a Stock through makeStock, keeping the response order.
                if (response.isSuccessful() && response.getDataList() != null) {
                    List<Stock> stocks = new ArrayList<>();
                    for (UPMarketData data : response.getDataList()) {
                        Stock stock = makeStock(data);
                        stocks.add(stock);
                    }
                    callback.onCallback(stocks);
                } else {
                    callback.onCallback(null);
                }
            }
        });
    }

    /**
     * 请求股票【资金流向】数据
     *
     * @param stocks 要搜索的股票列表
     * @param callback 返回数据结果
     */
    public void reqMoneyFlow(List<? extends Stock> stocks, OnSearchStockInfoCallback callback) {
        // Unlike search, this request does not set simple data and always uses TAG, so stop() or
        // stop(TAG) ends it.
        final UPMarketParam param = new UPMarketParam();
        for (Stock stock : stocks) {
            param.add(stock.setCode, stock.code);
        }
        mMonitor.startMonitorMoneyRankData(TAG, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // A successful response with no rank list yields an empty list rather than null;
                // only a failed response yields null.
                if (response.isSuccessful()) {
                    List<Stock> stocks = new ArrayList<>();
                    if (response.getMoneyRankDataList() != null) {
                        for (UPMarketMoneyRankData moneyRankData : response.getMoneyRankDataList()) {
                            // Each record becomes a MoneyFlow with its identity, price and change
                            // fields copied and all nine flow windows wrapped; each SDK flow item
                            // must be non-null or the FlowItem constructor throws.
                            MoneyFlow data = new MoneyFlow(moneyRankData.code, moneyRankData.name, moneyRankData.setCode, moneyRankData.category, moneyRankData.origCategory);
                            data.price = moneyRankData.nowPrice;
                            data.change = moneyRankData.changeValue;
                            data.changeRatio = moneyRankData.changeRatio;
                            data.tradeStatus = moneyRankData.tradeStatus;

                            data.dayFlowItem = new MoneyFlow.FlowItem(moneyRankData.dayFlowItem);
                            data.day3FlowItem = new MoneyFlow.FlowItem(moneyRankData.day3FlowItem);
                            data.day5FlowItem = new MoneyFlow.FlowItem(moneyRankData.day5FlowItem);
                            data.day10FlowItem = new MoneyFlow.FlowItem(moneyRankData.day10FlowItem);
                            data.min3FlowItem = new MoneyFlow.FlowItem(moneyRankData.min3FlowItem);
                            data.min5FlowItem = new MoneyFlow.FlowItem(moneyRankData.min5FlowItem);
                            data.min10FlowItem = new MoneyFlow.FlowItem(moneyRankData.min10FlowItem);
                            data.min30FlowItem = new MoneyFlow.FlowItem(moneyRankData.min30FlowItem);
                            data.min60FlowItem = new MoneyFlow.FlowItem(moneyRankData.min60FlowItem);
                            stocks.add(data);
                        }
                    }
                    callback.onCallback(stocks);
                } else {
                    callback.onCallback(null);
                }
            }
        });
    }

    /**
     * 停止搜索。
     */
    public void stop() {
        stop(TAG);
    }

    public void stop(int tag) {
        mMonitor.stopMonitor(tag);
    }

    /**
     * Statuses 3, 100, 102 and 0 are rejected and every other value is accepted; for example, 6
     * gives true and 3 gives false.
     */
    public static boolean isValidStock(int tradeStatus) {
        if (tradeStatus == 3) {
            // 停牌
            return false;
        } else if (tradeStatus == 100) {
            // 退市
            return false;
        } else if (tradeStatus == 102) {
            // 未上市
            return false;
        } else if (tradeStatus == 0) {
            return false;
        }
        return true;
    }

    /**
     * 根据交易状态获取对应的名称。
     *
     * @param context 上下文。
     * @param status 交易状态。
     * @return 状态名称。
     */
    public static String getInvalidStringName(Context context, int status) {
        // Covers the same codes as isValidStock except 0: status 0, or any value not listed,
        // returns "--" instead of a resource string.
        if (status == 3) {
            // 停牌
            return context.getString(com.velrodor.market.R.string.up_market_stock_trade_status_stopped);
        } else if (status == 100) {
            // 退市
            return context.getString(com.velrodor.market.R.string.up_market_stock_trade_status_exited);
        } else if (status == 102) {
            // 未上市
            return context.getString(com.velrodor.market.R.string.up_market_stock_trade_status_upcoming);
        }
        return "--";
    }

    public static String getTradeStatus(Context context, int tradeStatus) {
        // Only 6, 7 and 8 count as trading, and only 1 as closed; every other code, including 3,
        // falls through to the not-open string.
        if (tradeStatus == 6 || tradeStatus == 7 || tradeStatus == 8) {
            // 交易
            return context.getString(com.velrodor.market.R.string.up_market_stock_trade_status_trading);
        } else if (tradeStatus == 1) {
            // 收盘
            return context.getString(com.velrodor.market.R.string.up_market_stock_trade_status_closed);
        }
        return context.getString(com.velrodor.market.R.string.up_market_stock_trade_status_not_open);
    }

    public static Stock makeStock(UPMarketData data) {
        // Builds a new Stock from an SDK quote record; the money-flow fields are copied only when
        // moneyFlowExInfo is present and otherwise stay 0.0.
        Stock stock = new Stock(data.code, data.name, data.setCode, data.category, data.origCategory);
        stock.tradeStatus = data.tradeStatus;
        stock.price = data.nowPrice;
        stock.open = data.openPrice;
        stock.yClose = data.yClosePrice;
        stock.low = data.lowPrice;
        stock.high = data.highPrice;
        stock.change = data.changeValue;
        stock.changeRatio = data.changeRatio;
        stock.precise = data.precise;

        stock.hyBlockCode = data.hyBlockCode;
        stock.hyBlockName = data.hyBlockName;

        stock.upSpeed = data.upSpeed;
        stock.turnoverRate = data.turnoverRate;
        stock.peRatio = data.peRatio;
        UPMarketData.MoneyFlowExInfo moneyFlowExInfo = data.moneyFlowExInfo;
        if (moneyFlowExInfo != null) {
            // The SDK's unprefixed mainNetIn and mainNetRatio become the day fields, while the
            // 3-day and 5-day pairs map by name.
            stock.dayMainNetIn = moneyFlowExInfo.mainNetIn;
            stock.dayMainNetRatio = moneyFlowExInfo.mainNetRatio;
            stock.day3MainNetIn = moneyFlowExInfo.day3MainNetIn;
            stock.day3MainNetRatio = moneyFlowExInfo.day3MainNetRatio;
            stock.day5MainNetIn = moneyFlowExInfo.day5MainNetIn;
            stock.day5MainNetRatio = moneyFlowExInfo.day5MainNetRatio;
        }

        stock.dealAmount = data.dealAmount;
        stock.dealVol = data.dealVol;
        // The SDK's period changes land in the ChgRatio fields; for example, chg5Day goes into
        // day5ChgRatio and chgThisYear into thisYearChgRatio.
        stock.day5ChgRatio = data.chg5Day;
        stock.day10ChgRatio = data.chg10Day;
        stock.day20ChgRatio = data.chg20Day;
        stock.monthChgRatio = data.chgMonth;
        stock.seasonChgRatio = data.chgSeason;
        stock.thisYearChgRatio = data.chgThisYear;
        return stock;
    }

    public static String getValidText(double value, int precise) {
        // A value that UPMathUtil.isZero judges as zero shows as "--"; for example, 0.0 gives
        // "--", while 12.345 is passed to UPStringUtil with the given precision.
        if (UPMathUtil.isZero(value)) {
            return "--";
        }
        return UPStringUtil.toString(value, precise);
    }

    public static String getValidChangeValue(double value, int precise, double yClosePrice) {
        return MarketStockUtil.getValidChangeValue(value, precise, yClosePrice);
    }

    public static String getValidChangeRatio(double value, double changeValue) {
        return MarketStockUtil.getValidChangeRatio(value, changeValue);
    }

    public static int getStockChangeStatus(double value) {
        // Returns UPMathUtil's comparison of the value with 0.0, which lets callers branch on the
        // sign of a change.
        return UPMathUtil.compare(value, 0.0);
    }

    public static int getTextColor(Context context, double value) {
        return UPMarketUIStockUtil.getTextColor(context, value);
    }

    public static String toStringWithPercent(double value, boolean containNegative) {
        // Fixes the precision at 2 and passes the sign choice through; the one-argument overload
        // below leaves the precision to the library.
        return UPStringUtil.toStringWithPercent(value, 2, containNegative);
    }

    public static String toStringWithPercent(double value) {
        return UPStringUtil.toStringWithPercent(value);
    }

    public static String toStringWithUnit(double value) {
        // Fixes the precision at 2 for the unit-scaled string.
        return UPStringUtil.toStringWithUnit(value, 2);
    }

    public static String getPeRatioStr(Context context, double peRatio) {
        return MarketStockUtil.getPeRatioStr(context, peRatio);
    }

    public static void gotoStockDetail(Context context, int setCode, String code) {
        UPRouterUtil.gotoStockActivity(context, setCode, code);
    }
}
