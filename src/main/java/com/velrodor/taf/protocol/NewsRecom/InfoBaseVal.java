/*
 * Describes one article for recommendation: id, title, source and timestamp, then optional text,
 * status, channel, cover images, related stock or sector lists, type, tags and category. Tags 0 to
 * 13 follow field order in both readFrom and writeTo. Tags 0 to 3 are required on read and the
 * rest fall back to the field defaults, while writeTo skips the object-typed optional fields when
 * null and always writes the ints.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * infoId : 文章全局唯一ID title : 文章标题 source : 文章来源 timestamp : 时间戳 summary : 摘要 [可以为空串] toUrl : 需要跳转的文章地址，如H5链接
 * [可以为空串] status : 文章状态 1:展示 2:置顶 3:白名单 4:标注广告 contentLength : 正文长度 size [可以为空串] stationId : 文章渠道id
 * 1.编辑精选站 2.博客站 3.个人投稿站 (个人投稿有身份) 4.原创站 ( 原创 类型有 原创，大V，白名单，需要人工去审核的，人工可以判断出是哪一种) imageUrl : 封面图URL
 * 对应值 3需要人工审核 relatedTagMap : 文章涉及的股和板块
 * News_Stock_Type1：文章涉及的股；News_Stock_Type2，文章涉及的板块（板块内容没有版本号，只有code）
 * NS_Type1_Ver_1：新的股推荐 NS_Type2_Ver_1：新的板块推荐
 * 其他版本号，目前不需要处理 newsType : 文章类型，见定义 vTag : 文章标签 categoryId : 文章三级分类, 对应"其他"等分类，接口处会过滤
 */
public final class InfoBaseVal extends JceStruct {

    /**
     * Static templates for tags 9, 10 and 12, each filled with one placeholder element in the
     * static block and passed to the reads in place of the fields; they are shared by every
     * instance.
     */
    public static String[] cache_imageUrl;
    public static Map<Integer, StockInfo[]> cache_relatedTagMap;
    public static TagInfo[] cache_vTag;
    public String infoId = "";
    public String title = "";
    public String source = "";
    /**
     * Sent as a 64-bit long under tag 3; this code fixes no unit for it.
     */
    public long timestamp = 0L;
    public String summary = "";
    public String toUrl = "";
    /**
     * Defaults to 1, the display status in the class doc, both on a new object and when tag 6 is
     * absent.
     */
    public int status = 1;
    public int contentLength = 0;
    public int stationId = 0;
    public String[] imageUrl = null;
    public Map<Integer, StockInfo[]> relatedTagMap = null;
    public int newsType = 0;
    public TagInfo[] vTag = null;
    public int categoryId = 0;

    static {
        cache_imageUrl = new String[1];
        cache_imageUrl[0] = "";
        // The map template holds key 0 with a one-element StockInfo array, giving the read both an
        // Integer key and a StockInfo[] value.
        cache_relatedTagMap = new HashMap<Integer, StockInfo[]>();
        StockInfo[] stockInfos = new StockInfo[1];
        stockInfos[0] = new StockInfo();
        cache_relatedTagMap.put(0, stockInfos);
        cache_vTag = new TagInfo[1];
        cache_vTag[0] = new TagInfo();
    }

    public InfoBaseVal() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Only tags 0 to 3 are read with the required flag; every later tag is optional and keeps
        // the field's current value, such as status 1, when absent.
        this.infoId = _is.readString(0, true);
        this.title = _is.readString(1, true);
        this.source = _is.readString(2, true);
        this.timestamp = _is.read(this.timestamp, 3, true);
        this.summary = _is.readString(4, false);
        this.toUrl = _is.readString(5, false);
        this.status = _is.read(this.status, 6, false);
        this.contentLength = _is.read(this.contentLength, 7, false);
        this.stationId = _is.read(this.stationId, 8, false);
        this.imageUrl = _is.read(cache_imageUrl, 9, false);
        // The raw Map cast does not check the Integer keys or StockInfo[] values, and vTag just
        // below is likewise cast to TagInfo[].
        this.relatedTagMap = (Map) _is.read(cache_relatedTagMap, 10, false);
        this.newsType = _is.read(this.newsType, 11, false);
        this.vTag = (TagInfo[]) _is.read(cache_vTag, 12, false);
        this.categoryId = _is.read(this.categoryId, 13, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // infoId, title and source are written without null checks, unlike summary and toUrl just
        // below.
        _os.write(this.infoId, 0);
        _os.write(this.title, 1);
        _os.write(this.source, 2);
        _os.write(this.timestamp, 3);
        if (null != this.summary) {
            _os.write(this.summary, 4);
        }
        if (null != this.toUrl) {
            _os.write(this.toUrl, 5);
        }
        _os.write(this.status, 6);
        _os.write(this.contentLength, 7);
        _os.write(this.stationId, 8);
        // A null imageUrl, relatedTagMap or vTag leaves tag 9, 10 or 12 out of the output.
        if (null != this.imageUrl) {
            _os.write(this.imageUrl, 9);
        }
        if (null != this.relatedTagMap) {
            _os.write(this.relatedTagMap, 10);
        }
        _os.write(this.newsType, 11);
        if (null != this.vTag) {
            _os.write(this.vTag, 12);
        }
        _os.write(this.categoryId, 13);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Takes every field in tag order 0 to 13 and stores it as given; the arrays and map are kept
     * by reference, so later changes by the caller show through.
     */
    public InfoBaseVal(String infoId, String title, String source, long timestamp, String summary, String toUrl, int status, int contentLength, int stationId, String[] imageUrl, Map<Integer, StockInfo[]> relatedTagMap, int newsType, TagInfo[] vTag, int categoryId) {
        this.infoId = infoId;
        this.title = title;
        this.source = source;
        this.timestamp = timestamp;
        this.summary = summary;
        this.toUrl = toUrl;
        this.status = status;
        this.contentLength = contentLength;
        this.stationId = stationId;
        this.imageUrl = imageUrl;
        this.relatedTagMap = relatedTagMap;
        this.newsType = newsType;
        this.vTag = vTag;
        this.categoryId = categoryId;
    }
}
