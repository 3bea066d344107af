package com.velrodor.sdk.user.entity;

/**
 * 基金客户号信息
 */
public class UPFundAcctInfo {
    /** 绑定类型 */
    public String bindType;
    /** 客户号内码 */
    public String clientId;
    /** 基金账号 */
    public String fundAcct;
    /** 手机号 */
    public String mobile;
}
