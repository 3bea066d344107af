/*
 * Turns a yyyyMMdd integer into the app's display time string, parsing it with a shared
 * China-locale formatter and formatting the resulting epoch millis through UPCommonUtil.
 */
package com.velrodor.market.utils;

import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.taf.util.TAFRemoteLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MarketL2Util {

    /**
     * 日期格式化器
     */
    private static SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * 转换时间显示
     * @param ymd 时间
     */
    public static String coverDate(int ymd) {
        String date = String.valueOf(ymd);
        try {
            Date d = sFormat.parse(date);
            long time = d.getTime();
            date = UPCommonUtil.getFormatTime(time, false);
        } catch (Exception e) {
            // On any exception the value is logged remotely and its plain digits are returned.
            TAFRemoteLog.error("MarketL2StrategyEntity ymd = " + ymd);
        }
        return date;
    }

}
