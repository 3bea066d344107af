package com.velrodor.sdk.marketui.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.marketui.R;

/**
 * 股票工具类
 *
 */
public final class UPMarketUIStockUtil {

    /**
     * 获取持平的颜色
     *
     * @param context 上下文
     * @return 颜色值
     */
    public static int getEqualColor(Context context) {
        // A null context returns 0, a transparent color, and no resource lookup is made.
        if (context == null) {
            return 0;
        }
        return ContextCompat.getColor(context, R.color.up_marketui_sdk_equal_color);
    }

    /**
     * 获取下跌的颜色
     *
     * @param context 上下文
     * @return 颜色值
     */
    public static int getFallColor(Context context) {
        if (context == null) {
            return 0;
        }
        return ContextCompat.getColor(context, R.color.up_marketui_sdk_fall_color);
    }

    /**
     * 获取上涨的颜色
     *
     * @param context 上下文
     * @return 颜色值
     */
    public static int getRiseColor(Context context) {
        if (context == null) {
            return 0;
        }
        return ContextCompat.getColor(context, R.color.up_marketui_sdk_rise_color);
    }

    /**
     * 根据期价和预交价获取价格颜色
     *
     * @param context 上下文
     * @param price   期价
     * @param preClose  预交价
     * @return 颜色值
     */
    public static int getTextColor(Context context, double price, double preClose) {
        // Only the sign of the comparison picks the color.
        int rel = UPMathUtil.compare(price, preClose);
        if (rel > 0) {
            return getRiseColor(context);
        }
        if (rel < 0) {
            return getFallColor(context);
        }
        return getEqualColor(context);
    }

    /**
     * 获取价格对应的颜色
     *
     * @param context 上下文
     * @param price   期价
     * @return 颜色值
     */
    public static int getTextColor(Context context, double price) {
        // Compares against 0, so the sign of the value decides the color, as with a change amount.
        return getTextColor(context, price, 0);
    }

    /**
     * 获取有效的TextColor，如果价格为0, 返回横盘的颜色
     *
     * @param context 上下文
     * @param price   期价
     * @param preClose  预交价
     * @return 颜色值
     */
    public static int getValidTextColor(Context context, double price, double preClose) {
        // A zero price always gets the flat color, whatever preClose is.
        return UPMathUtil.isZero(price) ? getEqualColor(context) : getTextColor(context, price, preClose);
    }

    /**
     * 获取有效的TextColor，如果价格为0, 返回横盘的颜色，否则返回给定的颜色
     *
     * @param context 上下文
     * @param price   期价
     * @param color   指标颜色
     * @return 颜色值
     */
    public static int getValidTextColor(Context context, double price, int color) {
        return UPMathUtil.isZero(price) ? getEqualColor(context) : color;
    }

    /**
     * 获取有效的文本，如果字符串为空，返回默认字符串
     *
     * @param text 字符串
     * @return 字符串
     */
    public static String getValidText(String text) {
        // Null or empty text becomes "--".
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * 获取有效的字符串，如果期价为0, 返回默认字符串
     *
     * @param price   期价
     * @param digits  保留小数位数
     * @return 处理期价的字符串
     */
    public static String getValidText(double price, int digits) {
        // A zero value shows "--" instead of formatted zeros.
        if (UPMathUtil.isZero(price)) {
            return "--";
        }
        return UPStringUtil.toString(price, digits);
    }

    /**
     * 是否是分钟K线
     *
     * @param klineType K线类型
     * @return 分钟K线
     */
    public static boolean isMinuteKLine(int klineType) {
        // Only types 4 to 8 count as minute K lines.
        return klineType == 4
                || klineType == 5
                || klineType == 6
                || klineType == 7
                || klineType == 8;
    }
}
