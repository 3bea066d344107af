/*
 * Carries one news-flash item in the JCE format: a base record at tag 0, the only field readFrom
 * requires, then optional stock, tag, multimedia, price, attribute, pool, component and tag-detail
 * fields at tags 1 to 10. readFrom decodes each tag into its field, using the static cache_
 * objects as type templates. writeTo emits the same tags in the same order and skips null
 * references. Between a read and a later write, the precision setting is kept in the inherited
 * _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻快讯详情
 */
public final class NewsListInfo extends JceStruct {


    public NewsListInfo() {
    }

    /**
     * Assigns each argument directly, so the arrays and maps are shared with the caller rather
     * than copied.
     */
    public NewsListInfo(NewsBaseInfo baseInfo, StockInfo[] vStockList, TagInfo[] vTag, MultimediaInfo mutilmediaInfo, ReportPrice price, boolean hasContent, Map<String, String> attr, com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew[] stockPool, com.velrodor.taf.protocol.NewsRecom.NewsRecomAssemblyData newsRecomAssemblyData, int newsPayType, Map<Integer, TagInfo[]> tagType2vTagDetail) {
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
        this.tagType2vTagDetail = tagType2vTagDetail;
    }


    @Override
    public void display(StringBuilder _out, int _l) {

    }

    public NewsBaseInfo baseInfo = null;//公共信息
    public StockInfo[] vStockList = null;//股票条
    public TagInfo[] vTag = null;//标签条
    public MultimediaInfo mutilmediaInfo = null;//多媒体数据条
    public ReportPrice price = null;//价格条
    /**
     * Starts as true, and readFrom passes the current value as the fallback for tag 5, so a fresh
     * instance whose message lacks that tag keeps true.
     */
    public boolean hasContent = true;//是否有详情内容
    public Map<String, String> attr = null;//属性
    public com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew[] stockPool = null;//池子
    public com.velrodor.taf.protocol.NewsRecom.NewsRecomAssemblyData newsRecomAssemblyData = null;//组件数据
    public int newsPayType = 0;//新闻付费类型
    public Map<Integer, TagInfo[]> tagType2vTagDetail = null;//标签类型到标签详情

    @Override
    public void readFrom(JceInputStream _is) {
        // The read is bracketed by saveResetPrecision and readResumePrecision, and the result is
        // kept in _jce_double_precision_, which writeTo later hands back to savePrecision.
        _is.saveResetPrecision();
        // Tag 0 is read with isRequire true, so a message without the base record fails to decode;
        // every other tag here is optional.
        this.baseInfo = (NewsBaseInfo) _is.read(cache_baseInfo, 0, true);
        this.vStockList = (StockInfo[]) _is.read(cache_vStockList, 1, false);
        this.vTag = (TagInfo[]) _is.read(cache_vTag, 2, false);
        this.mutilmediaInfo = (MultimediaInfo) _is.read(cache_mutilmediaInfo, 3, false);
        this.price = (ReportPrice) _is.read(cache_price, 4, false);
        this.hasContent = _is.read(hasContent, 5, false);
        // The cast is unchecked: the key and value types of the decoded map come from the entry in
        // cache_attr, not from the declared generic type.
        this.attr = (Map<String, String>) _is.read(cache_attr, 6, false);
        this.stockPool = (com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew[]) _is.read(cache_stockPool, 7, false);
        this.newsRecomAssemblyData = (com.velrodor.taf.protocol.NewsRecom.NewsRecomAssemblyData) _is.read(cache_newsRecomAssemblyData, 8, false);
        // Like hasContent, newsPayType is its own fallback, so a missing tag 9 leaves 0 on a new
        // instance and an older value on a reused one.
        this.newsPayType = _is.read(newsPayType, 9, false);
        this.tagType2vTagDetail = (Map<Integer, TagInfo[]>) _is.read(cache_tagType2vTagDetail, 10, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // savePrecision here must be paired with the resumePrecision at the end, so the stream's
        // setting is restored after this struct's fields are written.
        _os.savePrecision(_jce_double_precision_);
        // baseInfo is written without a null check because readFrom requires tag 0.
        _os.write(baseInfo, 0);
        if (null != this.vStockList) {
            _os.write(vStockList, 1);
        }
        if (null != this.vTag) {
            _os.write(vTag, 2);
        }
        if (null != this.mutilmediaInfo) {
            _os.write(mutilmediaInfo, 3);
        }
        if (null != this.price) {
            _os.write(price, 4);
        }
        // Primitive fields have no null state, so tags 5 and 9 are always written.
        _os.write(hasContent, 5);
        if (null != this.attr) {
            _os.write(attr, 6);
        }
        if (null != this.stockPool) {
            _os.write(stockPool, 7);
        }
        if (null != this.newsRecomAssemblyData) {
            _os.write(newsRecomAssemblyData, 8);
        }
        _os.write(newsPayType, 9);
        if (null != this.tagType2vTagDetail) {
            _os.write(tagType2vTagDetail, 10);
        }
        _os.resumePrecision();
    }

    /**
     * Static templates passed to readFrom so the stream knows which type to build for each tag.
     * They are shared by every instance and thread and are only read from.
     */
    public static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
    /**
     * A one-element array whose element tells the stream the element type to decode for tag 1;
     * cache_vTag and cache_stockPool follow the same pattern.
     */
    public static StockInfo[] cache_vStockList = new StockInfo[1];

    static {
        cache_vStockList[0] = new StockInfo();
    }

    public static TagInfo[] cache_vTag = new TagInfo[1];

    static {
        cache_vTag[0] = new TagInfo();
    }

    public static MultimediaInfo cache_mutilmediaInfo = new MultimediaInfo();

    public static ReportPrice cache_price = new ReportPrice();


    public static Map<String, String> cache_attr = new HashMap<>();

    static {
        cache_attr.put("", "");
    }

    public static com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew[] cache_stockPool = new com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew[1];

    static {
        cache_stockPool[0] = new com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew();
    }

    public static com.velrodor.taf.protocol.NewsRecom.NewsRecomAssemblyData cache_newsRecomAssemblyData = new com.velrodor.taf.protocol.NewsRecom.NewsRecomAssemblyData();
    /**
     * The single entry fixes the decoded key type as Integer and the value type as TagInfo[] for
     * tag 10.
     */
    public static Map<Integer, TagInfo[]> cache_tagType2vTagDetail = new HashMap<>();

    static {
        Integer __key1 = 0;
        TagInfo[] __value1 = {new TagInfo()};
        cache_tagType2vTagDetail.put(__key1, __value1);
    }

}
