/*
 * Plain mutable holder with public fields and no behavior, for one icon entry.
 */
package com.velrodor.sdk.user.entity;

/**
 * 基础图标入口信息: 名称、图片、跳转链接、角标与描述
 */
public class UPBasicIconInfo {
    public String name;
    public String imageURL;
    public String url;
    public String markUrl;
    public String iconDescription;
}
