/*
 * Response holding HFinData records as a single array under tag 1; no tag 0 is used. Reading
 * decodes the array through the static one-element sample, and writing skips the tag when vInfo is
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinDataRsp extends JceStruct {

    public com.velrodor.taf.protocol.HQSys.HFinData[] vInfo = null;

    public HFinDataRsp() {
    }

    public HFinDataRsp(com.velrodor.taf.protocol.HQSys.HFinData[] vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The optional flag lets a message without tag 1 be read.
        this.vInfo = _is.read(cache_vInfo, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // When null, nothing is written for tag 1, so an empty response carries no array at all.
        if (vInfo != null) {
            _os.write(vInfo, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /** 缓存 com.velrodor.taf.protocol.HQSys.HFinData */
    public static com.velrodor.taf.protocol.HQSys.HFinData[] cache_vInfo = new com.velrodor.taf.protocol.HQSys.HFinData[1];

    static {
        // Gives the sample array one default HFinData, so read receives an element instance, not a
        // null slot.
        cache_vInfo[0] = new com.velrodor.taf.protocol.HQSys.HFinData();
    }
}
