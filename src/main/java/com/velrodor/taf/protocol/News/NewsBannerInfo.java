/*
 * Banner entry wrapping a required news record and banner type at tags 0 and 1, with an optional
 * picture path and target link as strings at tags 2 and 3. readFrom and writeTo keep the same tag
 * order inside a save and restore of the stream's double precision, and writeTo drops either
 * string when it is null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBannerInfo extends JceStruct {

    public NewsBaseInfo baseInfo = null;
    public int bannerType = 0;
    public String picturePath = "";
    public String toUrl = "";

    public NewsBannerInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.baseInfo = (NewsBaseInfo) _is.read(cache_baseInfo, 0, true);
        this.bannerType = _is.read(this.bannerType, 1, true);
        this.picturePath = _is.readString(2, false);
        this.toUrl = _is.readString(3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.baseInfo, 0);
        os.write(this.bannerType, 1);
        if (this.picturePath != null) {
            os.write(this.picturePath, 2);
        }
        if (this.toUrl != null) {
            os.write(this.toUrl, 3);
        }
        os.resumePrecision();
    }

    public NewsBannerInfo(NewsBaseInfo baseInfo, int bannerType, String picturePath, String toUrl) {
        this.baseInfo = baseInfo;
        this.bannerType = bannerType;
        this.picturePath = picturePath;
        this.toUrl = toUrl;
    }

    public void display(StringBuilder sb, int level) {
    }

    /**
     * Template passed to read for tag 0; it is a separate static from LiveListInfo's template of
     * the same type.
     */
    public static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
}
