/*
 * Holds one order as plain public fields: identity and order numbers, times as long values, price
 * amounts as strings, a status code and a list of contracts, each with name, code and download
 * address.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class Order {

    public String id;

    public String name;

    public long createTime;

    public long endTime; // 神算子
    public long startTime;  // 神算子
    public long inverTime;

    public long signDate; // 签约时间
    public String contractNum; // 合同数量
    public List<Contract> contracts; // 合同

    public String platform; // 新订单系统
    public int orderType; // 新订单系统
    public String actId;
    public String outTradeNo;  // 订单号

    public int payType;

    public String userId;

    /**
     * Amounts are kept as strings, as are remainPrice, contractNum and upgradeDay, so any
     * arithmetic needs parsing first.
     */
    public String price;

    public String remainPrice;

    public String rem;

    public int proType;

    public String pId;

    public String reason; // 未通过的理由

    public String upgradeDay; // 会员式-升级天数

    public String confirmCa;  // 是否检测证书  0 不检测证书  1检测证书

    public String rejectType; // 驳回原因枚举  1证书驳回  2合同驳回

    public String orderNo;

    public long updateTime;

    /**
     * 8=审核通过,0=审核中,7=结束,99=审核未通过,10=未完成授权认证,22=未完成支付
     */
    public int status;

    public static class Contract {

        public String name; // 合同名称

        public String code; // 合同编号

        public String url; // 合同的下载地址
    }
}
