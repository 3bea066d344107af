package com.velrodor.sdk.news.entity;

/**
 * 快讯标签
 */
public class UPNewsFlashTagInfo {
    /**
     * 标签代码
     */
    public String tagCode;
    /**
     * 标签名称
     */
    public String tagName;
}
