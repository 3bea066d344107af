/*
 * Holds the shared constants for indicator rendering: the range of candlestick bars that may be
 * shown, integer ids for sub-chart and main-chart indicators, axis label counts, stroke width, and
 * a few reusable drawing objects. Every member is a static field, so the class is used only
 * through those fields.
 */
package com.velrodor.sdk.marketui.render;

import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

/**
 * 指标常量信息汇总
 *
 */

public final class UPMarketUIIndexConstant {

    /**
     * K线显示根数：默认、最小、最大
     */
    public static final int DEFAULT_DISPLAY_K_NUM = 60;
    /**
     * The default of 60 sits inside the 30–500 range set by this field and the next one; when
     * changing any of the three, keep the default between the two bounds.
     */
    public static final int MIN_DISPLAY_K_NUM = 30;
    public static final int MAX_DISPLAY_K_NUM = 500;

    public static final float MAX_K_LINE_SCALE = 2;

    public static final int KLINE_LOCK_SIZE = 5;
    public static final int MINUTE_LOCK_SIZE = 30;

    /**
     * 辅图指标
     */
    public static final int VICE_INDEX_VOL = 101;//VOL——成交量
    public static final int VICE_INDEX_MACD = 102;//MACD——指数平滑移动平均线
    public static final int VICE_INDEX_KDJ = 103;//KDJ——随机指标
    public static final int VICE_INDEX_RSI = 104;//RSI——相对强弱指数
    public static final int VICE_INDEX_DDX = 106;
    public static final int VICE_INDEX_DDY = 107;
    public static final int VICE_INDEX_DDZ = 108;
    public static final int VICE_INDEX_ZLZJ = 109;
    public static final int VICE_INDEX_ZJBY = 110;
    public static final int VICE_INDEX_ZJLX = 111;
    public static final int VICE_INDEX_ZJKP = 112;
    public static final int VICE_INDEX_CPXHD = 113;
    public static final int VICE_INDEX_BIAS = 114;//BIAS——乖离率
    public static final int VICE_INDEX_FJX = 115;
    public static final int VICE_INDEX_CCI = 116;//CCI——顺势指标
    public static final int VICE_INDEX_ZJDL = 117;
    public static final int VICE_INDEX_ZLGZ = 118;
    public static final int VICE_INDEX_ZLT0 = 119;
    public static final int VICE_INDEX_LB = 120;//LB——量比
    public static final int VICE_INDEX_MMLD = 121;
    public static final int VICE_INDEX_ZCYL = 122;
    public static final int VICE_INDEX_ZLJC = 123;
    public static final int VICE_INDEX_DDLDJ = 124;
    public static final int VICE_INDEX_DDCM = 125;
    public static final int VICE_INDEX_DDDN = 126;
    public static final int VICE_INDEX_ZLZD = 127;
    public static final int VICE_INDEX_XBLD = 128;
    public static final int VICE_INDEX_ZJBD = 129;
    public static final int VICE_INDEX_SGXN = 130;
    public static final int VICE_INDEX_ZCLD = 131;

    /**
     * 主图指标
     */
    public static final int MAIN_INDEX_ZJZZ = 12;
    /**
     * Main-chart ids take the values 1 to 15, each exactly once, while the sub-chart ids above lie
     * between 101 and 131 with none repeated, so no main-chart id equals a sub-chart id.
     */
    public static final int MAIN_INDEX_QK_MODE = 2;
    public static final int MAIN_INDEX_TRAD_MODE = 1;
    public static final int MAIN_INDEX_MA = 3;//MA——均线
    public static final int MAIN_INDEX_BOLL = 9;//BOLL——布林线
    public static final int MAIN_INDEX_XSBDW = 6;
    public static final int MAIN_INDEX_XSFSTP = 7;
    public static final int MAIN_INDEX_JZXL = 8;
    public static final int MAIN_INDEX_ZJBD = 13;
    public static final int MAIN_INDEX_WXCP = 4;
    public static final int MAIN_INDEX_ZTKX = 14;
    public static final int MAIN_INDEX_HHBYZ = 15;
    public static final int MAIN_INDEX_FJLD = 11;
    public static final int MAIN_INDEX_DDTJ = 10;
    public static final int MAIN_INDEX_DJWTD = 5;

    /**
     * 主图指标显示x、y轴坐标数量
     */
    public static final int MAIN_X_AXIS_NUM = 4;
    public static final int MAIN_Y_AXIS_NUM = 3;

    /**
     * 画笔信息
     */
    public static final float LINE_WIDTH = 3;

    /**
     * 测量文本的边界
     */
    public static final Rect MEASURE_TEXT_BOUND = new Rect();

    /**
     * 买卖点虚线效果
     */
    public static final int BS_DASH_LENGTH = 23;
    /**
     * The dash pattern draws 6, skips 3, draws 6 and skips 4, a cycle of 19 units; the phase of 4
     * starts 4 units into the first dash, so the line opens with only 2 drawn units.
     */
    public static final PathEffect BS_DASH_EFFECT = new DashPathEffect(new float[]{6, 3, 6, 4}, 4);
    /**
     * A single Path instance is shared by everything that reads this field, and whatever is added
     * to it persists, so it must be reset before reuse or earlier segments remain in it.
     */
    public static final Path BS_DASH_PATH = new Path();
}
