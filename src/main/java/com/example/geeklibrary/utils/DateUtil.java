/*
 * Date text helpers for yyyy-MM-dd strings and millisecond timestamps. Each helper builds its own
 * SimpleDateFormat per call, using the default locale and time zone.
 */
package com.example.geeklibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间帮助类
 */

public class DateUtil {

    /**
     * 格式化 年月日  单位
     * @param time
     * @return
     */
    public static String ParseDateToYearMonthDay(String time) {
        // Expects at least three dash-separated parts, otherwise indexing throws. Only the year
        // part is trimmed, so " a-b-c" becomes "a年b月c日".
        String[] str = time.split("-");
        String str0 = str[0].trim();
        return str0 + "年" + str[1] + "月" + str[2] + "日";
    }

    /**
     * 比较起始日期和结束日期的大小
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isEndDateMoreThanstartDate(String startDate,String endDate) {

        // Returns true when the end day is the same as or after the start day. Unparseable input
        // is printed and yields false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean isMoreDate = false;
        try {
            Date dt = sdf.parse(startDate);
            Date date = sdf.parse(endDate);
            long diff = date.getTime() - dt.getTime();
            if(diff >= 0){
                isMoreDate = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isMoreDate;
    }

    public static String paresLong(long time) {
        Calendar c = Calendar.getInstance();
        // The result keeps the trailing space that is part of the pattern.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        c.setTimeInMillis(time);
        return df.format(c.getTime());
    }

    /**
     * 格式化当前时间 年月日 单位
     * @return
     */
    public static String ParseDateToYearMonthDay() {
        // Produces the same text as the string overload applied to today's date in the default
        // time zone.
        Date myDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(myDate);
        String str = formatter.format(myDate);
        String[] strings = str.split("-");
        return strings[0].trim() + "年" + strings[1] + "月" + strings[2] + "日";
    }
}
