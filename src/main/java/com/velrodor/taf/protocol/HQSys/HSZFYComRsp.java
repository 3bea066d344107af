/*
 * Carries one page of aggregated fund movements, plus the total number of securities that have
 * movements, as JCE tags 0 and 1. The list is decoded through a one-element HSZFYCom prototype
 * array and left out on write when null, while the total is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 聚合的资金异动应答
 *
 */
public final class HSZFYComRsp extends JceStruct {
    /**
     * Element template for decoding tag 0; the static block fills it so the stream has an actual
     * HSZFYCom to go by.
     */
    public static HSZFYCom[] cache_vMonit = new HSZFYCom[1];

    static {
        cache_vMonit[0] = new HSZFYCom();
    }


    /**
     * 异动列表
     */
    public HSZFYCom[] vMonit = null;


    /**
     * 异动标的个数
     */
    public long iTotalSize = 0L;


    public HSZFYComRsp() {

    }

    public HSZFYComRsp(HSZFYCom[] vMonit, long iTotalSize) {
        this.vMonit = vMonit;
        this.iTotalSize = iTotalSize;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vMonit = _is.read(cache_vMonit, 0, false);
        this.iTotalSize = _is.read(this.iTotalSize, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vMonit != null) {
            _os.write(this.vMonit, 0);
        }
        // iTotalSize is written independently of vMonit, so it can differ from the array length.
        _os.write(this.iTotalSize, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
