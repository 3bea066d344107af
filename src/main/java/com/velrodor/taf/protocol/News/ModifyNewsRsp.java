/*
 * Reply to a change request with a required int status at tag 0 and two optional strings at tags 1
 * and 2, either of which writeTo drops when null. The read and write orders mirror each other by
 * tag.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsRsp extends JceStruct {

    public int ret = 0;
    public String newsId = "";
    public String msgInfo = "";

    public ModifyNewsRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.ret = _is.read(this.ret, 0, true);
        // The fields start as empty strings, but a null passed to the constructor makes writeTo
        // omit the tag instead of writing an empty string.
        this.newsId = _is.readString(1, false);
        this.msgInfo = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.ret, 0);
        if (this.newsId != null) {
            os.write(this.newsId, 1);
        }
        if (this.msgInfo != null) {
            os.write(this.msgInfo, 2);
        }
        os.resumePrecision();
    }

    public ModifyNewsRsp(int ret, String newsId, String msgInfo) {
        this.ret = ret;
        this.newsId = newsId;
        this.msgInfo = msgInfo;
    }

    public void display(StringBuilder sb, int level) {
    }
}
