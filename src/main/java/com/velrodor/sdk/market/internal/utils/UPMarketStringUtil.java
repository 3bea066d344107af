/*
 * String helpers for the market module: joining and splitting, mapping positions while skipping
 * spaces, normalizing text, detecting Chinese characters and digits, and printing data lists as
 * short text.
 */
package com.velrodor.sdk.market.internal.utils;

import android.text.TextUtils;

import com.velrodor.sdk.market.UPMarketData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class UPMarketStringUtil {

    /**
     * Joins the non-empty entries with split between them. A null or empty array returns null, but
     * an array whose entries are all null or empty returns an empty string. Example: {"a", "",
     * "b"} with "," gives "a,b".
     */
    public static String concatString(String[] arr, String split) {
        if (null == arr || 0 == arr.length) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String anArr : arr) {
            if (!TextUtils.isEmpty(anArr)) {
                if (builder.length() > 0) {
                    builder.append(split);
                }
                builder.append(anArr);
            }
        }
        return builder.toString();
    }

    /**
     * Maps positions counted over non-space characters to indexes in str; both ASCII and
     * ideographic spaces are skipped. result[0] is the index of the character whose count reaches
     * startPosition, and result[1] the one whose count reaches length. Either stays -1 if never
     * reached. Example: "a b c" with 1 and 2 gives {2, 4}.
     */
    public static int[] getRealPosition(String str, int startPosition, int length) {
        if (str == null || startPosition < 0 || length < 0) {
            return null;
        }
        int[] result = {-1, -1};
        int currLen = -1;
        for (int i = 0; i < str.toCharArray().length; i++) {
            if (str.toCharArray()[i] != ' ' && str.toCharArray()[i] != '　') {
                currLen++;

                if (-1 == result[0] && currLen >= startPosition) {
                    result[0] = i;
                }
                if (currLen >= length) {
                    result[1] = i;
                    break;
                }

            }
        }
        return result;
    }

    /**
     * 判断字符是否是汉字
     *
     * @param c 需要判断的字符
     * @return 返回true,则该字符是汉字,其他字符返回false
     */
    public static boolean isChineseCharacter(char c) {
        // Covers U+4E00 to U+9FA5 of the CJK Unified Ideographs block; characters outside it,
        // including Chinese punctuation, return false.
        return c >= 0x4E00 && c <= 0x9fa5;
    }

    /**
     * 判断字符串中是否包含汉字
     *
     * @param s 需要判断的字符串
     * @return 返回true,含有汉字, 返回false 不含汉字
     */
    public static boolean hasChineseCharacter(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char charat = s.charAt(i);
            if (isChineseCharacter(charat)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops ASCII and ideographic spaces, turns full-width forms into their ASCII equivalents and
     * lower-cases upper-case letters; null gives null.
     */
    public static String normalizeString(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        char[] upchars = str.toCharArray();

        for (int i = 0; i < upchars.length; i++) {
            if (upchars[i] == ' ' || upchars[i] == '　') {
                continue;
            } else {
                // U+FF01 to U+FF5E sit 65248 above ASCII 33 to 126. So full-width 'Ａ' (65313)
                // becomes 'A' (65), and the next step makes it 'a'.
                if ((upchars[i] >= 65281) && (upchars[i] <= 65374)) {
                    //如果是全角字符，则转换为半角
                    upchars[i] = (char) (upchars[i] - 65248);
                }
                if (Character.isUpperCase(upchars[i])) {
                    upchars[i] = Character.toLowerCase(upchars[i]);
                }
                builder.append(upchars[i]);
            }
        }
        return builder.toString();
    }

    /**
     * 判断字符串是不是全部是数字
     *
     * @param str 字符串
     * @return 是数字返回true
     */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string also counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 将字符串按照指定字符拆分
     *
     * @param originalStr 原始字符串
     * @param splitStr    分隔字符
     * @return 字符串数组
     */
    public static String[] splitString(String originalStr, String splitStr) {
        if (originalStr == null) {
            return null;
        }

        // splitStr is a regular expression, so characters such as '.' or '|' need escaping;
        // trailing empty strings are removed.
        return originalStr.split(splitStr);
    }

    /**
     * 获取数据列表内容
     *
     * @param dataList 数据列表
     * @return 数据列表内容
     */
    public static String getDataListStr(List<UPMarketData> dataList) {
        // Null and empty lists give an empty string rather than "[]".
        if (dataList == null || dataList.isEmpty()) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (UPMarketData data : dataList) {
            if (data != null) {
                // Each element appends setCode, an underscore, code and a comma; a null entry
                // appends NULL and a comma.
                builder.append(data.setCode).append("_").append(data.code).append(",");
            } else {
                builder.append("NULL,");
            }
        }
        // Removes the trailing comma; the list is non-empty here, so there is always one to
        // remove.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("]");
        return builder.toString();
    }
}
