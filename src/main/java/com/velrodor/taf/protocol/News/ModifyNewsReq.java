/*
 * Request to change a news item. A user record, a query record and an operation code are required
 * at tags 0 to 2, and an optional int key list sits at tag 3. writeTo skips tag 3 when vKeyList is
 * null, and both methods save the stream's double precision before the fields and restore it
 * after.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsReq extends JceStruct {

    public UserBaseInfo userInfo = null;
    public QueryNewsInfo newsInfo = null;
    public int operateType = 0;
    public int[] vKeyList = null;

    public ModifyNewsReq() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.userInfo = (UserBaseInfo) _is.read(cache_userInfo, 0, true);
        this.newsInfo = (QueryNewsInfo) _is.read(cache_newsInfo, 1, true);
        this.operateType = _is.read(this.operateType, 2, true);
        // Read as optional; the int array template tells read which element type to decode, and a
        // missing tag 3 matches a writer that left vKeyList null.
        this.vKeyList = _is.read(cache_vKeyList, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.userInfo, 0);
        os.write(this.newsInfo, 1);
        os.write(this.operateType, 2);
        if (this.vKeyList != null) {
            os.write(this.vKeyList, 3);
        }
        os.resumePrecision();
    }

    public ModifyNewsReq(UserBaseInfo userInfo, QueryNewsInfo newsInfo, int operateType, int[] vKeyList) {
        this.userInfo = userInfo;
        this.newsInfo = newsInfo;
        this.operateType = operateType;
        this.vKeyList = vKeyList;
    }

    public void display(StringBuilder sb, int level) {
    }

    public static UserBaseInfo cache_userInfo = new UserBaseInfo();
    public static QueryNewsInfo cache_newsInfo = new QueryNewsInfo();
    public static int[] cache_vKeyList = new int[] { 0 };
}
