package com.velrodor.sdk.user.entity;

/**
 * 账号配置项
 *
 **/
public final class UPUserConfig {
    /** 客户端类型 */
    public int clientType = 2;

}
