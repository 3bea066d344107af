/*
 * Maps the attributes of a news item to and from the tagged JCE stream: readFrom fills each field
 * from tags 0 to 10, and writeTo emits the same fields under the same tags. The tag numbers in
 * both methods must stay in step with each other and with whatever peer decodes the bytes. Every
 * tag is read as optional. On write, the primitive fields are always emitted and the reference
 * fields are skipped when null. The static cache map is handed to the stream as the sample for the
 * map at tag 7.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯属性
 */
public final class NewsAttr extends JceStruct {
    /**
     * Shared by all instances; the static block fills it with one entry, key 0 mapped to a
     * one-element StockInfo array, and readFrom passes it to read for tag 7 as the type sample.
     */
    public static Map<Integer, com.velrodor.taf.protocol.News.StockInfo[]> cache_relatedTagMap = new HashMap<>();

    public int type = 0;
    public int flag = 0;
    public String batchId = "";
    public String tagUniCode = ""; // 标签的唯一标识
    public long timestamp = 0;
    public String title = "";
    public int subType = 0;
    /**
     * Starts as null, unlike the string fields, so writeTo leaves out tag 7 for an instance built
     * with the no-argument constructor.
     */
    public Map<Integer, com.velrodor.taf.protocol.News.StockInfo[]> relatedTagMap = null;
    public String stationId = "";
    public String source = "";
    public String author = "";

    public NewsAttr() {
    }

    public NewsAttr(int type, int flag, String batchId, String tagUniCode, long timestamp, String title,
            int subType, Map<Integer, com.velrodor.taf.protocol.News.StockInfo[]> relatedTagMap, String stationId,
            String source, String author) {
        this.type = type;
        this.flag = flag;
        this.batchId = batchId;
        this.tagUniCode = tagUniCode;
        this.timestamp = timestamp;
        this.title = title;
        this.subType = subType;
        this.relatedTagMap = relatedTagMap;
        this.stationId = stationId;
        this.source = source;
        this.author = author;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // This save call and the resume call at the end bracket the reads; the value returned by
        // readResumePrecision is kept in _jce_double_precision_ and handed back to the stream by
        // writeTo.
        _is.saveResetPrecision();
        // For primitive tags the current field value is passed as the first argument, alongside
        // the tag number and the false optional flag.
        this.type = _is.read(type, 0, false);
        this.flag = _is.read(flag, 1, false);
        this.batchId = _is.readString(2, false);
        this.tagUniCode = _is.readString(3, false);
        this.timestamp = _is.read(timestamp, 4, false);
        this.title = _is.readString(5, false);
        this.subType = _is.read(subType, 6, false);
        // The stream is given cache_relatedTagMap as its sample and the result is cast to the
        // field's map type without a check.
        this.relatedTagMap = (Map<Integer, com.velrodor.taf.protocol.News.StockInfo[]>) _is.read(cache_relatedTagMap, 7, false);
        this.stationId = _is.readString(8, false);
        this.source = _is.readString(9, false);
        this.author = _is.readString(10, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.type, 0);
        _os.write(this.flag, 1);
        // A null string is not written at all, so a reader sees tag 2 as absent rather than empty.
        if (this.batchId != null) {
            _os.write(this.batchId, 2);
        }
        if (this.tagUniCode != null) {
            _os.write(this.tagUniCode, 3);
        }
        _os.write(this.timestamp, 4);
        if (this.title != null) {
            _os.write(this.title, 5);
        }
        _os.write(this.subType, 6);
        if (this.relatedTagMap != null) {
            _os.write(this.relatedTagMap, 7);
        }
        if (this.stationId != null) {
            _os.write(this.stationId, 8);
        }
        if (this.source != null) {
            _os.write(this.source, 9);
        }
        if (this.author != null) {
            _os.write(this.author, 10);
        }
        _os.resumePrecision();
    }

    static {
        com.velrodor.taf.protocol.News.StockInfo[] stockInfos = new com.velrodor.taf.protocol.News.StockInfo[1];
        stockInfos[0] = new com.velrodor.taf.protocol.News.StockInfo();
        cache_relatedTagMap.put(0, stockInfos);
    }
}
