package com.rendatro.qcy.entity;

/**
 * 系列课
 */

public class CourseSeries {
    /**
     * Plain holder. isfree is a string rather than a boolean, and createTime is a long timestamp.
     */
    public String id; // 系列课ID
    public int type;    // 系列课类型
    public String action;   // 字典表对应action
    public String summary;
    public String title;    // 标题
    public String coverImage;   // 封面
    public String authorIco;    // 作者头像
    public String authorId; // 作者 ID
    public String authorName; // 作者名字
    public int lesson;  // 总课程
    public int playNum; // 播放次数
    public String keywords;
    public String isfree;   // 是否免费
    public long createTime; // 创建时间
    public String profile;    // 简介


}
