/*
 * Holds iRet, sMsg and an array of Jjxq under tags 0 to 2. Only iRet is always written; sMsg and
 * the array are skipped when null, and readFrom decodes the array using a one-element sample.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjxqListRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Jjxq[] vJjxqList = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vJjxqList = (Jjxq[])_is.read(cache_vJjxqList, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        if (null != this.vJjxqList) {
            _os.write(this.vJjxqList, 2);
        }
        _os.resumePrecision();
    }

    /**
     * This sample array's single Jjxq element supplies the element type for the tag 2 read. It is
     * static and shared by all instances.
     */
    public static Jjxq[] cache_vJjxqList = new Jjxq[1];
    static {
        cache_vJjxqList[0] = new Jjxq();
    }
    public GetJjxqListRsp() {
    }

    public GetJjxqListRsp(int iRet, String sMsg, Jjxq[] vJjxqList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vJjxqList = vJjxqList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
