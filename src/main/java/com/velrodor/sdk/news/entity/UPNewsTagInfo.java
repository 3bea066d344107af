/*
 * Holds a tag's type, value and title, built from either protocol tag type or filled in by
 * UPNewsListInfo.setTagList; the list getters write these three fields as type|value|tittle.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.protocol.NewsRecom.NewsTagInfo;

/**
 * 新闻标签信息
 */
public class UPNewsTagInfo {

    /**
     * 类型
     */
    public int type = 0;
    /**
     * 值
     */
    public int value = 0;
    /**
     * 标题
     */
    public String tittle = "";

    public UPNewsTagInfo() {
    }

    /**
     * A null tag keeps the defaults of 0, 0 and "".
     */
    public UPNewsTagInfo(TagInfo tagInfo) {
        if (tagInfo != null) {
            this.type = tagInfo.type;
            this.value = tagInfo.value;
            this.tittle = tagInfo.tittle;
        }
    }

    /**
     * newsTagInfo must be non-null.
     */
    public UPNewsTagInfo(NewsTagInfo newsTagInfo) {
        this.type = newsTagInfo.type;
        this.value = newsTagInfo.value;
        this.tittle = newsTagInfo.tittle;
    }
}
