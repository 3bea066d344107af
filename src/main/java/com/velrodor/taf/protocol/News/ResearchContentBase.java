/*
 * Holds one research content item: an article id, column info, raw content bytes and a title under
 * tags 0 to 3. readFrom requires the id and column info and reads content and title as optional.
 * writeTo writes id and columInfo without null checks and skips vContent or title when null. The
 * class is also the element type of ResearchContentRsp.vContentList, so its encoding is nested
 * inside that response.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 内容呈现
 */
public final class ResearchContentBase extends JceStruct{
    /**
     * 文章编号
     */
    public String id = "";

    /**
     * 栏目信息
     */
    public TagInfo columInfo = null;

    /**
     * 文章内容
     */
    public byte[] vContent = null;

    /**
     * 标题
     */
    public String title = "";

    public ResearchContentBase()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        this.id = _is.readString(0, true);

        // cache_columInfo is a shared TagInfo default passed as the expected type of tag 1.
        this.columInfo = (TagInfo) _is.read(cache_columInfo, 1, true);

        this.vContent = (byte[]) _is.read(cache_vContent, 2, false);

        this.title = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.id, 0);

        _os.write(this.columInfo, 1);

        if (null != this.vContent)
        {
            _os.write(this.vContent, 2);
        }

        if (null != this.title)
        {
            _os.write(this.title, 3);
        }

        _os.resumePrecision();
    }

    public static TagInfo cache_columInfo = new TagInfo();

    /**
     * One-byte template telling the stream that tag 2 holds a byte array.
     */
    public static byte[] cache_vContent = new byte[1];
    static
    {
        cache_vContent[0] = 0;
    }
    public ResearchContentBase(String id, TagInfo columInfo, byte[] vContent, String title)
    {
        this.id = id;
        this.columInfo = columInfo;
        this.vContent = vContent;
        this.title = title;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
