/*
 * Turns raw numeric market fields into display text, colours and drawable ids for stock screens.
 * Trading statuses, currencies, tags and the three Xsb fields are each mapped to a string or
 * resource through a chain of equality checks. Unknown codes fall back to a different value
 * depending on the method: null, "--", an empty string or 0. The change and ratio helpers choose
 * an equal, fall or rise colour from the shared UI utility, or show "--" when a reference value is
 * zero. No state is kept, and the result depends only on the arguments and the context's
 * resources.
 */
package com.velrodor.market.utils;

import android.content.Context;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.stock.MarketStockLandActivity;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * A-股工具类
 */
public final class MarketStockUtil {

    public static boolean isStopStatus(int status) {
        // The four codes counted as stopped are the same ones getTradeStatusStr maps to the
        // stopped, exited, suspended and upcoming strings.
        return status == 3 || status == 100 || status == 101 || status == 102;
    }

    /**
     * 获取交易状态的显示文本
     *
     * @param context 上下文
     * @param status  状态值
     * @return 显示文本
     */
    public static String getTradeStatusStr(Context context, int status) {
        // Several codes can share one string, for example 5 and 13 both give the waiting text.
        // Because each branch compares for equality, the order of the branches does not change the
        // result.
        if (status == 1
                || status == 19) {
            return context.getString(R.string.up_market_stock_trade_status_closed);
        } else if (status == 3) {
            return context.getString(R.string.up_market_stock_trade_status_stopped);
        } else if (status == 2) {
            return context.getString(R.string.up_market_stock_trade_status_auction);
        } else if (status == 4) {
            return context.getString(R.string.up_market_stock_trade_status_not_open);
        } else if (status == 5
                || status == 13) {
            return context.getString(R.string.up_market_stock_trade_status_waiting);
        } else if (status == 6) {
            return context.getString(R.string.up_market_stock_trade_status_trading);
        } else if (status == 7) {
            return context.getString(R.string.up_market_stock_trade_status_am_trading);
        } else if (status == 8) {
            return context.getString(R.string.up_market_stock_trade_status_pm_trading);
        } else if (status == 9
                || status == 15) {
            return context.getString(R.string.up_market_stock_trade_status_noontime);
        } else if (status == 10) {
            return context.getString(R.string.up_market_stock_trade_status_temp_stopped);
        } else if (status == 20
                || status == 11
                || status == 12) {
            return context.getString(R.string.up_market_stock_trade_status_open_auction);
        } else if (status == 14
                || status == 16
                || status == 17
                || status == 18
                || status == 21
                || status == 22) {
            return context.getString(R.string.up_market_stock_trade_status_close_auction);
        } else if (status == 23) {
            return context.getString(R.string.up_market_stock_trade_status_after_trading);
        } else if (status == 100) {
            return context.getString(R.string.up_market_stock_trade_status_exited);
        } else if (status == 101) {
            return context.getString(R.string.up_market_stock_trade_status_suspended);
        } else if (status == 102) {
            return context.getString(R.string.up_market_stock_trade_status_upcoming);
        }
        // Unlisted codes give null rather than "--", so callers must handle a null result before
        // displaying it.
        return null;
    }

    /**
     * 获取现量颜色
     *
     * @param context 上下文
     * @param change  涨跌值
     * @param nowVol  现量
     * @return 涨跌为0显示平盘色；现量为0显示跌色；否则显示涨色
     */
    public static int getNowVolColor(Context context, double change, double nowVol) {
        // The change is tested first, so a zero change shows the equal colour even when nowVol is
        // non-zero. A non-zero change with zero volume gives the fall colour.
        if (change == 0) {
            return UPMarketUIStockUtil.getEqualColor(context);
        }

        if (nowVol == 0) {
            return UPMarketUIStockUtil.getFallColor(context);
        }

        return UPMarketUIStockUtil.getRiseColor(context);
    }

    /**
     * 获取有效的涨跌幅
     *
     * @param rate       涨跌幅
     * @param current    当前值
     * @param validValue 有效值
     * @return 有效值不为0，则显示 涨跌幅；若否，显示"--"
     */
    public static String getValidChangeRatio(double rate, double current, double validValue) {
        // The zero test is on validValue, not on the rate itself, so a zero rate with a non-zero
        // validValue still goes through the formatting path.
        return UPMathUtil.isZero(validValue) ? "--" : getValidChangeRatio(rate, current);
    }

    /**
     * 获取有效的涨跌幅
     *
     * @param rate    涨跌幅
     * @param current 当前值
     * @return 涨跌幅文本；若为"0.00%"，则按当前值的正负加上+/-前缀
     */
    public static String getValidChangeRatio(double rate, double current) {
        String changeRatio = UPStringUtil.toStringWithPercent(rate, true);
        // The sign is only restored when the formatted text is exactly "0.00%". For example, with
        // current 2.5 the result becomes "+0.00%", with current -1 it becomes "-0.00%", and with
        // current 0 it stays "0.00%".
        if ("0.00%".equals(changeRatio)) {
            if (current > 0) {
                changeRatio = "+" + changeRatio;
            } else if (current < 0) {
                changeRatio = "-" + changeRatio;
            }
        }
        return changeRatio;
    }

    /**
     * 获取有效的涨跌值
     *
     * @param change     涨跌值
     * @param digit      小数位数
     * @param validValue 有效值
     * @return 有效值不为0，则显示 涨跌值；若否，显示"--"
     */
    public static String getValidChangeValue(double change, int digit, double validValue) {
        // The third argument of true is passed to the same string helper as in the ratio path, and
        // digit sets the number of decimal places.
        return UPMathUtil.isZero(validValue) ? "--" : UPStringUtil.toString(change, digit, true);
    }

    /**
     * 获取市盈率
     *
     * @param context 上下文
     * @param pe      市盈率
     * @return < 0，显示"亏损"; 否则，显示对应的两位小数值
     */
    public static String getPeRatioStr(Context context, double pe) {
        // Only negative values get the loss text; zero and positive values are formatted to two
        // decimal places.
        return pe < 0 ? context.getString(R.string.up_market_stock_pe_ratio_loss) : UPStringUtil.toString(pe, 2);
    }

    /**
     * 获取市净率
     *
     * @param pb 市净率
     * @return 两位小数值
     */
    public static String getPbRatioStr(double pb) {
        return UPStringUtil.toString(pb, 2);
    }

    /**
     * 是否横屏Activity
     *
     * @param context 上下文
     * @return 是/否横屏Activity
     */
    public static boolean isLandscape(Context context) {
        // Only the landscape stock activity itself passes this check, so a wrapper context or the
        // application context gives false.
        return context instanceof MarketStockLandActivity;
    }

    /**
     * 是否支持JZXL
     *
     * @param code 证券代码
     * @return 是/否支持JZXL
     */
    public static boolean isSupportJZXL(String code) {
        // This is an exact string match on eight codes with no market qualifier, so a code with
        // spaces or any other code returns false.
        return "000001".equals(code) || "000300".equals(code) || "000016".equals(code) || "000905".equals(code)
                || "399001".equals(code) || "399005".equals(code) || "399006".equals(code) || "399300".equals(code);
    }

    /**
     * 获取币种的显示文本
     *
     * @param context 上下文
     * @return 币种的显示文本
     */
    public static String getStockCoinStr(Context context, int tradeCurrency) {
        // Codes 1 to 8 each map to one currency string, and any other value, including 0, shows
        // "--".
        if (tradeCurrency == 1) {
            return context.getString(R.string.up_market_stock_coin_rmb);
        } else if (tradeCurrency == 2) {
            return context.getString(R.string.up_market_stock_coin_hkd);
        } else if (tradeCurrency == 3) {
            return context.getString(R.string.up_market_stock_coin_usd);
        } else if (tradeCurrency == 4) {
            return context.getString(R.string.up_market_stock_coin_jpy);
        } else if (tradeCurrency == 5) {
            return context.getString(R.string.up_market_stock_coin_gbp);
        } else if (tradeCurrency == 6) {
            return context.getString(R.string.up_market_stock_coin_eur);
        } else if (tradeCurrency == 7) {
            return context.getString(R.string.up_market_stock_coin_chf);
        } else if (tradeCurrency == 8) {
            return context.getString(R.string.up_market_stock_coin_cad);
        }
        return "--";
    }

    /**
     * 获取标签的背景
     *
     * @param tag 标签
     * @return 标签的背景
     */
    public static int getStockTagBgRes(int tag) {
        // Tags 1 to 4 must stay in step across this method, getStockTagColor and getStockTagStr.
        // Unknown tags give 0 here and in the colour method, and an empty string in the text
        // method.
        if (tag == 1) {
            return R.drawable.up_market_stock_tag_finance_bg_shape;
        } else if (tag == 2) {
            return R.drawable.up_market_stock_tag_xg_bg_shape;
        } else if (tag == 3) {
            return R.drawable.up_market_stock_tag_cxg_bg_shape;
        } else if (tag == 4) {
            return R.drawable.up_market_stock_tag_gzy_bg_shape;
        }
        return 0;
    }

    /**
     * 获取标签的颜色
     *
     * @param context 上下文
     * @param tag     标签
     * @return 标签的颜色值
     */
    public static int getStockTagColor(Context context, int tag) {
        if (tag == 1) {
            // The colour is read as a value through the context's resources, whereas the
            // background method returns a resource id.
            return context.getResources().getColor(R.color.up_market_stock_tag_finance_color);
        } else if (tag == 2) {
            return context.getResources().getColor(R.color.up_market_stock_tag_xg_color);
        } else if (tag == 3) {
            return context.getResources().getColor(R.color.up_market_stock_tag_cxg_color);
        } else if (tag == 4) {
            return context.getResources().getColor(R.color.up_market_stock_tag_gzy_color);
        }
        return 0;
    }

    /**
     * 获取标签的显示文本
     *
     * @param context 上下文
     * @param tag     标签
     * @return 标签的显示文本
     */
    public static String getStockTagStr(Context context, int tag) {
        if (tag == 1) {
            return context.getString(R.string.up_market_stock_tag_finance);
        } else if (tag == 2) {
            return context.getString(R.string.up_market_stock_tag_xg);
        } else if (tag == 3) {
            return context.getString(R.string.up_market_stock_tag_cxg);
        } else if (tag == 4) {
            return context.getString(R.string.up_market_stock_tag_gzy);
        }
        return "";
    }

    /**
     * 获取FC类型的显示文本
     *
     * @param context 上下文
     * @param ggjb    类型值
     * @return FC类型的显示文本
     */
    public static String getXsbFCTypeStr(Context context, int ggjb) {
        // Values other than 1 to 3 show "--".
        if (ggjb == 1) {
            return context.getString(R.string.up_market_stock_xsb_fc_type_cxc);
        } else if (ggjb == 2) {
            return context.getString(R.string.up_market_stock_xsb_fc_type_jcc);
        } else if (ggjb == 3) {
            return context.getString(R.string.up_market_stock_xsb_fc_type_jx);
        }
        return "--";
    }

    /**
     * 获取ZR状态的显示文本
     *
     * @param context 上下文
     * @param zzqk    状态值
     * @return ZR状态的显示文本
     */
    public static String getXsbZRStatusStr(Context context, int zzqk) {
        if (zzqk == 1) {
            return context.getString(R.string.up_market_stock_xsb_zr_status_normal);
        } else if (zzqk == 2) {
            return context.getString(R.string.up_market_stock_xsb_zr_status_srgp);
        } else if (zzqk == 3) {
            return context.getString(R.string.up_market_stock_xsb_zr_status_xzgpgp);
        } else if (zzqk == 4) {
            return context.getString(R.string.up_market_stock_xsb_zr_status_xj);
        } else if (zzqk == 5) {
            return context.getString(R.string.up_market_stock_xsb_zr_status_sg);
        }
        return "--";
    }

    /**
     * 获取ZR类型的显示文本
     *
     * @param context 上下文
     * @param tklx    类型值
     * @return ZR类型的显示文本
     */
    public static String getXsbZRTypeStr(Context context, int tklx) {
        // Equality checks make the order 1, 4, 2, 3 harmless, and any other value shows "--".
        if (tklx == 1) {
            return context.getString(R.string.up_market_stock_xsb_zr_type_xy);
        } else if (tklx == 4) {
            return context.getString(R.string.up_market_stock_xsb_zr_type_jj);
        } else if (tklx == 2) {
            return context.getString(R.string.up_market_stock_xsb_zr_type_zs);
        } else if (tklx == 3) {
            return context.getString(R.string.up_market_stock_xsb_zr_type_lxjj);
        }
        return "--";
    }

    /**
     * 获取量比结果的文本颜色
     *
     * @param context  上下文
     * @param volRatio 量比值
     * @return 量比结果的文本颜色
     */
    public static int getVolRatioTextColor(Context context, double volRatio) {
        // Ranges are 0 for equal, open (0, 1) for fall and [1, 3) for rise. Anything else, such as
        // 3.0, a negative value or NaN, reaches the special colour at the end.
        if (volRatio == 0) {
            return UPMarketUIStockUtil.getEqualColor(context);
        } else if (0 < volRatio && volRatio < 1) {
            return UPMarketUIStockUtil.getFallColor(context);
        } else if (1 <= volRatio && volRatio < 3) {
            return UPMarketUIStockUtil.getRiseColor(context);
        }
        return context.getResources().getColor(R.color.up_market_lb_special_color);
    }
}
