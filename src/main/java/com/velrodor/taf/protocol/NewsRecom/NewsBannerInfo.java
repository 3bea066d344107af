/*
 * Encodes a banner entry. A base news record at tag 0 and the banner type at tag 1 are required
 * when read, and the picture path and target URL strings at tags 2 and 3 are optional. writeTo
 * mirrors readFrom tag for tag and skips only the two strings when they are null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个人定制的banner材料
 */
public final class NewsBannerInfo extends JceStruct {

    /**
     * The type is the NewsBaseInfo from the News package, not the class of the same name in this
     * package.
     */
    public com.velrodor.taf.protocol.News.NewsBaseInfo baseInfo = null;
    public int bannerType = 0;
    public String picturePath = "";
    public String toUrl = "";

    public NewsBannerInfo() {
    }

    public NewsBannerInfo(com.velrodor.taf.protocol.News.NewsBaseInfo baseInfo, int bannerType, String picturePath,
            String toUrl) {
        this.baseInfo = baseInfo;
        this.bannerType = bannerType;
        this.picturePath = picturePath;
        this.toUrl = toUrl;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // cache_baseInfo, built once in the static block, is the sample object passed to read; the
        // result is cast back to the News package type.
        this.baseInfo = (com.velrodor.taf.protocol.News.NewsBaseInfo) _is.read(cache_baseInfo, 0, true);
        this.bannerType = _is.read(bannerType, 1, true);
        this.picturePath = _is.readString(2, false);
        this.toUrl = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Written unconditionally, matching tag 0 being required on read.
        _os.write(this.baseInfo, 0);
        _os.write(this.bannerType, 1);
        if (this.picturePath != null) {
            _os.write(this.picturePath, 2);
        }
        if (this.toUrl != null) {
            _os.write(this.toUrl, 3);
        }
        _os.resumePrecision();
    }

    public static com.velrodor.taf.protocol.News.NewsBaseInfo cache_baseInfo;

    static {
        cache_baseInfo = new com.velrodor.taf.protocol.News.NewsBaseInfo();
    }
}
