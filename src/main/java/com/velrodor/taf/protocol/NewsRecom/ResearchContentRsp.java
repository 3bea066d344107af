/*
 * Holds one response: a result code, a NewsBaseInfo, a column TagInfo, an array of content items,
 * an author and a message string. writeTo always writes tags 0 to 2 and writes tags 3 to 5 only
 * when they are non-null. readFrom reads tags 0 to 2 as required and tags 3 to 5 as optional,
 * using the static cache objects as read templates. The static block fills the list template and
 * creates the author template once, at class load, before any readFrom call can use them.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResearchContentRsp extends JceStruct {
    public static com.velrodor.taf.protocol.News.NewsBaseInfo cache_baseInfo = new com.velrodor.taf.protocol.News.NewsBaseInfo();
    public static com.velrodor.taf.protocol.News.TagInfo cache_columInfo = new com.velrodor.taf.protocol.News.TagInfo();
    /**
     * Allocated with length 1, but its only slot stays null until the static block stores an
     * element in it.
     */
    public static com.velrodor.taf.protocol.News.ResearchContentBase[] cache_vContentList = new com.velrodor.taf.protocol.News.ResearchContentBase[1];
    public static com.velrodor.taf.protocol.News.Author cache_author;
    public int ret;
    public com.velrodor.taf.protocol.News.NewsBaseInfo baseInfo;
    public String msgInfo;
    public com.velrodor.taf.protocol.News.TagInfo columInfo;
    public com.velrodor.taf.protocol.News.ResearchContentBase[] vContentList;
    public com.velrodor.taf.protocol.News.Author author;

    static {
        // Gives the reader an element object for the array at tag 3; without it, the template
        // array would hold only a null entry.
        cache_vContentList[0] = new com.velrodor.taf.protocol.News.ResearchContentBase();
        cache_author = new com.velrodor.taf.protocol.News.Author();
    }

    public ResearchContentRsp() {
        this.ret = 0;
        this.baseInfo = null;
        this.columInfo = null;
        this.vContentList = null;
        this.author = null;
        this.msgInfo = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // baseInfo and columInfo are written without a null check, and readFrom treats tags 1 and
        // 2 as required, so a sender must set both.
        _os.write(this.ret, 0);
        _os.write(this.baseInfo, 1);
        _os.write(this.columInfo, 2);
        if (this.vContentList != null) {
            _os.write(this.vContentList, 3);
        }

        if (this.author != null) {
            _os.write(this.author, 4);
        }

        if (this.msgInfo != null) {
            _os.write(this.msgInfo, 5);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The read order (0, 1, 2, 3, 4, 5) mirrors writeTo. Renumbering a tag on only one side
        // makes the value land in the wrong field or go missing.
        this.ret = _is.read(this.ret, 0, true);
        this.baseInfo = (com.velrodor.taf.protocol.News.NewsBaseInfo) _is.read(cache_baseInfo, 1, true);
        this.columInfo = (com.velrodor.taf.protocol.News.TagInfo) _is.read(cache_columInfo, 2, true);
        // The array and author come back as optional; the cast relies on the template's runtime
        // type matching the declared field type.
        this.vContentList = (com.velrodor.taf.protocol.News.ResearchContentBase[]) _is.read(cache_vContentList, 3, false);
        this.author = (com.velrodor.taf.protocol.News.Author) _is.read(cache_author, 4, false);
        this.msgInfo = _is.readString(5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Every field is reset to its default and then replaced by the argument, so passing null for
     * list, author or message means that tag is skipped by writeTo.
     */
    public ResearchContentRsp(int ret, com.velrodor.taf.protocol.News.NewsBaseInfo baseInfo, com.velrodor.taf.protocol.News.TagInfo columInfo, com.velrodor.taf.protocol.News.ResearchContentBase[] vContentList, com.velrodor.taf.protocol.News.Author author, String msgInfo) {
        this.ret = 0;
        this.baseInfo = null;
        this.columInfo = null;
        this.vContentList = null;
        this.author = null;
        this.msgInfo = "";
        this.ret = ret;
        this.baseInfo = baseInfo;
        this.columInfo = columInfo;
        this.vContentList = vContentList;
        this.author = author;
        this.msgInfo = msgInfo;
    }
}
