/*
 * Holds the ex-rights records of one security, identified by market and code, in a map keyed by a
 * long, the same type as ChangeItem.changeDate.
 */
package com.velrodor.sdk.market.data;

import java.util.HashMap;

/**
 * 行情SDK除权数据
 *
 */
public class UPMarketQXData {

    /**
     * 市场(原始数据)
     */
    public int setCode = 0;

    /**
     * 证券代码(原始数据)
     */
    public String code = "";

    /**
     * 除权信息(原始数据)
     */
    public HashMap<Long, ChangeItem> changeMap = null;

    /**
     * One ex-rights event: the cash dividend, the bonus and conversion ratios, the rights-issue
     * ratio and price, and the additional-issue price and share count, all doubles that default to
     * zero.
     */
    public static final class ChangeItem {

        /**
         * 除权日期(原始数据)
         */
        public long changeDate = 0;

        /**
         * 分红金额(原始数据)
         */
        public double cashDividend = 0.0;

        /**
         * 送股比例(原始数据)
         */
        public double bonusShare = 0.0;

        /**
         * 转增比例(原始数据)
         */
        public double capitalShare = 0.0;

        /**
         * 配股比例(原始数据)
         */
        public double allotPct = 0.0;

        /**
         * 配股价格(原始数据)
         */
        public double allotPrice = 0.0;

        /**
         * 增发价(原始数据)
         */
        public double issuePrice = 0.0;

        /**
         * 增发股数(原始数据)
         */
        public double issueShareNum = 0.0;
    }
}
