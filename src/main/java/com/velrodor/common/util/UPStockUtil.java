/*
 * Maps numeric market categories and set codes to display resources (colors, short badge labels,
 * background drawables and type names), plus rise/fall text colors, grouping tests and stock
 * identity. Each mapping method is an if/else chain in which the first matching test wins, and
 * unmatched categories yield 0 or an empty string, which callers can treat as "no badge". In the
 * two optional-type methods the block test comes first; in the type drawable, color and string
 * methods codes 1 to 5 are checked before it, so a code that is both a block and a listed number
 * resolves differently per method. The class keeps no state.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.common.R;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;

/**
 * UP股票工具类
 *
 */
@SuppressWarnings("unused")
public final class UPStockUtil {

    /**
     * 获取股票的唯一key
     *
     * @param category 类型
     * @param code     代码
     * @return 返回股票的唯一key
     */
    public static String getStockKey(int category, String code) {
        // Joins category and code with an underscore, e.g. category 1 and code "000001" give
        // "1_000001"; the same code under another category gives a different key, and a null code
        // becomes "1_null" through string concatenation.
        return category + "_" + code;
    }

    /**
     * 获取股票自选股类型对应的颜色
     *
     * @param context  上下文
     * @param category 股票类型
     * @return 返回股票自选股类型对应的颜色
     */
    public static int getStockOptionalTypeColor(Context context, int category) {
        // The branch order matches getStockOptionalTypeStr so a badge's color and label agree;
        // keep the two chains in step when adding a category.
        if (UPMarketCategoryUtil.isBlock(category)) {
            return context.getResources().getColor(R.color.up_common_optional_block_bg_color);
        } else if (category == 17) {
            return context.getResources().getColor(R.color.up_common_optional_bond_bg_color);
        } else if (category == 13) {
            return context.getResources().getColor(R.color.up_common_optional_future_bg_color);
        } else if (category == 9) {
            return context.getResources().getColor(R.color.up_common_optional_fund_bg_color);
        } else if (category == 10 || category == 11 ||
            category == 20 || category == 21 || category == 22) {
            return context.getResources().getColor(R.color.up_common_optional_hk_bg_color);
        } else if (category == 12) {
            return context.getResources().getColor(R.color.up_common_optional_us_bg_color);
        } else if (category == 14) {
            return context.getResources().getColor(R.color.up_common_optional_metal_bg_color);
        } else if (category == 5) {
            return context.getResources().getColor(R.color.up_common_optional_index_bg_color);
        } else if (category == 18) {
            return context.getResources().getColor(R.color.up_common_optional_szb_bg_color);
        }
        // 0 is returned for any category not matched above, so callers get no color rather than a
        // default.
        return 0;
    }

    /**
     * 获取股票自选股类型对应的字符串
     *
     * @param category 股票类型
     * @return 返回股票自选股类型对应的字符串
     */
    public static String getStockOptionalTypeStr(int category) {
        // Returns a one-character badge label using the same branch order as
        // getStockOptionalTypeColor.
        if (UPMarketCategoryUtil.isBlock(category)) {
            return "板";
        } else if (category == 17) {
            return "债";
        } else if (category == 13) {
            return "期";
        } else if (category == 9) {
            return "基";
        } else if (category == 10 || category == 11 ||
            category == 20 || category == 21 || category == 22) {
            return "港";
        } else if (category == 12) {
            return "美";
        } else if (category == 14) {
            return "现";
        } else if (category == 5) {
            return "指";
        } else if (category == 18) {
            return "币";
        }
        // Empty string for unmatched categories, so a badge view can be hidden when the label is
        // empty.
        return "";
    }

    /**
     * 获取股票类型对应的背景资源ID
     *
     * @param category 股票类型
     * @return 返回股票类型对应的背景资源ID
     */
    public static int getStockTypeBgRes(int category) {
        // Categories 1 and 3 share the "a" drawable and 2 and 4 share the "b" one, the same
        // grouping as getStockTypeColor so shape and text color match.
        if (category == 1 || category == 3) {
            return R.drawable.up_common_stock_type_a_bg_shape;
        } else if (category == 2 || category == 4) {
            return R.drawable.up_common_stock_type_b_bg_shape;
        } else if (category == 5) {
            return R.drawable.up_common_stock_type_index_bg_shape;
        } else if (UPMarketCategoryUtil.isBlock(category)) {
            return R.drawable.up_common_stock_type_block_bg_shape;
        } else if (UPMarketCategoryUtil.isGGT(category)) {
            return R.drawable.up_common_stock_type_ggt_bg_shape;
        } else if (category == 17) {
            return R.drawable.up_common_stock_type_bond_bg_shape;
        } else if (category == 13) {
            return R.drawable.up_common_stock_type_future_bg_shape;
        } else if (category == 9) {
            return R.drawable.up_common_stock_type_fund_bg_shape;
        } else if (category == 16) {
            return R.drawable.up_common_stock_type_xsb_bg_shape;
        }
        // 0 means no drawable for the category.
        return 0;
    }

    /**
     * 获取股票类型对应的颜色
     *
     * @param context  上下文
     * @param category 股票类型
     * @return 返回股票类型对应的颜色
     */
    public static int getStockTypeColor(Context context, int category) {
        if (category == 1 || category == 3) {
            return context.getResources().getColor(R.color.up_common_stock_type_a_color);
        } else if (category == 2 || category == 4) {
            return context.getResources().getColor(R.color.up_common_stock_type_b_color);
        } else if (category == 5) {
            return context.getResources().getColor(R.color.up_common_stock_type_index_color);
        } else if (UPMarketCategoryUtil.isBlock(category)) {
            return context.getResources().getColor(R.color.up_common_stock_type_block_color);
        } else if (UPMarketCategoryUtil.isGGT(category)) {
            return context.getResources().getColor(R.color.up_common_stock_type_ggt_color);
        } else if (category == 17) {
            return context.getResources().getColor(R.color.up_common_stock_type_bond_color);
        } else if (category == 13) {
            return context.getResources().getColor(R.color.up_common_stock_type_future_color);
        } else if (category == 9) {
            return context.getResources().getColor(R.color.up_common_stock_type_fund_color);
        } else if (category == 16) {
            return context.getResources().getColor(R.color.up_common_stock_type_xsb_color);
        }
        return 0;
    }

    /**
     * 获取股票类型对应的字符串
     *
     * @param context  上下文
     * @param setCode  股票市场
     * @param category 股票类型
     * @return 返回股票类型对应的字符串
     */
    public static String getStockTypeStr(Context context, int setCode, int category) {
        // Unlike the badge and color chains, this one tells 1 from 3 and 2 from 4, and names 20,
        // 21 and 22 separately.
        if (category == 1) {
            return context.getString(R.string.up_common_stock_category_sz_a);
        } else if (category == 2) {
            return context.getString(R.string.up_common_stock_category_sz_b);
        } else if (category == 3) {
            return context.getString(R.string.up_common_stock_category_sh_a);
        } else if (category == 4) {
            return context.getString(R.string.up_common_stock_category_sh_b);
        } else if (category == 5) {
            return context.getString(R.string.up_common_stock_category_index);
        } else if (UPMarketCategoryUtil.isBlock(category)) {
            return context.getString(R.string.up_common_stock_category_block);
        } else if (category == 22) {
            return context.getString(R.string.up_common_stock_category_ggt);
        } else if (category == 20) {
            return context.getString(R.string.up_common_stock_category_ggt_sh);
        } else if (category == 21) {
            return context.getString(R.string.up_common_stock_category_ggt_sz);
        } else if (category == 17) {
            // setCode 0 selects the sz string; every other setCode, not just one value, selects
            // the sh string. The fund branch below follows the same rule.
            if (setCode == 0) {
                return context.getString(R.string.up_common_stock_category_sz_bond);
            } else {
                return context.getString(R.string.up_common_stock_category_sh_bond);
            }
        } else if (category == 13) {
            return context.getString(R.string.up_common_stock_category_future);
        } else if (category == 9) {
            if (setCode == 0) {
                return context.getString(R.string.up_common_stock_category_sz_fund);
            } else {
                return context.getString(R.string.up_common_stock_category_sh_fund);
            }
        } else if (category == 16) {
            return context.getString(R.string.up_common_stock_category_xsb);
        }
        return "";
    }

    /**
     * 获取文本颜色
     *
     * @param context 上下文
     * @param value   值
     * @return 返回文本颜色
     */
    public static int getTextColor(Context context, double value) {
        // Uses 0 as the base, so the sign of value alone picks rise, fall or equal color.
        return getTextColor(context, value, 0);
    }

    /**
     * 获取文本颜色
     *
     * @param context   上下文
     * @param value     值
     * @param baseValue 基础值
     * @return 返回文本颜色
     */
    public static int getTextColor(Context context, double value, double baseValue) {
        // A null context returns 0 instead of throwing.
        if (context == null) {
            return 0;
        }

        // The sign of UPMathUtil.compare picks the color: e.g. value 10.5 against base 10 gives
        // the rise color, 9.5 gives fall, and a result of 0 gives the equal color.
        int compResult = UPMathUtil.compare(value, baseValue);
        if (compResult > 0) {
            return ContextCompat.getColor(context, R.color.up_common_rise_color);
        } else if (compResult < 0) {
            return ContextCompat.getColor(context, R.color.up_common_fall_color);
        }
        return ContextCompat.getColor(context, R.color.up_common_equal_color);
    }

    /**
     * 判断股票是否属于沪深AB股分组
     *
     * @param category 股票类型
     * @return true: 属于沪深AB股分组; false: 不属于沪深AB股分组
     */
    public static boolean isHSABGroup(int category) {
        // True for any HSA category or any HSB category.
        return isHSAGroup(category) || UPMarketCategoryUtil.isHSB(category);
    }

    /**
     * 判断股票是否属于沪深A股分组
     *
     * @param category 股票类型
     * @return true: 属于沪深A股分组; false: 不属于沪深A股分组
     */
    public static boolean isHSAGroup(int category) {
        return UPMarketCategoryUtil.isHSA(category);
    }

    /**
     * 判断股票是否属于沪深指数或板块
     *
     * @param setCode  股票市场
     * @param category 股票类型
     * @return true: 属于沪深指数或板块; false: 不属于沪深指数或板块
     */
    public static boolean isHSIndexBlock(int setCode, int category) {
        // True for an HS index on the given market or for any block category, whatever the
        // setCode.
        return UPMarketCategoryUtil.isHSIndex(setCode, category) || UPMarketCategoryUtil.isBlock(category);
    }

    /**
     * 判断两个股票是否相同
     *
     * @param data1 股票数据
     * @param data2 股票数据
     * @return 返回两个股票是否相同
     */
    public static boolean isSameStock(UPMarketData data1, UPMarketData data2) {
        // Identity is setCode plus code; category is ignored, and TextUtils.equals treats two null
        // codes as equal. Either argument being null gives false.
        return data1 != null && data2 != null && data1.setCode == data2.setCode && TextUtils.equals(data1.code, data2.code);
    }
}
