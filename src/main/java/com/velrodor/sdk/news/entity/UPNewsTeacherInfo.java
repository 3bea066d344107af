/*
 * Copies a followed teacher's protocol record into plain fields for display. The protocol's
 * skipUrl becomes toUrl and brif becomes brief, and labelList is assigned the protocol's vLable
 * array itself, so both refer to the same array.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.UserFocusTeacherInfo;

/**
 * 关注的老师信息
 */
public class UPNewsTeacherInfo {

    /**
     * 老师id
     */
    public String teacherId;
    /**
     * 老师名字
     */
    public String name;
    /**
     * 老师头像url
     */
    public String portraitUrl;
    /**
     * 跳至老师详情页面的信息
     */
    public String toUrl;
    /**
     * 老师简介
     */
    public String brief;
    /**
     * 老师关注人数
     */
    public int focusCount;
    /**
     * 老师标签列表
     */
    public String[] labelList;
    /**
     * 老师本周操作情况
     */
    public String specialContent;

    /**
     * teacherInfo must be non-null, since every field is read from it directly.
     */
    public UPNewsTeacherInfo(UserFocusTeacherInfo teacherInfo) {
        this.teacherId = teacherInfo.teaId;
        this.name = teacherInfo.name;
        this.portraitUrl = teacherInfo.portraitUrl;
        this.toUrl = teacherInfo.skipUrl;
        this.brief = teacherInfo.brif;
        this.focusCount = teacherInfo.focusCount;
        this.labelList = teacherInfo.vLable;
        this.specialContent = teacherInfo.specialContent;
    }
}
