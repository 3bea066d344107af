/*
 * Plain mutable holder for one security's quote and reference fields, read and written directly
 * through public fields with no behaviour of its own; a new instance starts with zero numbers,
 * empty strings, false flags and null collections, except isVisible.
 */
package com.velrodor.sdk.market.internal.entity;

import com.velrodor.sdk.market.data.UPMarketBaseData;

import java.util.List;

public final class MarketQuoteData {

    public int setCode = 0;
    public String code = "";
    public String name = "";
    public String market = "";
    public int type = 0;
    public int status = 0;
    public double price = 0;
    public double prevClose = 0;
    public double amount = 0;
    public int count = 0;
    public double volume = 0;
    public double turnover = 0;
    public boolean isIndex = false;
    public boolean isEtf = false;
    public boolean isDelisted = false;
    /**
     * levels and relationStocks start as null rather than empty, so readers must check for null
     * before using them.
     */
    public int[] levels = null;
    public int levelCount = 0;
    public int dealCount = 0;
    public boolean isSuspended = false;
    public boolean isLimitUp = false;
    public boolean hasRelation = false;
    /**
     * Fields without an initializer, such as hasTrade, hasOrder, high, bidVolume, peRatio,
     * highLimit and lowLimit, still start at false or 0.0 by Java's defaults.
     */
    public boolean hasTrade;
    public boolean hasOrder;
    public int sequence = 0;
    public double open = 0;
    public double close = 0;
    public double high;
    public double low = 0;
    public double high52w = 0;
    public double low52w = 0;
    public double bidPrice = 0;
    public int tradeStatus = 0;
    public double askPrice = 0;
    public double bidVolume;
    public double peRatio;
    public boolean isHalted = false;
    public boolean isSt = false;
    /**
     * isVisible is the only flag that starts as true.
     */
    public boolean isVisible = true;
    public List<UPMarketBaseData.RelationStockInfo> relationStocks = null;

    public double marketValue = 0;
    public String industry = "";
    public String area = "";
    public boolean isNew = false;
    public long timestamp = 0;
    public String relationBlockId = "";
    public String remark = "";
    public double highLimit;
    public double lowLimit;
    public double avgPrice = 0;
    public double changeRate = 0;
    public double changeValue = 0;
    public boolean isFavorite = false;
    public boolean isWarrant = false;
    public boolean isConvertible = false;
    public double netValue = 0;
    public double totalShares = 0;
    public boolean isCustom = false;
    public boolean isPublic = false;
    public String extra = "";
}
