package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class CourseComment {
    public String id;
    public String noteid;//课程id
    public String commenterid;//评论课的用户id
    public String commenterName;//评论人姓名
    public String commenterIco;//评论人头像
    public int iBest;//是否是大神评论 1：是
    public String commentContent;//评论内容
    public long createTime;//评论时间
    public String commentLev;//评论等级
    /**
     * Initialised empty so a fresh comment can be iterated without a null check. Nested replies
     * use the same type.
     */
    public List<CourseComment> lastComments = new ArrayList<>();
    //点赞数
    public int bestNum;
    //评论人vip会员 0：不是 1：是
    public int vipStatus;
}
