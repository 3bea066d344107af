package com.example.geeklibrary.events.enums;

/**
 * ================================================
 * </p>
 *
 * 统计数据时间的类型 -
 */
public enum DateType {
    /**
     * 当日
     */
    CURRENT_DAY,

    /**
     * 近一个月
     */
    ONE_MONTH,


    /**
     * 近三个月
     */
    THREE_MONTH,


    /**
     * 近半年
     */
    HALF_YEAR,


}
