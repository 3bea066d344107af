/*
 * Gives a teacher and a column one shared shape of name, picture URL and link, so both can sit in
 * the same focus list.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.UserFocusColumnInfo;
import com.velrodor.taf.protocol.NewsRecom.UserFocusTeacherInfo;

/**
 * 新闻关注信息类
 */
public class UPNewsFocusInfo {

    /**
     * 老师或栏目名称
     */
    public String name;

    /**
     * 老师头像或栏目背景
     */
    public String avatarUrl;

    /**
     * 跳转链接
     */
    public String toUrl;

    /**
     * Takes portraitUrl as the picture and skipUrl as the link.
     */
    public UPNewsFocusInfo(UserFocusTeacherInfo info) {
        name = info.name;
        avatarUrl = info.portraitUrl;
        toUrl = info.skipUrl;
    }

    /**
     * Uses the column's backgroudUrl as the picture, so avatarUrl holds a background image for
     * column entries.
     */
    public UPNewsFocusInfo(UserFocusColumnInfo columnInfo) {
        name = columnInfo.columnName;
        avatarUrl = columnInfo.backgroudUrl;
        toUrl = columnInfo.toUrl;
    }
}
