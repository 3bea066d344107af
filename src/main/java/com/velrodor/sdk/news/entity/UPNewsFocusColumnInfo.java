/*
 * Holds one recommended column's id, name, brief, background and link, filled from a
 * UserFocusColumnInfo protocol record.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.UserFocusColumnInfo;

/**
 * 关注栏目信息类
 */
public class UPNewsFocusColumnInfo {

    /**
     * 栏目Id
     */
    public String columnId;

    /**
     * 栏目名称
     */
    public String name;

    /**
     * 栏目简介
     */
    public String brief;

    /**
     * 栏目背景url
     */
    public String bgUrl;

    /**
     * 跳转链接
     */
    public String toUrl;

    /**
     * Maps columnName to name, brif to brief and backgroudUrl to bgUrl; the argument must be
     * non-null.
     */
    public UPNewsFocusColumnInfo(UserFocusColumnInfo info) {
        columnId = info.columnId;
        name = info.columnName;
        brief = info.brif;
        bgUrl = info.backgroudUrl;
        toUrl = info.toUrl;
    }
}
