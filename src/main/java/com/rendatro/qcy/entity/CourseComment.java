/*
 * Course comment data holder; its only behavior is creating its nested list of last comments on
 * demand.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论
 */

public class CourseComment {
    public String id;   // 评论ID
    public String commentContent;   // 评论内容
    public int iBest;   // 是否为最佳评论
    public String commentLev;   // 评论等级
    public String commenterIco; // 评论者头像
    public String commenterid;  // 评论者 ID
    public String commenterName;    // 评论者名字
    public int bestNum; // 赞数
    public int vipStatus;   // 贵宾级别
    public String courseid; // 课程ID
    public long createTime; // 评论时间
    public String chaptersid;   // 章节ID

    private List<CourseComment> lastComments;

    /**
     * Creates an empty list on the first call when none was set, so callers never get null and can
     * add directly to the returned list.
     */
    public List<CourseComment> getLastComments() {
        if (lastComments == null) {
            lastComments = new ArrayList<>();
        }
        return lastComments;
    }
}
