/*
 * Carries a user record and an optional list of strings as a tagged struct. readFrom fills the
 * fields from the stream and writeTo emits them in tag order, each bracketed by saving and
 * restoring the stream's double precision.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListReqBaseInfo extends JceStruct {

    public UserBaseInfo userInfo = null;
    public String[] vNewsList = null;

    public ListReqBaseInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.userInfo = (UserBaseInfo) _is.read(cache_userInfo, 0, true);
        // Tag 1 is read as optional, matching writeTo, which omits it while vNewsList is null.
        this.vNewsList = _is.read(cache_vNewsList, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.userInfo, 0);
        if (this.vNewsList != null) {
            os.write(this.vNewsList, 1);
        }
        os.resumePrecision();
    }

    public ListReqBaseInfo(UserBaseInfo userInfo, String[] vNewsList) {
        this.userInfo = userInfo;
        this.vNewsList = vNewsList;
    }

    public void display(StringBuilder sb, int level) {
    }

    public static UserBaseInfo cache_userInfo = new UserBaseInfo();
    /**
     * One-element array used here only as the template passed to read for tag 1.
     */
    public static String[] cache_vNewsList = new String[] { "" };
}
