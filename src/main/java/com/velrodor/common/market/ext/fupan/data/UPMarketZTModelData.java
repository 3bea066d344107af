/*
 * Bundles one limit-up model result: the stock, its sector and the related stocks, all as stock
 * records that start null.
 */
package com.velrodor.common.market.ext.fupan.data;

import java.util.List;

public final class UPMarketZTModelData {

    /** 今日涨停股 */
    public UPMarketFPStockData modelStock = null;
    /** 今日涨停板块 */
    public UPMarketFPStockData modelBlock = null;
    /** 关联股票列表 */
    public List<UPMarketFPStockData> relatedStocks = null;

}
