package com.example.geeklibrary.events.enums;

/**
 *
 * 界面跳转传递标识符
 *
 */
public enum IntentType {
    /**
     * Each constant names a target screen; IntentEvent carries only this value.
     */
    STOCK_DETAIL, //跳转至个股详情-如果需要传递股票信息，请用一个list在bundle中传递
    SUBSCRIBE_HOT_TOPIC, //跳转至隐形龙头-热点题材
    SUBSCRIBE_MY_SUBSCRIBE, //跳转至隐形龙头-我的订阅
    MY_INFO   //跳转至个人信息-收藏
}
