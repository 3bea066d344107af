/*
 * Holds one featured column's name, brief, icon and jump link, copied from a UserFocusFeature
 * protocol record.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.UserFocusFeature;

/**
 * 新闻列表中的特色信息类
 */
public class UPNewsFeatureInfo {

    /**
     * 栏目名称
     */
    public String name;

    /**
     * 栏目简介
     */
    public String brief;

    /**
     * 栏目logo
     */
    public String iconUrl;

    /**
     * 跳转链接
     */
    public String toUrl;

    /**
     * Maps brif to brief and url to toUrl; a null feature throws NullPointerException.
     */
    public UPNewsFeatureInfo(UserFocusFeature feature) {
        name = feature.name;
        brief = feature.brif;
        iconUrl = feature.iconUrl;
        toUrl = feature.url;
    }
}
