/*
 * Response body for the news-flash list. Tag 0 holds a result code, the only field readFrom
 * requires, and tags 1 to 6 hold optional item and banner arrays, a banner version, message text,
 * a string-keyed map of item arrays and a count. readFrom and writeTo walk the tags in the same
 * order. writeTo skips every null reference, including the two strings, but always writes the two
 * ints. Nested NewsListInfo entries are decoded through the cache_vList and cache_mList templates.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取快讯信息 出参
 */
public final class NewsListRsp extends JceStruct {


    public NewsListRsp() {
    }

    public NewsListRsp(int ret, NewsListInfo[] vList, NewsBannerInfo[] vBannerList, String bannerVersion, String msgInfo, Map<String, NewsListInfo[]> mList, int resSum) {
        this.ret = ret;
        this.vList = vList;
        this.vBannerList = vBannerList;
        this.bannerVersion = bannerVersion;
        this.msgInfo = msgInfo;
        this.mList = mList;
        this.resSum = resSum;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

    public int ret = 0;
    public NewsListInfo[] vList = null;
    public NewsBannerInfo[] vBannerList = null;
    /**
     * Both strings start empty, and writeTo null-checks them before writing tags 3 and 4, so a
     * null value leaves its tag out.
     */
    public String bannerVersion = "";
    public String msgInfo = "";
    public Map<String, NewsListInfo[]> mList = null;
    public int resSum = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // ret is read with isRequire true, so a reply without tag 0 fails to decode.
        this.ret = _is.read(ret, 0, true);
        this.vList = (NewsListInfo[]) _is.read(cache_vList, 1, false);
        this.vBannerList = (NewsBannerInfo[]) _is.read(cache_vBannerList, 2, false);
        this.bannerVersion = _is.readString(3, false);
        this.msgInfo = _is.readString(4, false);
        this.mList = (Map<String, NewsListInfo[]>) _is.read(cache_mList, 5, false);
        // The current value is the fallback, so a reply without tag 6 leaves resSum at 0 on a new
        // instance.
        this.resSum = _is.read(resSum, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(ret, 0);
        if (null != this.vList) {
            _os.write(vList, 1);
        }
        if (null != this.vBannerList) {
            _os.write(vBannerList, 2);
        }
        if (null != this.bannerVersion) {
            _os.write(bannerVersion, 3);
        }
        if (null != this.msgInfo) {
            _os.write(msgInfo, 4);
        }
        if (null != this.mList) {
            _os.write(mList, 5);
        }
        _os.write(resSum, 6);
        _os.resumePrecision();
    }

    /**
     * Building this template creates a NewsListInfo at class load, which in turn runs
     * NewsListInfo's own static template setup.
     */
    public static NewsListInfo[] cache_vList = new NewsListInfo[1];

    static {
        cache_vList[0] = new NewsListInfo();
    }

    public static NewsBannerInfo[] cache_vBannerList = new NewsBannerInfo[1];

    static {
        cache_vBannerList[0] = new NewsBannerInfo();
    }

    /**
     * The single entry sets String keys and NewsListInfo[] values for decoding tag 5.
     */
    public static Map<String, NewsListInfo[]> cache_mList = new HashMap<>();

    static {
        String __key1 = "";
        NewsListInfo[] __value1 = {new NewsListInfo()};
        cache_mList.put(__key1, __value1);
    }

}
