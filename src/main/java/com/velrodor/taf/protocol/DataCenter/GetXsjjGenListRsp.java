/*
 * Reply struct holding a return code, a message and an array of XsjjGenInfo at JCE tags 0 to 2.
 * readFrom fills the fields from the stream with cache_vList as the array template, and writeTo
 * writes them in the same tag order, skipping a null message or list.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetXsjjGenListRsp extends JceStruct {
    public static XsjjGenInfo[] cache_vList;
    public int iRet = 0;
    public String sMsg = "";
    public XsjjGenInfo[] vList = null;

    public GetXsjjGenListRsp() {
    }

    public GetXsjjGenListRsp(int iRet, String sMsg, XsjjGenInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vList = (XsjjGenInfo[]) _is.read(cache_vList, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // iRet has no null state, so it is written on every call, while the object fields below
        // are guarded.
        _os.write(this.iRet, 0);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        if (this.vList != null) {
            _os.write(this.vList, 2);
        }
        _os.resumePrecision();
    }

    static {
        XsjjGenInfo[] list = new XsjjGenInfo[1];
        cache_vList = list;
        list[0] = new XsjjGenInfo();
    }
}
