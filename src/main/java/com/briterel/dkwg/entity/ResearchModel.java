package com.briterel.dkwg.entity;

public class ResearchModel {
    /**
     * id : 141
     * title : 中国移动转型DICT之路（4G增强板）
     * label : 原创
     * level :Vip
     * reportDate : 2019-10-10
     * createTime : 1568022109000
     * category :中国移动5G相关个股
     * company : 中国证券研究院
     */

    public int id;
    public String title;
    public String coverImage;
    public String label;//原创
    public String level;//等级
    /**
     * A String here, for example 2019-10-10, while createTime stays a long; the sample createTime
     * has 13 digits, so it is in milliseconds.
     */
    public String reportDate;//发布日期
    public String company;//发布公司
    public String audioUrl;
    public String markText;//马克笔
    //类别
    public String category;
    public long createTime;


}
