package com.velrodor.sdk.news.entity;

/**
 * 新闻列表中的7*24快讯的板块信息类
 */
public class UPNewsFlashPlateInfo {

    /**
     * 板块名称
     */
    public String plateName;

    /**
     * 相关板块code
     */
    public String plateCode;

    /**
     * 板块 市场类型 {@link com.velrodor.sdk.market.UPMarketManager#SET_CODE_HS_SH}上海
     * {@link com.velrodor.sdk.market.UPMarketManager#SET_CODE_HS_SZ}深圳
     * {@link com.velrodor.sdk.market.UPMarketManager#SET_CODE_HK}港股
     * {@link com.velrodor.sdk.market.UPMarketManager#SET_CODE_US}美股
     */
    public int setCode;

}
