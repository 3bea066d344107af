/*
 * Response to a research content request: a return code, article base info, column info, a list of
 * ResearchContentBase items, an author and a message. Tags 0 to 2 are required on read and written
 * without null checks; tags 3 to 5 are optional on read and written only when not null. Each
 * nested value is decoded by passing the matching static cache object as a type template, so the
 * list's element type comes from the one-element cache_vContentList.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 内容呈现
 */
public final class  ResearchContentRsp extends JceStruct{
    /**
     * 返回码
     */
    public int ret = 0;

    /**
     * 文章基础信息
     */
    public NewsBaseInfo baseInfo = null;

    /**
     * 栏目信息
     */
    public TagInfo columInfo = null;

    /**
     * 研究内容列表
     */
    public ResearchContentBase[] vContentList = null;
    /**
     * 作者信息
     */
    public Author author = null;

    /**
     * 返回提示信息
     */
    public String msgInfo = "";
    
    public ResearchContentRsp()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        this.ret = (int) _is.read(this.ret, 0, true);
        this.baseInfo = (NewsBaseInfo) _is.read(cache_baseInfo, 1, true);
        this.columInfo = (TagInfo) _is.read(cache_columInfo, 2, true);
        // Elements are ResearchContentBase structs, whose own readFrom requires tags 0 and 1.
        this.vContentList = (ResearchContentBase[]) _is.read(cache_vContentList, 3, false);
        // The JceStruct cast selects the struct read overload for author, as in QueryNewsInfo.
        this.author = (Author) _is.read((JceStruct) cache_author, 4, false);
        this.msgInfo = _is.readString(5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.ret, 0);
        _os.write(this.baseInfo, 1);
        _os.write(this.columInfo, 2);
        if (null != this.vContentList)
        {
            _os.write(this.vContentList, 3);
        }
        if (null != this.author)
        {
            _os.write(this.author, 4);
        }
        if (null != this.msgInfo)
        {
            _os.write(this.msgInfo, 5);
        }
        _os.resumePrecision();
    }

	/**
	 * Shared default templates; because they are static, every instance passes the same objects to
	 * read.
	 */
	public static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();

    public static TagInfo cache_columInfo = new TagInfo();

    public static ResearchContentBase[] cache_vContentList = new ResearchContentBase[1];
    static
    {
        cache_vContentList[0] = new ResearchContentBase();
    }

    public static Author cache_author = new Author();
    public ResearchContentRsp(int ret, NewsBaseInfo baseInfo, TagInfo columInfo, ResearchContentBase[] vContentList, Author author, String msgInfo)
    {
        this.ret = ret;
        this.baseInfo = baseInfo;
        this.columInfo = columInfo;
        this.vContentList = vContentList;
        this.author = author;
        this.msgInfo = msgInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
