/*
 * Returns the platform default typeface for any context; the context argument is not read.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体工具类
 */
public final class UPFontUtil {

    /**
     * 获取应用数字显示使用的字体; 应用没有自带字体文件, 使用系统默认字体
     */
    public static Typeface getAppTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
