package com.example.geeklibrary.events.enums;

/**
 * 用户订阅操作类型
 */

public enum SubscribeOpType {
    /**
     * Only these two operations exist for a SubscribeEvent.
     */
    ADD_SUBSCRIBE,   //增加订阅
    DELETE_SUBSCRIBE  //删除订阅
}
