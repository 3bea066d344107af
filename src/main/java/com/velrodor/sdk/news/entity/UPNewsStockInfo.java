/*
 * Holds one stock referenced by a news item, built from a news StockInfo, from a recommendation
 * index record, or field by field by UPNewsListInfo.setStockList. Equality and hashing use only
 * stockCode, so two entries with the same code but different markets count as equal in sets and
 * maps.
 */
package com.velrodor.sdk.news.entity;

import android.text.TextUtils;

import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew;

/**
 * 涉及个股信息
 */
public class UPNewsStockInfo {

    /**
     * 股票代码
     */
    public String stockCode = "";
    /**
     * 股票名称
     */
    public String stockName = "";
    /**
     * 股票涨幅
     */
    public double changeRatio = 0;
    /**
     * 股票现价
     */
    public double curPrice = 0;
    /**
     * 股票市场
     */
    public int market = 0;
    /**
     * 是否退市
     */
    public boolean isDelist;
    /**
     * 股票涨跌
     */
    public double changeValue;

    /**
     * 股票信号描述 sSignalLastTime
     */
    public String signalDescText;
    /**
     * 股票入选原因 sChoseReason
     */
    public String chooseReasonText;
    /**
     * 股票入选时间 sChoseTime
     */
    public String chooseTimeText;
    /**
     * 涨停列表：类型 iLimitUpType;// 强势，领涨，回封，跌停
     */
    public int limitUpType;
    /**
     * 当前的url地址
     */
    public String toUrl;
    /**
     * 交易状态
     */
    public int tradeStatus;


    public UPNewsStockInfo() {
    }

    public UPNewsStockInfo(StockInfo info) {
        this.stockCode = info.stock_code;
        this.stockName = info.stock_name;
        // accer is stored twice: scaled down by 100 as changeRatio, so 250 gives 2.5, and raw as
        // changeValue.
        this.changeRatio = info.accer / 100.0;
        this.changeValue = info.accer;
        this.curPrice = info.cur_price;
        this.market = info.market;
        this.isDelist = info.bDelist;
    }

    /**
     * A null record keeps the defaults: empty code and name, with 0 for ratio and market.
     * dChangeRate is copied without scaling, unlike accer above, and curPrice, changeValue,
     * isDelist and tradeStatus are not set.
     */
    public UPNewsStockInfo(NewsSIndexDataNew newsIndexData) {
        if (newsIndexData != null) {
            this.stockCode = newsIndexData.sCode;
            this.stockName = newsIndexData.sStockName;
            this.changeRatio = newsIndexData.dChangeRate;
            this.market = newsIndexData.shtMarket;
            this.signalDescText = newsIndexData.sSignalLastTime;
            this.chooseReasonText = newsIndexData.sChoseReason;
            this.chooseTimeText = newsIndexData.sChoseTime;
            this.limitUpType = newsIndexData.iLimitUpType;
            this.toUrl = newsIndexData.sUrl;

        }
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null codes as equal, which agrees with hashCode returning 0
        // for a null code.
        return obj != null && obj instanceof UPNewsStockInfo && TextUtils.equals(stockCode, ((UPNewsStockInfo) obj).stockCode);
    }

    @Override
    public int hashCode() {
        return stockCode == null ? 0 : stockCode.hashCode();
    }
}
