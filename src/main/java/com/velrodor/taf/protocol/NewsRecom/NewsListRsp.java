/*
 * Carries a news list response: a return code, an item list, banners with a banner version, a
 * message, item lists grouped under string keys in mList, and a count in resSum, on tags 0 to 6.
 * readFrom decodes each tag in order against the static samples, and writeTo writes the same tags,
 * skipping nulls, while ret and resSum are always sent. The item type in vList and mList is the
 * NewsListInfo from the News package, not the class of that name declared in this package.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsListRsp extends JceStruct {
    /**
     * Type samples for read only; cache_mList maps one key to a one-element array, so both the key
     * type and the nested element type are present.
     */
    public static com.velrodor.taf.protocol.News.NewsListInfo[] cache_vList;
    public static com.velrodor.taf.protocol.News.NewsBannerInfo[] cache_vBannerList;
    public static Map<String, com.velrodor.taf.protocol.News.NewsListInfo[]> cache_mList;
    public int ret = 0;
    public com.velrodor.taf.protocol.News.NewsListInfo[] vList = null;
    public com.velrodor.taf.protocol.News.NewsBannerInfo[] vBannerList = null;
    public String bannerVersion = "";
    public String msgInfo = "";
    public Map<String, com.velrodor.taf.protocol.News.NewsListInfo[]> mList = null;
    public int resSum = 0;

    public NewsListRsp() {
    }

    public NewsListRsp(int ret, com.velrodor.taf.protocol.News.NewsListInfo[] vList, com.velrodor.taf.protocol.News.NewsBannerInfo[] vBannerList, String bannerVersion, String msgInfo, Map<String, com.velrodor.taf.protocol.News.NewsListInfo[]> mList, int resSum) {
        this.ret = ret;
        this.vList = vList;
        this.vBannerList = vBannerList;
        this.bannerVersion = bannerVersion;
        this.msgInfo = msgInfo;
        this.mList = mList;
        this.resSum = resSum;
    }

    public void display(StringBuilder sb, int i) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // ret on tag 0 is read as required; every later tag is optional.
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.vList = (com.velrodor.taf.protocol.News.NewsListInfo[]) jceInputStream.read(cache_vList, 1, false);
        this.vBannerList = (com.velrodor.taf.protocol.News.NewsBannerInfo[]) jceInputStream.read(cache_vBannerList, 2, false);
        this.bannerVersion = jceInputStream.readString(3, false);
        this.msgInfo = jceInputStream.readString(4, false);
        // Raw Map cast; the values are arrays of the News package's NewsListInfo, as given by
        // cache_mList.
        this.mList = (Map) jceInputStream.read(cache_mList, 5, false);
        this.resSum = jceInputStream.read(this.resSum, 6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.ret, 0);
        if (this.vList != null) {
            jceOutputStream.write(this.vList, 1);
        }
        if (this.vBannerList != null) {
            jceOutputStream.write(this.vBannerList, 2);
        }
        // The string fields start as empty rather than null, so they are written unless a caller
        // assigned null through the constructor or the field.
        if (this.bannerVersion != null) {
            jceOutputStream.write(this.bannerVersion, 3);
        }
        if (this.msgInfo != null) {
            jceOutputStream.write(this.msgInfo, 4);
        }
        if (this.mList != null) {
            jceOutputStream.write(this.mList, 5);
        }
        // resSum is primitive and so is written every time, as ret is.
        jceOutputStream.write(this.resSum, 6);
        jceOutputStream.resumePrecision();
    }

    static {
        cache_vList = new com.velrodor.taf.protocol.News.NewsListInfo[1];
        cache_vList[0] = new com.velrodor.taf.protocol.News.NewsListInfo();
        cache_vBannerList = new com.velrodor.taf.protocol.News.NewsBannerInfo[1];
        cache_vBannerList[0] = new com.velrodor.taf.protocol.News.NewsBannerInfo();
        cache_mList = new HashMap<>();
        cache_mList.put("", new com.velrodor.taf.protocol.News.NewsListInfo[]{new com.velrodor.taf.protocol.News.NewsListInfo()});
    }
}
