/*
 * Formats how long ago a millisecond timestamp was, measured against the current clock, as a short
 * Chinese relative-time label.
 */
package com.example.geeklibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String displayInfoTime(long time) {

        long nowTime = System.currentTimeMillis();
        long diffTime = nowTime - time;

        String result = null;

        long diffHour = diffTime / (1000 * 60 * 60);
        long diffMinute = diffTime / (1000 * 60);

        SimpleDateFormat ydsdf = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");

        //当前系统小时
        int mCurrentHour = Integer.valueOf(sdfTime.format(new Date()).split(":")[0]);

        // The divisions truncate. A gap under a minute gives "刚刚", 90000 ms gives "1 分钟前", 3 hours
        // gives "3小时前", and 50 hours gives "2天前".
        if (diffHour == 0) {
            if (diffMinute == 0) {
                result = "刚刚";
            } else {
                result = diffMinute + " 分钟前";
            }
        }
        if (diffHour > 0 && diffHour < 24) {
            result = diffHour + "小时前";
        }

        if (diffHour >= 24) {
            int day = (int) (diffHour / 24);
            result = day + "天前";
        }
        // A time more than an hour in the future makes diffHour negative, so no branch sets result
        // and null is returned.
        return result;
    }
}
