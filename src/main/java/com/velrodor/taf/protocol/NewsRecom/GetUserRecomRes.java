/*
 * Response to a recommendation request: an error struct, a RecomListVal list and a banner version
 * string under tags 0 to 2. All three are optional on read and each is written only when non-null,
 * so callers should check err and recomList for null before use.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * err : 错误码 recomList : 推荐阅读列表 , 字段infoContents使用JSON格式(具体参考新云字段) bannerVersion : 版本
 */
public final class GetUserRecomRes extends JceStruct {

    /**
     * Static templates for the tag-0 and tag-1 reads, shared by every instance; each read result
     * is cast back to its own type.
     */
    public static errorInfo cache_err = new errorInfo();
    public static RecomListVal cache_recomList = new RecomListVal();
    public errorInfo err = null;
    public RecomListVal recomList = null;
    /**
     * Starts empty, while the no-argument constructor leaves err and recomList null.
     */
    public String bannerVersion = "";

    public GetUserRecomRes() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.err = (errorInfo) _is.read(cache_err, 0, false);
        this.recomList = (RecomListVal) _is.read(cache_recomList, 1, false);
        this.bannerVersion = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.err) {
            _os.write(this.err, 0);
        }
        if (null != this.recomList) {
            _os.write(this.recomList, 1);
        }
        if (null != this.bannerVersion) {
            _os.write(this.bannerVersion, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public GetUserRecomRes(errorInfo err, RecomListVal recomList, String bannerVersion) {
        this.err = err;
        this.recomList = recomList;
        this.bannerVersion = bannerVersion;
    }
}
