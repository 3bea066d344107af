/*
 * Static helpers for the chart renderers. They format bar dates, minute times and clock times from
 * packed integers, look up indicator titles by tag, total trading minutes over session segments,
 * and build a packed day-and-minute key. They also pick a font size and spacing so that a row of
 * labels fits a given width. Session segments are arrays of start minute, end minute and flag,
 * with minutes counted from midnight, and the minute formatters read the same unit. The label
 * layout changes the caller's Paint and measures into a shared Rect.
 */
package com.velrodor.sdk.marketui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

/**
 * 指标绘制工具类
 *
 */
public final class UPMarketUIRenderUtil {

    /**
     * Start minute, end minute and flag of the call-auction segment, in the layout getTradeMinutes
     * reads. getTradeMinuteStr shows the two minutes as 09:15 and 09:29, and the -9999 flag makes
     * getTradeMinutes also count the end minute.
     */
    public static final short[] sAuctionTradeTime = new short[]{(short) (9 * 60 + 15), (short) (9 * 60 + 29), -9999};

    /**
     * 返回集合竞价一共多少分钟
     *
     * @return 集合竞价分钟数
     */
    public static int getAuctionMinutes() {
        // Both end minutes count: 569 - 555 + 1 = 15, the same total getTradeMinutes gives for
        // this segment.
        return sAuctionTradeTime[1] - sAuctionTradeTime[0] + 1;
    }

    /**
     * 获取指标标题
     *
     * @param context       context 上下文
     * @param graphKlineTag K线标签类型
     * @return 指标标题字符串
     */
    public static String getIndexName(Context context, int graphKlineTag) {
        // Tags without a branch fall through to an empty string. Some tags return fixed indicator
        // abbreviations and the rest return localized titles from string resources, so the Context
        // is read only for the latter.
        if (graphKlineTag == 1) {
            return context.getString(R.string.up_marketui_sdk_index_trad_mode);
        } else if (graphKlineTag == 2) {
            return context.getString(R.string.up_marketui_sdk_index_qk_mode);
        } else if (graphKlineTag == 7) {
            return context.getString(R.string.up_marketui_sdk_index_xsfstp);
        } else if (graphKlineTag == 3) {
            return context.getString(R.string.up_marketui_sdk_index_ma_mode);
        } else if (graphKlineTag == 4) {
            return context.getString(R.string.up_marketui_sdk_index_wxcp_mode);
        } else if (graphKlineTag == 5) {
            return context.getString(R.string.up_marketui_sdk_index_djwtd);
        } else if (graphKlineTag == 6) {
            return context.getString(R.string.up_marketui_sdk_index_xsbdw);
        } else if (graphKlineTag == 8) {
            return context.getString(R.string.up_marketui_sdk_index_jzxl);
        } else if (graphKlineTag == 10) {
            return context.getString(R.string.up_marketui_sdk_index_ddtj);
        } else if (graphKlineTag == 11) {
            return context.getString(R.string.up_marketui_sdk_index_fjld);
        } else if (graphKlineTag == 12) {
            return context.getString(R.string.up_marketui_sdk_index_zjzz);
        } else if (graphKlineTag == 13) {
            return context.getString(R.string.up_marketui_sdk_index_zjbd);
        } else if (graphKlineTag == 9) {
            return "BOLL";
        } else if (graphKlineTag == 101) {
            return "VOL";
        } else if (graphKlineTag == 102) {
            return "MACD";
        } else if (graphKlineTag == 103) {
            return "KDJ";
        } else if (graphKlineTag == 104) {
            return "RSI";
        } else if (graphKlineTag == 106) {
            return "DDX";
        } else if (graphKlineTag == 107) {
            return "DDY";
        } else if (graphKlineTag == 108) {
            return "DDZ";
        } else if (graphKlineTag == 109) {
            return context.getString(R.string.up_marketui_sdk_index_zlzj);
        } else if (graphKlineTag == 110) {
            return context.getString(R.string.up_marketui_sdk_index_zjby);
        } else if (graphKlineTag == 111) {
            return context.getString(R.string.up_marketui_sdk_index_zjlx);
        } else if (graphKlineTag == 123) {
            return context.getString(R.string.up_marketui_sdk_index_zljc);
        } else if (graphKlineTag == 112) {
            return context.getString(R.string.up_marketui_sdk_index_zjkp);
        } else if (graphKlineTag == 113) {
            return context.getString(R.string.up_marketui_sdk_index_cpxhd);
        } else if (graphKlineTag == 115) {
            return context.getString(R.string.up_marketui_sdk_index_fjx);
        } else if (graphKlineTag == 114) {
            return "BIAS";
        } else if (graphKlineTag == 118) {
            return context.getString(R.string.up_marketui_sdk_index_zlgz);
        } else if (graphKlineTag == 119) {
            return context.getString(R.string.up_marketui_sdk_index_zlt0);
        } else if (graphKlineTag == 120) {
            return context.getString(R.string.up_marketui_sdk_index_lb);
        } else if (graphKlineTag == 121) {
            return context.getString(R.string.up_marketui_sdk_mmld_title);
        } else if (graphKlineTag == 117) {
            return context.getString(R.string.up_marketui_sdk_zjdl_title);
        } else if (graphKlineTag == 122) {
            return context.getString(R.string.up_marketui_sdk_zcyl_title);
        } else if (graphKlineTag == 124) {
            return context.getString(R.string.up_marketui_sdk_ddldj_title);
        } else if (graphKlineTag == 125) {
            return context.getString(R.string.up_marketui_sdk_index_ddcm);
        } else if (graphKlineTag == 126) {
            return context.getString(R.string.up_marketui_sdk_index_dddn);
        } else if (graphKlineTag == 127) {
            return context.getString(R.string.up_marketui_sdk_index_zlzd);
        } else if (graphKlineTag == 128) {
            return context.getString(R.string.up_marketui_sdk_index_xbld);
        } else if (graphKlineTag == 130) {
            return context.getString(R.string.up_marketui_sdk_index_sgxn);
        } else if (graphKlineTag == 131) {
            return context.getString(R.string.up_marketui_sdk_index_zcld);
        }
        return "";
    }

    /**
     * 获取K线的日期
     *
     * @param date 日期
     * @return K线的日期
     */
    public static String getKLineDateStr(int date) {
        // Works on the decimal digits of a yyyyMMdd value. A dot goes after the fourth digit and,
        // counting that dot, another after the seventh character, giving yyyy.MM.dd. Values
        // shorter than eight characters return the zero placeholder.
        StringBuilder sb = new StringBuilder(10);
        sb.append(date);
        if (sb.length() < 8) {
            return "0000.00.00";
        }
        sb.insert(4, ".");
        sb.insert(7, ".");
        return sb.toString();
    }

    /**
     * 获取K线的分钟
     *
     * @param date    日期
     * @param minutes 分钟数
     * @return K线分钟的字符串
     */
    public static String getKLineMinuteStr(int date, short minutes) {
        // Drops the four year digits of a yyyyMMdd value, puts a dash between month and day, and
        // appends the HH:mm text from getTradeMinuteStr, giving MM-dd HH:mm.
        StringBuilder sb = new StringBuilder(10);
        sb.append(date);
        if (sb.length() < 8) {
            return "00-00 00:00";
        }
        sb.replace(0, 4, "");
        sb.insert(2, "-");
        sb.append(" ").append(getTradeMinuteStr(minutes));
        return sb.toString();
    }

    /**
     * 获取最大限度的文本大小和边距
     *
     * @param context          上下文
     * @param paint            paint对象
     * @param content          绘制文本内容
     * @param bitmaps          绘制图片数组
     * @param controllerWidth  宽度
     * @return SizeMargin包含文本大小和边距的信息
     */
    public static UPMarketUIIndexBaseRender.SizeMargin getTextSizeAndMargin(Context context, Paint paint, String[] content, Bitmap[] bitmaps, int controllerWidth) {
        // Starts at the largest size, tag 5, and lets the private overload step down from there.
        return getTextSizeAndMargin(context, paint, content, bitmaps, controllerWidth, 5);
    }

    /**
     * 获取K线日期字符串
     *
     * @param date 日期
     * @return K线日期字符串
     */
    public static String getTradeDateStr(int date) {
        // Takes the same yyyyMMdd input as getKLineDateStr and cuts it to MM-dd.
        StringBuilder sb = new StringBuilder(8);
        sb.append(date);
        if (sb.length() < 8) {
            return "00-00";
        }
        sb.delete(0, 4);
        sb.insert(2, "-");
        return sb.toString();
    }

    /**
     * 获取分钟对应的字符串
     *
     * @param minutes 分钟数
     * @return 字符串
     */
    public static String getTradeMinuteStr(short minutes) {
        StringBuilder sb = new StringBuilder(5);
        // Minutes are counted from midnight and hours wrap at 24: 570 gives 09:30, and 1500 wraps
        // to 01:00.
        int hour = (minutes / 60) % 24;
        int minute = minutes % 60;
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        return sb.toString();
    }

    /**
     * 获取交易分钟数
     *
     * @param times          交易时间片段
     * @param containCradual 是否包含临时休市
     * @return 交易时间片段一共多少分钟
     */
    public static int getTradeMinutes(short[][] times, boolean containCradual) {
        // Each segment holds start, end and flag. Flag 1 segments are counted with their end
        // minute only when containCradual is true and skipped otherwise. A -9999 flag also counts
        // the end minute, and any other flag counts end minus start. Segments {570, 690, 0} and
        // {555, 569, -9999} total 120 + 15 = 135. The sum is kept in a short.
        if (times == null) {
            return 0;
        }
        short count = 0;
        for (short[] ts : times) {
            int value = ts[1] - ts[0];
            if (ts[2] == 1) {
                if (containCradual) {
                    value += 1;
                } else {
                    continue;
                }
            } else if (ts[2] == -9999) {
                value += 1;
            }
            count += value;
        }
        return count;
    }

    /**
     * 获取截至指定时间的交易分钟数
     *
     * @param times 交易时间片段
     * @param time  时间，格式为HHmmss
     * @return 截至该时间的交易分钟数
     */
    public static int getTradeMinutes(short[][] times, int time) {
        if (times == null) {
            return 0;
        }
        // HHmmss becomes minutes from midnight and the seconds are dropped: 133000 gives 13 * 60 +
        // 30 = 810, which the loop compares with segment bounds in the same unit.
        int minutes = time / 10000 * 60 + time % 10000 / 100;
        short count = 0;
        for (short[] ts : times) {
            // Adds whole segments until the one holding the time, then the part up to that time.
            // Segments {570,690},{780,900} at 133000 give 120 + 30 = 150. A time after the last
            // segment counts every segment. A time in a break adds nothing for the next segment,
            // while a time before the first segment stays negative, which callers read as pre-open.
            if (minutes <= ts[1]) {
                count += ts == times[0] ? minutes - ts[0] : Math.max(0, minutes - ts[0]);
                break;
            }
            count += ts[1] - ts[0];
        }
        return count;
    }

    /**
     * The day sits above the low 16 bits and the minute is added into them, so for non-negative
     * minutes keys order by day and then by minute: minute 570 on day d gives d * 65536 + 570.
     */
    public static long getMinutesDataKey(int day, short minute) {
        return ((long) day << 16) + minute;
    }

    /**
     * 获取时间的字符串格式
     *
     * @param time 时间
     * @return 时间的字符串格式
     */
    public static String getTradeTimeStr(int time) {
        // Left-pads to six digits before placing colons, so 93000 becomes 093000 and then
        // 09:30:00. Inputs longer than six digits get no padding, and the colons still land after
        // the second and fourth digits.
        StringBuilder sb = new StringBuilder(8);
        sb.append(time);
        int len = 6 - sb.length();
        for (int i = 0; i < len; i++) {
            sb.insert(0, "0");
        }
        sb.insert(2, ":");
        sb.insert(5, ":");
        return sb.toString();
    }

    /**
     * textTag picks the font size: 5 is the base size, 4 to 1 are the Small, Small2, Small3 and
     * Small4 sizes, and any other value is Small5.
     */
    private static UPMarketUIIndexBaseRender.SizeMargin getTextSizeAndMargin(Context context, Paint paint, String[] content, Bitmap[] bitmaps, int controllerWidth, int textTag) {
        final int textSize;
        if (textTag == 5) {
            textSize = UPMarketUIIndexResources.getBaseTextSize(context);
        } else if (textTag == 4) {
            textSize = UPMarketUIIndexResources.getSmallTextSize(context);
        } else if (textTag == 3) {
            textSize = UPMarketUIIndexResources.getSmall2TextSize(context);
        } else if (textTag == 2) {
            textSize = UPMarketUIIndexResources.getSmall3TextSize(context);
        } else if (textTag == 1) {
            textSize = UPMarketUIIndexResources.getSmall4TextSize(context);
        } else {
            textSize = UPMarketUIIndexResources.getSmall5TextSize(context);
        }

        // The caller's Paint keeps this size. Each retry sets it again, so on return it matches
        // the size in the result.
        paint.setTextSize(textSize);
        int usedWidth = 0;
        int count = 0;
        // Only non-null entries are measured and counted. A bitmap at the same index adds its
        // width, and a missing or shorter bitmap array adds nothing.
        for (int i = 0; i < content.length; i++) {
            if (content[i] != null) {
                count++;
                String in = content[i];
                // Measures into one shared Rect from UPMarketUIIndexConstant, whose width is read
                // right after each call.
                Rect out = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
                paint.getTextBounds(in, 0, content[i].length(), out);
                usedWidth += out.width();
                if (bitmaps != null && i < bitmaps.length && bitmaps[i] != null) {
                    usedWidth += bitmaps[i].getWidth();
                }
            }
        }
        // With nothing to draw, the current size is returned with a zero margin.
        if (count == 0) {
            return new UPMarketUIIndexBaseRender.SizeMargin(textSize, 0);
        }

        // Free width is split into count + 1 equal gaps, one before each item and one after the
        // last: 600 px with 450 px used by two items gives 150 / 3 = 50.
        int margin = (controllerWidth - usedWidth) / (count + 1);

        // Below 8 px the layout retries one size smaller. At tag 0 there is no smaller size, so
        // that margin is kept as it is, even when negative, and then capped.
        if (textTag > 0 && margin < 8) {
            // 字符串太长 使用小字体
            return getTextSizeAndMargin(context, paint, content, bitmaps, controllerWidth, textTag - 1);
        }
        // The gap is capped at the base text margin from resources, so short labels are not spread
        // across the whole width.
        margin = Math.min(margin, UPMarketUIIndexResources.getBaseTextMargin(context));

        return new UPMarketUIIndexBaseRender.SizeMargin(textSize, margin);
    }
}
