/*
 * News query request holding user info, list type, title, publish date and request type under tags
 * 0 to 4. readFrom requires tags 0 through 3 and treats reqType as optional. writeTo writes all
 * five tags with no null checks, matching the required reads. The no-arg constructor leaves empty
 * strings and zeros, but userInfo stays null until set.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新闻查询请求
 */
public final class QueryNewsReq extends JceStruct{
    /**
     * 用户基础信息
     */
    public UserBaseInfo userInfo = null;

    /**
     * 列表类型
     */
    public int listType = 0;

    /**
     * 新闻标题
     */
    public String newsTitle = "";

    /**
     * 发布时间
     */
    public String publishDate = "";

    /**
     * 请求方式
     */
    public int reqType = 0;

    public QueryNewsReq()
    {
    }

	@Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        // cache_userInfo stands in for the UserBaseInfo type the stream should build for tag 0.
        this.userInfo = (UserBaseInfo) _is.read(cache_userInfo, 0, true);

        this.listType = (int) _is.read(this.listType, 1, true);

        this.newsTitle = _is.readString(2, true);

        this.publishDate = _is.readString(3, true);

        this.reqType = (int) _is.read(this.reqType, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
	@Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.userInfo, 0);

        _os.write(this.listType, 1);

        _os.write(this.newsTitle, 2);

        _os.write(this.publishDate, 3);

        _os.write(this.reqType, 4);

        _os.resumePrecision();
    }

    public static UserBaseInfo cache_userInfo = new UserBaseInfo();

    public static int cache_listType = 0;
    public QueryNewsReq(UserBaseInfo userInfo, int listType, String newsTitle, String publishDate, int reqType)
    {
        this.userInfo = userInfo;
        this.listType = listType;
        this.newsTitle = newsTitle;
        this.publishDate = publishDate;
        this.reqType = reqType;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
