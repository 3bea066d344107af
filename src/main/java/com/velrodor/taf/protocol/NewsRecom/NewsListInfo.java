/*
 * Holds one news item of a recommendation list, with its linked stocks, tags, media, price,
 * attributes, stock pool and assembly data, and moves it to and from the tagged stream format on
 * tags 0 to 9. readFrom decodes the tags in order, using the static cache_ objects as type
 * samples. writeTo emits the same tags but skips null reference fields, while hasContent and
 * newsPayType are always written. The tag numbers in the two methods must stay in step.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsListInfo extends JceStruct {
    /**
     * Each cache_ field is built once in the static block and is only passed to read to give the
     * type to decode; readFrom stores what read returns in the matching instance field, not in the
     * cache.
     */
    public static com.velrodor.taf.protocol.News.NewsBaseInfo cache_baseInfo;
    public static com.velrodor.taf.protocol.News.StockInfo[] cache_vStockList;
    public static com.velrodor.taf.protocol.News.TagInfo[] cache_vTag;
    public static com.velrodor.taf.protocol.News.MultimediaInfo cache_mutilmediaInfo;
    public static com.velrodor.taf.protocol.News.ReportPrice cache_price;
    public static Map<String, String> cache_attr;
    public static NewsSIndexDataNew[] cache_stockPool;
    public static NewsRecomAssemblyData cache_newsRecomAssemblyData;
    public com.velrodor.taf.protocol.News.NewsBaseInfo baseInfo = null;
    public com.velrodor.taf.protocol.News.StockInfo[] vStockList = null;
    public com.velrodor.taf.protocol.News.TagInfo[] vTag = null;
    public com.velrodor.taf.protocol.News.MultimediaInfo mutilmediaInfo = null;
    public com.velrodor.taf.protocol.News.ReportPrice price = null;
    /**
     * Starts true, so a fresh instance reading data without tag 5 stays true; being primitive it
     * is written on every encode.
     */
    public boolean hasContent = true;
    public Map<String, String> attr = null;
    public NewsSIndexDataNew[] stockPool = null;
    public NewsRecomAssemblyData newsRecomAssemblyData = null;
    public int newsPayType = 0;

    public NewsListInfo() {
    }

    /**
     * Stores each argument as given; arrays and the map are kept by reference, so later changes by
     * the caller show up in this struct.
     */
    public NewsListInfo(com.velrodor.taf.protocol.News.NewsBaseInfo baseInfo, com.velrodor.taf.protocol.News.StockInfo[] vStockList, com.velrodor.taf.protocol.News.TagInfo[] vTag, com.velrodor.taf.protocol.News.MultimediaInfo mutilmediaInfo, com.velrodor.taf.protocol.News.ReportPrice price, boolean hasContent, Map<String, String> attr, NewsSIndexDataNew[] stockPool, NewsRecomAssemblyData newsRecomAssemblyData, int newsPayType) {
        this.baseInfo = baseInfo;
        this.vStockList = vStockList;
        this.vTag = vTag;
        this.mutilmediaInfo = mutilmediaInfo;
        this.price = price;
        this.hasContent = hasContent;
        this.attr = attr;
        this.stockPool = stockPool;
        this.newsRecomAssemblyData = newsRecomAssemblyData;
        this.newsPayType = newsPayType;
    }

    public void display(StringBuilder sb, int i) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // saveResetPrecision and readResumePrecision bracket every read, and the value returned at
        // the end is kept in the inherited _jce_double_precision_ so writeTo can hand it back to
        // savePrecision.
        jceInputStream.saveResetPrecision();
        // baseInfo is the only field read as required (third argument true); tags 1 to 9 are all
        // optional.
        this.baseInfo = (com.velrodor.taf.protocol.News.NewsBaseInfo) jceInputStream.read(cache_baseInfo, 0, true);
        this.vStockList = (com.velrodor.taf.protocol.News.StockInfo[]) jceInputStream.read(cache_vStockList, 1, false);
        this.vTag = (com.velrodor.taf.protocol.News.TagInfo[]) jceInputStream.read(cache_vTag, 2, false);
        this.mutilmediaInfo = (com.velrodor.taf.protocol.News.MultimediaInfo) jceInputStream.read(cache_mutilmediaInfo, 3, false);
        this.price = (com.velrodor.taf.protocol.News.ReportPrice) jceInputStream.read(cache_price, 4, false);
        // The current value is passed in as the fallback, so when tag 5 is absent hasContent keeps
        // what it held before the read.
        this.hasContent = jceInputStream.read(this.hasContent, 5, false);
        // Raw Map cast: the key and value types come from the one-entry sample cache_attr and are
        // not checked here.
        this.attr = (Map) jceInputStream.read(cache_attr, 6, false);
        this.stockPool = (NewsSIndexDataNew[]) jceInputStream.read(cache_stockPool, 7, false);
        this.newsRecomAssemblyData = (NewsRecomAssemblyData) jceInputStream.read(cache_newsRecomAssemblyData, 8, false);
        this.newsPayType = jceInputStream.read(this.newsPayType, 9, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Unlike the other object fields, baseInfo is written with no null check, so it has to be
        // set before writeTo is called, matching its required tag on the read side.
        jceOutputStream.write(this.baseInfo, 0);
        if (this.vStockList != null) {
            jceOutputStream.write(this.vStockList, 1);
        }
        if (this.vTag != null) {
            jceOutputStream.write(this.vTag, 2);
        }
        if (this.mutilmediaInfo != null) {
            jceOutputStream.write(this.mutilmediaInfo, 3);
        }
        if (this.price != null) {
            jceOutputStream.write(this.price, 4);
        }
        // hasContent and newsPayType are primitives, so every message this writes carries tags 5
        // and 9.
        jceOutputStream.write(this.hasContent, 5);
        if (this.attr != null) {
            jceOutputStream.write(this.attr, 6);
        }
        if (this.stockPool != null) {
            jceOutputStream.write(this.stockPool, 7);
        }
        if (this.newsRecomAssemblyData != null) {
            jceOutputStream.write(this.newsRecomAssemblyData, 8);
        }
        jceOutputStream.write(this.newsPayType, 9);
        jceOutputStream.resumePrecision();
    }

    static {
        // Each array gets one default element and the map one entry, so every sample carries its
        // element type; all of them exist before any readFrom can run because the class
        // initializer completes first.
        cache_vStockList = new com.velrodor.taf.protocol.News.StockInfo[1];
        cache_vStockList[0] = new com.velrodor.taf.protocol.News.StockInfo();
        cache_vTag = new com.velrodor.taf.protocol.News.TagInfo[1];
        cache_vTag[0] = new com.velrodor.taf.protocol.News.TagInfo();
        cache_mutilmediaInfo = new com.velrodor.taf.protocol.News.MultimediaInfo();
        cache_price = new com.velrodor.taf.protocol.News.ReportPrice();
        cache_attr = new HashMap<>();
        cache_attr.put("", "");
        cache_stockPool = new NewsSIndexDataNew[1];
        cache_stockPool[0] = new NewsSIndexDataNew();
        cache_newsRecomAssemblyData = new NewsRecomAssemblyData();
        cache_baseInfo = new com.velrodor.taf.protocol.News.NewsBaseInfo();
    }
}
