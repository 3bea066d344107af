/*
 * Copies the summary, title and jump URL from a NewsContentColumn protocol record into a plain
 * object.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.NewsContentColumn;

/**
 * 新闻推荐中的新闻信息类
 */
public class UPNewsContentInfo {
    /**
     * 简介
     */
    public String summary = "";

    /**
     * 标题
     */
    public String title = "";

    /**
     * 跳转url
     */
    public String toUrl = "";

    /**
     * A null column throws NullPointerException, and null fields in it replace the empty-string
     * defaults.
     */
    public UPNewsContentInfo(NewsContentColumn column) {
        summary = column.summary;
        title = column.title;
        toUrl = column.toUrl;
    }
}
