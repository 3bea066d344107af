/*
 * Detailed view of one news item: base list info, author, related items, multimedia entries and
 * raw content bytes, under tags 0 to 4. readFrom requires only tag 0 and reads the rest as
 * optional, using the static cache objects as type templates for struct, array and byte-array
 * values. writeTo always writes listInfo and skips the other fields when they are null, so an item
 * with no author or content is sent with those tags absent.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股数据体
 */
public final class QueryNewsInfo extends JceStruct{
    /**
     * 新闻基础信息
     */
    public NewsListInfo listInfo = null;

    /**
     * 作者信息
     */
    public Author author = null;

    /**
     * 相关信息列表
     */
    public NewsListInfo[] vRelateList = null;

    /**
     * 多媒体信息
     */
    public MultimediaInfo[] mutimedia = null;

    /**
     * 内容
     */
    public byte[] vContent = null;
    
    public QueryNewsInfo()
    {
    }

	@Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        // cache_listInfo is a shared default NewsListInfo passed as the expected type; the
        // returned value is cast and stored.
        this.listInfo = (NewsListInfo) _is.read(cache_listInfo, 0, true);

        // The explicit JceStruct cast decides which read overload is called for the author.
        this.author = (Author) _is.read((JceStruct) cache_author, 1, false);

        this.vRelateList = (NewsListInfo[]) _is.read(cache_vRelateList, 2, false);

        this.mutimedia = (MultimediaInfo[]) _is.read(cache_mutimedia, 3, false);

        // vContent is raw bytes; the one-byte cache_vContent marks tag 4 as a byte array.
        this.vContent = (byte[]) _is.read(cache_vContent, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
	@Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.listInfo, 0);

        if (null != this.author)
        {
            _os.write(this.author, 1);
        }

        if (null != this.vRelateList)
        {
            _os.write(this.vRelateList, 2);
        }

        if (null != this.mutimedia)
        {
            _os.write(this.mutimedia, 3);
        }

        if (null != this.vContent)
        {
            _os.write(this.vContent, 4);
        }

        _os.resumePrecision();
    }

    public static NewsListInfo cache_listInfo = new NewsListInfo();

    public static Author cache_author = new Author();

    public static NewsListInfo[] cache_vRelateList = new NewsListInfo[1];
    static
    {
        cache_vRelateList[0] = new NewsListInfo();
    }

    public static MultimediaInfo[] cache_mutimedia = new MultimediaInfo[1];

    static
    {
        cache_mutimedia[0] = new MultimediaInfo();
    }


    /**
     * A single zero byte array that serves as the type template for reading tag 4.
     */
    public static byte[] cache_vContent = new byte[1];
    static
    {
        cache_vContent[0] = 0;
    }
    public QueryNewsInfo(NewsListInfo listInfo, Author author, NewsListInfo[] vRelateList, MultimediaInfo[] mutimedia, byte[] vContent)
    {
        this.listInfo = listInfo;
        this.author = author;
        this.vRelateList = vRelateList;
        this.mutimedia = mutimedia;
        this.vContent = vContent;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
