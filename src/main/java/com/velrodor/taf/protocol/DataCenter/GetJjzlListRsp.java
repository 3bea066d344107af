/*
 * Pairs iRet and sMsg with an array of Jjzl and two more strings, under tags 0 through 4. writeTo
 * always emits iRet and writes each reference field only when it is non-null. readFrom reads the
 * same five tags in ascending order and decodes the array through a shared one-element sample.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjzlListRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Jjzl[] vList = null;
    public String sSumPrice = "";
    public String sRingRatio = "";

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vList = (Jjzl[])_is.read(cache_vList, 2, false);
        // Tags 3 and 4 follow the array, so a new field needs a tag above 4 in both readFrom and
        // writeTo.
        this.sSumPrice = _is.readString(3, false);
        this.sRingRatio = _is.readString(4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        if (null != this.vList) {
            _os.write(this.vList, 2);
        }
        if (null != this.sSumPrice) {
            _os.write(this.sSumPrice, 3);
        }
        if (null != this.sRingRatio) {
            _os.write(this.sRingRatio, 4);
        }
        _os.resumePrecision();
    }

    /**
     * The single Jjzl in this static array serves as the element-type sample for the tag 2 read.
     */
    public static Jjzl[] cache_vList = new Jjzl[1];
    static {
        cache_vList[0] = new Jjzl();
    }
    public GetJjzlListRsp() {
    }

    public GetJjzlListRsp(int iRet, String sMsg, Jjzl[] vList, String sSumPrice, String sRingRatio) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
        this.sSumPrice = sSumPrice;
        this.sRingRatio = sRingRatio;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
