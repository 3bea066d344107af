package com.rendatro.qcy.entity;

/**
 * 荐股
 */

public class DivineStockApiDto {
    public String noteId; // 文章ID
    public String stockName;    // 股票名
    public String stockCode;    // 股票编号
    /**
     * Prices and increase are kept as strings and must be parsed before any arithmetic.
     */
    public String buyPrice; // 买入价格
    public String increase; // 涨幅
    public String recommendedContent;   // 推荐文案
    public String sellPrice; // 卖出价格
    public NoteAuthor bignameDto;   // 大V信息
}
