/*
 * Holds one new-share entry: security id, code, name, issue figures, dates, lottery ratio and
 * price changes. Most values are numbers, but lastPrice and continiousTradDays stay strings and
 * the two dates are long values.
 */
package com.briterel.dkwg.entity;

/**
 * Description ：个股申请明细
 */
public class StockApply {
    public String secID;
    public String ticker;
    public String secShortName;// "云创数据"
    public double changePct;// "19.05"
    public float issuePrice;// "10.78"
    public long listDate;// "2019-09-27 00:00:00"
    public String lastPrice;// "10.78"
    public double conReturn;// "1.32"
    public double totalChangePct;// "56.55"

    public String continiousTradDays;// "15"
    public double onlineIssueLottoRatio;// "0.0016764334"
    public long onlineIssueDate;// "2019-11-18 00:00:00"

    public float issuePE;// "14.95"
    public float issueShares;// "4.8649"
    public int isContinue;//是否连续


}
