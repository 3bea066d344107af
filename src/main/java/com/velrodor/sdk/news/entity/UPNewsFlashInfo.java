package com.velrodor.sdk.news.entity;

import java.util.List;

/**
 * 新闻列表中的7*24快讯信息类
 */
public class UPNewsFlashInfo {

    /**
     * 标题
     */
    public String title;

    /**
     * 内容
     */
    public String content;

    /**
     * 发布时间
     */
    public long publishTime;

    /**
     * 板块列表
     */
    public List<UPNewsFlashPlateInfo> plateArray;

    /**
     * 股票列表
     */
    public List<UPNewsStockInfo> stockArray;

    /**
     * 评论
     */
    public String comment;

    /**
     * 分享图片URL
     */
    public String shareImageURL;


    /**
     * 利好利空 {@link com.velrodor.sdk.news.UPNewsManager#NEWS_FLASH_PROFIT_TAG_NONE}无标签
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_FLASH_PROFIT_TAG_PROFIT}利好
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_FLASH_PROFIT_TAG_DEFICIT}利空
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_FLASH_PROFIT_TAG_ATTENTION}关注
     */
    public int profitTag;

    /**
     * 快讯id
     */
    public String flashID;

}
