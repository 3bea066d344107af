/*
 * Builds fixed-width, pipe-separated key suffixes from market, group, time and stock codes. Each
 * part is padded with leading zeros or cut to its width. Both public builders widen the stock code
 * to 15 characters and replace a trailing "0" with "x".
 */
package com.velrodor.sdk.user.utils;

public class UPOptionalUtils {

    public static final String OPTIONAL_PLATFORM = "android";

    /**
     * 字符串前面补零，组成指定位数
     *
     * @param source 原始字符串
     * @param digits 位数
     * @return 不足指定位数高位补零的字符串
     */
    private static String addZeroForString(String source, int digits) {
        // A null source counts as empty, so the result is all zeros, `digits` long.
        if (source == null) {
            source = "";
        }
        int sourceLen = source.length();
        int diffLen = digits - sourceLen;
        // Padding example: source "12" with digits 6 gets four zeros prepended and becomes
        // "000012".
        if (diffLen > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < diffLen; i++) {
                sb.append("0");
            }
            sb.append(source);
            source = sb.toString();
        } else if (diffLen < 0) {
            int subLen = -diffLen;
            source = source.substring(subLen);
        }
        return source;
    }


    /**
     * 根据市场和股票代码拼接分组后缀
     *
     * @param setCode   市场
     * @param stockCode 代码
     * @return 分组后缀
     */
    public static String getGroupSuffix(String setCode, String stockCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(addZeroForString(setCode, 2));
        sb.append("|");
        // A fixed ten-zero block takes the place that `getSuffix` gives to group code and start
        // time.
        sb.append("0000000000");
        String realStockCode = addZeroForString(stockCode, 15);
        // Example: stock code "600000" pads to "000000000600000". It ends in "0", so the last
        // character becomes "x", giving "00000000060000x".
        if (realStockCode.endsWith("0")) {
            String sub = realStockCode.substring(0, realStockCode.length() - 1);
            sb.append(sub).append("x");
        } else {
            sb.append(realStockCode);
        }
        return sb.toString();
    }

    /**
     * 根据groupId groupCode startTime stockCode 拼接后缀
     *
     * @param groupId   分组id
     * @param groupCode 分组code
     * @param startTime 开始时间
     * @param stockCode 股票code
     * @return 拼接后的后缀
     */
    @SuppressWarnings("SameParameterValue")
    public static String getSuffix(String groupId, String groupCode, String startTime, String stockCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(addZeroForString(groupId, 2));
        sb.append("|");
        sb.append(addZeroForString(groupCode, 2));
        sb.append("|");
        // The start time is normalised to exactly six characters, like every other part, so each
        // suffix segment has a fixed width.
        sb.append(addZeroForString(startTime, 6));
        sb.append("|");
        String realStockCode = addZeroForString(stockCode, 15);
        if (realStockCode.endsWith("0")) {
            String sub = realStockCode.substring(0, realStockCode.length() - 1);
            sb.append(sub).append("x");
        } else {
            sb.append(realStockCode);
        }
        return sb.toString();
    }
}
