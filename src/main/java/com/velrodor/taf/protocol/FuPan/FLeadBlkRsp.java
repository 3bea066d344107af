/*
 * Response record holding one SLeadBlkInfo array under tag 0. A null array is omitted on write,
 * and the default constructor leaves it null, so a default instance writes no fields.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLeadBlkRsp extends JceStruct {
    /**
     * One-element prototype array, filled by the static block, that tells readFrom the element
     * type. It is static and shared across instances.
     */
    public static SLeadBlkInfo[] cache_vecData = new SLeadBlkInfo[1];
    public SLeadBlkInfo[] vecData;

    public FLeadBlkRsp() {
        this.vecData = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FLeadBlkRsp(SLeadBlkInfo[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecData = _is.read(cache_vecData, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vecData != null) {
            _os.write(this.vecData, 0);
        }
        _os.resumePrecision();
    }

    static {
        cache_vecData[0] = new SLeadBlkInfo();
    }
}
