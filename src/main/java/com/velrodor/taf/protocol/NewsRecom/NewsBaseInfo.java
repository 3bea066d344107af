/*
 * Carries the core record of one news item across the JCE stream as twenty-two fields under tags 0
 * to 21. Tags 0 to 4 (id, title, source, timestamp and list type) are read as required and written
 * without a null check, while every later tag is optional on read. On write, primitive fields are
 * always emitted, and strings and the image URL array are skipped when null. readFrom and writeTo
 * must keep identical tag numbers so the peer can decode the bytes.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新闻基本信息
 */
public final class NewsBaseInfo extends JceStruct {

    public String newsId = "";
    public String title = "";
    public String source = "";
    public long timestamp = 0;
    public int listType = 0;
    public String summary = "";
    public String toUrl = "";
    /**
     * Defaults to 1 rather than 0, and readFrom passes this current value to read as the fallback
     * argument for tag 7.
     */
    public int status = 1;
    public int contentLength = 0;
    public int stationId = 0;
    /**
     * Null by default, so tag 10 is omitted on write until an array is set.
     */
    public String[] imageUrl = null;
    public int newsType = 0;
    public int categoryId = 0;
    public long updateTime = 0;
    public String originId = "";
    public String author = "";
    public int sourceStatus = 0;
    public String questioner = "";
    public String avatar = "";
    public long crawlTime = 0;
    public String introduction = "";
    public int page = 0;

    public NewsBaseInfo() {
    }

    /**
     * References are stored as given. A null string here is skipped by writeTo for tags 5 and
     * later, but tags 0 to 2 are written without a null check.
     */
    public NewsBaseInfo(String newsId, String title, String source, long timestamp, int listType, String summary, String toUrl, int status, int contentLength, int stationId, String[] imageUrl,
            int newsType, int categoryId, long updateTime, String originId, String author, int sourceStatus, String questioner, String avatar, long crawlTime, String introduction, int page) {
        this.newsId = newsId;
        this.title = title;
        this.source = source;
        this.timestamp = timestamp;
        this.listType = listType;
        this.summary = summary;
        this.toUrl = toUrl;
        this.status = status;
        this.contentLength = contentLength;
        this.stationId = stationId;
        this.imageUrl = imageUrl;
        this.newsType = newsType;
        this.categoryId = categoryId;
        this.updateTime = updateTime;
        this.originId = originId;
        this.author = author;
        this.sourceStatus = sourceStatus;
        this.questioner = questioner;
        this.avatar = avatar;
        this.crawlTime = crawlTime;
        this.introduction = introduction;
        this.page = page;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Pairs with readResumePrecision at the end, whose result is stored in
        // _jce_double_precision_ for the next writeTo.
        _is.saveResetPrecision();
        // The true flag marks tags 0 to 4 as required; from tag 5 on the flag is false.
        this.newsId = _is.readString(0, true);
        this.title = _is.readString(1, true);
        this.source = _is.readString(2, true);
        this.timestamp = _is.read(timestamp, 3, true);
        this.listType = _is.read(listType, 4, true);
        this.summary = _is.readString(5, false);
        this.toUrl = _is.readString(6, false);
        this.status = _is.read(status, 7, false);
        this.contentLength = _is.read(contentLength, 8, false);
        this.stationId = _is.read(stationId, 9, false);
        // cache_imageUrl, a one-element array holding an empty string, tells read that tag 10
        // holds a string array.
        this.imageUrl = _is.read(cache_imageUrl, 10, false);
        this.newsType = _is.read(newsType, 11, false);
        this.categoryId = _is.read(categoryId, 12, false);
        this.updateTime = _is.read(updateTime, 13, false);
        this.originId = _is.readString(14, false);
        this.author = _is.readString(15, false);
        this.sourceStatus = _is.read(sourceStatus, 16, false);
        this.questioner = _is.readString(17, false);
        this.avatar = _is.readString(18, false);
        this.crawlTime = _is.read(crawlTime, 19, false);
        this.introduction = _is.readString(20, false);
        this.page = _is.read(page, 21, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Tags 0 to 4 are written with no null check, matching their required status in readFrom.
        _os.write(this.newsId, 0);
        _os.write(this.title, 1);
        _os.write(this.source, 2);
        _os.write(this.timestamp, 3);
        _os.write(this.listType, 4);
        if (this.summary != null) {
            _os.write(this.summary, 5);
        }
        if (this.toUrl != null) {
            _os.write(this.toUrl, 6);
        }
        // Numeric fields are written even when optional, so tags 7, 8 and 9 always appear in the
        // output.
        _os.write(this.status, 7);
        _os.write(this.contentLength, 8);
        _os.write(this.stationId, 9);
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 10);
        }
        _os.write(this.newsType, 11);
        _os.write(this.categoryId, 12);
        _os.write(this.updateTime, 13);
        if (this.originId != null) {
            _os.write(this.originId, 14);
        }
        if (this.author != null) {
            _os.write(this.author, 15);
        }
        _os.write(this.sourceStatus, 16);
        if (this.questioner != null) {
            _os.write(this.questioner, 17);
        }
        if (this.avatar != null) {
            _os.write(this.avatar, 18);
        }
        _os.write(this.crawlTime, 19);
        if (this.introduction != null) {
            _os.write(this.introduction, 20);
        }
        _os.write(this.page, 21);
        _os.resumePrecision();
    }

    /**
     * Initialised once in the static block below and shared by every instance as the read sample
     * for tag 10.
     */
    public static String[] cache_imageUrl;

    static {
        cache_imageUrl = new String[1];
        cache_imageUrl[0] = "";
    }
}
