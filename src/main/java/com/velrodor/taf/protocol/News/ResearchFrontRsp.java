/*
 * Response for a stock front page: a return code, subscribed items, a news list, banners and a
 * message under tags 0 to 4. readFrom requires the code and both NewsListInfo arrays and reads
 * banners and message as optional. writeTo mirrors this: tags 0 to 2 are written without null
 * checks and tags 3 and 4 only when not null. The two NewsListInfo arrays share one element type,
 * but each has its own one-element static cache template.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股首页响应
 */
public final class ResearchFrontRsp extends JceStruct{
    /**
     * 返回码
     */
    public int ret = 0;

    /**
     * 订阅内容
     */
    public NewsListInfo[] vInnerList = null;

    /**
     * 新闻列表
     */
    public NewsListInfo[] vNewsList = null;

    /**
     * 焦点图
     */
    public NewsBannerInfo[] vBannerList = null;

    /**
     * 返回提示信息
     */
    public String msgInfo = "";

	public ResearchFrontRsp()
    {
    }
	@Override
	public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        this.ret = (int) _is.read(this.ret, 0, true);

        // vInnerList and vNewsList are both required; cache_vInnerList supplies the NewsListInfo
        // element type.
        this.vInnerList = (NewsListInfo[]) _is.read(cache_vInnerList, 1, true);

        this.vNewsList = (NewsListInfo[]) _is.read(cache_vNewsList, 2, true);

        this.vBannerList = (NewsBannerInfo[]) _is.read(cache_vBannerList, 3, false);

        this.msgInfo = _is.readString(4, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
	@Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.ret, 0);

        _os.write(this.vInnerList, 1);

        _os.write(this.vNewsList, 2);

        if (null != this.vBannerList)
        {
            _os.write(this.vBannerList, 3);
        }

        // msgInfo defaults to an empty string, so it is written unless a caller sets it to null
        // explicitly.
        if (null != this.msgInfo)
        {
            _os.write(this.msgInfo, 4);
        }

        _os.resumePrecision();
    }

    public static NewsListInfo[] cache_vInnerList = new NewsListInfo[1];
    static
    {
        cache_vInnerList[0] = new NewsListInfo();
    }

    public static NewsListInfo[] cache_vNewsList = new NewsListInfo[1];
    static
    {
        cache_vNewsList[0] = new NewsListInfo();
    }

    public static NewsBannerInfo[] cache_vBannerList = new NewsBannerInfo[1];
    static
    {
        cache_vBannerList[0] = new NewsBannerInfo();
    }
    public ResearchFrontRsp(int ret, NewsListInfo[] vInnerList, NewsListInfo[] vNewsList, NewsBannerInfo[] vBannerList, String msgInfo)
    {
        this.ret = ret;
        this.vInnerList = vInnerList;
        this.vNewsList = vNewsList;
        this.vBannerList = vBannerList;
        this.msgInfo = msgInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level){
    }

}
