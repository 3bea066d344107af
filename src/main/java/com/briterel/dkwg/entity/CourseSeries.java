package com.briterel.dkwg.entity;

public class CourseSeries {
    public String id;//系列课id
    public int type;//系列课类型 1：课程系列 2：交易笔记系列
    public String title;//系列课名
    public String keywords;//关键词
    public String profile;//系列课简介
    public String coverImage;//课封面
    public String authorId;//老师id
    public String authorName;//老师名字
    public String authorIco;//老师头像链接
    public String authorTitle;//老师简介
    public int lesson;//课数量
    public int playNum;//播放总量
    /**
     * isfree is a String where "0" means free. A null value matches neither case.
     */
    public String isfree;//0:免费 1：收费
    public long createTime;//发布时间
    /**
     * action is also a String flag, so compare it with equals.
     */
    public String action;//0：没收藏 1：收藏
}
