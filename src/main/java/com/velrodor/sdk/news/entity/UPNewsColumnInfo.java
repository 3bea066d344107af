package com.velrodor.sdk.news.entity;

/**
 * 新闻列表中的栏目信息类
 */
public class UPNewsColumnInfo {
    /**
     * 栏目名称
     */
    public String name = "";

    /**
     * 栏目类型
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_TOP_HEADLINE} 头条栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_FINANCING} 理财栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_FUTURE} 期货
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_MONEY} 资金栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_COLUMN} 专栏栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_TEACHER} 股道栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_HOT} 热点栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_LECTURE} 讲堂栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_DIAGNOSE} 私人投顾栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_HEART_TO_HEART} 股道-掌门热说栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_BROKER} 研究所栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_NOTICE_AIR} 公告气泡栏目
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_COLUMN_TYPE_TOPIC} 话题
     */
    public int type = 0;

    /**
     * 股道-掌门大法参数类型
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_DAO_ARGS_TYPE_SHARE}股道-掌门热说类型
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_DAO_ARGS_TYPE_STOCK}股道-导盘机构类型
     * {@link com.velrodor.sdk.news.UPNewsManager#NEWS_DAO_ARGS_TYPE_LIVE}股道-直播类型
     */
    public int[] args = null;

    /**
     * 请求类型
     */
    public int reqType = 0;
}
