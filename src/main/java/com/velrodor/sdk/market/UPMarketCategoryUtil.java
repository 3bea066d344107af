package com.velrodor.sdk.market;

import android.content.Context;

/**
 * 股票分类判断工具类
 *
 */
public class UPMarketCategoryUtil {

    /**
     * 是否沪深AB股
     *
     * @param category 股票类型
     * @return 沪深AB股，返回true；否则返回false
     */
    public static boolean isHSAB(int category) {
        // A and B are disjoint code sets, so only categories 1 to 4 count.
        return isHSA(category) || isHSB(category);
    }

    /**
     * 是否是沪深指数
     *
     * @param market 市场ID
     * @param type   类型
     * @return 沪深指数，返回true；否则返回false
     */
    public static boolean isHSIndex(int market, int type) {
        // Both conditions must hold: type 5 outside markets 0 and 1 is not an index here.
        return isHSMarket(market) && type == 5;
    }

    /**
     * 是否是创业板股票
     *
     * @param category 股票类别
     * @return 是创业板股票，返回true；否则返回false
     */
    public static boolean isCYB(int category) {
        // Only code 80 counts. Registration-system stocks use 6001 and return false here.
        return category == 80;
    }

    /**
     * 是否创业板注册制股票
     *
     * @param category 股票类别
     * @return 是创业板注册制股票，返回true；否则返回false
     */
    public static boolean isCYBReg(int category) {
        // Separate from isCYB, so a caller covering both ChiNext kinds must test both codes.
        return category == 6001;
    }

    /**
     * 是否科创板股票
     * @param category 股票类别
     * @return 是科创板股票，返回true；否则返回false
     */
    public static boolean isKCB(int category) {
        // Checks the category code only, not the market.
        return category == 27;
    }

    /**
     * 是否中小板股票
     * @param category 股票类别
     * @return 是中小板股票，返回true；否则返回false
     */
    public static boolean isZXB(int category) {
        return category == 13;
    }

    /**
     * 是否沪深A股
     *
     * @param category 股票类型
     * @return 沪深A股，返回true；否则返回false
     */
    public static boolean isHSA(int category) {
        // Either of two codes counts as A; B uses 2 and 4, so the two checks never overlap.
        return category == 1 || category == 3;
    }

    /**
     * 是否沪深B股
     *
     * @param category 股票类型
     * @return 沪深B股，返回true；否则返回false
     */
    public static boolean isHSB(int category) {
        return category == 2 || category == 4;
    }

    /**
     * 是否是沪深市场
     *
     * @param market 市场ID
     * @return 沪深市场，返回true；否则返回false
     */
    public static boolean isHSMarket(int market) {
        // Market IDs 0 and 1 only; any other ID, including negative, is false.
        return market == 0 || market == 1;
    }

    /**
     * 是否是美股市场
     *
     * @param market 市场ID
     * @return 美股市场，返回true；否则返回false
     */
    public static boolean isUSMarket(int market) {
        // Three market IDs, 13 to 15, are treated as US.
        return market == 13 || market == 14 || market == 15;
    }

    /**
     * 判断沪深港通类型是否为1或2
     * @param context 对象
     * @param setCode 市场
     * @param code 代码
     * @return 是则返回true；否则返回false
     */
    public static boolean isLGT(Context context, int setCode, String code) {
        // The type comes from a lookup through UPMarketManager, not from the category, so this
        // needs a Context. Only results 1 and 2 count.
        int hsgtType = UPMarketManager.queryHsgtType(context, setCode, code);
        return hsgtType == 1 || hsgtType == 2;
    }

    /**
     * 判断是否是板块
     *
     * @param category 股票类别
     * @return 是板块返回true；否则返回false
     */
    public static boolean isBlock(int category) {
        // Categories 6, 7 and 8 all count as blocks.
        return category == 6 || category == 7 || category == 8;
    }

    /**
     * 是否是 GGT 港成分股交易
     * @param category 股票类别
     * @return 是GGT 港成分股交易返回true；否则返回false
     */
    public static boolean isGGT(int category) {
        // Three category codes, 20 to 22, count as GGT.
        return category == 22 ||
                category == 20 ||
                category == 21;
    }

    /**
     * 是否是ZQNHG类别
     *
     * @param category 股票类别
     * @return 是则返回true；否则返回false
     */
    public static boolean isZQNHG(int category) {
        // Codes 28 and 29 only.
        return category == 28 || category == 29;
    }

}
