package com.velrodor.sdk.user.entity;

/**
 * 自选股配置信息
 */
public class UPOptionalConfig {
    /** 是否允许游客同步自选股 */
    public boolean touristSyncEnable = false;

    /** 最多可添加自选组个数 */
    public int maxGroupCount;

    /** 自选股最小组ID */
    public int startGroupId;

    /** 自选股最大组ID */
    public int endGroupId;
}
