package com.briterel.dkwg.entity;

public class StockFooterInfo {

    /**
     * noticeDate : 20191102
     * noticeType : 回购进展公告
     */

    public String noticeDate;//时间
    public String noticeType;
    public String date;
    public String title;
    public String type;

    /**
     * ID : 440345261
     * JSID : G001000117754
     * newsDate : 2019-11-23 05:25:02
     * media : 中国证券报
     * newsTitle : 中信证券明起发行44亿元公司债
     * newsType : 近期无公告
     */

    public String iD;
    public String jSID;
    public String newsDate;
    public String media;
    public String newsTitle;
    public String newsType;

    /**
     * resourceDate : 2019-06-26 17:49
     * innerCode : 72471645
     * abbrChiName : 中小板定向增发
     */

    public String resourceDate;
    public String innerCode;
    public String abbrChiName;
}
