package com.velrodor.sdk.user.entity;

/**
 * 支付通知信息
 */

public class UPPayCallBackInfo {

    /** 支付宝通知地址 */
    public String aliPayCallBackUrl;

    /** 微信支付通知地址 */
    public String wxPayCallBackUrl;

    /** 华为支付通知地址 */
    public String hwPayCallBackUrl;

    /** 支付宝通知地址（etg） */
    public String etgAliPayCallBackUrl;

    /** 微信通知地址（etg） */
    public String etgWxPayCallBackUrl;
}
