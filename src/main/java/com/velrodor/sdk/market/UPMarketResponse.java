/*
 * Carries the outcome of one market request: the UPMarketRequest it answers, an error code where 0
 * means success, a total count, in and out counters, a flag for data that came over HTTP, and one
 * slot for each kind of returned data. Every data slot starts null and is filled only through its
 * setter. Getters return the stored references unchanged and are marked @Nullable. getData is the
 * one getter with logic, picking the first entry of dataList. errorCode is set only by the
 * constructors, so success is fixed when the response is built.
 */
package com.velrodor.sdk.market;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.velrodor.sdk.market.data.UPMarketAHData;
import com.velrodor.sdk.market.data.UPMarketAuctionData;
import com.velrodor.sdk.market.data.UPMarketBrokerQueueData;
import com.velrodor.sdk.market.data.UPMarketChipData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketDDERankData;
import com.velrodor.sdk.market.data.UPMarketDXJLStockData;
import com.velrodor.sdk.market.data.UPMarketFutureNameData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.UPMarketL2PoolData;
import com.velrodor.sdk.market.data.UPMarketLeadSubjectData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.market.data.UPMarketMoneyRankData;
import com.velrodor.sdk.market.data.UPMarketMoneyRankTopData;
import com.velrodor.sdk.market.data.UPMarketOptionTData;
import com.velrodor.sdk.market.data.UPMarketOrderQueueData;
import com.velrodor.sdk.market.data.UPMarketPriceOrderData;
import com.velrodor.sdk.market.data.UPMarketPriceVolData;
import com.velrodor.sdk.market.data.UPMarketQXData;
import com.velrodor.sdk.market.data.UPMarketStatusData;
import com.velrodor.sdk.market.data.UPMarketStockChange;
import com.velrodor.sdk.market.data.UPMarketStockPoolAdjustData;
import com.velrodor.sdk.market.data.UPMarketStockPoolStatData;
import com.velrodor.sdk.market.data.UPMarketSubjectChangeData;
import com.velrodor.sdk.market.data.UPMarketTickData;
import com.velrodor.sdk.market.data.UPMarketTransData;
import com.velrodor.sdk.market.data.UPMarketXSBFXStockData;
import com.velrodor.sdk.market.data.UPMarketXSBYYStockData;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.entity.MarketQuoteData;

import java.util.List;
import java.util.Map;

/**
 * 行情返回数据
 */
public final class UPMarketResponse {
    //------------------------------
    // 本地来源于服务器请求的数据
    //------------------------------
    // 所有返回数据的结合
    private List<UPMarketData> dataList;
    // 指数相关
    private List<UPMarketIndexData> indexDataList;
    // 股票相关
    private List<UPMarketL2PoolData> l2PoolDataList;
    /**
     * A single snapshot object, not a list like most slots; getPriceVolData returns it or null.
     */
    private UPMarketPriceVolData priceVolData;
    /**
     * Null until setChipDataList is called; the list is kept by reference.
     */
    private List<UPMarketChipData> chipDataList;
    // K线数据
    private List<UPMarketKLineData> kLineDataList;
    // 分时数据
    private List<UPMarketMinuteData> minuteDataList;
    // 集合竞价数据
    private UPMarketAuctionData auctionData;
    // 逐笔成交数据
    private List<UPMarketTickData> tickDataList;
    /**
     * Read by getTransDataList; null until setTransDataList stores a list.
     */
    private List<UPMarketTransData> transDataList;
    /**
     * Stored and returned by reference through setAhDataList and getAhDataList.
     */
    private List<UPMarketAHData> ahDataList;
    /**
     * Stored and returned by reference through setQxDataList and getQxDataList.
     */
    private List<UPMarketQXData> qxDataList;
    /**
     * Null until setDDEDataList; getDDEDataList returns it unchanged.
     */
    private List<UPMarketDDEData> ddeDataList;
    // 委买委卖
    private UPMarketPriceOrderData priceOrderData;

    /**
     * Exposed by getStockChanges and filled by setStockChanges; null by default.
     */
    private List<UPMarketStockChange> stockChanges;
    // 板块
    private List<UPMarketSubjectChangeData> subjectChangeList;
    // 板块信息中的领涨股
    private List<UPMarketLeadSubjectData> leadSubjectList;
    /**
     * Filled by setDDERankDataList and read by getDDERankDataList; null by default.
     */
    private List<UPMarketDDERankData> ddeRankDataList;
    /**
     * Stored as given by setDxjlStockList; null when never set.
     */
    private List<UPMarketDXJLStockData> dxjlStockList;
    /**
     * Stored as given by setXsbYYStockList; null when never set.
     */
    private List<UPMarketXSBYYStockData> xsbYYStockList;
    /**
     * Stored as given by setXsbFXStockList; null when never set.
     */
    private List<UPMarketXSBFXStockData> xsbFXStockList;
    // 逐笔委托
    private List<UPMarketOrderQueueData> orderQueueDataList;
    // 经纪商列表
    private UPMarketBrokerQueueData brokerQueueData;

    // 静态数据
    private List<MarketQuoteData> staticDataList;

    // 期货信息数据
    private Map<Short, List<UPMarketFutureNameData>> futureNameMap;

    //获取资金流排行数据
    private List<UPMarketMoneyRankData> moneyRankDataList;

    // 获取资金流日结数据
    private UPMarketMoneyFlowData moneyFlowData;

    //获取资金流排行top5
    private List<UPMarketMoneyRankTopData> moneyRankTopList;

    // 获取期权T型图数据
    private List<UPMarketOptionTData> optionTDataList;

    /**
     * A single status object rather than a list; null until setMarketStatusData.
     */
    private UPMarketStatusData marketStatusData;

    // 股池调整
    private List<UPMarketStockPoolAdjustData> stockPoolAdjustData;

    /**
     * A single object, null until setStockPoolStatData.
     */
    private UPMarketStockPoolStatData stockPoolStatData;

    // 指数成分股获取
    private List<UPMarketIndexStockData> indexStockList;
    /**
     * Kept apart from indexStockList; each has its own setter, so either, both or neither may be
     * filled.
     */
    private SparseArray<List<UPMarketIndexStockData>> indexStockMap; // 类型：股票列表

    // 存储请求
    public final UPMarketRequest request;

    /**
     * Returned by getTotalNum; stays 0 unless setTotalNum is called.
     */
    private int totalNum = 0;
    /**
     * Public fields, so code can change them directly as well as through setInNum, setOutNum and
     * their getters; all paths reach the same value.
     */
    public int inNum = 0;
    public int outNum = 0;

    /**
     * False unless setFromHttp(true) is called; isFromHttp returns it.
     */
    private boolean fromHttp = false;

    /**
     * No setter exists, so this is fixed by the constructor; isSuccessful compares it with 0.
     */
    private int errorCode; // 错误状态码

    /**
     * Delegates with error code 0, so a response built this way reports isSuccessful() as true.
     */
    public UPMarketResponse(UPMarketRequest request) {
        this(request, 0);
    }

    @Nullable
    public List<UPMarketAHData> getAhDataList() {
        return ahDataList;
    }

    /**
     * 获取集合竞价数据
     *
     * @return UPMarketAuctionData
     */
    @Nullable
    public UPMarketAuctionData getAuctionData() {
        return auctionData;
    }

    /**
     * 获取经纪商队列
     *
     * @return UPMarketBrokerQueueData
     */
    @Nullable
    public UPMarketBrokerQueueData getBrokerQueueData() {
        return brokerQueueData;
    }

    /**
     * 获取返回的筹码数据列表
     *
     * @return 筹码数据列表
     */
    @Nullable
    public List<UPMarketChipData> getChipDataList() {
        return chipDataList;
    }

    /**
     * 获取返回的DDE数据列表
     *
     * @return DDE数据列表
     */
    @Nullable
    public List<UPMarketDDEData> getDDEDataList() {
        return ddeDataList;
    }

    @Nullable
    public List<UPMarketDDERankData> getDDERankDataList() {
        return ddeRankDataList;
    }

    /**
     * 获取第一个行情返回数据
     *
     * @return 第一个行情返回数据
     */
    @Nullable
    public UPMarketData getData() {
        // Null or empty dataList gives null; with a list of three items this returns the first.
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(0);
        }
        return null;
    }

    /**
     * 获取返回数据列表
     *
     * @return 返回数据列表
     */
    @Nullable
    public List<UPMarketData> getDataList() {
        // Unlike getData, this returns null itself when no list was set and returns an empty list
        // as stored.
        return dataList;
    }

    @Nullable
    public List<UPMarketDXJLStockData> getDxjlStockList() {
        return dxjlStockList;
    }

    /**
     * 获取请求返回状态
     *
     * @return 错误码 0表示成功
     */
    public int getErrorCode() {
        // Whatever value the constructor received is returned here; no code in this class changes
        // it.
        return errorCode;
    }

    /**
     * 获取期货信息数据
     */
    @Nullable
    public Map<Short, List<UPMarketFutureNameData>> getFutureNameMap() {
        // Keyed by Short; the map is returned as stored, or null when never set.
        return futureNameMap;
    }

    public int getInNum() {
        // Same value as the public inNum field.
        return inNum;
    }

    /**
     * 获取指数的列表
     *
     * @return 返回的指数数据列表
     */
    @Nullable
    public List<UPMarketIndexData> getIndexDataList() {
        return indexDataList;
    }

    /**
     * 获取指数成分股数据
     */
    @Nullable
    public List<UPMarketIndexStockData> getIndexStockList() {
        // Independent of getIndexStockMap; one being set says nothing about the other.
        return indexStockList;
    }

    /**
     * 获取指数成分股数据
     */
    @Nullable
    public SparseArray<List<UPMarketIndexStockData>> getIndexStockMap() {
        // SparseArray keys are ints, so lookups go by int key, not by Object.
        return indexStockMap;
    }

    /**
     * 获取返回的K线数据列表
     *
     * @return K线数据列表
     */
    @Nullable
    public List<UPMarketKLineData> getKLineDataList() {
        return kLineDataList;
    }

    @Nullable
    public List<UPMarketL2PoolData> getL2PoolDataList() {
        return l2PoolDataList;
    }

    /**
     * 获取领涨股信息
     */
    @Nullable
    public List<UPMarketLeadSubjectData> getLeadSubjectList() {
        return leadSubjectList;
    }

    /**
     * 获取市场状态信息
     */
    @Nullable
    public UPMarketStatusData getMarketStatusData() {
        return marketStatusData;
    }

    /**
     * 获取返回的分时数据列表
     *
     * @return 分时数据列表
     */
    @Nullable
    public List<UPMarketMinuteData> getMinuteDataList() {
        return minuteDataList;
    }

    /**
     * 获取资金流日结数据
     */
    @Nullable
    public UPMarketMoneyFlowData getMoneyFlowData() {
        return moneyFlowData;
    }

    /**
     * 获取返回的资金流排行
     */
    @Nullable
    public List<UPMarketMoneyRankData> getMoneyRankDataList() {
        return moneyRankDataList;
    }

    /**
     * 获取返回的资金流排行前5
     */
    @Nullable
    public List<UPMarketMoneyRankTopData> getMoneyRankTopList() {
        return moneyRankTopList;
    }

    /**
     * 获取期权T型图数据
     *
     * @return 返回期权T型图数据
     */
    @Nullable
    public List<UPMarketOptionTData> getOptionTDataList() {
        return optionTDataList;
    }

    /**
     * 获取逐笔委托
     *
     * @return 逐笔委托
     */
    @Nullable
    public List<UPMarketOrderQueueData> getOrderQueueDataList() {
        return orderQueueDataList;
    }

    public int getOutNum() {
        // Same value as the public outNum field.
        return outNum;
    }

    /**
     * 获取委买委卖
     *
     * @return 委买委卖
     */
    @Nullable
    public UPMarketPriceOrderData getPriceOrderData() {
        return priceOrderData;
    }

    /**
     * 获取返回的个股快照数据
     *
     * @return 个股快照数据
     */
    @Nullable
    public UPMarketPriceVolData getPriceVolData() {
        return priceVolData;
    }

    @Nullable
    public List<UPMarketQXData> getQxDataList() {
        return qxDataList;
    }

    /**
     * 获取静态数据
     */
    @Nullable
    public List<MarketQuoteData> getStaticDataList() {
        // Typed with the internal MarketQuoteData entity rather than a public data class.
        return staticDataList;
    }

    /**
     * 标的池变更信息
     *
     * @return 标的池变更信息
     */
    @Nullable
    public List<UPMarketStockChange> getStockChanges() {
        return stockChanges;
    }

    /**
     * 股池调整信息
     */
    @Nullable
    public List<UPMarketStockPoolAdjustData> getStockPoolAdjustData() {
        return stockPoolAdjustData;
    }

    @Nullable
    public UPMarketStockPoolStatData getStockPoolStatData() {
        return stockPoolStatData;
    }

    /**
     * 获取板块列表
     *
     * @return 板块列表
     */
    @Nullable
    public List<UPMarketSubjectChangeData> getSubjectChangeList() {
        return subjectChangeList;
    }

    /**
     * 获取返回的Tick数据列表
     *
     * @return Tick数据列表
     */
    @Nullable
    public List<UPMarketTickData> getTickDataList() {
        return tickDataList;
    }

    /**
     * 获取返回的总条目数
     *
     * @return 返回的总条目数
     */
    public int getTotalNum() {
        // Only setTotalNum changes it, so it reads 0 when the count was never stored.
        return totalNum;
    }

    /**
     * 获取逐笔成交数据
     */
    @Nullable
    public List<UPMarketTransData> getTransDataList() {
        return transDataList;
    }

    @Nullable
    public List<UPMarketXSBFXStockData> getXsbFXStockList() {
        return xsbFXStockList;
    }

    @Nullable
    public List<UPMarketXSBYYStockData> getXsbYYStockList() {
        return xsbYYStockList;
    }

    public boolean isFromHttp() {
        // Reports whatever setFromHttp last stored; false by default.
        return fromHttp;
    }

    /**
     * 返回的数据结果是否成功
     *
     * @return true代表数据结果成功，false代表失败
     */
    public boolean isSuccessful() {
        // Any nonzero code, positive or negative, makes this false.
        return errorCode == 0;
    }

    public void setAhDataList(List<UPMarketAHData> ahDataList) {
        // Setters store the given reference without copying; passing null clears the slot.
        this.ahDataList = ahDataList;
    }

    public void setAuctionData(UPMarketAuctionData auctionData) {
        this.auctionData = auctionData;
    }

    public void setBrokerQueueData(UPMarketBrokerQueueData brokerQueueData) {
        this.brokerQueueData = brokerQueueData;
    }

    public void setChipDataList(List<UPMarketChipData> chipDataList) {
        this.chipDataList = chipDataList;
    }

    public void setDDEDataList(List<UPMarketDDEData> ddeDataList) {
        this.ddeDataList = ddeDataList;
    }

    public void setDDERankDataList(List<UPMarketDDERankData> ddeRankDataList) {
        this.ddeRankDataList = ddeRankDataList;
    }

    public void setDataList(List<UPMarketData> dataList) {
        // getData reads the first entry of whatever list is stored here, including one the caller
        // later changes.
        this.dataList = dataList;
    }

    public void setDxjlStockList(List<UPMarketDXJLStockData> dxjlStockList) {
        this.dxjlStockList = dxjlStockList;
    }

    public void setFromHttp(boolean fromHttp) {
        this.fromHttp = fromHttp;
    }

    public void setFutureNameMap(Map<Short, List<UPMarketFutureNameData>> futureNameMap) {
        this.futureNameMap = futureNameMap;
    }

    /**
     * Writes the same public field that code outside can also assign directly.
     */
    public void setInNum(int inNum){ this.inNum = inNum; }

    public void setIndexDataList(List<UPMarketIndexData> indexDataList) {
        this.indexDataList = indexDataList;
    }

    public void setIndexStockList(List<UPMarketIndexStockData> indexStockList) {
        this.indexStockList = indexStockList;
    }

    public void setIndexStockMap(SparseArray<List<UPMarketIndexStockData>> indexStockMap) {
        this.indexStockMap = indexStockMap;
    }

    public void setKLineDataList(List<UPMarketKLineData> kLineDataList) {
        this.kLineDataList = kLineDataList;
    }

    public void setL2PoolDataList(List<UPMarketL2PoolData> l2PoolDataList) {
        this.l2PoolDataList = l2PoolDataList;
    }

    public void setLeadSubjectList(List<UPMarketLeadSubjectData> leadSubjectList) {
        this.leadSubjectList = leadSubjectList;
    }

    public void setMarketStatusData(UPMarketStatusData marketStatusData) {
        this.marketStatusData = marketStatusData;
    }

    public void setMinuteDataList(List<UPMarketMinuteData> minuteDataList) {
        this.minuteDataList = minuteDataList;
    }

    public void setMoneyFlowData(UPMarketMoneyFlowData moneyFlowData) {
        this.moneyFlowData = moneyFlowData;
    }

    public void setMoneyRankDataList(List<UPMarketMoneyRankData> moneyRankDataList) {
        this.moneyRankDataList = moneyRankDataList;
    }

    public void setMoneyRankTopList(List<UPMarketMoneyRankTopData> moneyRankTopList) {
        this.moneyRankTopList = moneyRankTopList;
    }

    public void setOptionTDataList(List<UPMarketOptionTData> optionTDataList) {
        this.optionTDataList = optionTDataList;
    }

    public void setOrderQueueDataList(List<UPMarketOrderQueueData> orderQueueDataList) {
        this.orderQueueDataList = orderQueueDataList;
    }

    /**
     * Writes the public outNum field; getOutNum returns the same value.
     */
    public void setOutNum(int outNum){ this.outNum = outNum; }

    public void setPriceOrderData(UPMarketPriceOrderData priceOrderData) {
        this.priceOrderData = priceOrderData;
    }

    public void setPriceVolData(UPMarketPriceVolData priceVolData) {
        this.priceVolData = priceVolData;
    }

    public void setQxDataList(List<UPMarketQXData> qxDataList) {
        this.qxDataList = qxDataList;
    }

    public void setStaticDataList(List<MarketQuoteData> staticDataList) {
        this.staticDataList = staticDataList;
    }

    public void setStockChanges(List<UPMarketStockChange> stockChanges) {
        this.stockChanges = stockChanges;
    }

    public void setStockPoolAdjustData(List<UPMarketStockPoolAdjustData> stockPoolAdjustData) {
        this.stockPoolAdjustData = stockPoolAdjustData;
    }

    public void setStockPoolStatData(UPMarketStockPoolStatData stockPoolStatData) {
        this.stockPoolStatData = stockPoolStatData;
    }

    public void setSubjectChangeList(List<UPMarketSubjectChangeData> subjectChangeList) {
        this.subjectChangeList = subjectChangeList;
    }

    public void setTickDataList(List<UPMarketTickData> tickDataList) {
        this.tickDataList = tickDataList;
    }

    public void setTotalNum(int totalNum) {
        // The only way besides the constructor default to change totalNum.
        this.totalNum = totalNum;
    }

    public void setTransDataList(List<UPMarketTransData> transDataList) {
        this.transDataList = transDataList;
    }

    public void setXsbFXStockList(List<UPMarketXSBFXStockData> xsbFXStockList) {
        this.xsbFXStockList = xsbFXStockList;
    }

    public void setXsbYYStockList(List<UPMarketXSBYYStockData> xsbYYStockList) {
        this.xsbYYStockList = xsbYYStockList;
    }

    public UPMarketResponse(UPMarketRequest request, int errorCode) {
        // The request is final and public, so it stays the same for the life of the response.
        this.request = request;
        // The only assignment of errorCode; isSuccessful and getErrorCode both depend on it.
        this.errorCode = errorCode;
    }
}
