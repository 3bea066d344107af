/*
 * Holds the integer codes for watchlist filter tabs and checks whether a stock's category code
 * belongs to a given tab. The Shanghai/Shenzhen A/B and Hong Kong Connect tabs are checked through
 * UPMarketCategoryUtil; the other tabs compare against fixed category codes.
 */
package com.velrodor.market.utils;

import com.velrodor.sdk.market.UPMarketCategoryUtil;

/**
 * 自选辅助类
 */
public class MarketOptionalUtil {

    /**
     * 自选股类型：全部
     */
    public static final int OPTIONAL_TYPE_ALL = 0;
    /**
     * 自选股类型：沪深A/B
     */
    public static final int OPTIONAL_TYPE_HS = 1;
    /**
     * 自选股类型：港股通
     */
    public static final int OPTIONAL_TYPE_GGT = 2;
    /**
     * 自选股类型：新三板
     */
    public static final int OPTIONAL_TYPE_XSB = 3;
    /**
     * 自选股类型：指数
     */
    public static final int OPTIONAL_TYPE_INDEX = 4;
    /**
     * 自选股类型：期货
     */
    public static final int OPTIONAL_TYPE_FUTURES = 5;
    /**
     * 自选股类型：债券
     */
    public static final int OPTIONAL_TYPE_BOND = 6;
    /**
     * 自选股类型：基金
     */
    public static final int OPTIONAL_TYPE_FUND = 7;
    /**
     * 自选股类型：推荐
     */
    public static final int OPTIONAL_TYPE_RECOMMEND = 8;
    /**
     * RECOMMEND_1 has the same value as OPTIONAL_TYPE_RECOMMEND, and RECOMMEND_2 the same as
     * OPTIONAL_TYPE_NON_EMPTY, so code that compares by value cannot tell those pairs apart.
     */
    public static final int OPTIONAL_TYPE_RECOMMEND_1 = 8;
    public static final int OPTIONAL_TYPE_RECOMMEND_2 = 9;
    public static final int OPTIONAL_TYPE_RECOMMEND_3 = 10;
    public static final int OPTIONAL_TYPE_RECOMMEND_HQ = 11;
    /**
     * 自选股类型：非空自选股
     */
    public static final int OPTIONAL_TYPE_NON_EMPTY = 9;

    /**
     * 校验股票是否符合自选类型
     *
     * @param type     自选类型
     * @param category 股票类型
     * @return true为符合，否则为false
     */
    public static boolean checkStockOptionalType(int type, int category) {
        // Types 8 to 11 and any unknown type return false, while OPTIONAL_TYPE_ALL accepts every
        // category. Example: type 5 with category 13 returns true, and type 5 with category 17
        // returns false.
        if (type == MarketOptionalUtil.OPTIONAL_TYPE_ALL) {
            return true;
        } else if (type == MarketOptionalUtil.OPTIONAL_TYPE_HS) {
            return UPMarketCategoryUtil.isHSAB(category);
        } else if (type == MarketOptionalUtil.OPTIONAL_TYPE_GGT) {
            return UPMarketCategoryUtil.isGGT(category);
        } else if (type == MarketOptionalUtil.OPTIONAL_TYPE_XSB) {
            // Each of these tabs matches exactly one category code.
            return category == 16;
        } else if (type == MarketOptionalUtil.OPTIONAL_TYPE_FUTURES) {
            return category == 13;
        } else if (type == MarketOptionalUtil.OPTIONAL_TYPE_BOND) {
            return category == 17;
        } else if (type == MarketOptionalUtil.OPTIONAL_TYPE_FUND) {
            return category == 9;
        } else if (type == MarketOptionalUtil.OPTIONAL_TYPE_INDEX) {
            return category == 5;
        }
        return false;
    }
}
