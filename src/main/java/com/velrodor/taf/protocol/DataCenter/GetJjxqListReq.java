/*
 * Holds an optional string at tag 0 and an optional nested StkCodeInfo at tag 1, and omits either
 * from the stream when it is null. Because stStkCodeInfo starts as null, a default-constructed
 * instance writes no tag 1.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjxqListReq extends JceStruct {
    public String sBusId = "";
    public StkCodeInfo stStkCodeInfo = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        // The shared cache_stStkCodeInfo instance indicates the struct type to decode, and the
        // result is cast back.
        this.stStkCodeInfo = (StkCodeInfo)_is.read(cache_stStkCodeInfo, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _os.write(this.sBusId, 0);
        }
        if (null != this.stStkCodeInfo) {
            _os.write(this.stStkCodeInfo, 1);
        }
        _os.resumePrecision();
    }

    public static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
    public GetJjxqListReq() {
    }

    public GetJjxqListReq(String sBusId, StkCodeInfo stStkCodeInfo) {
        this.sBusId = sBusId;
        this.stStkCodeInfo = stStkCodeInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
