/*
 * Push message carrying a list type, news nodes, banners, chip news, a server time and two
 * Integer-keyed maps of removed entries. readFrom requires tags 0 and 1 and reads tags 2 to 7 as
 * optional. Each collection field is read by handing the stream the matching static cache, whose
 * single default element gives the expected type, and then casting the result. writeTo emits the
 * same eight tags; it always writes listType, vList and curTime and drops any other field that is
 * null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息结构
 */
public final class PushData extends JceStruct{
    /**
     * 列表类型
     */
    public int listType = 0;

    /**
     * 推送的新闻列表
     */
    public NewsNode[] vList = null;

    /**
     * 焦点图
     */
    public NewsBannerInfo[] vBannerList = null;

    /**
     * 版本号
     */
    public String _version = "";

    /**
     * 筹码新闻数据
     */
    public NewsListInfo[] vChipNews = null;

    /**
     * 服务器当前时间
     */
    public long curTime = 0L;

    /**
     * 下线股票信息
     */
    public Map<Integer, String[]> delData = null;

    /**
     * 下线栏目信息
     */
    public Map<Integer, DelDataNode[]> delDataNodeList = null;

    public PushData()
    {
    }
	
	@Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        this.listType = (int) _is.read(this.listType, 0, true);

        // vList is read with the required flag set; the one-element cache_vList tells the stream
        // to expect an array of NewsNode.
        this.vList = (NewsNode[]) _is.read(cache_vList, 1, true);

        this.vBannerList = (NewsBannerInfo[]) _is.read(cache_vBannerList, 2, false);

        this._version = _is.readString(3, false);

        this.vChipNews = (NewsListInfo[]) _is.read(cache_vChipNews, 4, false);

        this.curTime = (long) _is.read(this.curTime, 5, false);

        // The unchecked cast relies on cache_delData having an Integer key and a String array
        // value, which the static block below sets up.
        this.delData = (Map<Integer, String[]>) _is.read(cache_delData, 6, false);

        this.delDataNodeList = (Map<Integer, DelDataNode[]>) _is.read(cache_delDataNodeList, 7, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
	@Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.listType, 0);

        // Written unconditionally, matching the required read of tag 1.
        _os.write(this.vList, 1);

        if (null != this.vBannerList)
        {
            _os.write(this.vBannerList, 2);
        }

        if (null != this._version)
        {
            _os.write(this._version, 3);
        }

        if (null != this.vChipNews)
        {
            _os.write(this.vChipNews, 4);
        }

        // curTime is a long and, like listType, is always written, even when 0.
        _os.write(this.curTime, 5);

        if (null != this.delData)
        {
            _os.write(this.delData, 6);
        }

        if (null != this.delDataNodeList)
        {
            _os.write(this.delDataNodeList, 7);
        }

        _os.resumePrecision();
    }

    public static NewsNode[] cache_vList = new NewsNode[1];
    static
    {
        cache_vList[0] = new NewsNode();
    }

    public static NewsBannerInfo[] cache_vBannerList = new NewsBannerInfo[1];
    static
    {
        cache_vBannerList[0] = new NewsBannerInfo();
    }

    public static NewsListInfo[] cache_vChipNews = new NewsListInfo[1];
    static
    {
        cache_vChipNews[0] = new NewsListInfo();
    }

    /**
     * Template map with one entry, key 0 mapped to a one-element array holding an empty string, so
     * the stream knows both the key and value types of tag 6.
     */
    public static Map<Integer, String[]> cache_delData = new HashMap<>();
    static
    {
        String[] delData_temp_0 = new String[1];
        delData_temp_0[0] = "";
        cache_delData.put(0, delData_temp_0);
    }

    /**
     * Same pattern for tag 7: key 0 maps to an array holding one default DelDataNode.
     */
    public static Map<Integer, DelDataNode[]> cache_delDataNodeList = new HashMap<>();
    static
    {
        DelDataNode[] delDataNodeList_temp_0 = new DelDataNode[1];
        delDataNodeList_temp_0[0] = new DelDataNode();
        cache_delDataNodeList.put(0, delDataNodeList_temp_0);
    }

    public PushData(int listType, NewsNode[] vList, NewsBannerInfo[] vBannerList, String _version, NewsListInfo[] vChipNews, long curTime, Map<Integer, String[]> delData, Map<Integer, DelDataNode[]> delDataNodeList)
    {
        this.listType = listType;
        this.vList = vList;
        this.vBannerList = vBannerList;
        this._version = _version;
        this.vChipNews = vChipNews;
        this.curTime = curTime;
        this.delData = delData;
        this.delDataNodeList = delDataNodeList;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
