/*
 * Response struct with a status code, a required array of LiveListInfo entries and an optional
 * message, read from and written to tags 0 to 2 in order.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LiveListRsp extends JceStruct {

    public int ret = 0;
    public LiveListInfo[] vList = null;
    public String msgInfo = "";

    public LiveListRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.ret = _is.read(this.ret, 0, true);
        // Unlike the optional arrays in the other structs, tag 1 is required here, and writeTo
        // writes it without a null check.
        this.vList = (LiveListInfo[]) _is.read(cache_vList, 1, true);
        // msgInfo is optional, and writeTo leaves tag 2 out when msgInfo is null.
        this.msgInfo = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.ret, 0);
        os.write(this.vList, 1);
        if (this.msgInfo != null) {
            os.write(this.msgInfo, 2);
        }
        os.resumePrecision();
    }

    public LiveListRsp(int ret, LiveListInfo[] vList, String msgInfo) {
        this.ret = ret;
        this.vList = vList;
        this.msgInfo = msgInfo;
    }

    public void display(StringBuilder sb, int level) {
    }

    public static LiveListInfo[] cache_vList = new LiveListInfo[] { new LiveListInfo() };
}
