/*
 * One viewpoint hit from a search, encoded on tags 0 to 10. It carries the document id, type,
 * highlighted title and summary, adviser name and portrait, publish time, jump link, related
 * stocks, purchase count and adviser page. readFrom and writeTo walk the tags in the same order.
 * type, pubTime and charge are always written, while strings, structs and the array are written
 * only when non-null.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 观点搜索结果
 */
public final class Viewpoint extends JceStruct {
    /**
     * Static prototypes handed to readFrom so the stream knows which type to build: a String array
     * for tag 8 and TextInfo for tags 2 and 3.
     */
    public static String[] cache_relateStock;
    public static TextInfo cache_title;
    public static TextInfo cache_content;
    public static int cache_type;

    /** 全文索引id，即观点文档id */
    public String id = "";
    /** 观点类型 */
    public int type = 0;
    /** 观点标题 */
    public TextInfo title = null;

    /** 观点摘要 */
    public TextInfo content = null;

    /**
     * 投顾昵称
     */
    public String adviserName = "";

    /**
     * 投顾头像
     */
    public String adviserPortrailUrl = "";
    /**
     * 发布时间,unix 时间戳
     */
    public int pubTime = 0;

    /**
     * 对应伯乐App的跳转链接
     */
    public String skipUrl = "";

    /**
     * 关联股票列表
     */
    public String[] relateStock = null;
    /**
     * 单文章购买数
     */
    public int charge = 0;

    /**
     * 对应投顾信息页地址
     */
    public String adviserUrl = "";

    public Viewpoint() {
    }

    /**
     * Assigns all eleven fields in tag order. Structs and the array are stored by reference, so
     * later changes to them through the caller are visible here.
     */
    public Viewpoint(String id, int type, TextInfo title, TextInfo content, String adviserName, String adviserPortrailUrl, int pubTime, String skipUrl, String[] relateStock, int charge, String adviserUrl) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.adviserName = adviserName;
        this.adviserPortrailUrl = adviserPortrailUrl;
        this.pubTime = pubTime;
        this.skipUrl = skipUrl;
        this.relateStock = relateStock;
        this.charge = charge;
        this.adviserUrl = adviserUrl;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.id = _is.readString(0, false);
        this.type = _is.read(type, 1, false);
        // title and content are decoded as TextInfo. Each therefore brings its matched keyword
        // info along with the text.
        title = (TextInfo) _is.read(cache_title, 2, false);
        content = (TextInfo) _is.read(cache_content, 3, false);
        this.adviserName = _is.readString(4, false);
        this.adviserPortrailUrl = _is.readString(5, false);
        this.pubTime = _is.read(pubTime, 6, false);
        this.skipUrl = _is.readString(7, false);
        // Decoding from the one-element String array prototype tells the stream that tag 8 is a
        // list of strings.
        relateStock = (String[]) _is.read(cache_relateStock, 8, false);
        this.charge = _is.read(charge, 9, false);
        this.adviserUrl = _is.readString(10, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.id) {
            _os.write(this.id, 0);
        }
        // Zero values of type, pubTime and charge are still written. Null strings and structs are
        // skipped, leaving those tags absent.
        _os.write(this.type, 1);
        if (null != this.title) {
            _os.write(this.title, 2);
        }
        if (null != this.content) {
            _os.write(this.content, 3);
        }
        if (null != this.adviserName) {
            _os.write(this.adviserName, 4);
        }
        if (null != this.adviserPortrailUrl) {
            _os.write(this.adviserPortrailUrl, 5);
        }
        _os.write(this.pubTime, 6);
        if (null != this.skipUrl) {
            _os.write(this.skipUrl, 7);
        }
        if (null != this.relateStock) {
            _os.write(this.relateStock, 8);
        }
        _os.write(this.charge, 9);
        if (null != this.adviserUrl) {
            _os.write(this.adviserUrl, 10);
        }
        _os.resumePrecision();
    }

    static {
        // The prototypes are built once when the class loads and hold no search data of their own.
        cache_relateStock = new String[1];
        cache_relateStock[0] = "";
    }

    static {
        cache_title = new TextInfo();
    }

    static {
        cache_content = new TextInfo();
    }

    static {
        cache_type = 0;
    }

}
