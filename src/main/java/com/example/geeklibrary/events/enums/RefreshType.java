package com.example.geeklibrary.events.enums;

/**
 * ================================================
 * </p>
 * 调用接口返回结果后刷新
 * <p>
 */
public enum RefreshType {


    /**
     * 不同类型刷新接口标识符
     * 热点题材涨跌刷新界面
     */
    HOT_TOPIC_UP_OR_DOWN,

    /**
     * 三种栏目热点题材刷新
     */
    HOT_TOPIC,

    /**
     * 刷新我的订阅
     */
    MY_SUBSCRIPTION,

    /**
     * 刷新我的资讯
     */
    MY_INFO
}
