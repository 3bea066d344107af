/*
 * Request for a user's recommendations: an optional UserBaseInfo plus four int settings under tags
 * 0 to 4. Every tag is optional on read, and writeTo skips only the user info when it is null; the
 * four int fields are always written.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.protocol.News.UserBaseInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * uType : 用户类型 1：普通用户 2：交易大赛用户 3.模拟大赛用户  10.牛转洞 reqNum : 文章个数 (默认不填写) noPaid 是否去除付费文章（默认是0, 不去除。 若要设置去除，则为1) hisNum
 * : 历史文章个数 (默认不去除)
 */
public final class GetUserRecomReq extends JceStruct {

    /**
     * Static template passed to the tag-0 read in place of the field and shared by every instance;
     * the result is cast back to UserBaseInfo.
     */
    public static UserBaseInfo cache_userInfo = new UserBaseInfo();
    public UserBaseInfo userInfo = null;
    public int uType = 0;
    /**
     * Defaults to 10, which is both what a new object sends and the fallback passed to the tag-2
     * read.
     */
    public int reqNum = 10;
    public int noPaid = 0;
    public int hisNum = 0;

    public GetUserRecomReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The read hands back a general struct type, hence the cast to UserBaseInfo.
        this.userInfo = (UserBaseInfo) _is.read(cache_userInfo, 0, false);
        this.uType = _is.read(this.uType, 1, false);
        this.reqNum = _is.read(this.reqNum, 2, false);
        this.noPaid = _is.read(this.noPaid, 3, false);
        this.hisNum = _is.read(this.hisNum, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.userInfo) {
            _os.write(this.userInfo, 0);
        }
        // uType, reqNum, noPaid and hisNum carry no range checks here; whatever value is set is
        // sent under tags 1 to 4.
        _os.write(this.uType, 1);
        _os.write(this.reqNum, 2);
        _os.write(this.noPaid, 3);
        _os.write(this.hisNum, 4);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public GetUserRecomReq(UserBaseInfo userInfo, int uType, int reqNum, int noPaid, int hisNum) {
        this.userInfo = userInfo;
        this.uType = uType;
        this.reqNum = reqNum;
        this.noPaid = noPaid;
        this.hisNum = hisNum;
    }
}
