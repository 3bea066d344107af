/*
 * Reply to a banner request: a required int status at tag 0, then an optional array of
 * NewsBannerInfo, a banner version string and a message at tags 1 to 3. Each optional field is
 * written only when non-null, and both directions bracket the fields with a save and restore of
 * the stream's double precision.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBannerRsp extends JceStruct {

    public int ret = 0;
    public NewsBannerInfo[] vBannerList = null;
    public String bannerVersion = "";
    public String msgInfo = "";

    public NewsBannerRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.ret = _is.read(this.ret, 0, true);
        // The array is optional here, so a reply without banners can omit tag 1 entirely, and
        // writeTo does so whenever vBannerList is null.
        this.vBannerList = (NewsBannerInfo[]) _is.read(cache_vBannerList, 1, false);
        this.bannerVersion = _is.readString(2, false);
        this.msgInfo = _is.readString(3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.ret, 0);
        if (this.vBannerList != null) {
            os.write(this.vBannerList, 1);
        }
        if (this.bannerVersion != null) {
            os.write(this.bannerVersion, 2);
        }
        if (this.msgInfo != null) {
            os.write(this.msgInfo, 3);
        }
        os.resumePrecision();
    }

    public NewsBannerRsp(int ret, NewsBannerInfo[] vBannerList, String bannerVersion, String msgInfo) {
        this.ret = ret;
        this.vBannerList = vBannerList;
        this.bannerVersion = bannerVersion;
        this.msgInfo = msgInfo;
    }

    public void display(StringBuilder sb, int level) {
    }

    public static NewsBannerInfo[] cache_vBannerList = new NewsBannerInfo[] { new NewsBannerInfo() };
}
